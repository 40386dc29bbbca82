/*
 * Narrows raw stream messages to symbol-code notifications for subclasses.
 */
package com.belmenex.dumrul.mqtt.listener;

import com.google.protobuf.MessageLite;
import com.evrozo.radix.messages.ComputedValues;
import com.evrozo.radix.messages.Derivative;
import com.evrozo.radix.messages.Symbol;

public abstract class MtxSymbolUpdateListener implements MtxStreamListener {

  @Override
  public void onMessageArrived(String category, boolean live, MessageLite message) {
    // Only three message types give a code: Symbol and Derivative messages through getSymbolCode,
    // and ComputedValues messages through getSymbol; any other type leaves it null.
    String symbolCode = null;
    if (message instanceof Symbol.SymbolMessage) {
      symbolCode = ((Symbol.SymbolMessage) message).getSymbolCode();
    }
    else if (message instanceof Derivative.DerivativeMessage) {
      symbolCode = ((Derivative.DerivativeMessage) message).getSymbolCode();
    }
    else if (message instanceof ComputedValues.ComputedValuesMessage) {
      symbolCode = ((ComputedValues.ComputedValuesMessage) message).getSymbol();
    }
    // Messages of an unrecognized type are dropped without calling onSymbolUpdate, and the
    // category is never forwarded.
    if (symbolCode!=null) {
      onSymbolUpdate(symbolCode, live);
    }
  }

  public abstract void onSymbolUpdate(String symbolCode, boolean live);
}
