/*
 * Holds lists of News in memory under string keys and drops each one once it is older than
 * expiryMillis. putNews stores a copy of a list for a key that is not yet present, and getEntry
 * reads it back. A java.util.Timer runs the sweep on its own thread every gcPeriodMillis. The map
 * is read and changed only while holding lock. Whenever sweeping has to restart, the timer is
 * replaced by a new one, because a cancelled Timer accepts no further tasks.
 */
package com.evrozo.mobile.newslibrary.ui;

import app.logging.LogLevel;
import app.logging.Logger;

import com.belmenex.dumrul.rest.models.news.News;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NewsCache {

    /**
     * One cached list, the key string passed to putNews, and the time in milliseconds since the
     * epoch at which the content was set.
     */
    public class CacheEntry {
        private String key;
        private List<News> news;
        private long timestamp;

        public CacheEntry(String key, List<News> news) {
            this.setContent(key, news);
        }

        public List<News> getNews() {
            return this.news;
        }

        public String getKey() {
            return this.key;
        }

        /**
         * Resets timestamp as well, so an entry's age counts from its last setContent call.
         */
        public void setContent(String key, List<News> news) {
            this.key = key;
            this.news = news;
            this.timestamp = new Date().getTime();
        }
    }

    private Logger logger;
    private HashMap<String, CacheEntry> entries = new HashMap();
    private final Object lock = new Object();
    /**
     * An entry must be strictly older than this to be removed. With the defaults, an entry stored
     * at 0 ms survives the sweeps at 0, 3000, 6000 and 9000 ms, and the sweep at 12000 ms removes
     * it.
     */
    private long expiryMillis = 10000L;
    private Timer gcTimer;
    private long gcPeriodMillis = 3000L;

    public NewsCache(Logger logger) {
        this.logger=logger;
        this.gcTimer = new Timer();
        this.scheduleGc();
    }

    // Periodically removes entries older than expiryMillis and stops once the cache is empty.
    private void scheduleGc() {
        // The first sweep runs immediately. Once the map is empty the timer is cancelled, and
        // putNews starts a new one when it stores into an empty map; setExpiryMillis also
        // schedules a new sweep.
        this.gcTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                synchronized(NewsCache.this.lock) {
                    NewsCache.this.logger.logMessage(LogLevel.INFO,"NewsCache","GC started");
                    ArrayList<String> keysToRemove = new ArrayList();
                    long now = (new Date()).getTime();
                    // Expired keys are collected first and removed in a second loop. Removing from
                    // the HashMap while iterating its key set would make the iterator throw
                    // ConcurrentModificationException.
                    Iterator iterator = NewsCache.this.entries.keySet().iterator();

                    String key;
                    while(iterator.hasNext()) {
                        key = (String)iterator.next();
                        if (now - NewsCache.this.entries.get(key).timestamp > NewsCache.this.expiryMillis) {
                            keysToRemove.add(key);
                        }
                    }

                    iterator = keysToRemove.iterator();

                    while(iterator.hasNext()) {
                        key = (String)iterator.next();
                        NewsCache.this.entries.remove(key);
                        NewsCache.this.logger.logMessage(LogLevel.INFO,"NewsCache",String.format("Key removed %s", key));
                    }

                    if (NewsCache.this.entries.keySet().size() == 0) {
                        NewsCache.this.gcTimer.cancel();
                    }
                    NewsCache.this.logger.logMessage(LogLevel.INFO,"NewsCache","GC finished");
                }
            }
        }, 0L, this.gcPeriodMillis);
    }

    public CacheEntry getEntry(String key) {
        synchronized(this.lock) {
            // Returns null for an unknown key; a stored value is never null, because putNews
            // always wraps the list in a new CacheEntry.
            return this.entries.containsKey(key) ? this.entries.get(key) : null;
        }
    }

    public void setExpiryMillis(long millis) {
        this.expiryMillis = millis;
        // A cancelled Timer rejects new schedule calls, so a fresh Timer must exist before
        // scheduleGc runs.
        this.gcTimer.cancel();
        this.gcTimer = new Timer();
        this.scheduleGc();
    }

    public void putNews(String keyStr, String keyObj, List<News> news) {
        synchronized(this.lock) {
            // The copy keeps later changes to the caller's list out of the cache, but the News
            // objects are shared and getNews returns the cached list itself. A null news list
            // makes addAll throw NullPointerException.
            List<News> cacheList = new ArrayList();
            cacheList.addAll(news);
            // An existing key keeps its old list and timestamp; a repeated put neither replaces
            // the entry nor refreshes its age.
            if (!this.entries.containsKey(keyStr)) {
                this.entries.put(keyStr, new CacheEntry(keyObj, cacheList));
                // A size of 1 right after the insert means the map was empty before it, so the
                // sweep may already have cancelled the old timer.
                if (this.entries.size() == 1) {
                    this.gcTimer.cancel();
                    this.gcTimer = new Timer();
                    this.scheduleGc();
                }
                this.logger.logMessage(LogLevel.INFO,"NewsCache",String.format("Key created %s", keyStr));
            }
        }
    }

}
