/*
 * Gives a Member model access to its row in the members table, always finding the row by the
 * model's _id. Each getter issues a one-column query and returns null when there is no storage, no
 * row, or a NULL cell. For a stored member each setter builds UPDATE text and keeps it in queries
 * under its column name, so a later call for the same column replaces the earlier one.
 * applyChanges passes all queued text to the storage and then clears the map; Member calls these
 * getters whenever its own cached field is null.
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
public class Member_Proxy extends DbModel {
  private Database dbStorage;
  private String tableName;
  /**
   * Column name to pending UPDATE text; it empties only when applyChanges runs.
   */
  private ConcurrentHashMap<String,String> queries;
  private Member member;
  
  public Member_Proxy(Member member) {
    this.member = member;
    this.queries = new ConcurrentHashMap<>();
    tableName = "members";
  }
  
  /**
   * Splits on the literal ||, so "p||q" yields [p, q]; a string with no separator yields a
   * one-element list.
   */
  private List getStringAsList(String listString) {
    if (listString == null)
      return null;
    return Arrays.asList(listString.split("\\|\\|"));
  }
  
  /**
   * Joins element texts with || between them only, so [a, b] becomes "a||b"; null in gives null
   * out.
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
    // All pending statements are handed over together, then dropped so none is passed a second
    // time.
    member.getDbStorage().deleteKeys(queries.values());
    queries.clear();
  }
  
  @Override
  public Object getPrivateKeyValue() {
    // Reads through Member.getMemberCode, which returns the cached code or, if it is null, loads
    // it with getMemberCode below.
    return member.getMemberCode();
  }
  
  @Override
  public String getPrivateKey() {
    return "memberCode";
  }
  
  @Override
  public String getTableName() {
    return tableName;
  }
  
  @Override
  public Object getContentValues() {
    // Each model getter queries the table when its field is null, so building these values can
    // read the row once per column.
    ContentValues valuesToInsert = new ContentValues();
    valuesToInsert.put("_id", member.get_id());
    valuesToInsert.put("description", member.getDescription());
    valuesToInsert.put("type", member.getType());
    valuesToInsert.put("memberCode", member.getMemberCode());
    valuesToInsert.put("shortName", member.getShortName());
    return valuesToInsert;
  }
  
  public String getDescription() {
    if (member.getDbStorage() == null)
      return null;
    // Parameterised on _id; the cursor is closed after the read whether or not a row matched.
    Cursor cursor =  member.getDbStorage().rawQuery2("Select description from " +
        "members WHERE _id = ?", new String[] { member.get_id() });
    String description = null;
    // No row and a NULL cell both leave the result null.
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
    // Members not yet stored get no statement at all.
    if (!member.isStoredObject())
      return;
    String stringToExecute = "UPDATE members SET description =  ";
    // Null chooses the NULL template, which has only the _id placeholder; a value is quoted, and
    // its single quotes are doubled so the literal stays closed.
    stringToExecute += (description == null ? "NULL WHERE _id = '%s'" : "'%s' WHERE _id = '%s'");
    stringToExecute = description == null ?
        String.format(stringToExecute, member.get_id()) :
        String.format(stringToExecute, description.replace("'", "''"), member.get_id());
    // Overwrites any description statement queued earlier for this member.
    this.queries.put("description", stringToExecute);
  }
  
  public String getMemberCode() {
    if (member.getDbStorage() == null)
      return null;
    Cursor cursor =  member.getDbStorage().rawQuery2("Select memberCode from " +
        "members WHERE _id = ?", new String[] { member.get_id() });
    String memberCode = null;
    if (cursor.getCount() > 0) {
      cursor.moveToFirst();
      int columnIndex = cursor.getColumnIndex("memberCode");
      if (!cursor.isNull(columnIndex))
        memberCode = cursor.getString(columnIndex);
    }
    cursor.close();
    return memberCode;
  }
  
  public void setMemberCode(String memberCode) {
    if (!member.isStoredObject())
      return;
    String stringToExecute = "UPDATE members SET memberCode =  ";
    stringToExecute += (memberCode == null ? "NULL WHERE _id = '%s'" : "'%s' WHERE _id = '%s'");
    stringToExecute = memberCode == null ?
        String.format(stringToExecute, member.get_id()) :
        String.format(stringToExecute, memberCode.replace("'", "''"), member.get_id());
    // The unique key column is changed only by this queued text, when applyChanges hands it on.
    this.queries.put("memberCode", stringToExecute);
  }
  
  public String getShortName() {
    if (member.getDbStorage() == null)
      return null;
    Cursor cursor =  member.getDbStorage().rawQuery2("Select shortName from " +
        "members WHERE _id = ?", new String[] { member.get_id() });
    String shortName = null;
    if (cursor.getCount() > 0) {
      cursor.moveToFirst();
      int columnIndex = cursor.getColumnIndex("shortName");
      if (!cursor.isNull(columnIndex))
        shortName = cursor.getString(columnIndex);
    }
    cursor.close();
    return shortName;
  }
  
  public void setShortName(String shortName) {
    if (!member.isStoredObject())
      return;
    String stringToExecute = "UPDATE members SET shortName =  ";
    // Same null and quoting rules as the other text setters; for a shortName of A'B the stored
    // literal is 'A''B'.
    stringToExecute += (shortName == null ? "NULL WHERE _id = '%s'" : "'%s' WHERE _id = '%s'");
    stringToExecute = shortName == null ?
        String.format(stringToExecute, member.get_id()) :
        String.format(stringToExecute, shortName.replace("'", "''"), member.get_id());
    this.queries.put("shortName", stringToExecute);
  }
  
  public String getType() {
    if (member.getDbStorage() == null)
      return null;
    // The column is named type; the read follows the same steps as the other getters here.
    Cursor cursor =  member.getDbStorage().rawQuery2("Select type from " +
        "members WHERE _id = ?", new String[] { member.get_id() });
    String type = null;
    if (cursor.getCount() > 0) {
      cursor.moveToFirst();
      int columnIndex = cursor.getColumnIndex("type");
      if (!cursor.isNull(columnIndex))
        type = cursor.getString(columnIndex);
    }
    cursor.close();
    return type;
  }
  
  public void setType(String type) {
    if (!member.isStoredObject())
      return;
    String stringToExecute = "UPDATE members SET type =  ";
    stringToExecute += (type == null ? "NULL WHERE _id = '%s'" : "'%s' WHERE _id = '%s'");
    stringToExecute = type == null ?
        String.format(stringToExecute, member.get_id()) :
        String.format(stringToExecute, type.replace("'", "''"), member.get_id());
    // Keyed as type, so only the latest type set before applyChanges is kept.
    this.queries.put("type", stringToExecute);
  }
  
}
