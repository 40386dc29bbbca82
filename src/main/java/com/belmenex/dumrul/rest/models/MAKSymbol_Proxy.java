/*
 * Connects one MAKSymbol model object to its row in the mak_symbol table of the local database.
 * Each getter runs a fresh parameterized SELECT for a single column of the row whose _id equals
 * the model's _id, so reads return what is stored, not what the model holds in memory. Each setter
 * does nothing unless the model is already stored. Otherwise it builds an UPDATE statement and
 * queues it in a map keyed by column. A later applyChanges hands every queued statement to the
 * model's storage in one call and empties the map. getContentValues works the other way: it copies
 * the model's own field values into a column-keyed bundle.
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
public class MAKSymbol_Proxy extends DbModel {

    /**
     * The wrapped model. Its _id selects the row for every statement here, its getDbStorage
     * supplies the database for reads and applyChanges, and its isStoredObject decides whether
     * setters queue anything.
     */
    private MAKSymbol maksymbol;

    private Database dbStorage;

    /**
     * Pending UPDATE statements keyed by column name, with at most one per column. A second set
     * call for the same column replaces the first before applyChanges runs. ConcurrentHashMap
     * rejects null keys and values, and the setters always pass a column name and a built
     * statement.
     */
    private ConcurrentHashMap<String, String> queries;

    /**
     * Set to mak_symbol in the constructor and returned by getTableName. The SQL strings below
     * spell the table name out themselves and do not read this field.
     */
    private String tableName;

    /**
     * Starts with an empty queue. Nothing is read from or written to the database until a getter,
     * a setter followed by applyChanges, or getContentValues is used.
     */
    public MAKSymbol_Proxy(MAKSymbol maksymbol) {
        this.maksymbol = maksymbol;
        queries = new ConcurrentHashMap<String, String>();
        tableName = "mak_symbol";
    }

    /**
     * Joins the elements' toString values with || between them. For [a, b, c] the loop yields
     * a||b||c, an empty list yields the empty string, and a null list yields null. A null element
     * throws NullPointerException when its toString is called.
     */
    private String getListAsString(List list) {

        if (list == null)
            return null;

        String ret = "";
        for (int i = 0; i < list.size(); i++) {
            ret += list.get(i).toString();
            // The separator is added only before the last index, so the result has no trailing ||.
            // For two elements the loop adds exactly one separator.
            if (i < (list.size() - 1))
                ret += "||";
        }
        return ret;
    }

    /**
     * Reverses getListAsString by splitting on ||. The pipes are escaped because a bare | means
     * alternation in a regular expression. a||b gives [a, b], but the empty string gives a
     * one-element list holding the empty string. An element that itself contained || comes back as
     * several parts.
     */
    private List getStringAsList(String listAsString) {

        if (listAsString == null)
            return null;

        String[] parts = listAsString.split("\\|\\|");
        // Arrays.asList returns a fixed-size list backed by the split array, so add or remove on
        // the result throws UnsupportedOperationException.
        return Arrays.asList(parts);
    }

    // Doubles single quotes so a value can be embedded in an SQL string literal.
    private static String escapeQuotes(String value) {
        // Each quote becomes two, so O'Neil becomes O''Neil inside a quoted SQL literal. A null
        // argument passes through unchanged instead of throwing.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Passes the whole collection of queued statements to the model storage's deleteKeys in a
     * single call, then empties the queue. A second applyChanges with no set calls in between
     * passes an empty collection. The model must have storage by then, because a null getDbStorage
     * here throws NullPointerException.
     */
    @Override
    public void applyChanges() {
        maksymbol.getDbStorage().deleteKeys(queries.values());
        // Clearing runs only after deleteKeys returns. If that call throws, the statements stay
        // queued for the next attempt.
        queries.clear();
    }

    /**
     * Reads actionType straight from the stored row on every call, not from the model's field. It
     * returns null in three cases: the model has no storage, no row has this _id, or the column
     * holds SQL NULL.
     */
    public String getActionType() {

        if (maksymbol.getDbStorage() == null) {
            return null;
        }

        // The _id is passed as a bind argument, so it needs no quote escaping here. The setters,
        // by contrast, splice it into the SQL text.
        Cursor cursor = maksymbol.getDbStorage().rawQuery2("Select actionType from mak_symbol WHERE _id = ?", new String[]{maksymbol.get_id()});
        String ret = null;
        // An empty result is closed before returning, so the early exit does not leave the cursor
        // open.
        if (cursor.getCount() <= 0) {
            cursor.close();
            return null;
        }
        // Only the first row is read. If several rows shared the _id, the rest would be ignored.
        cursor.moveToFirst();
        int actionTypeIndex = cursor.getColumnIndex("actionType");
        // isNull is checked first so that a SQL NULL reaches the caller as null. Otherwise it
        // would be whatever getString returns for it.
        if (!cursor.isNull(actionTypeIndex))
            ret = cursor.getString(actionTypeIndex);
        // The cursor is closed on both the empty and the non-empty path before the value is
        // returned.
        cursor.close();
        return ret;
    }

    /**
     * Builds the column map from the in-memory model's getters, not from the database, so it
     * reflects the model as it stands at this moment. The keys match the column names that the
     * getters and setters here use. ContentValues.put accepts null for boxed types, so an unset
     * field becomes a null entry rather than a missing one.
     */
    @Override
    public Object getContentValues() {
        ContentValues values = new ContentValues();
        // _id comes first and is the value every getter and setter in this class matches rows on.
        values.put("_id", maksymbol.get_id());
        values.put("symbolCode", maksymbol.getSymbolCode());
        values.put("symbolId", maksymbol.getSymbolId());
        values.put("description", maksymbol.getDescription());
        values.put("symbolDesc", maksymbol.getSymbolDesc());
        values.put("fraction", maksymbol.getFraction());
        values.put("symbolGroup", maksymbol.getSymbolGroup());
        values.put("symbolType", maksymbol.getSymbolType());
        values.put("tradeFraction", maksymbol.getTradeFraction());
        values.put("stockSymbolCode", maksymbol.getStockSymbolCode());
        // The model's lastTradeDate value is written under the same column name that
        // getLastTradeDate reads back.
        values.put("lastTradeDate", maksymbol.getLastTradeDate());
        values.put("actionType", maksymbol.getActionType());
        values.put("marketCode", maksymbol.getMarketCode());
        values.put("sectorCode", maksymbol.getSectorCode());
        values.put("exchangeCode", maksymbol.getExchangeCode());
        values.put("sectorId", maksymbol.getSectorId());
        values.put("exchangeId", maksymbol.getExchangeId());
        values.put("marketId", maksymbol.getMarketId());
        values.put("tradeStatus", maksymbol.getTradeStatus());
        values.put("tradeableStatus", maksymbol.getTradeableStatus());
        values.put("modifiedAt", maksymbol.getModifiedAt());
        values.put("deleted", maksymbol.getDeleted());
        // The model's getProxy value goes under the isProxy column, the same name setProxy writes
        // and getProxy reads.
        values.put("isProxy", maksymbol.getProxy());
        values.put("swapType", maksymbol.getSwapType());
        values.put("optionType", maksymbol.getOptionType());
        values.put("issuer", maksymbol.getIssuer());
        values.put("marketMaker", maksymbol.getMarketMaker());
        values.put("multiplier", maksymbol.getMultiplier());
        values.put("ratio", maksymbol.getRatio());
        values.put("submarketCode", maksymbol.getSubmarketCode());
        values.put("submarketId", maksymbol.getSubmarketId());
        values.put("maturity", maksymbol.getMaturity());
        values.put("underlying", maksymbol.getUnderlying());
        values.put("strikePrice", maksymbol.getStrikePrice());
        values.put("multiSession", maksymbol.getMultiSession());
        values.put("optionClass", maksymbol.getOptionClass());
        values.put("issuerName", maksymbol.getIssuerName());
        // The two market names are copied from the model like the other fields. The getters in
        // this class read them from the markets table instead.
        values.put("marketNameTr", maksymbol.getMarketNameTr());
        values.put("marketNameEn", maksymbol.getMarketNameEn());
        return values;
    }

    /**
     * Same lookup pattern as getActionType, with the deleted column read as an integer flag and
     * turned into a Boolean.
     */
    public Boolean getDeleted() {

        if (maksymbol.getDbStorage() == null) {
            return null;
        }

        Cursor cursor = maksymbol.getDbStorage().rawQuery2("Select deleted from mak_symbol WHERE _id = ?", new String[]{maksymbol.get_id()});
        Boolean ret = null;
        if (cursor.getCount() <= 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        int deletedIndex = cursor.getColumnIndex("deleted");
        if (!cursor.isNull(deletedIndex))
            ret = cursor.getInt(deletedIndex) > 0 ? true : false;
        cursor.close();
        return ret;
    }

    /**
     * Reads the description column of this symbol's own row. getMarketNameTr also reads a column
     * called description, but from the markets table.
     */
    public String getDescription() {

        if (maksymbol.getDbStorage() == null) {
            return null;
        }

        Cursor cursor = maksymbol.getDbStorage().rawQuery2("Select description from mak_symbol WHERE _id = ?", new String[]{maksymbol.get_id()});
        String ret = null;
        if (cursor.getCount() <= 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        int descriptionIndex = cursor.getColumnIndex("description");
        if (!cursor.isNull(descriptionIndex))
            ret = cursor.getString(descriptionIndex);
        cursor.close();
        return ret;
    }

    /**
     * Text column read with the same three null cases: no storage, no row, or SQL NULL.
     */
    public String getExchangeCode() {

        if (maksymbol.getDbStorage() == null) {
            return null;
        }

        Cursor cursor = maksymbol.getDbStorage().rawQuery2("Select exchangeCode from mak_symbol WHERE _id = ?", new String[]{maksymbol.get_id()});
        String ret = null;
        if (cursor.getCount() <= 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        int exchangeCodeIndex = cursor.getColumnIndex("exchangeCode");
        if (!cursor.isNull(exchangeCodeIndex))
            ret = cursor.getString(exchangeCodeIndex);
        cursor.close();
        return ret;
    }

    /**
     * Integer column. isNull is tested before getInt so that a stored NULL comes back as null, not
     * as whatever getInt returns for it, which keeps null and 0 apart.
     */
    public Integer getExchangeId() {

        if (maksymbol.getDbStorage() == null) {
            return null;
        }

        Cursor cursor = maksymbol.getDbStorage().rawQuery2("Select exchangeId from mak_symbol WHERE _id = ?", new String[]{maksymbol.get_id()});
        Integer ret = null;
        if (cursor.getCount() <= 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        int exchangeIdIndex = cursor.getColumnIndex("exchangeId");
        if (!cursor.isNull(exchangeIdIndex))
            ret = cursor.getInt(exchangeIdIndex);
        cursor.close();
        return ret;
    }

    /**
     * Integer lookup of fraction following the same pattern as getExchangeId, including the NULL
     * check before getInt.
     */
    public Integer getFraction() {

        if (maksymbol.getDbStorage() == null) {
            return null;
        }

        Cursor cursor = maksymbol.getDbStorage().rawQuery2("Select fraction from mak_symbol WHERE _id = ?", new String[]{maksymbol.get_id()});
        Integer ret = null;
        if (cursor.getCount() <= 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        int fractionIndex = cursor.getColumnIndex("fraction");
        if (!cursor.isNull(fractionIndex))
            ret = cursor.getInt(fractionIndex);
        cursor.close();
        return ret;
    }

    /**
     * Text lookup of issuer. Each call opens and closes its own cursor, so repeated calls repeat
     * the query.
     */
    public String getIssuer() {

        if (maksymbol.getDbStorage() == null) {
            return null;
        }

        Cursor cursor = maksymbol.getDbStorage().rawQuery2("Select issuer from mak_symbol WHERE _id = ?", new String[]{maksymbol.get_id()});
        String ret = null;
        if (cursor.getCount() <= 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        int issuerIndex = cursor.getColumnIndex("issuer");
        if (!cursor.isNull(issuerIndex))
            ret = cursor.getString(issuerIndex);
        cursor.close();
        return ret;
    }

    /**
     * Text lookup of issuerName from this symbol's row, not from any joined table.
     */
    public String getIssuerName() {

        if (maksymbol.getDbStorage() == null) {
            return null;
        }

        Cursor cursor = maksymbol.getDbStorage().rawQuery2("Select issuerName from mak_symbol WHERE _id = ?", new String[]{maksymbol.get_id()});
        String ret = null;
        if (cursor.getCount() <= 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        int issuerNameIndex = cursor.getColumnIndex("issuerName");
        if (!cursor.isNull(issuerNameIndex))
            ret = cursor.getString(issuerNameIndex);
        cursor.close();
        return ret;
    }

    /**
     * lastTradeDate is read as text with getString. Any date parsing is left to the caller.
     */
    public String getLastTradeDate() {

        if (maksymbol.getDbStorage() == null) {
            return null;
        }

        Cursor cursor = maksymbol.getDbStorage().rawQuery2("Select lastTradeDate from mak_symbol WHERE _id = ?", new String[]{maksymbol.get_id()});
        String ret = null;
        if (cursor.getCount() <= 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        int lastTradeDateIndex = cursor.getColumnIndex("lastTradeDate");
        if (!cursor.isNull(lastTradeDateIndex))
            ret = cursor.getString(lastTradeDateIndex);
        cursor.close();
        return ret;
    }

    /**
     * Text lookup of marketCode. The two market-name getters use this same column in their
     * subqueries to find the market row.
     */
    public String getMarketCode() {

        if (maksymbol.getDbStorage() == null) {
            return null;
        }

        Cursor cursor = maksymbol.getDbStorage().rawQuery2("Select marketCode from mak_symbol WHERE _id = ?", new String[]{maksymbol.get_id()});
        String ret = null;
        if (cursor.getCount() <= 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        int marketCodeIndex = cursor.getColumnIndex("marketCode");
        if (!cursor.isNull(marketCodeIndex))
            ret = cursor.getString(marketCodeIndex);
        cursor.close();
        return ret;
    }

    /**
     * Integer lookup of marketId. A stored NULL gives null, and a missing row or missing storage
     * also gives null.
     */
    public Integer getMarketId() {

        if (maksymbol.getDbStorage() == null) {
            return null;
        }

        Cursor cursor = maksymbol.getDbStorage().rawQuery2("Select marketId from mak_symbol WHERE _id = ?", new String[]{maksymbol.get_id()});
        Integer ret = null;
        if (cursor.getCount() <= 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        int marketIdIndex = cursor.getColumnIndex("marketId");
        if (!cursor.isNull(marketIdIndex))
            ret = cursor.getInt(marketIdIndex);
        cursor.close();
        return ret;
    }

    /**
     * Text lookup of marketMaker from this symbol's row.
     */
    public String getMarketMaker() {

        if (maksymbol.getDbStorage() == null) {
            return null;
        }

        Cursor cursor = maksymbol.getDbStorage().rawQuery2("Select marketMaker from mak_symbol WHERE _id = ?", new String[]{maksymbol.get_id()});
        String ret = null;
        if (cursor.getCount() <= 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        int marketMakerIndex = cursor.getColumnIndex("marketMaker");
        if (!cursor.isNull(marketMakerIndex))
            ret = cursor.getString(marketMakerIndex);
        cursor.close();
        return ret;
    }

    /**
     * Unlike most getters, this one reads from the markets table. The subquery finds this symbol's
     * marketCode, and the outer query takes descriptionEn from the market with that code. If the
     * symbol has no row or its marketCode is NULL, the comparison matches nothing and null is
     * returned. If several markets share the code, only the first row returned is used.
     */
    public String getMarketNameEn() {

        if (maksymbol.getDbStorage() == null) {
            return null;
        }

        Cursor cursor = maksymbol.getDbStorage().rawQuery2("Select descriptionEn from markets WHERE marketCode = (Select marketCode from mak_symbol WHERE _id = ?)", new String[]{maksymbol.get_id()});
        String ret = null;
        if (cursor.getCount() <= 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        int descriptionEnIndex = cursor.getColumnIndex("descriptionEn");
        if (!cursor.isNull(descriptionEnIndex))
            ret = cursor.getString(descriptionEnIndex);
        cursor.close();
        return ret;
    }

    /**
     * Same join through marketCode as getMarketNameEn, but it reads the markets table's
     * description column instead of descriptionEn.
     */
    public String getMarketNameTr() {

        if (maksymbol.getDbStorage() == null) {
            return null;
        }

        Cursor cursor = maksymbol.getDbStorage().rawQuery2("Select description from markets WHERE marketCode = (Select marketCode from mak_symbol WHERE _id = ?)", new String[]{maksymbol.get_id()});
        String ret = null;
        if (cursor.getCount() <= 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        int descriptionIndex = cursor.getColumnIndex("description");
        if (!cursor.isNull(descriptionIndex))
            ret = cursor.getString(descriptionIndex);
        cursor.close();
        return ret;
    }

    /**
     * maturity is read as text with getString, whatever form it was stored in.
     */
    public String getMaturity() {

        if (maksymbol.getDbStorage() == null) {
            return null;
        }

        Cursor cursor = maksymbol.getDbStorage().rawQuery2("Select maturity from mak_symbol WHERE _id = ?", new String[]{maksymbol.get_id()});
        String ret = null;
        if (cursor.getCount() <= 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        int maturityIndex = cursor.getColumnIndex("maturity");
        if (!cursor.isNull(maturityIndex))
            ret = cursor.getString(maturityIndex);
        cursor.close();
        return ret;
    }

    /**
     * Read with getDouble, so a value stored as the integer 5 comes back as 5.0. A NULL still
     * comes back as null because of the isNull check.
     */
    public Double getModifiedAt() {

        if (maksymbol.getDbStorage() == null) {
            return null;
        }

        Cursor cursor = maksymbol.getDbStorage().rawQuery2("Select modifiedAt from mak_symbol WHERE _id = ?", new String[]{maksymbol.get_id()});
        Double ret = null;
        if (cursor.getCount() <= 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        int modifiedAtIndex = cursor.getColumnIndex("modifiedAt");
        if (!cursor.isNull(modifiedAtIndex))
            ret = cursor.getDouble(modifiedAtIndex);
        cursor.close();
        return ret;
    }

    /**
     * Boolean flag read from an integer column. A positive value gives true, zero or negative
     * gives false, and NULL gives null.
     */
    public Boolean getMultiSession() {

        if (maksymbol.getDbStorage() == null) {
            return null;
        }

        Cursor cursor = maksymbol.getDbStorage().rawQuery2("Select multiSession from mak_symbol WHERE _id = ?", new String[]{maksymbol.get_id()});
        Boolean ret = null;
        if (cursor.getCount() <= 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        int multiSessionIndex = cursor.getColumnIndex("multiSession");
        if (!cursor.isNull(multiSessionIndex))
            ret = cursor.getInt(multiSessionIndex) > 0 ? true : false;
        cursor.close();
        return ret;
    }

    /**
     * multiplier is read with getDouble. Setting it with setMultiplier and then reading it back
     * here sees the change only after applyChanges has run.
     */
    public Double getMultiplier() {

        if (maksymbol.getDbStorage() == null) {
            return null;
        }

        Cursor cursor = maksymbol.getDbStorage().rawQuery2("Select multiplier from mak_symbol WHERE _id = ?", new String[]{maksymbol.get_id()});
        Double ret = null;
        if (cursor.getCount() <= 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        int multiplierIndex = cursor.getColumnIndex("multiplier");
        if (!cursor.isNull(multiplierIndex))
            ret = cursor.getDouble(multiplierIndex);
        cursor.close();
        return ret;
    }

    /**
     * Text lookup of optionClass with the usual null cases.
     */
    public String getOptionClass() {

        if (maksymbol.getDbStorage() == null) {
            return null;
        }

        Cursor cursor = maksymbol.getDbStorage().rawQuery2("Select optionClass from mak_symbol WHERE _id = ?", new String[]{maksymbol.get_id()});
        String ret = null;
        if (cursor.getCount() <= 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        int optionClassIndex = cursor.getColumnIndex("optionClass");
        if (!cursor.isNull(optionClassIndex))
            ret = cursor.getString(optionClassIndex);
        cursor.close();
        return ret;
    }

    /**
     * Text lookup of optionType with the usual null cases.
     */
    public String getOptionType() {

        if (maksymbol.getDbStorage() == null) {
            return null;
        }

        Cursor cursor = maksymbol.getDbStorage().rawQuery2("Select optionType from mak_symbol WHERE _id = ?", new String[]{maksymbol.get_id()});
        String ret = null;
        if (cursor.getCount() <= 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        int optionTypeIndex = cursor.getColumnIndex("optionType");
        if (!cursor.isNull(optionTypeIndex))
            ret = cursor.getString(optionTypeIndex);
        cursor.close();
        return ret;
    }

    /**
     * Returns the model's own symbolCode value, paired with the column name that getPrivateKey
     * returns. It reads the in-memory model, not the stored row, so it needs no storage.
     */
    @Override
    public Object getPrivateKeyValue() {
        return maksymbol.getSymbolCode();
    }

    /**
     * Reads the isProxy column, the name under which getContentValues and setProxy store this
     * flag. Any positive integer maps to true.
     */
    public Boolean getProxy() {

        if (maksymbol.getDbStorage() == null) {
            return null;
        }

        Cursor cursor = maksymbol.getDbStorage().rawQuery2("Select isProxy from mak_symbol WHERE _id = ?", new String[]{maksymbol.get_id()});
        Boolean ret = null;
        if (cursor.getCount() <= 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        int isProxyIndex = cursor.getColumnIndex("isProxy");
        if (!cursor.isNull(isProxyIndex))
            ret = cursor.getInt(isProxyIndex) > 0 ? true : false;
        cursor.close();
        return ret;
    }

    /**
     * ratio is read with getDouble, so integer-stored values come back with a fractional part of
     * .0.
     */
    public Double getRatio() {

        if (maksymbol.getDbStorage() == null) {
            return null;
        }

        Cursor cursor = maksymbol.getDbStorage().rawQuery2("Select ratio from mak_symbol WHERE _id = ?", new String[]{maksymbol.get_id()});
        Double ret = null;
        if (cursor.getCount() <= 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        int ratioIndex = cursor.getColumnIndex("ratio");
        if (!cursor.isNull(ratioIndex))
            ret = cursor.getDouble(ratioIndex);
        cursor.close();
        return ret;
    }

    /**
     * Text lookup of sectorCode from this symbol's row.
     */
    public String getSectorCode() {

        if (maksymbol.getDbStorage() == null) {
            return null;
        }

        Cursor cursor = maksymbol.getDbStorage().rawQuery2("Select sectorCode from mak_symbol WHERE _id = ?", new String[]{maksymbol.get_id()});
        String ret = null;
        if (cursor.getCount() <= 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        int sectorCodeIndex = cursor.getColumnIndex("sectorCode");
        if (!cursor.isNull(sectorCodeIndex))
            ret = cursor.getString(sectorCodeIndex);
        cursor.close();
        return ret;
    }

    /**
     * Integer lookup of sectorId, with NULL kept distinct from 0 by the isNull check.
     */
    public Integer getSectorId() {

        if (maksymbol.getDbStorage() == null) {
            return null;
        }

        Cursor cursor = maksymbol.getDbStorage().rawQuery2("Select sectorId from mak_symbol WHERE _id = ?", new String[]{maksymbol.get_id()});
        Integer ret = null;
        if (cursor.getCount() <= 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        int sectorIdIndex = cursor.getColumnIndex("sectorId");
        if (!cursor.isNull(sectorIdIndex))
            ret = cursor.getInt(sectorIdIndex);
        cursor.close();
        return ret;
    }

    /**
     * Text lookup of stockSymbolCode from this symbol's row.
     */
    public String getStockSymbolCode() {

        if (maksymbol.getDbStorage() == null) {
            return null;
        }

        Cursor cursor = maksymbol.getDbStorage().rawQuery2("Select stockSymbolCode from mak_symbol WHERE _id = ?", new String[]{maksymbol.get_id()});
        String ret = null;
        if (cursor.getCount() <= 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        int stockSymbolCodeIndex = cursor.getColumnIndex("stockSymbolCode");
        if (!cursor.isNull(stockSymbolCodeIndex))
            ret = cursor.getString(stockSymbolCodeIndex);
        cursor.close();
        return ret;
    }

    /**
     * strikePrice is read with getDouble. A stored 100 is returned as 100.0.
     */
    public Double getStrikePrice() {

        if (maksymbol.getDbStorage() == null) {
            return null;
        }

        Cursor cursor = maksymbol.getDbStorage().rawQuery2("Select strikePrice from mak_symbol WHERE _id = ?", new String[]{maksymbol.get_id()});
        Double ret = null;
        if (cursor.getCount() <= 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        int strikePriceIndex = cursor.getColumnIndex("strikePrice");
        if (!cursor.isNull(strikePriceIndex))
            ret = cursor.getDouble(strikePriceIndex);
        cursor.close();
        return ret;
    }

    /**
     * Text lookup of submarketCode from this symbol's row.
     */
    public String getSubmarketCode() {

        if (maksymbol.getDbStorage() == null) {
            return null;
        }

        Cursor cursor = maksymbol.getDbStorage().rawQuery2("Select submarketCode from mak_symbol WHERE _id = ?", new String[]{maksymbol.get_id()});
        String ret = null;
        if (cursor.getCount() <= 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        int submarketCodeIndex = cursor.getColumnIndex("submarketCode");
        if (!cursor.isNull(submarketCodeIndex))
            ret = cursor.getString(submarketCodeIndex);
        cursor.close();
        return ret;
    }

    /**
     * Integer lookup of submarketId with the same null handling as the other Integer getters.
     */
    public Integer getSubmarketId() {

        if (maksymbol.getDbStorage() == null) {
            return null;
        }

        Cursor cursor = maksymbol.getDbStorage().rawQuery2("Select submarketId from mak_symbol WHERE _id = ?", new String[]{maksymbol.get_id()});
        Integer ret = null;
        if (cursor.getCount() <= 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        int submarketIdIndex = cursor.getColumnIndex("submarketId");
        if (!cursor.isNull(submarketIdIndex))
            ret = cursor.getInt(submarketIdIndex);
        cursor.close();
        return ret;
    }

    /**
     * Text lookup of swapType from this symbol's row.
     */
    public String getSwapType() {

        if (maksymbol.getDbStorage() == null) {
            return null;
        }

        Cursor cursor = maksymbol.getDbStorage().rawQuery2("Select swapType from mak_symbol WHERE _id = ?", new String[]{maksymbol.get_id()});
        String ret = null;
        if (cursor.getCount() <= 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        int swapTypeIndex = cursor.getColumnIndex("swapType");
        if (!cursor.isNull(swapTypeIndex))
            ret = cursor.getString(swapTypeIndex);
        cursor.close();
        return ret;
    }

    /**
     * Reads the stored symbolCode, which can differ from the in-memory value that
     * getPrivateKeyValue returns if the model was changed without being saved.
     */
    public String getSymbolCode() {

        if (maksymbol.getDbStorage() == null) {
            return null;
        }

        Cursor cursor = maksymbol.getDbStorage().rawQuery2("Select symbolCode from mak_symbol WHERE _id = ?", new String[]{maksymbol.get_id()});
        String ret = null;
        if (cursor.getCount() <= 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        int symbolCodeIndex = cursor.getColumnIndex("symbolCode");
        if (!cursor.isNull(symbolCodeIndex))
            ret = cursor.getString(symbolCodeIndex);
        cursor.close();
        return ret;
    }

    /**
     * Text lookup of symbolDesc. This is a separate column from description.
     */
    public String getSymbolDesc() {

        if (maksymbol.getDbStorage() == null) {
            return null;
        }

        Cursor cursor = maksymbol.getDbStorage().rawQuery2("Select symbolDesc from mak_symbol WHERE _id = ?", new String[]{maksymbol.get_id()});
        String ret = null;
        if (cursor.getCount() <= 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        int symbolDescIndex = cursor.getColumnIndex("symbolDesc");
        if (!cursor.isNull(symbolDescIndex))
            ret = cursor.getString(symbolDescIndex);
        cursor.close();
        return ret;
    }

    /**
     * Text lookup of symbolGroup from this symbol's row.
     */
    public String getSymbolGroup() {

        if (maksymbol.getDbStorage() == null) {
            return null;
        }

        Cursor cursor = maksymbol.getDbStorage().rawQuery2("Select symbolGroup from mak_symbol WHERE _id = ?", new String[]{maksymbol.get_id()});
        String ret = null;
        if (cursor.getCount() <= 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        int symbolGroupIndex = cursor.getColumnIndex("symbolGroup");
        if (!cursor.isNull(symbolGroupIndex))
            ret = cursor.getString(symbolGroupIndex);
        cursor.close();
        return ret;
    }

    /**
     * Integer lookup of symbolId. It is separate from _id, which is the text value every query
     * here matches on.
     */
    public Integer getSymbolId() {

        if (maksymbol.getDbStorage() == null) {
            return null;
        }

        Cursor cursor = maksymbol.getDbStorage().rawQuery2("Select symbolId from mak_symbol WHERE _id = ?", new String[]{maksymbol.get_id()});
        Integer ret = null;
        if (cursor.getCount() <= 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        int symbolIdIndex = cursor.getColumnIndex("symbolId");
        if (!cursor.isNull(symbolIdIndex))
            ret = cursor.getInt(symbolIdIndex);
        cursor.close();
        return ret;
    }

    /**
     * Text lookup of symbolType from this symbol's row.
     */
    public String getSymbolType() {

        if (maksymbol.getDbStorage() == null) {
            return null;
        }

        Cursor cursor = maksymbol.getDbStorage().rawQuery2("Select symbolType from mak_symbol WHERE _id = ?", new String[]{maksymbol.get_id()});
        String ret = null;
        if (cursor.getCount() <= 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        int symbolTypeIndex = cursor.getColumnIndex("symbolType");
        if (!cursor.isNull(symbolTypeIndex))
            ret = cursor.getString(symbolTypeIndex);
        cursor.close();
        return ret;
    }

    /**
     * Returns the table name fixed in the constructor.
     */
    @Override
    public String getTableName() {
        return tableName;
    }

    /**
     * Integer lookup of tradeFraction, with the same three null cases as fraction.
     */
    public Integer getTradeFraction() {

        if (maksymbol.getDbStorage() == null) {
            return null;
        }

        Cursor cursor = maksymbol.getDbStorage().rawQuery2("Select tradeFraction from mak_symbol WHERE _id = ?", new String[]{maksymbol.get_id()});
        Integer ret = null;
        if (cursor.getCount() <= 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        int tradeFractionIndex = cursor.getColumnIndex("tradeFraction");
        if (!cursor.isNull(tradeFractionIndex))
            ret = cursor.getInt(tradeFractionIndex);
        cursor.close();
        return ret;
    }

    /**
     * Integer lookup of tradeStatus. Stored NULL, a missing row and missing storage all give null.
     */
    public Integer getTradeStatus() {

        if (maksymbol.getDbStorage() == null) {
            return null;
        }

        Cursor cursor = maksymbol.getDbStorage().rawQuery2("Select tradeStatus from mak_symbol WHERE _id = ?", new String[]{maksymbol.get_id()});
        Integer ret = null;
        if (cursor.getCount() <= 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        int tradeStatusIndex = cursor.getColumnIndex("tradeStatus");
        if (!cursor.isNull(tradeStatusIndex))
            ret = cursor.getInt(tradeStatusIndex);
        cursor.close();
        return ret;
    }

    /**
     * Integer lookup of tradeableStatus, a separate column from tradeStatus.
     */
    public Integer getTradeableStatus() {

        if (maksymbol.getDbStorage() == null) {
            return null;
        }

        Cursor cursor = maksymbol.getDbStorage().rawQuery2("Select tradeableStatus from mak_symbol WHERE _id = ?", new String[]{maksymbol.get_id()});
        Integer ret = null;
        if (cursor.getCount() <= 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        int tradeableStatusIndex = cursor.getColumnIndex("tradeableStatus");
        if (!cursor.isNull(tradeableStatusIndex))
            ret = cursor.getInt(tradeableStatusIndex);
        cursor.close();
        return ret;
    }

    /**
     * Text lookup of underlying from this symbol's row.
     */
    public String getUnderlying() {

        if (maksymbol.getDbStorage() == null) {
            return null;
        }

        Cursor cursor = maksymbol.getDbStorage().rawQuery2("Select underlying from mak_symbol WHERE _id = ?", new String[]{maksymbol.get_id()});
        String ret = null;
        if (cursor.getCount() <= 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        int underlyingIndex = cursor.getColumnIndex("underlying");
        if (!cursor.isNull(underlyingIndex))
            ret = cursor.getString(underlyingIndex);
        cursor.close();
        return ret;
    }

    /**
     * Queues the update instead of running it, so nothing reaches the database until applyChanges.
     * Calls on a model that is not yet stored are dropped silently and nothing is queued for them.
     */
    public void setActionType(String actionType) {
        if (!maksymbol.isStoredObject()) {
            return;
        }

        String query = null;
        if (actionType == null) {
            // A null value is written as the bare SQL keyword NULL. Quoting it would store the
            // four-letter text instead.
            query = String.format("UPDATE mak_symbol SET actionType =  NULL WHERE _id = '%s'", escapeQuotes(maksymbol.get_id()));
        } else {
            // Both the value and the _id are quote-escaped because they are spliced into quoted
            // literals. For a value of O'X the statement reads SET actionType = 'O''X'.
            query = String.format("UPDATE mak_symbol SET actionType =  '%s' WHERE _id = '%s'", escapeQuotes(actionType), escapeQuotes(maksymbol.get_id()));
        }

        // Because the queue is keyed by column, only the latest call for actionType survives until
        // applyChanges.
        queries.put("actionType", query);
    }

    public void setDeleted(Boolean deleted) {
        if (!maksymbol.isStoredObject()) {
            return;
        }

        String query = null;
        // Maps true to 1, false to 0 and null to the keyword NULL. This fits how getDeleted reads
        // any positive number as true.
        String deletedValue = deleted == null ? "NULL" : deleted ? "1" : "0";
        query = String.format("UPDATE mak_symbol SET deleted =  %s WHERE _id = '%s'", deletedValue, escapeQuotes(maksymbol.get_id()));

        // The queue key matches the column name, so repeated setDeleted calls overwrite one
        // another.
        queries.put("deleted", query);
    }

    public void setDescription(String description) {
        if (!maksymbol.isStoredObject()) {
            return;
        }

        String query = null;
        if (description == null) {
            query = String.format("UPDATE mak_symbol SET description =  NULL WHERE _id = '%s'", escapeQuotes(maksymbol.get_id()));
        } else {
            // Same null and escaping rules as setActionType. A description of it's becomes 'it''s'
            // in the statement.
            query = String.format("UPDATE mak_symbol SET description =  '%s' WHERE _id = '%s'", escapeQuotes(description), escapeQuotes(maksymbol.get_id()));
        }

        queries.put("description", query);
    }

    public void setExchangeCode(String exchangeCode) {
        if (!maksymbol.isStoredObject()) {
            return;
        }

        String query = null;
        if (exchangeCode == null) {
            query = String.format("UPDATE mak_symbol SET exchangeCode =  NULL WHERE _id = '%s'", escapeQuotes(maksymbol.get_id()));
        } else {
            // Text value quoted and escaped. A null exchangeCode takes the NULL branch above
            // instead.
            query = String.format("UPDATE mak_symbol SET exchangeCode =  '%s' WHERE _id = '%s'", escapeQuotes(exchangeCode), escapeQuotes(maksymbol.get_id()));
        }

        queries.put("exchangeCode", query);
    }

    public void setExchangeId(Integer exchangeId) {
        if (!maksymbol.isStoredObject()) {
            return;
        }

        String query = null;
        // The Integer is spliced in without quotes. String.format renders 42 as 42 and a null
        // Integer as the text null, which SQL reads as the NULL keyword. No escaping is needed
        // because the text is only digits, a minus sign or null.
        query = String.format("UPDATE mak_symbol SET exchangeId =  %s WHERE _id = '%s'", exchangeId, escapeQuotes(maksymbol.get_id()));

        queries.put("exchangeId", query);
    }

    public void setFraction(Integer fraction) {
        if (!maksymbol.isStoredObject()) {
            return;
        }

        String query = null;
        // Same unquoted rendering as setExchangeId. For example, a fraction of 3 yields SET
        // fraction = 3.
        query = String.format("UPDATE mak_symbol SET fraction =  %s WHERE _id = '%s'", fraction, escapeQuotes(maksymbol.get_id()));

        queries.put("fraction", query);
    }

    public void setIssuer(String issuer) {
        if (!maksymbol.isStoredObject()) {
            return;
        }

        String query = null;
        if (issuer == null) {
            query = String.format("UPDATE mak_symbol SET issuer =  NULL WHERE _id = '%s'", escapeQuotes(maksymbol.get_id()));
        } else {
            // Text value quoted and escaped, with the NULL branch used when issuer is null.
            query = String.format("UPDATE mak_symbol SET issuer =  '%s' WHERE _id = '%s'", escapeQuotes(issuer), escapeQuotes(maksymbol.get_id()));
        }

        queries.put("issuer", query);
    }

    public void setIssuerName(String issuerName) {
        if (!maksymbol.isStoredObject()) {
            return;
        }

        String query = null;
        if (issuerName == null) {
            query = String.format("UPDATE mak_symbol SET issuerName =  NULL WHERE _id = '%s'", escapeQuotes(maksymbol.get_id()));
        } else {
            // Same escaping as the other text setters, applied to issuerName.
            query = String.format("UPDATE mak_symbol SET issuerName =  '%s' WHERE _id = '%s'", escapeQuotes(issuerName), escapeQuotes(maksymbol.get_id()));
        }

        queries.put("issuerName", query);
    }

    public void setLastTradeDate(String lastTradeDate) {
        if (!maksymbol.isStoredObject()) {
            return;
        }

        String query = null;
        if (lastTradeDate == null) {
            query = String.format("UPDATE mak_symbol SET lastTradeDate =  NULL WHERE _id = '%s'", escapeQuotes(maksymbol.get_id()));
        } else {
            // lastTradeDate is stored as quoted text exactly as given, after its quotes are
            // doubled.
            query = String.format("UPDATE mak_symbol SET lastTradeDate =  '%s' WHERE _id = '%s'", escapeQuotes(lastTradeDate), escapeQuotes(maksymbol.get_id()));
        }

        queries.put("lastTradeDate", query);
    }

    public void setMarketCode(String marketCode) {
        if (!maksymbol.isStoredObject()) {
            return;
        }

        String query = null;
        if (marketCode == null) {
            query = String.format("UPDATE mak_symbol SET marketCode =  NULL WHERE _id = '%s'", escapeQuotes(maksymbol.get_id()));
        } else {
            // marketCode is also the column the market-name getters join on. A change queued here
            // affects what they return only after applyChanges.
            query = String.format("UPDATE mak_symbol SET marketCode =  '%s' WHERE _id = '%s'", escapeQuotes(marketCode), escapeQuotes(maksymbol.get_id()));
        }

        queries.put("marketCode", query);
    }

    public void setMarketId(Integer marketId) {
        if (!maksymbol.isStoredObject()) {
            return;
        }

        String query = null;
        // Unquoted Integer rendering as in setExchangeId. A null marketId yields SET marketId =
        // null.
        query = String.format("UPDATE mak_symbol SET marketId =  %s WHERE _id = '%s'", marketId, escapeQuotes(maksymbol.get_id()));

        queries.put("marketId", query);
    }

    public void setMarketMaker(String marketMaker) {
        if (!maksymbol.isStoredObject()) {
            return;
        }

        String query = null;
        if (marketMaker == null) {
            query = String.format("UPDATE mak_symbol SET marketMaker =  NULL WHERE _id = '%s'", escapeQuotes(maksymbol.get_id()));
        } else {
            // Text value quoted and escaped for marketMaker.
            query = String.format("UPDATE mak_symbol SET marketMaker =  '%s' WHERE _id = '%s'", escapeQuotes(marketMaker), escapeQuotes(maksymbol.get_id()));
        }

        queries.put("marketMaker", query);
    }

    public void setMarketNameEn(String marketNameEn) {
        if (!maksymbol.isStoredObject()) {
            return;
        }

        String query = null;
        if (marketNameEn == null) {
            // Queues an update of a marketNameEn column on this symbol's own row. It follows the
            // same null rule as the other text setters.
            query = String.format("UPDATE mak_symbol SET marketNameEn =  NULL WHERE _id = '%s'", escapeQuotes(maksymbol.get_id()));
        } else {
            query = String.format("UPDATE mak_symbol SET marketNameEn =  '%s' WHERE _id = '%s'", escapeQuotes(marketNameEn), escapeQuotes(maksymbol.get_id()));
        }

        queries.put("marketNameEn", query);
    }

    public void setMarketNameTr(String marketNameTr) {
        if (!maksymbol.isStoredObject()) {
            return;
        }

        String query = null;
        if (marketNameTr == null) {
            // Queues an update of a marketNameTr column on this symbol's own row, using the same
            // NULL and escaping rules.
            query = String.format("UPDATE mak_symbol SET marketNameTr =  NULL WHERE _id = '%s'", escapeQuotes(maksymbol.get_id()));
        } else {
            query = String.format("UPDATE mak_symbol SET marketNameTr =  '%s' WHERE _id = '%s'", escapeQuotes(marketNameTr), escapeQuotes(maksymbol.get_id()));
        }

        queries.put("marketNameTr", query);
    }

    public void setMaturity(String maturity) {
        if (!maksymbol.isStoredObject()) {
            return;
        }

        String query = null;
        if (maturity == null) {
            query = String.format("UPDATE mak_symbol SET maturity =  NULL WHERE _id = '%s'", escapeQuotes(maksymbol.get_id()));
        } else {
            // maturity is stored as quoted text after its quotes are doubled.
            query = String.format("UPDATE mak_symbol SET maturity =  '%s' WHERE _id = '%s'", escapeQuotes(maturity), escapeQuotes(maksymbol.get_id()));
        }

        queries.put("maturity", query);
    }

    public void setModifiedAt(Double modifiedAt) {
        if (!maksymbol.isStoredObject()) {
            return;
        }

        String query = null;
        // %s uses Double.toString, so 1.5 is written as 1.5 and large values such as 1.0E10 appear
        // in exponent form, which SQL still reads as a number. A null becomes the NULL keyword.
        query = String.format("UPDATE mak_symbol SET modifiedAt =  %s WHERE _id = '%s'", modifiedAt, escapeQuotes(maksymbol.get_id()));

        queries.put("modifiedAt", query);
    }

    public void setMultiSession(Boolean multiSession) {
        if (!maksymbol.isStoredObject()) {
            return;
        }

        String query = null;
        // Same 1, 0 or NULL mapping as setDeleted, which fits the positive-is-true reading in
        // getMultiSession.
        String multiSessionValue = multiSession == null ? "NULL" : multiSession ? "1" : "0";
        query = String.format("UPDATE mak_symbol SET multiSession =  %s WHERE _id = '%s'", multiSessionValue, escapeQuotes(maksymbol.get_id()));

        queries.put("multiSession", query);
    }

    public void setMultiplier(Double multiplier) {
        if (!maksymbol.isStoredObject()) {
            return;
        }

        String query = null;
        // Double rendered unquoted through Double.toString. For example, 0.25 yields SET
        // multiplier = 0.25.
        query = String.format("UPDATE mak_symbol SET multiplier =  %s WHERE _id = '%s'", multiplier, escapeQuotes(maksymbol.get_id()));

        queries.put("multiplier", query);
    }

    public void setOptionClass(String optionClass) {
        if (!maksymbol.isStoredObject()) {
            return;
        }

        String query = null;
        if (optionClass == null) {
            query = String.format("UPDATE mak_symbol SET optionClass =  NULL WHERE _id = '%s'", escapeQuotes(maksymbol.get_id()));
        } else {
            // Text value quoted and escaped for optionClass.
            query = String.format("UPDATE mak_symbol SET optionClass =  '%s' WHERE _id = '%s'", escapeQuotes(optionClass), escapeQuotes(maksymbol.get_id()));
        }

        queries.put("optionClass", query);
    }

    public void setOptionType(String optionType) {
        if (!maksymbol.isStoredObject()) {
            return;
        }

        String query = null;
        if (optionType == null) {
            query = String.format("UPDATE mak_symbol SET optionType =  NULL WHERE _id = '%s'", escapeQuotes(maksymbol.get_id()));
        } else {
            // Text value quoted and escaped for optionType.
            query = String.format("UPDATE mak_symbol SET optionType =  '%s' WHERE _id = '%s'", escapeQuotes(optionType), escapeQuotes(maksymbol.get_id()));
        }

        queries.put("optionType", query);
    }

    public void setProxy(Boolean proxy) {
        if (!maksymbol.isStoredObject()) {
            return;
        }

        String query = null;
        String proxyValue = proxy == null ? "NULL" : proxy ? "1" : "0";
        // The flag is written to the isProxy column and queued under the key isProxy, not proxy.
        query = String.format("UPDATE mak_symbol SET isProxy =  %s WHERE _id = '%s'", proxyValue, escapeQuotes(maksymbol.get_id()));

        queries.put("isProxy", query);
    }

    public void setRatio(Double ratio) {
        if (!maksymbol.isStoredObject()) {
            return;
        }

        String query = null;
        // Double rendered unquoted, as in setMultiplier. A ratio of 2.0 yields SET ratio = 2.0.
        query = String.format("UPDATE mak_symbol SET ratio =  %s WHERE _id = '%s'", ratio, escapeQuotes(maksymbol.get_id()));

        queries.put("ratio", query);
    }

    public void setSectorCode(String sectorCode) {
        if (!maksymbol.isStoredObject()) {
            return;
        }

        String query = null;
        if (sectorCode == null) {
            query = String.format("UPDATE mak_symbol SET sectorCode =  NULL WHERE _id = '%s'", escapeQuotes(maksymbol.get_id()));
        } else {
            // Text value quoted and escaped for sectorCode.
            query = String.format("UPDATE mak_symbol SET sectorCode =  '%s' WHERE _id = '%s'", escapeQuotes(sectorCode), escapeQuotes(maksymbol.get_id()));
        }

        queries.put("sectorCode", query);
    }

    public void setSectorId(Integer sectorId) {
        if (!maksymbol.isStoredObject()) {
            return;
        }

        String query = null;
        // Integer rendered unquoted. A null sectorId becomes the NULL keyword.
        query = String.format("UPDATE mak_symbol SET sectorId =  %s WHERE _id = '%s'", sectorId, escapeQuotes(maksymbol.get_id()));

        queries.put("sectorId", query);
    }

    public void setStockSymbolCode(String stockSymbolCode) {
        if (!maksymbol.isStoredObject()) {
            return;
        }

        String query = null;
        if (stockSymbolCode == null) {
            query = String.format("UPDATE mak_symbol SET stockSymbolCode =  NULL WHERE _id = '%s'", escapeQuotes(maksymbol.get_id()));
        } else {
            // Text value quoted and escaped for stockSymbolCode.
            query = String.format("UPDATE mak_symbol SET stockSymbolCode =  '%s' WHERE _id = '%s'", escapeQuotes(stockSymbolCode), escapeQuotes(maksymbol.get_id()));
        }

        queries.put("stockSymbolCode", query);
    }

    public void setStrikePrice(Double strikePrice) {
        if (!maksymbol.isStoredObject()) {
            return;
        }

        String query = null;
        // Double rendered unquoted. A strikePrice of 100.0 yields SET strikePrice = 100.0.
        query = String.format("UPDATE mak_symbol SET strikePrice =  %s WHERE _id = '%s'", strikePrice, escapeQuotes(maksymbol.get_id()));

        queries.put("strikePrice", query);
    }

    public void setSubmarketCode(String submarketCode) {
        if (!maksymbol.isStoredObject()) {
            return;
        }

        String query = null;
        if (submarketCode == null) {
            query = String.format("UPDATE mak_symbol SET submarketCode =  NULL WHERE _id = '%s'", escapeQuotes(maksymbol.get_id()));
        } else {
            // Text value quoted and escaped for submarketCode.
            query = String.format("UPDATE mak_symbol SET submarketCode =  '%s' WHERE _id = '%s'", escapeQuotes(submarketCode), escapeQuotes(maksymbol.get_id()));
        }

        queries.put("submarketCode", query);
    }

    public void setSubmarketId(Integer submarketId) {
        if (!maksymbol.isStoredObject()) {
            return;
        }

        String query = null;
        // Integer rendered unquoted, with null written as the NULL keyword.
        query = String.format("UPDATE mak_symbol SET submarketId =  %s WHERE _id = '%s'", submarketId, escapeQuotes(maksymbol.get_id()));

        queries.put("submarketId", query);
    }

    public void setSwapType(String swapType) {
        if (!maksymbol.isStoredObject()) {
            return;
        }

        String query = null;
        if (swapType == null) {
            query = String.format("UPDATE mak_symbol SET swapType =  NULL WHERE _id = '%s'", escapeQuotes(maksymbol.get_id()));
        } else {
            // Text value quoted and escaped for swapType.
            query = String.format("UPDATE mak_symbol SET swapType =  '%s' WHERE _id = '%s'", escapeQuotes(swapType), escapeQuotes(maksymbol.get_id()));
        }

        queries.put("swapType", query);
    }

    public void setSymbolCode(String symbolCode) {
        if (!maksymbol.isStoredObject()) {
            return;
        }

        String query = null;
        if (symbolCode == null) {
            query = String.format("UPDATE mak_symbol SET symbolCode =  NULL WHERE _id = '%s'", escapeQuotes(maksymbol.get_id()));
        } else {
            // symbolCode is the column that getPrivateKey names as the key, so this queued update
            // changes the row's stored key value. The WHERE clause still matches on _id.
            query = String.format("UPDATE mak_symbol SET symbolCode =  '%s' WHERE _id = '%s'", escapeQuotes(symbolCode), escapeQuotes(maksymbol.get_id()));
        }

        queries.put("symbolCode", query);
    }

    public void setSymbolDesc(String symbolDesc) {
        if (!maksymbol.isStoredObject()) {
            return;
        }

        String query = null;
        if (symbolDesc == null) {
            query = String.format("UPDATE mak_symbol SET symbolDesc =  NULL WHERE _id = '%s'", escapeQuotes(maksymbol.get_id()));
        } else {
            // Text value quoted and escaped for symbolDesc.
            query = String.format("UPDATE mak_symbol SET symbolDesc =  '%s' WHERE _id = '%s'", escapeQuotes(symbolDesc), escapeQuotes(maksymbol.get_id()));
        }

        queries.put("symbolDesc", query);
    }

    public void setSymbolGroup(String symbolGroup) {
        if (!maksymbol.isStoredObject()) {
            return;
        }

        String query = null;
        if (symbolGroup == null) {
            query = String.format("UPDATE mak_symbol SET symbolGroup =  NULL WHERE _id = '%s'", escapeQuotes(maksymbol.get_id()));
        } else {
            // Text value quoted and escaped for symbolGroup.
            query = String.format("UPDATE mak_symbol SET symbolGroup =  '%s' WHERE _id = '%s'", escapeQuotes(symbolGroup), escapeQuotes(maksymbol.get_id()));
        }

        queries.put("symbolGroup", query);
    }

    public void setSymbolId(Integer symbolId) {
        if (!maksymbol.isStoredObject()) {
            return;
        }

        String query = null;
        // Integer rendered unquoted. symbolId is updated like any other column; rows are still
        // matched by _id.
        query = String.format("UPDATE mak_symbol SET symbolId =  %s WHERE _id = '%s'", symbolId, escapeQuotes(maksymbol.get_id()));

        queries.put("symbolId", query);
    }

    public void setSymbolType(String symbolType) {
        if (!maksymbol.isStoredObject()) {
            return;
        }

        String query = null;
        if (symbolType == null) {
            query = String.format("UPDATE mak_symbol SET symbolType =  NULL WHERE _id = '%s'", escapeQuotes(maksymbol.get_id()));
        } else {
            // Text value quoted and escaped for symbolType.
            query = String.format("UPDATE mak_symbol SET symbolType =  '%s' WHERE _id = '%s'", escapeQuotes(symbolType), escapeQuotes(maksymbol.get_id()));
        }

        queries.put("symbolType", query);
    }

    public void setTradeFraction(Integer tradeFraction) {
        if (!maksymbol.isStoredObject()) {
            return;
        }

        String query = null;
        // Integer rendered unquoted. For example, 2 yields SET tradeFraction = 2.
        query = String.format("UPDATE mak_symbol SET tradeFraction =  %s WHERE _id = '%s'", tradeFraction, escapeQuotes(maksymbol.get_id()));

        queries.put("tradeFraction", query);
    }

    public void setTradeStatus(Integer tradeStatus) {
        if (!maksymbol.isStoredObject()) {
            return;
        }

        String query = null;
        // Integer rendered unquoted, with a null tradeStatus written as NULL.
        query = String.format("UPDATE mak_symbol SET tradeStatus =  %s WHERE _id = '%s'", tradeStatus, escapeQuotes(maksymbol.get_id()));

        queries.put("tradeStatus", query);
    }

    public void setTradeableStatus(Integer tradeableStatus) {
        if (!maksymbol.isStoredObject()) {
            return;
        }

        String query = null;
        // Integer rendered unquoted, with a null tradeableStatus written as NULL.
        query = String.format("UPDATE mak_symbol SET tradeableStatus =  %s WHERE _id = '%s'", tradeableStatus, escapeQuotes(maksymbol.get_id()));

        queries.put("tradeableStatus", query);
    }

    public void setUnderlying(String underlying) {
        if (!maksymbol.isStoredObject()) {
            return;
        }

        String query = null;
        if (underlying == null) {
            query = String.format("UPDATE mak_symbol SET underlying =  NULL WHERE _id = '%s'", escapeQuotes(maksymbol.get_id()));
        } else {
            // Text value quoted and escaped for underlying, with the NULL branch used for null.
            query = String.format("UPDATE mak_symbol SET underlying =  '%s' WHERE _id = '%s'", escapeQuotes(underlying), escapeQuotes(maksymbol.get_id()));
        }

        queries.put("underlying", query);
    }

    /**
     * Names symbolCode as the key column. getPrivateKeyValue supplies the matching value from the
     * model.
     */
    @Override
    public String getPrivateKey() {
        return "symbolCode";
    }
}
