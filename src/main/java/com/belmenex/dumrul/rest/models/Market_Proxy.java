/*
 * Backs a Market model with direct access to its row in the markets table, always finding the row
 * by the model's _id. Getters issue one query per column and fall back to null when storage is
 * absent, no row matches, or the cell is NULL. Setters only queue UPDATE text for a model that is
 * already stored, one entry per column in queries. applyChanges passes the queued text to the
 * storage and then clears the queue, so column values change only through that call.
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
public class Market_Proxy extends DbModel {
  private Database dbStorage;
  private String tableName;
  /**
   * Column name to pending statement; a repeated setter call for the same column overwrites the
   * earlier text.
   */
  private ConcurrentHashMap<String,String> queries;
  private Market market;
  
  public Market_Proxy(Market market) {
    this.market = market;
    this.queries = new ConcurrentHashMap<>();
    tableName = "markets";
  }
  
  /**
   * Turns a ||-joined string back into a list, for example "x||y||z" into [x, y, z]; null input
   * returns null instead of an empty list.
   */
  private List getStringAsList(String listString) {
    if (listString == null)
      return null;
    return Arrays.asList(listString.split("\\|\\|"));
  }
  
  /**
   * Builds the string by concatenating element texts and inserting || only between neighbours, so
   * a single element ["x"] gives "x" with no separator.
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
    // The whole set of queued statements goes to the storage at once; emptying the map afterwards
    // means later setter calls start a fresh batch.
    market.getDbStorage().deleteKeys(queries.values());
    queries.clear();
  }
  
  @Override
  public Object getPrivateKeyValue() {
    // The key value comes from the model getter, paired with the column name returned by
    // getPrivateKey.
    return market.getMarketCode();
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
    // Collects the row for insertion from the model: _id, the key column marketCode, and both
    // description columns.
    ContentValues valuesToInsert = new ContentValues();
    valuesToInsert.put("_id", market.get_id());
    valuesToInsert.put("marketCode", market.getMarketCode());
    valuesToInsert.put("description", market.getDescription());
    valuesToInsert.put("descriptionEn", market.getDescriptionEn());
    return valuesToInsert;
  }
  
  public String getDescription() {
    if (market.getDbStorage() == null)
      return null;
    // Parameterised lookup by _id; the same pattern serves every getter in this class, differing
    // only in the column read.
    Cursor cursor =  market.getDbStorage().rawQuery2("Select description from " +
        "markets WHERE _id = ?", new String[] { market.get_id() });
    String description = null;
    // With no matching row the result stays null, and a NULL cell is skipped by the isNull check,
    // so both cases return null.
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
    // Unsaved markets queue nothing, so setting a value here before the row exists has no effect
    // on the table.
    if (!market.isStoredObject())
      return;
    String stringToExecute = "UPDATE markets SET description =  ";
    // Null selects a template that writes SQL NULL and has a single placeholder for _id; any other
    // value fills two placeholders, value then _id.
    stringToExecute += (description == null ? "NULL WHERE _id = '%s'" : "'%s' WHERE _id = '%s'");
    stringToExecute = description == null ?
        String.format(stringToExecute, market.get_id()) :
        String.format(stringToExecute, description.replace("'", "''"), market.get_id());
    // Queued under the column name, so only the latest description set before applyChanges is
    // kept.
    this.queries.put("description", stringToExecute);
  }
  
  /**
   * Same single-column read as getDescription, applied to the descriptionEn column.
   */
  public String getDescriptionEn() {
    if (market.getDbStorage() == null)
      return null;
    Cursor cursor =  market.getDbStorage().rawQuery2("Select descriptionEn from " +
        "markets WHERE _id = ?", new String[] { market.get_id() });
    String descriptionEn = null;
    if (cursor.getCount() > 0) {
      cursor.moveToFirst();
      int columnIndex = cursor.getColumnIndex("descriptionEn");
      if (!cursor.isNull(columnIndex))
        descriptionEn = cursor.getString(columnIndex);
    }
    cursor.close();
    return descriptionEn;
  }
  
  public void setDescriptionEn(String descriptionEn) {
    if (!market.isStoredObject())
      return;
    // Builds the descriptionEn update with the same null and quoting rules as setDescription.
    String stringToExecute = "UPDATE markets SET descriptionEn =  ";
    stringToExecute += (descriptionEn == null ? "NULL WHERE _id = '%s'" : "'%s' WHERE _id = '%s'");
    stringToExecute = descriptionEn == null ?
        String.format(stringToExecute, market.get_id()) :
        String.format(stringToExecute, descriptionEn.replace("'", "''"), market.get_id());
    this.queries.put("descriptionEn", stringToExecute);
  }
  
  public String getMarketCode() {
    if (market.getDbStorage() == null)
      return null;
    Cursor cursor =  market.getDbStorage().rawQuery2("Select marketCode from " +
        "markets WHERE _id = ?", new String[] { market.get_id() });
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
    if (!market.isStoredObject())
      return;
    String stringToExecute = "UPDATE markets SET marketCode =  ";
    stringToExecute += (marketCode == null ? "NULL WHERE _id = '%s'" : "'%s' WHERE _id = '%s'");
    stringToExecute = marketCode == null ?
        String.format(stringToExecute, market.get_id()) :
        String.format(stringToExecute, marketCode.replace("'", "''"), market.get_id());
    // Replaces any queued marketCode statement; the key column is changed only through this queued
    // text.
    this.queries.put("marketCode", stringToExecute);
  }
  
}
