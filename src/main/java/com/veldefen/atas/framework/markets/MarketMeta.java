package com.veldefen.atas.framework.markets;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;

/** Loads studies: a loader over the given points for new study settings, activated by its caller. */
public interface MarketMeta {
    ChartLoader load(StudySettings settings, int points, MarketSession session) throws MarketDataException;
}
