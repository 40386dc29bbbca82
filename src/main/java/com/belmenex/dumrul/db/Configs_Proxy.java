/*
 * Database side of a Configs row. Reads run a query by the row's _id on each call. setKey and
 * setValue only build UPDATE statements and keep them in a map keyed by column name, so a second
 * set of the same column replaces the first. applyChanges passes the queued statements to storage
 * and empties the map; nothing reaches the database before it.
 */
package com.belmenex.dumrul.db;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.Keep;

import app.storage.Database;

import db.model.DbModel;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

@Keep
public class Configs_Proxy extends DbModel {

    private Database dbStorage;
    private Configs configs;
    private ConcurrentHashMap<String, String> queries;
    private String tableName;

    public Configs_Proxy(Configs configs) {
        this.configs = configs;
        queries = new ConcurrentHashMap<>();
        tableName = "configs";
    }

    /**
     * Joins items with "||" using toString, e.g. [a, b, c] gives "a||b||c"; an empty list gives ""
     * and null gives null.
     */
    private String getListAsString(List list) {
        if (list == null) {
            return null;
        }
        String temp = "";
        for (int i = 0; i < list.size(); i++) {
            temp += list.get(i).toString();
            if (i < list.size() - 1) {
                temp += "||";
            }
        }
        return temp;
    }

    private List getStringAsList(String temp) {
        if (temp == null) {
            return null;
        }
        // The pipes are escaped because split takes a regex, so "a||b" gives [a, b], and split
        // drops trailing empty parts. The list from Arrays.asList is fixed-size.
        String[] splits = temp.split("\\|\\|");
        return Arrays.asList(splits);
    }


    @Override
    public void applyChanges() {
        configs.getDbStorage().deleteKeys(queries.values());
        // Clearing after the hand-off keeps the same statements from being sent again on the next
        // call.
        queries.clear();
    }

    @Override
    public Object getContentValues() {
        // The entity getters used here load from the database when the entity's field is null, so
        // building these values can run queries.
        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", configs.get_id());
        contentValues.put("key", configs.getKey());
        contentValues.put("value", configs.getValue());
        return contentValues;
    }

    public String getKey() {
        String value = null;
        // Returns null when the entity has no storage, when no row has this _id, or when the
        // column is null; the cursor is closed on each path that reaches a query.
        if (configs.getDbStorage() == null) {
            return null;
        }
        Cursor cursor = configs.getDbStorage().rawQuery2("Select key from configs WHERE _id = ?", new String[]{configs.get_id()});
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("key");
            if (!cursor.isNull(columnIndex)) {
                value = cursor.getString(columnIndex);
            }
            cursor.close();
        } else {
            cursor.close();
            return null;
        }

        return value;
    }

    @Override
    public Object getPrivateKeyValue() {
        return configs.getKey();
    }

    @Override
    public String getTableName() {
        return tableName;
    }


    public String getValue() {
        String value = null;
        if (configs.getDbStorage() == null) {
            return null;
        }
        Cursor cursor = configs.getDbStorage().rawQuery2("Select value from configs WHERE _id = ?", new String[]{configs.get_id()});
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("value");
            if (!cursor.isNull(columnIndex)) {
                value = cursor.getString(columnIndex);
            }
            cursor.close();
        } else {
            cursor.close();
            return null;
        }

        return value;
    }

    public void setKey(String value) {
        // Nothing is queued for an entity that is not stored, so only the field set by Configs
        // holds the value.
        if (!configs.isStoredObject()) return;
        String query = null;
        if (value == null)
            query = String.format("UPDATE configs SET key =  NULL WHERE _id = '%s'", configs.get_id());
        else
            // Single quotes are doubled so the value stays inside the SQL string literal
            query = String.format("UPDATE configs SET key =  '%s' WHERE _id = '%s'", value.replace("'", "''"), configs.get_id());
        queries.put("key", query);
    }

    public void setValue(String value) {
        if (!configs.isStoredObject()) return;
        String query = null;
        if (value == null)
            query = String.format("UPDATE configs SET value =  NULL WHERE _id = '%s'", configs.get_id());
        else
            // Single quotes are doubled so the value stays inside the SQL string literal
            query = String.format("UPDATE configs SET value =  '%s' WHERE _id = '%s'", value.replace("'", "''"), configs.get_id());
        queries.put("value", query);
    }

    /**
     * Names the unique key column that getPrivateKeyValue reads, not _id.
     */
    @Override
    public String getPrivateKey() {
        return "key";
    }

}
