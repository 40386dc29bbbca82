/*
 * Holds idle connections by id and disconnects any that stay unclaimed for more than five seconds.
 * The constructor starts a timer that scans the map every two seconds. add stamps each entry with
 * the current time, while get and releaseCache remove entries so the scan skips them. Every map
 * access, from the timer thread or from callers, is guarded by lockObject.
 */
package com.belmenex.dumrul.mqtt;

import app.logging.LogLevel;
import app.logging.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class UnusedConnectionCache {
    private final String TAG = "UnusedConnectionCache";
    private Logger logger;
    private final Object lockObject = new Object();
    private static final long DEFAULT_TTL_TIME_IN_SECONDS = 5;
    /**
     * Converted to milliseconds (5 * 1000 = 5000) so it can be compared with differences of
     * Date.getTime() values.
     */
    private static final long DEFAULT_TTL_TIME = DEFAULT_TTL_TIME_IN_SECONDS * 1000;
    /**
     * Scan interval in milliseconds, passed straight to scheduleAtFixedRate.
     */
    private static final int GC_SCAN_PERIOD = 2000;

    private Timer timer;
    private HashMap<String, ConnectionCacheItem> connectionCache = new HashMap<>();

    public UnusedConnectionCache(Logger aLogger) {
        logger = aLogger;
        // Timer runs its tasks on its own background thread, which is why the map is only touched
        // under lockObject.
        timer = new Timer();
        startService();
    }

    private void startService() {
        TimerTask tt = new TimerTask() {
            @Override
            public void run() {
                synchronized (lockObject) {
                    // Keys are collected first and removed in a second loop, because removing from
                    // a HashMap while iterating its keySet would throw
                    // ConcurrentModificationException.
                    ArrayList<String> connectionsToBeRemoved = new ArrayList<>();

                    long nowTime = new Date().getTime();

                    for (String key : connectionCache.keySet()) {
                        ConnectionCacheItem connectionCacheItem = connectionCache.get(key);
                        // Example: an entry added at t=1000 and scanned at t=6001 gives 5001 >
                        // 5000, so it is evicted. At t=6000 it is kept until the next scan, so an
                        // entry can outlive the TTL by up to one scan period.
                        if(connectionCacheItem!=null && (nowTime - connectionCacheItem.changeTime) > DEFAULT_TTL_TIME){
                            connectionsToBeRemoved.add(key);
                        }
                    }

                    for (String removedConnId : connectionsToBeRemoved){
                        ConnectionCacheItem cachedConnection = connectionCache.remove(removedConnId);
                        // The entry is removed either way, but only a connection that is still
                        // active gets disconnected.
                        if(cachedConnection!=null && cachedConnection.connection.isActive()){
                            cachedConnection.connection.disconnectClient(false);
                        }
                    }
                }
            }
        };

        // The first scan runs at once (delay 0), then every 2000 ms.
        timer.scheduleAtFixedRate(tt, 0, GC_SCAN_PERIOD);
    }

    public void add(String connId, Connection connection){
        synchronized (lockObject){
            ConnectionCacheItem connectionCacheItem = new ConnectionCacheItem(connection);
            // Reusing an existing id replaces the old item without disconnecting it, and the TTL
            // restarts from now.
            connectionCache.put(connId, connectionCacheItem);
            logger.logMessage(LogLevel.INFO, TAG, String.format("ANALIST: BAGLANTI %s SANIYE BOYUNCA KULLANILMAZSA KAPATILACAK - %s", DEFAULT_TTL_TIME_IN_SECONDS, connId));
        }
    }

    public void emptyCache(){
        synchronized (lockObject){
            // Cleared connections are not disconnected, and the scan can no longer reach them.
            connectionCache.clear();
        }
    }

    public Connection get(String connId){
        synchronized (lockObject){
            // Removing on lookup hands the connection to the caller so the scan cannot disconnect
            // it later. Returns null when the id is absent or already evicted.
            ConnectionCacheItem connection = connectionCache.remove(connId);
            if(connection!=null) {
                logger.logMessage(LogLevel.INFO, TAG, String.format("ANALIST: BAGLANTI TEKRAR KULLANILDI - %s", connId));
                return connection.connection;
            }
            return null;
        }
    }

    public void releaseCache(String connId){
        synchronized (lockObject){
            ConnectionCacheItem connectionCacheItem = connectionCache.remove(connId);
            if(connectionCacheItem!=null)
                logger.logMessage(LogLevel.INFO, TAG, String.format("ANALIST: BAGLANTI TEKRAR KULLANILDI - %s", connId));
        }
    }

    public static class ConnectionCacheItem {
        private Connection connection;
        /**
         * Creation time in milliseconds; it is never updated, so the TTL is not extended while the
         * entry waits.
         */
        private long changeTime;

        public ConnectionCacheItem(Connection connection) {
            this.connection = connection;
            changeTime = new Date().getTime();
        }
    }

}
