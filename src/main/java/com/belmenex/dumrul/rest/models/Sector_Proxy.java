/*
 * Gives a Sector model row-level access to the sectors table, always finding the row by _id.
 * Getters read one column per query and return null when storage is missing, no row matches, or
 * the cell is NULL. Setters queue UPDATE text for a stored sector in queries under the column
 * name, and applyChanges hands all queued text to the storage and clears the map.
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
public class Sector_Proxy extends DbModel {
  private Database dbStorage;
  private String tableName;
  private ConcurrentHashMap<String,String> queries;
  private Sector sector;
  
  public Sector_Proxy(Sector sector) {
    this.sector = sector;
    this.queries = new ConcurrentHashMap<>();
    tableName = "sectors";
  }
  
  /**
   * Splits on the literal ||, so "1||2" becomes ["1", "2"] as strings.
   */
  private List getStringAsList(String listString) {
    if (listString == null)
      return null;
    return Arrays.asList(listString.split("\\|\\|"));
  }
  
  /**
   * Joins element texts with || between neighbours only; an empty list gives an empty string.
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
    // One call for all pending statements, then the map is emptied so the next batch starts empty.
    sector.getDbStorage().deleteKeys(queries.values());
    queries.clear();
  }
  
  @Override
  public Object getPrivateKeyValue() {
    // The key is the integer sectorId, fetched through Sector.getSectorId, which may load it from
    // the table.
    return sector.getSectorId();
  }
  
  @Override
  public String getPrivateKey() {
    return "sectorId";
  }
  
  @Override
  public String getTableName() {
    return tableName;
  }
  
  @Override
  public Object getContentValues() {
    // The row for insertion: _id, the key sectorId, and the two text columns.
    ContentValues valuesToInsert = new ContentValues();
    valuesToInsert.put("_id", sector.get_id());
    valuesToInsert.put("sectorId", sector.getSectorId());
    valuesToInsert.put("sectorCode", sector.getSectorCode());
    valuesToInsert.put("description", sector.getDescription());
    return valuesToInsert;
  }
  
  public String getDescription() {
    if (sector.getDbStorage() == null)
      return null;
    Cursor cursor =  sector.getDbStorage().rawQuery2("Select description from " +
        "sectors WHERE _id = ?", new String[] { sector.get_id() });
    String description = null;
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
    if (!sector.isStoredObject())
      return;
    String stringToExecute = "UPDATE sectors SET description =  ";
    stringToExecute += (description == null ? "NULL WHERE _id = '%s'" : "'%s' WHERE _id = '%s'");
    // Null yields the NULL template with one placeholder; other text is quoted, with single quotes
    // doubled.
    stringToExecute = description == null ?
        String.format(stringToExecute, sector.get_id()) :
        String.format(stringToExecute, description.replace("'", "''"), sector.get_id());
    this.queries.put("description", stringToExecute);
  }
  
  public String getSectorCode() {
    if (sector.getDbStorage() == null)
      return null;
    Cursor cursor =  sector.getDbStorage().rawQuery2("Select sectorCode from " +
        "sectors WHERE _id = ?", new String[] { sector.get_id() });
    String sectorCode = null;
    if (cursor.getCount() > 0) {
      cursor.moveToFirst();
      int columnIndex = cursor.getColumnIndex("sectorCode");
      if (!cursor.isNull(columnIndex))
        sectorCode = cursor.getString(columnIndex);
    }
    cursor.close();
    return sectorCode;
  }
  
  public void setSectorCode(String sectorCode) {
    if (!sector.isStoredObject())
      return;
    String stringToExecute = "UPDATE sectors SET sectorCode =  ";
    stringToExecute += (sectorCode == null ? "NULL WHERE _id = '%s'" : "'%s' WHERE _id = '%s'");
    stringToExecute = sectorCode == null ?
        String.format(stringToExecute, sector.get_id()) :
        String.format(stringToExecute, sectorCode.replace("'", "''"), sector.get_id());
    this.queries.put("sectorCode", stringToExecute);
  }
  
  public Integer getSectorId() {
    if (sector.getDbStorage() == null)
      return null;
    Cursor cursor =  sector.getDbStorage().rawQuery2("Select sectorId from " +
        "sectors WHERE _id = ?", new String[] { sector.get_id() });
    Integer sectorId = null;
    if (cursor.getCount() > 0) {
      cursor.moveToFirst();
      int columnIndex = cursor.getColumnIndex("sectorId");
      // getInt is used because sectorId is an integer column; a NULL cell is skipped and leaves
      // null.
      if (!cursor.isNull(columnIndex))
        sectorId = cursor.getInt(columnIndex);
    }
    cursor.close();
    return sectorId;
  }
  
  public void setSectorId(Integer sectorId) {
    if (!sector.isStoredObject())
      return;
    // The Integer goes in unquoted; a null formats as the word null, which SQL reads as NULL, so
    // 12 sets sectorId to 12 for the row with that _id.
    String stringToExecute = String.format("UPDATE sectors SET sectorId =  %s " +
        "WHERE _id = '%s'",sectorId, sector.get_id());
    this.queries.put("sectorId", stringToExecute);
  }
  
}
