/*
 * Turns a balance-type JSON value into the BalanceParameters.Type enum.
 */
package com.belmenex.dumrul.rest.converter;

import com.belmenex.dumrul.rest.models.balance.BalanceParameters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class BalanceTypeDeserializer implements JsonDeserializer<BalanceParameters.Type> {

  @Override
  public BalanceParameters.Type deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
    // Only the exact string "S" maps to SOLO; any other string, including an empty one or a
    // lowercase "s", becomes KOSOLIDE.
    if ("S".equals(json.getAsString())) {
      return BalanceParameters.Type.SOLO;
    }
    return BalanceParameters.Type.KOSOLIDE;
  }
}
