/*
 * Links an Exchange to its row in the exchanges table. Column getters query the row by _id on
 * every call and return null when there is no storage, no row or a SQL NULL. Setters never write
 * directly: for a stored object they build an UPDATE statement and keep it in a map keyed by
 * column, so a later set of the same column replaces the earlier statement. applyChanges passes
 * all pending statements to the storage's deleteKeys and then clears the map, while
 * getContentValues, getTableName and the key methods describe the row to the DbModel base.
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
public class Exchange_Proxy extends DbModel {

    private String tableName;
    /**
     * Column name to pending UPDATE statement, one entry per column, so at most three statements
     * are pending at once.
     */
    private ConcurrentHashMap<String,String> queries;
    private Database dbStorage;
    private Exchange exchange;

    public Exchange_Proxy(Exchange exchange)
    {
        this.exchange = exchange;
        this.queries = new ConcurrentHashMap<>();
        this.tableName = "exchanges";
    }


    /**
     * Joins items with a double bar, e.g. [A, B, C] gives A||B||C; an empty list gives an empty
     * string and null gives null.
     */
    private String getListAsString(List list)
    {
        if (list == null)
        {
            return null;
        }

        String result = "";
        for (int i=0;i<list.size();i++)
        {
            result += list.get(i).toString();
            if (i<list.size()-1)
            {
                result += "||";
            }
        }

        return result;

    }

    private List getStringAsList(String stringValue)
    {
        if (stringValue == null)
        {
            return null;
        }

        // Both bars are escaped because | means alternation in a regex, so A||B gives [A, B]. The
        // result is fixed-size, split drops trailing empty parts, and an empty string gives one
        // empty element.
        return Arrays.asList(stringValue.split("\\|\\|"));

    }




    @Override
    public void applyChanges()
    {
        // The map is cleared only after deleteKeys returns, so if that call throws, the statements
        // stay queued.
        exchange.getDbStorage().deleteKeys(queries.values());
        queries.clear();
    }


    @Override
    public Object getContentValues()
    {
        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", exchange.get_id());
        // These come from Exchange's getters, which may query this proxy again for fields not yet
        // cached.
        contentValues.put("description", exchange.getDescription());
        contentValues.put("exchangeId", exchange.getExchangeId());
        contentValues.put("exchangeCode", exchange.getExchangeCode());
        return contentValues;
    }

    @Override
    public String getTableName() {
        return tableName;
    }

    @Override
    public Object getPrivateKeyValue() {
        // The unique exchangeCode, not _id, is the key value reported to DbModel.
        return exchange.getExchangeCode();
    }

    @Override
    public String getPrivateKey() {
        return "exchangeCode";
    }

    public String getDescription()
    {
        // Returning null leaves Exchange's field unset, so it asks again on the next read.
        if (exchange.getDbStorage() == null)
        {
            return null;
        }


        // The row is found by its _id through a bound parameter, not by the exchangeCode key.
        Cursor cursor = exchange.getDbStorage().rawQuery2("Select description from exchanges WHERE _id = ?", new String[]{exchange.get_id()});
        if (cursor.getCount() > 0)
        {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("description");
            String data = null;
            // A SQL NULL leaves data null, which keeps Exchange asking on later reads.
            if (!cursor.isNull(columnIndex))
            {
                data = cursor.getString(columnIndex);
            }
            // Closed before returning on both the found and the not-found paths.
            cursor.close();
            return data;
        }

        cursor.close();
        return null;
    }

    public String getExchangeCode()
    {
        if (exchange.getDbStorage() == null)
        {
            return null;
        }


        Cursor cursor = exchange.getDbStorage().rawQuery2("Select exchangeCode from exchanges WHERE _id = ?", new String[]{exchange.get_id()});
        if (cursor.getCount() > 0)
        {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("exchangeCode");
            String data = null;
            if (!cursor.isNull(columnIndex))
            {
                data = cursor.getString(columnIndex);
            }
            cursor.close();
            return data;
        }

        cursor.close();
        return null;
    }

    public Integer getExchangeId()
    {
        if (exchange.getDbStorage() == null)
        {
            return null;
        }


        Cursor cursor = exchange.getDbStorage().rawQuery2("Select exchangeId from exchanges WHERE _id = ?", new String[]{exchange.get_id()});
        if (cursor.getCount() > 0)
        {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("exchangeId");
            Integer data = null;
            // The NULL check comes first so a missing value stays null instead of being read as an
            // int.
            if (!cursor.isNull(columnIndex))
            {
                data = cursor.getInt(columnIndex);
            }
            cursor.close();
            return data;
        }

        cursor.close();
        return null;
    }

    public void setDescription(String description)
    {
        // Unstored objects queue nothing, so their values live only in the Exchange fields.
        if (!exchange.isStoredObject())
        {
            return;
        }

        String query;
        if (description == null)
        {
            // NULL is written unquoted so the column becomes SQL NULL, not the text null.
            query = String.format("UPDATE exchanges SET description =  NULL WHERE _id = '%s'", exchange.get_id());
        } else {
            // single quotes are doubled so the value stays inside the SQL literal
            query = String.format("UPDATE exchanges SET description =  '%s' WHERE _id = '%s'", description.replace("'", "''"), exchange.get_id());
        }
        // Replaces any earlier statement for this column, e.g. setting A then B before
        // applyChanges leaves one statement that sets B.
        queries.put("description", query);
    }


    public void setExchangeCode(String exchangeCode)
    {
        if (!exchange.isStoredObject())
        {
            return;
        }

        String query;
        if (exchangeCode == null)
        {
            query = String.format("UPDATE exchanges SET exchangeCode =  NULL WHERE _id = '%s'", exchange.get_id());
        } else {
            // single quotes are doubled so the value stays inside the SQL literal
            query = String.format("UPDATE exchanges SET exchangeCode =  '%s' WHERE _id = '%s'", exchangeCode.replace("'", "''"), exchange.get_id());
        }
        queries.put("exchangeCode", query);
    }


    public void setExchangeId(Integer exchangeId)
    {
        if (!exchange.isStoredObject())
        {
            return;
        }

        // No null branch is needed: %s formats a null Integer as null, giving SET exchangeId =
        // null, which SQL reads as NULL; the value is unquoted since the column is numeric.
        String query = String.format("UPDATE exchanges SET exchangeId =  %s WHERE _id = '%s'", exchangeId, exchange.get_id());
        queries.put("exchangeId", query);
    }
}
