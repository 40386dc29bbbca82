package com.belmenex.dumrul;

/** Called when a synchronous discovery request has ended, whatever its result. */
public interface DiscoListener {

    void onComplete();
}
