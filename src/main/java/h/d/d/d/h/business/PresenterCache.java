/*
 * Maps identifiers to presenters so a recreated BusinessFragment can get its presenter back; every
 * access holds the one lock object.
 */
package h.d.d.d.h.business;

import app.logging.Logger;

import java.util.HashMap;

class PresenterCache {

    private final Object lock = new Object();
    private HashMap<String, BusinessPresenter> presenters = new HashMap<>();
    private Logger logger;

    public PresenterCache(Logger logger) {
        this.logger = logger;
    }

    /**
     * An existing identifier is overwritten; get returns null for an unknown identifier, and
     * remove ignores one.
     */
    public void put(String identifier, BusinessPresenter presenter) {
        synchronized (lock) {
            presenters.put(identifier, presenter);
        }
    }

    public BusinessPresenter get(String identifier) {
        synchronized (lock) {
            return presenters.get(identifier);
        }
    }

    public void remove(String identifier) {
        synchronized (lock) {
            presenters.remove(identifier);
        }
    }
}
