package com.belmenex.dumrul;

import com.belmenex.dumrul.rest.models.exception.InitializationException;

/** Result of a DumrulManager initialization (discovery, topach and the metadata lists). */
public interface DumrulInitListener {

    void onInitComplete();

    void onInitFail(InitializationException e);
}
