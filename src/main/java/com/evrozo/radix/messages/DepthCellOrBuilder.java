package com.evrozo.radix.messages;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read side of {@link DepthTable.DepthCell} and its builder. */
public interface DepthCellOrBuilder extends MessageLiteOrBuilder {
}
