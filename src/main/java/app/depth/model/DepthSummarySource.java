/*
 * Live data of summaries that merges pending posts by their bid string. Two summaries posted with
 * the same bid before the main thread runs reach observers as the later one only.
 */
package app.depth.model;

import app.core.livedata.KeyedLiveData;

public class DepthSummarySource extends KeyedLiveData<DepthSummary> {
    @Override
    protected DepthSummary createPlaceholder() {
        return new DepthSummary();
    }

    @Override
    protected String keyOf(DepthSummary depthSummary) {
        return depthSummary.getBid();
    }
}
