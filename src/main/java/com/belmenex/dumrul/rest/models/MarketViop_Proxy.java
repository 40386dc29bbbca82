/*
 * Gives a MarketViop model row-level access to the market_viop table, always finding the row by
 * the model's _id. Each getter runs its own single-column query and returns null when there is no
 * storage, no matching row, or a NULL cell. Setters do not touch the database: for a stored model
 * they build an UPDATE string and queue it in queries under the column name. applyChanges then
 * hands every queued string to the storage in one call and empties the queue.
 */
package com.belmenex.dumrul.rest.models;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.Keep;

import app.storage.Database;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import db.model.DbModel;

@Keep
public class MarketViop_Proxy extends DbModel {
  private Database dbStorage;
  private String tableName;
  /**
   * Pending statements keyed by column name, so there is at most one statement per column at any
   * time.
   */
  private ConcurrentHashMap<String,String> queries;
  private MarketViop marketviop;
  
  public MarketViop_Proxy(MarketViop marketviop) {
    this.marketviop = marketviop;
    this.queries = new ConcurrentHashMap<>();
    tableName = "market_viop";
  }
  
  /**
   * Splits on the literal two-character separator ||, so "a||b" gives [a, b]; the list is
   * fixed-size because it is backed by the split array.
   */
  private List getStringAsList(String listString) {
    if (listString == null)
      return null;
    return Arrays.asList(listString.split("\\|\\|"));
  }
  
  /**
   * Inverse of getStringAsList: joins each element's toString() with || and adds no trailing
   * separator, so [1, 2, 3] gives "1||2||3" and an empty list gives "".
   */
  private String getListAsString(List list) {
    if (list == null)
      return null;
    String listString = "";
    for (int i = 0; i < list.size(); i++) {
      listString = listString + list.get(i).toString();
      if (i < list.size() - 1)
        listString = listString + "||";
    }
    return listString;
  }
  
  
  @Override
  public void applyChanges() {
    // Clearing after the hand-off keeps the same statements from being passed again on the next
    // applyChanges.
    marketviop.getDbStorage().deleteKeys(queries.values());
    queries.clear();
  }
  
  @Override
  public Object getPrivateKeyValue() {
    // Goes through the model getter rather than a query here, so it reflects whatever value the
    // model holds or supplies.
    return marketviop.getMarketCode();
  }
  
  @Override
  public String getPrivateKey() {
    return "marketCode";
  }
  
  @Override
  public String getTableName() {
    return tableName;
  }
  
  @Override
  public Object getContentValues() {
    // Assembles the full row from the model's current values, with _id stored next to the key
    // column marketCode.
    ContentValues valuesToInsert = new ContentValues();
    valuesToInsert.put("_id", marketviop.get_id());
    valuesToInsert.put("marketCode", marketviop.getMarketCode());
    valuesToInsert.put("description", marketviop.getDescription());
    valuesToInsert.put("marketId", marketviop.getMarketId());
    return valuesToInsert;
  }
  
  public String getDescription() {
    if (marketviop.getDbStorage() == null)
      return null;
    // _id is bound as a parameter, not spliced into the SQL, and the cursor is closed below
    // whether or not a row matched.
    Cursor cursor =  marketviop.getDbStorage().rawQuery2("Select description from " +
        "market_viop WHERE _id = ?", new String[] { marketviop.get_id() });
    String description = null;
    // An empty cursor leaves the result null, the same as a NULL cell, so a caller cannot tell a
    // missing row from an empty column.
    if (cursor.getCount() > 0) {
      cursor.moveToFirst();
      int columnIndex = cursor.getColumnIndex("description");
      if (!cursor.isNull(columnIndex))
        description = cursor.getString(columnIndex);
    }
    cursor.close();
    return description;
  }
  
  public void setDescription(String description) {
    // A model that is not stored yet gets nothing queued, so this call has no effect on the table.
    if (!marketviop.isStoredObject())
      return;
    String stringToExecute = "UPDATE market_viop SET description =  ";
    // Two templates: a null value becomes SQL NULL and leaves only the _id placeholder, otherwise
    // the value is quoted; doubling single quotes keeps the literal closed, so O'Neil is written
    // as 'O''Neil'.
    stringToExecute += (description == null ? "NULL WHERE _id = '%s'" : "'%s' WHERE _id = '%s'");
    stringToExecute = description == null ?
        String.format(stringToExecute, marketviop.get_id()) :
        String.format(stringToExecute, description.replace("'", "''"), marketviop.get_id());
    // put replaces any earlier entry, so two setDescription calls before applyChanges leave only
    // the second statement.
    this.queries.put("description", stringToExecute);
  }
  
  public String getMarketCode() {
    if (marketviop.getDbStorage() == null)
      return null;
    Cursor cursor =  marketviop.getDbStorage().rawQuery2("Select marketCode from " +
        "market_viop WHERE _id = ?", new String[] { marketviop.get_id() });
    String marketCode = null;
    if (cursor.getCount() > 0) {
      cursor.moveToFirst();
      int columnIndex = cursor.getColumnIndex("marketCode");
      if (!cursor.isNull(columnIndex))
        marketCode = cursor.getString(columnIndex);
    }
    cursor.close();
    return marketCode;
  }
  
  public void setMarketCode(String marketCode) {
    if (!marketviop.isStoredObject())
      return;
    String stringToExecute = "UPDATE market_viop SET marketCode =  ";
    stringToExecute += (marketCode == null ? "NULL WHERE _id = '%s'" : "'%s' WHERE _id = '%s'");
    stringToExecute = marketCode == null ?
        String.format(stringToExecute, marketviop.get_id()) :
        String.format(stringToExecute, marketCode.replace("'", "''"), marketviop.get_id());
    this.queries.put("marketCode", stringToExecute);
  }
  
  public Integer getMarketId() {
    if (marketviop.getDbStorage() == null)
      return null;
    Cursor cursor =  marketviop.getDbStorage().rawQuery2("Select marketId from " +
        "market_viop WHERE _id = ?", new String[] { marketviop.get_id() });
    Integer marketId = null;
    if (cursor.getCount() > 0) {
      cursor.moveToFirst();
      int columnIndex = cursor.getColumnIndex("marketId");
      if (!cursor.isNull(columnIndex))
        marketId = cursor.getInt(columnIndex);
    }
    cursor.close();
    return marketId;
  }
  
  public void setMarketId(Integer marketId) {
    if (!marketviop.isStoredObject())
      return;
    // The Integer goes in unquoted, and a null formats as the word null, which SQL reads as NULL,
    // so no separate null template is needed; for 7 and _id abc the statement sets marketId to 7
    // where _id is 'abc'.
    String stringToExecute = String.format("UPDATE market_viop SET marketId =  %s " +
        "WHERE _id = '%s'",marketId, marketviop.get_id());
    this.queries.put("marketId", stringToExecute);
  }
  
}
