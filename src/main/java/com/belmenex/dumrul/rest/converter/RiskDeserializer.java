/*
 * Maps a JSON string to the Risk constant whose getRisk value matches it.
 */
package com.belmenex.dumrul.rest.converter;

import com.belmenex.dumrul.rest.models.warrant.warrantcoach.Risk;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class RiskDeserializer implements JsonDeserializer<Risk> {

  @Override
  public Risk deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
   for (Risk risk : Risk.values()) {
     // The match is exact and case-sensitive, and constants are checked in declaration order.
     if (risk.getRisk().equals(json.getAsString())) {
       return risk;
     }
   }

   // Unknown strings give null rather than an exception, so fields of type Risk can end up null.
   return null;
  }
}
