/*
 * Keeps MAKSymbol objects in memory, keyed by symbol code. Misses are loaded from
 * DumrulDatabaseManager, and entries left unused for longer than the TTL are dropped. Reads and
 * puts refresh an entry's change time, so expiry slides forward with use. A java.util.Timer sweeps
 * the map at a fixed rate, and the sweep and all map access share one lock, because the plain
 * HashMap is touched from both the timer thread and callers' threads. Changing the TTL or the scan
 * period cancels the timer and, unless the TTL is negative, starts a fresh one.
 */
package com.belmenex.dumrul.symbol;

import com.belmenex.dumrul.db.DumrulDatabaseManager;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import app.logging.LogLevel;
import app.logging.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class SymbolCacheManager {
   private final String TAG = "SymbolCacheManager";

   private Logger logger;

   /**
    * Value is 600000 ms. An entry left idle for longer than this is removed by the next sweep.
    */
   private final long DEFAULT_TTL_TIME   = 1000 * 60 * 10; //10 dk.
   /**
    * Value is 60000 ms between sweeps, so an idle entry can outlive the TTL by up to one period.
    */
   private final int GC_SCAN_PERIOD      = 1000 * 60;      //1 dk.

   private long ttl                     = DEFAULT_TTL_TIME;
   private long scanPeriod              = GC_SCAN_PERIOD;
   private Timer timer;

   /**
    * Guards symbolCache. Java monitors are reentrant, so getSymbol can call hasSymbol while it
    * already holds this lock.
    */
   private final Object lockObject      = new Object();
   private HashMap<String, MAKSymbol> symbolCache  = new HashMap<>();

   private DumrulDatabaseManager dumrulDatabaseManager;

   public SymbolCacheManager(DumrulDatabaseManager dumrulDatabaseManager, Logger logger) {
      this.logger = logger;
      this.dumrulDatabaseManager = dumrulDatabaseManager;
      this.timer = new Timer();
      this.startService();

   }

   private void startService() {
      // Sweeping starts immediately (delay 0) and then repeats every scanPeriod ms. The period is
      // read only at scheduling time, so a new value takes effect only after the timer is rebuilt.
      this.timer.scheduleAtFixedRate(new TimerTask() {
         @Override
         public void run() {
            synchronized (lockObject) {
               logger.logMessage(LogLevel.INFO, TAG, "GC started");
               // Keys are collected first and removed afterwards, because removing from a HashMap
               // while iterating its keySet throws ConcurrentModificationException.
               ArrayList<String> deleteList = new ArrayList<>();
               long currentTime = (new Date()).getTime();
               for (String key : symbolCache.keySet()) {
                  MAKSymbol symbol = symbolCache.get(key);
                  // Example with a TTL of 600000: an entry touched at time 0 survives the sweep at
                  // 600000, since the elapsed time is equal and not greater. It is removed at
                  // 660000.
                  if ((currentTime - symbol.getChangeTime()) > ttl) {
                     deleteList.add(key);
                  }
               }
               for (String key : deleteList) {
                  symbolCache.remove(key);
                  logger.logMessage(LogLevel.INFO, TAG, String.format("Key removed %s", key));
               }
               logger.logMessage(LogLevel.INFO, TAG, "GC finished");
            }
         }
      }, 0, this.scanPeriod);
   }

   /**
    * On a hit, this refreshes the entry's change time and returns it. On a miss, it loads the
    * symbol from the database and caches it, and it returns null when the database has no match.
    */
   public MAKSymbol getSymbol(String symbolCode) {
      synchronized (lockObject) {
         if (hasSymbol(symbolCode)) {
            MAKSymbol symbol = symbolCache.get(symbolCode);
            symbol.setChangeTime(Calendar.getInstance().getTimeInMillis());
            return symbol;
         } else {
            MAKSymbol symbol = dumrulDatabaseManager.getSymbol(symbolCode);
            if (symbol != null) {
               symbol.setChangeTime(Calendar.getInstance().getTimeInMillis());
               // The entry is stored under the code the loaded symbol reports, not under the
               // argument.
               symbolCache.put(symbol.getSymbolCode(), symbol);
               return symbol;
            } else {
               // Misses are not cached, so every lookup of an unknown code goes to the database
               // again.
               return null;
            }
         }
      }
   }

   public boolean hasSymbol(String symbolCode) {
      synchronized (this.lockObject) {
         return this.symbolCache.containsKey(symbolCode);
      }
   }

   /**
    * Replaces any entry with the same code and restarts its expiry. The symbol must not be null.
    */
   public void putSymbol(MAKSymbol symbol) {
      synchronized (this.lockObject) {
         symbol.setChangeTime(Calendar.getInstance().getTimeInMillis());
         this.symbolCache.put(symbol.getSymbolCode(), symbol);
      }
   }

   /**
    * Deletes the symbol from both the cache and the database. The database delete matches rows on
    * the symbolCode column.
    */
   public void remove(MAKSymbol symbol) {
      synchronized (this.lockObject) {
         this.symbolCache.remove(symbol.getSymbolCode());
         dumrulDatabaseManager.deleteObjectsBy("symbolCode", symbol.getSymbolCode(), MAKSymbol.class);
      }
   }

   public void setScanPeriod(long scanPeriod) {
      // Values under 1000 ms are logged and ignored, and the current timer keeps running.
      if (scanPeriod < 1000) {
         logger.logMessage(LogLevel.WARNING, TAG, String.format("scanPeriod değeri 1 saniyeden az olamaz. Girilen değer: %s", scanPeriod));
         return;
      }

      this.scanPeriod = scanPeriod;
      // A cancelled Timer cannot be scheduled again, so a new Timer is created.
      timer.cancel();
      // While the TTL is -1 or lower, sweeping stays off. The new period is still stored and is
      // used once setTTL restarts the timer.
      if (this.ttl > -1) {
         timer = new Timer();
         this.startService();
      }
   }

   /**
    * A negative TTL stops sweeping, so entries never expire. Zero or more restarts the sweep,
    * which runs at once. Unlike setScanPeriod, this method enforces no lower bound.
    */
   public void setTTL(long TTL) {
      this.ttl = TTL;
      timer.cancel();
      if (TTL > -1) {
         timer = new Timer();
         this.startService();
      }


   }

}
