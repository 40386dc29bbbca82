/*
 * Empty marker interface that KeyValueStore and TtlCache extend, so both can be handled under one
 * type.
 */
package app.storage;

public interface StoreBase {

}
