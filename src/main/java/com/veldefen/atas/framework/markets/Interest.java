package com.veldefen.atas.framework.markets;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;

import java.util.concurrent.atomic.AtomicLong;

/** A registered wish for data from an InterestSource; ids come from one shared counter. */
public interface Interest {
    AtomicLong ID_COUNTER = new AtomicLong();

    Long getId();

    boolean isActive();

    void close() throws MarketDataException;
}
