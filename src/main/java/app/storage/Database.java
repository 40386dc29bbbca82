/*
 * Contract for model storage on top of StoreBase. Reads, saves, replacements and deletes are typed
 * by a BaseModel subclass. The query methods take a SQL-style where clause with a separate args
 * array, and some also take a column selection or an order-by clause.
 */
package app.storage;

import android.database.Cursor;

import java.util.Collection;
import java.util.List;

import app.storage.model.BaseModel;

public interface Database extends StoreBase {

    <T extends BaseModel> List<T> queryAll(Class<T> clazz);

    <T extends BaseModel> List<T> queryOrdered(Class<T> clazz, String where, String[] args, String orderBy);

    <T extends BaseModel> List<T> queryFiltered(Class<T> clazz, String[] select, String where, String[] args, String orderBy);

    <T extends BaseModel> List<T> queryList(Class<T> clazz, String where, String[] args);

    <T extends BaseModel> T queryFirst(Class<T> clazz, String where, String[] args);

    <T extends BaseModel> void save(T model);

    <T extends BaseModel> void saveAll(List<T> models);

    <T extends BaseModel> void replaceAll(Class<T> clazz, List<T> models);

    <T extends BaseModel> void deleteAll(List<T> models);

    <T extends BaseModel> void deleteWhere(Class<T> clazz, String where, String[] args);

    <T extends BaseModel> void delete2(T model);

    <T extends BaseModel> void update2(T model);

    /**
     * Removes entries by key rather than by model.
     */
    void deleteKeys(Collection<String> keys);

    /**
     * Returns an Android Cursor that the caller owns and must close once it is done reading.
     */
    Cursor rawQuery2(String sql, String[] args);
}
