/*
 * Reads a MAKSymbol from a JSON object field by field, giving every absent key a default: false, 0
 * or "". Integers are taken from Number values, and an empty indexes list is set before any items
 * are added. After all fields are filled, the injected MAKSymbolModifier runs on the result, so it
 * sees the finished object and may overwrite any field.
 */
package com.belmenex.dumrul.rest.converter;

import com.belmenex.dumrul.rest.models.MAKSymbol;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MAKSymbolDeserializer implements JsonDeserializer<MAKSymbol> {

  private MAKSymbolModifier makSymbolModifier;

  public MAKSymbolDeserializer(MAKSymbolModifier makSymbolModifier) {
    this.makSymbolModifier = makSymbolModifier;
  }

  /**
   * Absent keys give false; a key that is present must hold a boolean-convertible value, because
   * Gson's accessors throw for JSON null or objects.
   */
  private boolean getAsBoolean(JsonObject jsonObject, String value) {
    if (jsonObject.has(value)) {
      return jsonObject.get(value).getAsBoolean();
      }
    return false;
  }

  /**
   * The default is the Integer 0, so both intValue and doubleValue work on it; intValue truncates
   * fractions, for example 3.7 becomes 3.
   */
  private Number getAsNumber(JsonObject jsonObject, String value) {
    if (jsonObject.has(value)) {
      return jsonObject.get(value).getAsNumber();
    }
    return 0;
  }

  /**
   * Absent keys give an empty string rather than null; numbers present under the key come back in
   * their string form.
   */
  private String getAsString(JsonObject jsonObject, String value) {
    if (jsonObject.has(value)) {
      return jsonObject.get(value).getAsString();
    }
    return "";
  }

  @Override
  public MAKSymbol deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
    MAKSymbol makSymbol = new MAKSymbol();
    // Throws IllegalStateException if the element is not a JSON object, for example an array or a
    // primitive.
    JsonObject jsonObject = json.getAsJsonObject();

    // The JSON key and the setter name differ in a few places: "description" goes to setSymbolDesc
    // and "isProxy" goes to setProxy.
    makSymbol.setDeleted(getAsBoolean(jsonObject, "deleted"));
    makSymbol.setSymbolCode(getAsString(jsonObject, "symbolCode"));
    makSymbol.setSymbolGroup(getAsString(jsonObject, "symbolGroup"));
    makSymbol.setSymbolDesc(getAsString(jsonObject, "description"));
    makSymbol.setSymbolType(getAsString(jsonObject,"symbolType"));
    makSymbol.setMarketCode(getAsString(jsonObject, "marketCode"));
    makSymbol.setSubmarketId(getAsNumber(jsonObject, "submarketId").intValue());
    makSymbol.setSubmarketCode(getAsString(jsonObject,"submarketCode"));
    makSymbol.setStockSymbolCode(getAsString(jsonObject,"stockSymbolCode"));
    makSymbol.setFraction(getAsNumber(jsonObject, "fraction").intValue());
    makSymbol.setSectorCode(getAsString(jsonObject,"sectorCode"));
    makSymbol.setExchangeCode(getAsString(jsonObject,"exchangeCode"));
    makSymbol.setActionType(getAsString(jsonObject,"actionType"));
    makSymbol.setSymbolId(getAsNumber(jsonObject, "symbolId").intValue());
    makSymbol.setSectorId(getAsNumber(jsonObject, "sectorId").intValue());
    makSymbol.setExchangeId(getAsNumber(jsonObject, "exchangeId").intValue());
    makSymbol.setMarketId(getAsNumber(jsonObject, "marketId").intValue());
    makSymbol.setTradeableStatus(getAsNumber(jsonObject, "tradeableStatus").intValue());
    makSymbol.setTradeStatus(getAsNumber(jsonObject,"tradeStatus").intValue());
    makSymbol.setTradeFraction(getAsNumber(jsonObject,"tradeFraction").intValue());
    // modifiedAt is kept as a double, so an epoch value is not truncated the way the int fields
    // are.
    makSymbol.setModifiedAt(getAsNumber(jsonObject,"modifiedAt").doubleValue());
    makSymbol.setProxy(getAsBoolean(jsonObject, "isProxy"));
    makSymbol.setMultiSession(getAsBoolean(jsonObject, "multiSession"));
    // The symbol always gets a non-null list, which stays empty when the indexes key is absent.
    List<String> indexes = new ArrayList<>();
    makSymbol.setIndexes(indexes);
    if (jsonObject.has("indexes")) {
      JsonArray indexesArray = jsonObject.get("indexes").getAsJsonArray();
      for (JsonElement indexElement : indexesArray) {
        // getAsString drops JSON quoting, so a string element "A" is stored as A, without
        // quotes.
        indexes.add(indexElement.getAsString());
      }
    }

    makSymbol.setLastTradeDate(getAsString(jsonObject,"lastTradeDate"));
    makSymbol.setUnderlying(getAsString(jsonObject,"underlying"));
    makSymbol.setOptionType(getAsString(jsonObject, "optionType"));
    makSymbol.setMaturity(getAsString(jsonObject,"maturity"));
    makSymbol.setStrikePrice(getAsNumber(jsonObject, "strikePrice").doubleValue());
    makSymbol.setMultiplier(getAsNumber(jsonObject,"multiplier").doubleValue());
    makSymbol.setRatio(getAsNumber(jsonObject,"ratio").doubleValue());
    makSymbol.setIssuer(getAsString(jsonObject,"issuer"));
    makSymbol.setMarketMaker(getAsString(jsonObject,"marketMaker"));
    makSymbol.setOptionClass(getAsString(jsonObject,"optionClass"));
    makSymbol.setSwapType(getAsString(jsonObject,"swapType"));

    // Runs last so that the modifier's changes are not overwritten by the field reads above; the
    // default modifier sets the description to the symbol code.
    makSymbolModifier.modify(makSymbol);
    return makSymbol;
  }
}
