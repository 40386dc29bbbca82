/*
 * Keeps one bucket's items and records in two separate collections. The add methods lock a
 * collection while appending to it. The getters copy the collection under the same lock, then sort
 * the copy outside the lock, so callers get a sorted list that is detached from the shared set.
 */
package app.cache;

import app.collect.MapBackedSet;

import app.cache.model.data.Item;
import app.cache.model.data.Record;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class CacheBucket {
    public final Collection<Item> items;
    public final Collection<Record> records;
    public CacheBucket(String lang, int rid) {         
    	this.items = new MapBackedSet<Item>();
    	this.records = new MapBackedSet<Record>();    	
    }
    public List<Item> getItems() {
    	List<Item> list;
        synchronized (items) {
            // Copying under the lock lets the sort below run without holding it. The sort uses
            // Item's natural ordering.
            list = new ArrayList<Item>(items);
        }
        Collections.sort(list);
        return list;    	    	    	
    }    	
    public void addItems(Collection<Item> items) {
        synchronized (this.items) {
            this.items.addAll(items);
        }    	
    }
    public List<Record> getRecords() {
    	List<Record> list;
        synchronized (records) {
            // Same snapshot-then-sort pattern as getItems, guarded by the records lock.
            list = new ArrayList<Record>(records);
        }    	
        Collections.sort(list);
        return list;    	
    }
    public void addRecords(Collection<Record> records) {
        synchronized (this.records) {
            this.records.addAll(records);
        }    	    	
    }	
}
