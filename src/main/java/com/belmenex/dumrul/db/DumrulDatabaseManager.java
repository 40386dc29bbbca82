/*
 * Wraps the storage object with typed lookups and writes for symbols, exchanges, markets,
 * MarketViop rows, members, sectors and the configs table. Most lookups build a "column = ?"
 * selection with the value as a bound argument and pass it to the storage's query methods. The
 * symbol name helpers instead put a caller's WHERE text after "where" and read columns from a raw
 * cursor. Counting goes through getEntityCount, and the symbol list's last-modified time is kept
 * as one configs row under a fixed key.
 */
package com.belmenex.dumrul.db;

import android.database.Cursor;

import app.storage.Database;
import app.storage.model.BaseModel;
import app.logging.LogLevel;
import app.logging.Logger;

import com.belmenex.dumrul.rest.models.Exchange;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.rest.models.Market;
import com.belmenex.dumrul.rest.models.MarketViop;
import com.belmenex.dumrul.rest.models.Member;
import com.belmenex.dumrul.rest.models.Sector;

import db.model.Table;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

public class DumrulDatabaseManager {

    /**
     * Key of the configs row whose value is the symbol list's last update time in milliseconds.
     */
    private static final String KEY_SYMBOL_LIST_MODIFIED_DATE = "KEY_SYMBOL_LIST_MODIFIED_DATE";

    private Database dbStorage;
    private Logger logger;

    public DumrulDatabaseManager(Database dbStorage, Logger logger) {
        this.dbStorage = dbStorage;
        this.logger = logger;
    }

    /**
     * The where clause is null, so every row of the entity's table is removed before the list is
     * saved; an empty list leaves the table empty.
     */
    public <T extends BaseModel> void deleteAndInsertObjects(List<T> list, Class<T> entity) {
        dbStorage.deleteWhere(entity, null, null);
        dbStorage.saveAll(list);
    }

    public <T extends BaseModel> void deleteObject(T object) {
        dbStorage.delete2(object);
    }

    public <T extends BaseModel> void deleteObjectsBy(String selectionColumn, String selectionArg, Class<T> entity) {
        // A null column deletes all rows and ignores selectionArg.
        if (selectionColumn == null) {
            dbStorage.deleteWhere(entity, null, null);
        } else {
            dbStorage.deleteWhere(entity, selectionColumn + "= ?", new String[]{selectionArg});
        }
    }

    public List<MAKSymbol> filterSymbols(String query, String[] args) {
        return dbStorage.queryList(MAKSymbol.class, query, args);
    }

    public List<MAKSymbol> getActiveSymbols() {
        // Active symbols are those whose deleted column is stored as "0".
        return getObjectsBy("deleted", "0", MAKSymbol.class);
    }

    /**
     * Builds "select count(*) from <entityName>" with one "column=?" per entry joined by " and ",
     * e.g. {deleted, marketCode} gives "... where deleted=? and marketCode=?". An empty column
     * array counts all rows, and selectionArgValues must supply one value per placeholder in the
     * same order.
     */
    public int getEntityCount(String[] selectionArgColumns, String[] selectionArgValues, String entityName) {
        StringBuilder query = new StringBuilder();
        query.append("select count(*) from ").append(entityName);

        // selectionArgColumns must not be null, because its length is read here outside the try
        // block.
        if (selectionArgColumns.length > 0) {
            query.append(" where ");

            for (int i = 0; i < selectionArgColumns.length; i++) {
                query.append(selectionArgColumns[i]);
                query.append("=?");

                if (i != selectionArgColumns.length - 1) {
                    query.append(" and ");
                }
            }
        }


        Cursor cursor = null;
        int count = 0;
        try {
            cursor = dbStorage.rawQuery2(query.toString(), selectionArgValues);
            // A count query yields one row; count stays 0 if there is none.
            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            // Failures are logged and the method returns 0, so hasEntity reports false rather than
            // throwing.
            logger.logWithThrowable(LogLevel.ERROR, "DumrulDBManger", e.getMessage(), e);
        } finally {
            // The cursor is still null when rawQuery2 itself threw.
            if(cursor != null)
                cursor.close();
        }
        return count;
    }

    public Exchange getExchangeByExchangeCode(String exchangeCode) {
        return getObjectBy("exchangeCode", exchangeCode, Exchange.class);
    }

    public List<Exchange> getExchanges() {
        return getObjects(Exchange.class);
    }

    public Market getMarketByMarketCode(String marketCode) {
        return getObjectBy("marketCode", marketCode, Market.class);
    }

    public MarketViop getMarketViopByMarketCode(String marketCode) {
        return getObjectBy("marketCode", marketCode, MarketViop.class);
    }

    public List<Market> getMarkets() {
        return getObjects(Market.class);
    }

    public Member getMemberByMemberCode(String memberCode) {
        return getObjectBy("memberCode", memberCode, Member.class);
    }

    public List<Member> getMemberList() {
        return getObjects(Member.class);
    }

    /**
     * First row whose column equals value. Callers such as getSymbolListLastModifiedDate treat
     * null as no match.
     */
    public <T extends BaseModel> T getObjectBy(String column, String value, Class<T> cls) {
        return this.dbStorage.queryFirst(cls, column + " = ?", new String[]{value});
    }

    public <T extends BaseModel> List<T> getObjects(Class<T> entity) {
        return this.dbStorage.queryAll(entity);
    }

    public <T extends BaseModel> List<T> getObjectsBy(String selectionColumn, String selectionArg, Class<T> entity) {
        return dbStorage.queryList(entity, selectionColumn + " = ?", new String[]{selectionArg});
    }

    public <T extends BaseModel> List<T> getObjectsBySql(String where, String[] selectionArgs, Class<T> entity, String[] symbolTypes) {
        // Orders by the position of symbolType in symbolTypes, unlisted types last, then by symbolCode
        StringBuilder caseQuery = new StringBuilder();
        caseQuery.append("CASE symbolType ");
        // Example: {"A", "B"} gives "CASE symbolType WHEN 'A' THEN 0 WHEN 'B' THEN 1 ELSE 2 END,
        // symbolCode"; the values go between quotes as given.
        for (int i = 0; i < symbolTypes.length; i++) {
            caseQuery.append("WHEN '").append(symbolTypes[i]).append("' THEN ").append(i).append(" ");
        }

        caseQuery.append("ELSE ").append(symbolTypes.length).append(" END, symbolCode");

        // The String argument selects the overload below, which passes this text as the ORDER BY
        // clause.
        return getObjectsBySql(where, selectionArgs, entity, caseQuery.toString());
    }

    public Sector getSectorBySectorCode(String sectorCode) {
        return getObjectBy("sectorCode", sectorCode, Sector.class);
    }

    public List<Sector> getSectors() {
        return getObjects(Sector.class);
    }

    public LinkedHashMap<String, String[]> getSymboNameAndDescLinkedHash(String query, String[] args) {
        // The table name comes from MAKSymbol's @Table annotation; without it no query runs and
        // the map stays empty.
        Table tableAnotation = MAKSymbol.class.getAnnotation(Table.class);
        LinkedHashMap<String, String[]> map = new LinkedHashMap<>();
        if (tableAnotation != null) {
            // query is placed after "where" as given and args bind its placeholders, so it must be
            // a valid condition and cannot be empty.
            Cursor cursor = dbStorage.rawQuery2(String.format("Select symbolCode, description, symbolDesc from %s where %s", tableAnotation.name(), query), args);
            while (cursor.moveToNext()) {
                // Keyed by symbolCode with [description, symbolDesc] as value; a repeated code
                // overwrites the earlier pair but keeps its first position in iteration order.
                map.put(cursor.getString(cursor.getColumnIndex("symbolCode")), new String[]{cursor.getString(cursor.getColumnIndex("description")),
                        cursor.getString(cursor.getColumnIndex("symbolDesc"))});
            }
            cursor.close();
        }
        return map;
    }

    public List<String[]> getSymboNameSymbolDescList(String query, String[] args) {
        Table tableAnotation = MAKSymbol.class.getAnnotation(Table.class);
        List<String[]> list = new ArrayList<>();
        if (tableAnotation != null) {
            // Unlike the map variant, every row is kept, so repeated symbol codes appear more than
            // once.
            Cursor cursor = dbStorage.rawQuery2(String.format("Select symbolCode, symbolDesc from %s where %s", tableAnotation.name(), query), args);
            while (cursor.moveToNext()) {
                list.add(new String[]{cursor.getString(cursor.getColumnIndex("symbolCode")), cursor.getString(cursor.getColumnIndex("symbolDesc"))});
            }
            cursor.close();
        }
        return list;
    }

    public MAKSymbol getSymbol(String symbolCode) {
        return getObjectBy("symbolCode", symbolCode, MAKSymbol.class);
    }

    public String getSymbolListLastModifiedDate() {
        // Returns the stored milliseconds as text, or null when no row has this key.
        Configs config = getObjectBy("key", KEY_SYMBOL_LIST_MODIFIED_DATE, Configs.class);
        if (config != null)
            return config.getValue();
        return null;
    }

    public List<String> getSymbolNameList(String query, String[] args) {
        Table tableAnotation = MAKSymbol.class.getAnnotation(Table.class);
        List<String> list = new ArrayList<>();
        if (tableAnotation != null) {
            Cursor cursor = dbStorage.rawQuery2(String.format("Select symbolCode from %s where %s", tableAnotation.name(), query), args);
            while (cursor.moveToNext()) {
                list.add(cursor.getString(cursor.getColumnIndex("symbolCode")));
            }
            cursor.close();
        }
        return list;
    }

    public List<MAKSymbol> getSymbolsByMarketCode(String marketCode) {
        return getObjectsBy("marketCode", marketCode, MAKSymbol.class);
    }

    public int getSymbolsCount(String[] selectionArgColumns, String[] selectionArgValues) {
        // Uses the table name mak_symbol directly rather than reading the annotation.
        return getEntityCount(selectionArgColumns, selectionArgValues, "mak_symbol");
    }

    public List<MarketViop> getViopMarkets() {
        return getObjects(MarketViop.class);
    }

    public boolean hasEntity(String[] selectionArgColumns, String[] selectionArgValues, String entityName) {
        return getEntityCount(selectionArgColumns, selectionArgValues, entityName) > 0;
    }

    public void insertExchanges(List<Exchange> exchanges) {
        insertOrUpdateObjects(exchanges, Exchange.class);
    }

    public void insertMarkets(List<Market> markets) {
        insertOrUpdateObjects(markets, Market.class);
    }

    public void insertMembers(List<Member> members) {
        insertOrUpdateObjects(members, Member.class);
    }

    public <T extends BaseModel> void insertOrUpdateObjects(List<T> objects, Class<T> entity) {
        dbStorage.replaceAll(entity, objects);
    }

    public void insertSectors(List<Sector> sectors) {
        insertOrUpdateObjects(sectors, Sector.class);
    }

    public void insertSymbols(List<MAKSymbol> symbols) {
        dbStorage.replaceAll(MAKSymbol.class, symbols);
    }

    public void insertViopMarkets(List<MarketViop> marketViopList) {
        insertOrUpdateObjects(marketViopList, MarketViop.class);
    }

    public void removeDeletedSymbols(List<MAKSymbol> list) {
        dbStorage.deleteAll(list);
    }

    public void updateSymbol(MAKSymbol symbol) {
        dbStorage.save(symbol);
    }

    public void updateSymbolListLastModifiedDate() {
        // When no row exists, a new Configs is filled and saved with update2; the proxy setters
        // queue nothing for it while it is not stored. An existing row instead gets an UPDATE
        // queued by setValue, which applyChanges then sends.
        Configs config = getObjectBy("key", KEY_SYMBOL_LIST_MODIFIED_DATE, Configs.class);
        if (config == null) {
            config = new Configs();
            config.setKey(KEY_SYMBOL_LIST_MODIFIED_DATE);
            // The value is the current time in milliseconds since the epoch, written as decimal
            // text.
            config.setValue(String.valueOf(Calendar.getInstance().getTimeInMillis()));
            dbStorage.update2(config);
        } else {
            config.setValue(String.valueOf(Calendar.getInstance().getTimeInMillis()));
            config.applyChanges();
        }
    }

    public <T extends BaseModel> List<T> getObjects(Class<T> entity, String sorting) {
        // No selection, so all rows are returned ordered by the caller's sorting text.
        return dbStorage.queryOrdered(entity, null, null, sorting);
    }

    public <T extends BaseModel> List<T> getObjectsBy(String selectionColumn, String selectionArg, Class<T> cls, String orderBy) {
        return dbStorage.queryOrdered(cls, selectionColumn + " = ?", new String[]{selectionArg}, orderBy);
    }

    public <T extends BaseModel> List<T> getObjectsBy(String[] selectionColumns, String[] selectionArgs, Class<T> entity, String orderBy) {
        // A null column array is passed on as the columns to read.
        return getObjectsBy(selectionColumns, null, selectionArgs, entity, orderBy);
    }

    /**
     * Joins each selection column as "column=?" with " and ", e.g. {marketCode, deleted} gives
     * "marketCode=? and deleted=?", and selectionArgs binds them in order. An empty array gives an
     * empty selection string.
     */
    public <T extends BaseModel> List<T> getObjectsBy(String[] selectionColumns, String[] columns, String[] selectionArgs, Class<T> entity, String orderBy) {
        StringBuilder query = new StringBuilder();
        for (int i = 0; i < selectionColumns.length; i++) {
            query.append(selectionColumns[i]).append("=?");

            if (i != selectionColumns.length - 1) {
                query.append(" and ");
            }
        }

        return dbStorage.queryFiltered(entity, columns, query.toString(), selectionArgs, orderBy);
    }

    public <T extends BaseModel> List<T> getObjectsBySql(String selection, String[] selectionArgs, Class<T> cls, String orderBy) {
        return dbStorage.queryOrdered(cls, selection, selectionArgs, orderBy);
    }


}
