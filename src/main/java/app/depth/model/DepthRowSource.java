/*
 * Live data of depth rows that merges pending posts by level. Rows posted for the same level
 * before the main thread runs collapse to the last one.
 */
package app.depth.model;

import app.core.livedata.KeyedLiveData;

public class DepthRowSource extends KeyedLiveData<DepthRowModel> {
    @Override
    protected DepthRowModel createPlaceholder() {
        return new DepthRowModel();
    }

    @Override
    protected String keyOf(DepthRowModel depthRowModel) {
        // Example: level 0 gives the key "0". That is also the key of the placeholder row, whose
        // level stays at its default.
        return String.valueOf(depthRowModel.getLevel());
    }
}
