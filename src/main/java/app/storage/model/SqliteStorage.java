/*
 * Maps annotated entity classes to SQLite tables and moves rows between the database and model
 * objects by reflection. The constructor records the entity classes and opens the writable
 * database, which runs the helper's onCreate, onUpgrade or onDowngrade; these build CREATE TABLE
 * statements from Table and Column annotations, or drop and rebuild the tables. Queries build each
 * object through its no-argument constructor and fill it with mapCursorToObject and mapField;
 * classes registered as lazy read only _id plus any requested columns. Writes take their
 * ContentValues, table name and key from each model's database proxy, and most run inside a
 * transaction. An optional DbListener receives lifecycle events and may take over upgrades.
 */
package app.storage.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.logging.LogLevel;
import app.logging.Logger;
import app.storage.Database;
import db.model.Column;
import db.model.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

@SuppressWarnings("ALL")
public class SqliteStorage extends SQLiteOpenHelper implements Database {

    private Logger logger;
    /**
     * Classes considered by createTables and dropTables; being a set, a class passed twice is
     * handled once.
     */
    private HashSet<Class<?>> entityClasses;
    /**
     * Classes whose queries fetch only _id plus requested columns, and which save refuses.
     */
    private HashSet<Class<?>> lazyClasses;
    /**
     * May be null; every use checks it first.
     */
    private DbListener listener;

    /**
     * The return value is only read for DB_UPDATED: true means the listener handled the upgrade,
     * false makes onUpgrade drop and recreate every table. For DB_UPDATED the objects are the
     * database, the old version and the new version.
     */
    public interface DbListener {
        boolean onDbEvent(DbEvent event, Object... objects);
    }

    /**
     * Same as the full constructor with no listener.
     */
    public SqliteStorage(Logger logger, Context context, Integer dbVersion, String dbName, Class<?>... entityClasses) {
        this(logger, context, dbVersion, dbName, null, entityClasses);
    }


    /**
     * Passes a null cursor factory, so the platform default is used.
     */
    public SqliteStorage(Logger logger, Context context, Integer dbVersion, String dbName, DbListener dbListener, Class<?>... entityClasses) {
        super(context, dbName, null, dbVersion);
        this.logger = logger;
        this.entityClasses = new HashSet<>();
        this.lazyClasses = new HashSet<>();
        this.listener = dbListener;
        // A null varargs array leaves the set empty, so no tables are created or dropped.
        if (entityClasses != null) {
            this.entityClasses.addAll(Arrays.asList(entityClasses));
        }

        // Write-ahead logging is set before the first open. All fields are assigned before
        // getWritableDatabase, because opening the file runs onCreate, onUpgrade or onDowngrade
        // during construction, and those read entityClasses, logger and listener.
        setWriteAheadLoggingEnabled(true);
        getWritableDatabase();
    }


    /**
     * Only classes whose direct superclass is BaseModel and that carry Table get a table.
     * Column-annotated fields of the class and of that superclass each add one definition; for
     * example a field with name "age", dataType INTEGER and isUnique true adds "age NUMERIC
     * UNIQUE,". Any exception stops the remaining classes and is only logged.
     */
    private void createTables(SQLiteDatabase db) {
        try {
            if (entityClasses != null && entityClasses.size() > 0) {
                for (Class<?> entityClass : entityClasses) {
                    if (entityClass.getSuperclass().equals(BaseModel.class) && entityClass.isAnnotationPresent(Table.class)) {
                        StringBuilder sb = new StringBuilder();
                        Table dbTable = entityClass.getAnnotation(Table.class);

                        sb.append(String.format("CREATE TABLE %s ( ", dbTable.name()));

                        ArrayList<Field> fieldList = new ArrayList<>();
                        fieldList.addAll(Arrays.asList(entityClass.getDeclaredFields()));
                        // Only the direct superclass is scanned, so columns declared higher up are
                        // not created.
                        fieldList.addAll(Arrays.asList(entityClass.getSuperclass().getDeclaredFields()));

                        for (Field field : fieldList) {
                            if (field.isAnnotationPresent(Column.class)) {
                                Column dbColumn = field.getAnnotation(Column.class);
                                // A column named _id always becomes the TEXT primary key, whatever
                                // its declared dataType.
                                if (dbColumn.name().equals("_id")) {
                                    sb.append(String.format("%s TEXT PRIMARY KEY,", dbColumn.name()));
                                } else {
                                    // Types not listed in the switch, such as TEXT and
                                    // STRING_LIST, keep TEXT affinity.
                                    String dataType = "TEXT";
                                    switch (dbColumn.dataType()) {
                                        case INTEGER:
                                        case BOOLEAN:
                                        case LONG:
                                            dataType = "NUMERIC";
                                            break;
                                        case REAL:
                                            dataType = "REAL";
                                            break;
                                    }
                                    sb.append(String.format("%s %s %s,", dbColumn.name(), dataType, dbColumn.isUnique() ? "UNIQUE" : ""));
                                }

                            }
                        }
                        // drop the trailing comma of the last column definition
                        sb.replace(sb.length() - 1, sb.length(), "");
                        sb.append(")");
                        db.execSQL(sb.toString());
                        // Fired once per created table, before DB_CREATED.
                        if (listener != null) {
                            listener.onDbEvent(DbEvent.TABLE_CREATE);
                        }
                        logger.logMessage(LogLevel.INFO, "DefaultDbStorage", String.format("Table Created - %s", dbTable.name()));
                    }
                }
            }
        } catch (Exception ex) {
            logger.logWithThrowable(LogLevel.ERROR, "DefaultDbStorage", "createTables", ex);
        }
    }


    /**
     * Unlike createTables, any Table-annotated class in the set is dropped, without the BaseModel
     * superclass check.
     */
    private void dropTables(SQLiteDatabase db) {
        try {
            if (entityClasses != null && entityClasses.size() > 0) {
                // A missing table is skipped. Any other error stops the remaining drops and is
                // only logged.
                for (Class<?> entityClass : entityClasses) {
                    if (entityClass.isAnnotationPresent(Table.class)) {
                        Table dbTable = entityClass.getAnnotation(Table.class);
                        db.execSQL(String.format("DROP TABLE IF EXISTS %s;", dbTable.name()));
                        logger.logMessage(LogLevel.INFO, "DefaultDbStorage", String.format("Dropped table - %s", dbTable.name()));
                    }
                }
            }
        } catch (Exception ex) {
            logger.logWithThrowable(LogLevel.ERROR, "DefaultDbStorage", "dropTables", ex);
        }
    }


    /**
     * Attaches this storage to the model, copies _id and marks it stored before reading other
     * columns. Non-lazy models map every declared field of their own class; fields without Column
     * are ignored. On any exception the error is logged and the partly filled model is still
     * returned.
     */
    private <T extends BaseModel> T mapCursorToObject(T model, Cursor cursor) {
        try {
            model.setDbStorage(this);
            model.set_id(cursor.getString(cursor.getColumnIndex("_id")));
            model.setIsStoredObject(true);
            if (!lazyClasses.contains(model.getClass())) {
                for (Field field : model.getClass().getDeclaredFields()) {
                    mapField(model, cursor, field);
                }
            } else {
                // lazy classes only map the queried columns; column 0 is _id
                for (int i = 1; i < cursor.getColumnCount(); i++) {
                    String colName = cursor.getColumnName(i);
                    // Looks the field up by its Java name, so for lazy classes each queried column
                    // must have a declared field of exactly that name; otherwise
                    // NoSuchFieldException ends mapping.
                    Field field = model.getClass().getDeclaredField(colName);
                    mapField(model, cursor, field);
                }
            }
        } catch (Exception ex) {
            logger.logWithThrowable(LogLevel.ERROR, "DefaultDbStorage", "mapCursorToObject", ex);
        }
        return model;
    }


    /**
     * The cursor column is found by the Column name, not the field name. A SQL NULL sets the field
     * to null for every type.
     */
    private <T extends BaseModel> void mapField(T model, Cursor cursor, Field field) throws IllegalAccessException {
        if (field.isAnnotationPresent(Column.class)) {
            // Lets private fields be written.
            field.setAccessible(true);
            Column dbColumn = field.getAnnotation(Column.class);
            int index = cursor.getColumnIndex(dbColumn.name());
            switch (dbColumn.dataType()) {
                case INTEGER:
                    if (!cursor.isNull(index))
                        field.set(model, cursor.getInt(cursor.getColumnIndex(dbColumn.name())));
                    else
                        field.set(model, null);
                    break;
                case LONG:
                    if (!cursor.isNull(index))
                        field.set(model, cursor.getLong(cursor.getColumnIndex(dbColumn.name())));
                    else
                        field.set(model, null);
                    break;
                case REAL:
                    if (!cursor.isNull(index))
                        field.set(model, cursor.getDouble(cursor.getColumnIndex(dbColumn.name())));
                    else
                        field.set(model, null);
                    break;
                case BOOLEAN:
                    // Any stored value above zero maps to true; zero or negative maps to false, so
                    // 2 gives true and -1 gives false.
                    if (!cursor.isNull(index))
                        field.set(model, cursor.getInt(cursor.getColumnIndex(dbColumn.name())) <= 0 ? false : true);
                    else
                        field.set(model, null);
                    break;
                case TEXT:
                    if (!cursor.isNull(index))
                        field.set(model, cursor.getString(index));
                    else
                        field.set(model, null);
                    break;
                case STRING_LIST:
                    // list values are stored joined by "||"
                    if (!cursor.isNull(index))
                        field.set(model, Arrays.asList(cursor.getString(cursor.getColumnIndex(dbColumn.name())).split("\\|\\|")));
                    else
                        field.set(model, null);
                    break;
            }
        }
    }


    /**
     * Affects queries and saves made after the call; nothing removes a class once registered.
     */
    public void registerLazyClass(Class<?> lazyClass) {
        lazyClasses.add(lazyClass);
    }


    /**
     * Passes no field filter, so a lazy class gets only _id while others get every column.
     */
    @Override
    public <T extends BaseModel> List<T> queryOrdered(Class<T> entityClass, String selection, String[] selectionArgs, String order) {
        return queryFiltered(entityClass, null, selection, selectionArgs, order);
    }

    
    @Override
    public <T extends BaseModel> List<T> queryList(Class<T> entityClass, String selection, String[] selectionArgs) {
        return queryOrdered(entityClass, selection, selectionArgs, null);
    }


    @Override
    public <T extends BaseModel> List<T> queryAll(Class<T> entityClass) {
        return queryList(entityClass, null, null);
    }


    /**
     * The column list always starts with _id, which mapCursorToObject relies on by skipping column
     * 0; duplicates are dropped, so a filter of name, _id, name gives _id, name. The filter is
     * only used for lazy classes. A class without Table yields an empty list. On failure the error
     * is logged and the rows mapped so far are returned; the cursor is closed in every case.
     */
    @Override
    public <T extends BaseModel> List<T> queryFiltered(Class<T> entityClass, String[] fieldsFilter, String selection, String[] selectionArgs, String order) {
        ArrayList<T> arrayList = new ArrayList<>();
        List<String> finalFields = new ArrayList<>();
        finalFields.add("_id");
        if (fieldsFilter != null) {
            for (String field : fieldsFilter) {
                if (!finalFields.contains(field)) {
                    finalFields.add(field);
                }
            }
        }
        Cursor cursor = null;
        try {
            if (entityClass.isAnnotationPresent(Table.class)) {
                Table dbTable = entityClass.getAnnotation(Table.class);
                if (lazyClasses.contains(entityClass)) {
                    cursor = getReadableDatabase().query(dbTable.name(), finalFields.toArray(new String[finalFields.size()]), selection, selectionArgs, null, null, order);
                    while (cursor.moveToNext()) {
                        // Requires an accessible no-argument constructor; if that fails, the loop
                        // stops and only earlier rows are returned.
                        T obj = entityClass.newInstance();
                        mapCursorToObject(obj, cursor);
                        arrayList.add(obj);
                    }
                } else {
                    cursor = getReadableDatabase().query(dbTable.name(), null, selection, selectionArgs, null, null, order);
                    while (cursor.moveToNext()) {
                        T obj = entityClass.newInstance();
                        mapCursorToObject(obj, cursor);
                        arrayList.add(obj);
                    }
                }
            }
        } catch (Exception ex) {
            logger.logWithThrowable(LogLevel.ERROR, "DefaultDbStorage", "select", ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return arrayList;
    }


    /**
     * Asks for at most one row through the limit "1"; a lazy class fetches only _id, so only _id
     * is filled. Returns null when the class has no Table, no row matches, or any error occurs.
     */
    @Override
    public <T extends BaseModel> T queryFirst(Class<T> entityClass, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            if (!entityClass.isAnnotationPresent(Table.class)) {
                return null;
            }

            Table dbTable = entityClass.getAnnotation(Table.class);
            if (lazyClasses.contains(entityClass)) {
                cursor = getReadableDatabase().query(dbTable.name(), new String[]{"_id"}, selection, selectionArgs, null, null, null, "1");
            } else {
                cursor = getReadableDatabase().query(dbTable.name(), null, selection, selectionArgs, null, null, null, "1");
            }
            // With the limit of one row, the count is 0 or 1.
            if (cursor.getCount() == 1) {
                cursor.moveToNext();
                T obj = entityClass.newInstance();
                mapCursorToObject(obj, cursor);
                return obj;
            } else {
                return null;
            }
        } catch (Exception ex) {
            logger.logWithThrowable(LogLevel.ERROR, "DefaultDbStorage", "get", ex);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * Updates the row whose _id equals the object's _id with the proxy's ContentValues; null
     * values write nothing. Lazy classes and objects not marked stored throw DbException before
     * any database work, while database errors are only logged.
     */
    @Override
    public <T extends BaseModel> void save(T obj) {
        if (lazyClasses.contains(obj.getClass()))
            throw new DbException("For Lazy classes you should update through the dataBaseProxy class");
        if (!obj.isStoredObject()) {
            throw new DbException("You can't update offline items");
        }
        try {
            ContentValues contentValues = (ContentValues) obj.getDataBaseProxy().getContentValues();
            if (contentValues != null) {
                getWritableDatabase().update(obj.getDataBaseProxy().getTableName(), contentValues, "_id = ?", new String[]{obj.get_id()});
            }
        } catch (Exception ex) {
            logger.logWithThrowable(LogLevel.ERROR, "DefaultDbStorage", "update", ex);
        }
    }


    /**
     * Inserts, rather than updates, the proxy's ContentValues into the proxy's table inside a
     * transaction. insert returns -1 when the row could not be written, and then the object stays
     * unstored.
     */
    @Override
    public <T extends BaseModel> void update2(T obj) {
        try {
            ContentValues contentValues = (ContentValues) obj.getDataBaseProxy().getContentValues();
            if (contentValues != null) {
                getWritableDatabase().beginTransaction();
                long rowId = getWritableDatabase().insert(obj.getDataBaseProxy().getTableName(), null, contentValues);
                getWritableDatabase().setTransactionSuccessful();
                getWritableDatabase().endTransaction();
                if (rowId != -1) {
                    obj.setIsStoredObject(true);
                }
            }
        } catch (Exception ex) {
            logger.logWithThrowable(LogLevel.ERROR, "DefaultDbStorage", "insert", ex);
        }
    }


    /**
     * Inserts every item with non-null ContentValues in one transaction. Each such item is marked
     * stored without checking the row id that insert returns.
     */
    @Override
    public <T extends BaseModel> void saveAll(List<T> objList) {
        getWritableDatabase().beginTransaction();
        for (T item : objList) {
            ContentValues contentValues = (ContentValues) item.getDataBaseProxy().getContentValues();
            if (contentValues != null) {
                getWritableDatabase().insert(item.getDataBaseProxy().getTableName(), null, contentValues);
                item.setIsStoredObject(true);
            }
        }
        getWritableDatabase().setTransactionSuccessful();
        getWritableDatabase().endTransaction();

    }

    /**
     * Upserts each item by its proxy's private key: an existing row with that key value has its
     * _id copied to the item and is updated, otherwise a new row is inserted. For example, key
     * "code" with value 42 queries "code = ?" with "42". Items without a key name or key value are
     * skipped. All items share one transaction.
     */
    @Override
    public <T extends BaseModel> void replaceAll(Class<T> entityClass, List<T> objList) {
        try {
            getWritableDatabase().beginTransaction();
            for (T item : objList) {
                if (item.isStoredObject()) {
                    // Thrown inside the transaction, so the catch rolls back every item written so
                    // far in this call.
                    throw new DbException("This method can not be used with online items");
                }
                String tableName = item.getDataBaseProxy().getTableName();
                String privateKey = item.getDataBaseProxy().getPrivateKey();
                if (privateKey == null) {
                    continue;
                }
                Object privateKeyValue = item.getDataBaseProxy().getPrivateKeyValue();
                if (privateKeyValue == null) {
                    continue;
                }

                Cursor cursor = getReadableDatabase().query(tableName, new String[]{"_id"}, String.format("%s = ?", privateKey), new String[]{privateKeyValue.toString()}, null, null, null, "1");
                try {
                if (cursor.getCount() == 1) {
                    cursor.moveToNext();
                    String id = cursor.getString(cursor.getColumnIndex("_id"));
                    item.set_id(id);
                    item.setIsStoredObject(true);
                    ContentValues contentValues = (ContentValues) item.getDataBaseProxy().getContentValues();
                    if (contentValues != null) {
                        getWritableDatabase().update(tableName, contentValues, "_id = ?", new String[]{id});
                    }
                } else {
                    ContentValues contentValues = (ContentValues) item.getDataBaseProxy().getContentValues();
                    if (contentValues != null) {
                        getWritableDatabase().insert(tableName, null, contentValues);
                        item.setIsStoredObject(true);
                    }
                }
                } finally {
                    cursor.close();
                }
            }
            getWritableDatabase().setTransactionSuccessful();
            getWritableDatabase().endTransaction();
        } 
        catch (Exception ex) {
            logger.logWithThrowable(LogLevel.ERROR, "DefaultDbStorage", "insertOrUpdate", ex);
            // Ending without setTransactionSuccessful rolls the whole batch back.
            getWritableDatabase().endTransaction();
            // Only DbException reaches the caller, rethrown as a new instance with the same
            // message; other errors are only logged.
            if (ex instanceof DbException) {
                throw new DbException(ex.getMessage());
            }
        }
    }


    /**
     * Deletes by _id in its own transaction and requires an object marked stored, otherwise it
     * throws DbException. Errors from delete reach the caller.
     */
    @Override
    public <T extends BaseModel> void delete2(T obj) {
        if (!obj.isStoredObject()) {
            throw new DbException("You only can delete previously loaded items. To delete offline items please use delete with class method.");
        }
        getWritableDatabase().beginTransaction();
        getWritableDatabase().delete(obj.getDataBaseProxy().getTableName(), "_id = ?", new String[]{obj.get_id()});
        getWritableDatabase().setTransactionSuccessful();
        getWritableDatabase().endTransaction();
    }


    /**
     * Deletes rows whose private-key column equals each item's key value, all in one transaction.
     * The value is cast to String, so a key value of another type throws ClassCastException, which
     * is logged and rolls the batch back.
     */
    @Override
    public <T extends BaseModel> void deleteAll(List<T> objList) {
        try {
            getWritableDatabase().beginTransaction();
            for (T item : objList) {

                String clause = item.getDataBaseProxy().getPrivateKey() + " = ?";
                String value = (String) item.getDataBaseProxy().getPrivateKeyValue();
                getWritableDatabase().delete(item.getDataBaseProxy().getTableName(), clause, new String[]{value});
            }
            getWritableDatabase().setTransactionSuccessful();
            getWritableDatabase().endTransaction();
        } 
        catch (Exception ex) {
            logger.logWithThrowable(LogLevel.ERROR, "DefaultDbStorage", "bulk delete", ex);
            getWritableDatabase().endTransaction();
            if (ex instanceof DbException) {
                throw new DbException(ex.getMessage());
            }
        }
    }

    /**
     * A class without Table does nothing. A null where clause makes SQLiteDatabase.delete remove
     * every row of the table.
     */
    @Override
    public <T extends BaseModel> void deleteWhere(Class<T> entityClass, String where, String[] whereArgs) {
        if(entityClass.isAnnotationPresent(Table.class)) {
            Table table = entityClass.getAnnotation(Table.class);
            getWritableDatabase().beginTransaction();
            getWritableDatabase().delete(table.name(), where, whereArgs);
            getWritableDatabase().setTransactionSuccessful();
            getWritableDatabase().endTransaction();
        }
    }


    /**
     * Returns the open cursor; the caller must close it.
     */
    @Override
    public Cursor rawQuery2(String sql, String[] params) {
        return getReadableDatabase().rawQuery(sql, params);
    }


    /**
     * Runs each string as a complete SQL statement in one transaction. The finally block ends the
     * transaction either way, so a failing statement rolls back the earlier ones and its exception
     * reaches the caller.
     */
    @Override
    public void deleteKeys(Collection<String> paziente_keys) {
        getWritableDatabase().beginTransaction();
        try {
            for (String pazienteKey : paziente_keys) {
                getWritableDatabase().execSQL(pazienteKey);
            }
            getWritableDatabase().setTransactionSuccessful();
        } finally {
            getWritableDatabase().endTransaction();
        }
    }


    /**
     * Runs when the helper opens a new database file, and also from onUpgrade and onDowngrade
     * after their drops; DB_CREATED fires after all TABLE_CREATE events.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
        if (listener != null) {
            listener.onDbEvent(DbEvent.DB_CREATED);
        }
    }


    /**
     * Always drops and recreates the tables, so existing rows are lost. The listener sees
     * TABLE_CREATE events and DB_CREATED from onCreate before DB_DOWNGRADE.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dropTables(db);
        onCreate(db);
        logger.logMessage(LogLevel.INFO, "DefaultDbStorage", "Database downgraded");
        if (listener != null) {
            listener.onDbEvent(DbEvent.DB_DOWNGRADE);
        }
    }


    /**
     * A listener that returns true must have migrated the passed database itself. For example,
     * going from version 1 to 2 with a listener that returns false drops every table, recreates it
     * and fires DB_CREATED.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        logger.logMessage(LogLevel.INFO, "DefaultDbStorage", "Database upgraded");
        // without a listener handling the upgrade, the tables are recreated
        boolean result = listener != null ? listener.onDbEvent(DbEvent.DB_UPDATED, db, oldVersion, newVersion) : false;
        if(!result) {
            logger.logMessage(LogLevel.INFO, "DefaultDbStorage", "Database upgrade not handled. Recreating tables!");
            dropTables(db);
            onCreate(db);
        }
    }

    
    /**
     * Events passed to DbListener; only DB_UPDATED carries objects.
     */
    public enum DbEvent {
        DB_CREATED, DB_UPDATED, DB_DOWNGRADE, TABLE_CREATE 
    }

    /**
     * Unchecked, so the write methods can throw it without declaring it.
     */
    public static class DbException extends RuntimeException {
        public DbException(String msg) {
            super(msg);
        }
    }
}
