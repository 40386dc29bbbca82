/*
 * Declares a public interface that extends protobuf's MessageLiteOrBuilder without adding methods.
 */
package com.evrozo.radix.messages;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RadixMessageOrBuilder extends MessageLiteOrBuilder
{
}
