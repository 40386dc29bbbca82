/*
 * Callback contract for stream messages, given their category, a live flag and a protobuf payload.
 */
package com.belmenex.dumrul.mqtt.listener;

import com.google.protobuf.MessageLite;

public interface MtxStreamListener {

  void onMessageArrived(String category, boolean live, MessageLite data);
}
