/*
 * Abstract base whose subclasses supply a key name and value, a table name, a content-values
 * object and an applyChanges step.
 */
package db.model;

public abstract class DbModel {
    public abstract String getPrivateKey();

    public abstract Object getPrivateKeyValue();

    public abstract String getTableName();

    public abstract Object getContentValues();

    public abstract void applyChanges();
}
