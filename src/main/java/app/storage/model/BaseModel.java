/*
 * Base for database models. Each instance gets a random UUID string as its _id and starts marked
 * as not stored. The setters for id and stored flag are package-private, so only code in this
 * package can change them. The database proxy and Database reference are transient, so Java
 * serialization and transient-aware serializers skip them, and subclasses must implement
 * applyChanges.
 */
package app.storage.model;

import java.util.UUID;

import app.storage.Database;
import db.model.Column;
import db.model.DbModel;

public abstract class BaseModel<T extends DbModel> {
    protected transient T dataBaseProxy;

    private Boolean isStoredObject;

    private transient Database dbStorage;

    /**
     * Unique object id
     */
    @Column(name = "_id")
    private String _id;

    public BaseModel() {
        isStoredObject = false;
        // A random UUID keeps ids unique in practice without a database lookup; set_id can replace
        // it.
        _id = UUID.randomUUID().toString();
    }

    public T getDataBaseProxy() {
        return dataBaseProxy;
    }

    public Database getDbStorage() {
        return dbStorage;
    }

    public void setDataBaseProxy(T dataBaseProxy) {
        this.dataBaseProxy = dataBaseProxy;
    }

    public void setDbStorage(Database dbStorage) {
        this.dbStorage = dbStorage;
    }

    public String get_id() {
        return _id;
    }

    void set_id(String id) {
        this._id = id;
    }

    public Boolean isStoredObject() {
        return isStoredObject;
    }

    void setIsStoredObject(Boolean isStoredObject) {
        this.isStoredObject = isStoredObject;
    }

    public abstract void applyChanges();
}
