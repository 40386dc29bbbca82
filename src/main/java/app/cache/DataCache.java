/*
 * Caches data in several maps. CacheBucket instances sit in a two-level map keyed by language then
 * id. Titles are held through soft references keyed by category and rid. ItemRef lists are keyed
 * by lang, attr and market. Series lookups computed from those lists are memoized. Adding items or
 * records first evicts the cached titles of those entries. loadedMarketHierarchy records which
 * markets have had a list marked complete, and isComplete compares its size against the length of
 * NftaRequest.a_6().
 */
package app.cache;

import com.veldefen.nfta.client.requests.NftaRequest;

import app.cache.model.data.Item;
import app.cache.model.data.ItemRef;
import app.cache.model.data.Record;
import app.cache.model.data.TitleId;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.StringTokenizer;

public final class DataCache {

	/**
	 * Joins the two numbers with a bar, e.g. titleKey(3, 42) gives "3|42"; putTitle and
	 * removeTitle pass category first, then rid.
	 */
	public static String titleKey(int p, int m) {
		return p + "|" + m;
	}
	
    public final Map<String, Map<Integer, CacheBucket>> buckets = new HashMap<String, Map<Integer, CacheBucket>>();    
	public final Map<String, SoftReference<String>> titles = new HashMap<String, SoftReference<String>>();	

    /**
     * Creates the inner map and the bucket on first use, all under the buckets lock, so two
     * callers never end up with different buckets for the same pair. Never returns null.
     */
    public final CacheBucket getBucket(String type, int id) {
        synchronized (buckets) {
            Map<Integer, CacheBucket> bucketsForType = buckets.get(type);
            CacheBucket result;
            if (bucketsForType == null) {
            	bucketsForType = new HashMap<Integer, CacheBucket>();
                buckets.put(type, bucketsForType);
                result = new CacheBucket(type, id);
                bucketsForType.put(id, result);
            } else {
                result = bucketsForType.get(id);
                if (result == null) {
                    result = new CacheBucket(type, id);
                    bucketsForType.put(id, result);
                }
            }
            return result;
        }
    }	
    
    
	public final Map<String, List<ItemRef>> lists = new HashMap<String, List<ItemRef>>();
	
	public final String listKey(String lang, String attr, int market) {
		return lang + "|" + attr + "|" + market;
	}
	
	/**
	 * Returns the list stored under the lang|attr|market key, registering an empty one when
	 * absent; callers then fill the returned list in place.
	 */
	public final List<ItemRef> ensureList(int market, List<ItemRef> refs, String lang, String attr) {
		String key = listKey(lang, attr, market);
		List<ItemRef> refList = lists.get(key);
		if (refList == null) {
			refList = new ArrayList<ItemRef>();
			lists.put(key, refList);
		}
		return refList;
	}
	
	/**
	 * A group/name pair plus the distinct market ids whose lists matched. equals compares only
	 * group and name, which is what lets indexOf in findSeries locate an existing entry.
	 */
	public static class Series {
		public String group;
		public String name;
		public List<Integer> rids;
		public Series(String group, String name) {
			super();
			this.group = group;
			this.name = name;
			this.rids = new ArrayList<Integer>();
		}
		public List<Integer> getRids() {
			return rids;
		}
		/**
		 * The contains check keeps each rid at most once.
		 */
		public void addRid(int rid) {
			if (!this.rids.contains(rid))
				this.rids.add(rid);
		}
		@Override
		public boolean equals(Object obj) {
			if (obj == null || (obj instanceof Series) == false)
				return false;
			Series other = (Series)obj;
			return this.group.equals(other.group) && this.name.equals(other.name);
		}
	}
	
	public final Map<String, List<Series>> series = new HashMap<String, List<Series>>();
	
	public final String seriesKey(String mkey, String tkey, String lkey, String ckey) {
		return mkey + "|" + tkey  + "|" + lkey + "|" + ckey;
	}
	
	/**
	 * Memoizes one result list per key; later calls with the same four keys return that cached
	 * list until clear() runs.
	 */
	public synchronized List<Series> findSeries(String mkey, String tkey, String lkey, String ckey) {
		String key = seriesKey(mkey, tkey, lkey, ckey);
		List<Series> result = series.get(key);
		if (result != null)
			return result;
		result = new ArrayList<Series>();
		Set<Entry<String, List<ItemRef>>> entrySet = lists.entrySet();
		for (Entry<String, List<ItemRef>> entry : entrySet) {
			// Splits the key back into the three parts listKey joined, so group receives lang,
			// name receives attr and the third token is parsed as the market. A lang or attr
			// containing "|" would shift the tokens.
			StringTokenizer st = new StringTokenizer(entry.getKey(), "|");
			String group = st.nextToken();
			String name = st.nextToken();
			int market = Integer.parseInt(st.nextToken());
			for (ItemRef ref : entry.getValue()) {				
				String mkey1 = ref.getMKey();
				String tkey1 = ref.getTKey();
				String lkey1 = ref.getLKey();
				String ckey1 = ref.getCKey();		
				
				// A ref matches on mkey alone, else on tkey and lkey together, else on ckey; a
				// null on either side disables that test. Example: querying with mkey null, tkey
				// "a", lkey "b" matches a ref whose tkey is "a" and lkey is "b", whatever its
				// mkey.
				boolean matchFound = false;
				if (mkey != null && mkey1 != null && mkey.equals(mkey1))
					matchFound = true;
				else if (tkey != null && tkey1 != null && lkey != null && lkey1 != null && tkey.equals(tkey1) && lkey.equals(lkey1))
					matchFound = true;
				else if (ckey != null && ckey1 != null && ckey.equals(ckey1))
					matchFound = true;
				
				if (matchFound) {
					// Removing and re-adding moves the series to the end, so the order reflects
					// the latest match. Example: matches for (en,x), (de,y), then (en,x) again
					// leave (de,y) first and (en,x) last.
					Series series = new Series(group, name);
					int index = result.indexOf(series);
					if (index >= 0) {
						series = result.remove(index);
					}
					series.addRid(market);
					result.add(series);
				}								
			}
		}
		// Empty results are cached too, so a repeated lookup returns the stored list without
		// rescanning lists, even after later list changes.
		series.put(key, result);
		return result;
	}

	public void clear() {		
		buckets.clear();
		titles.clear();
		lists.clear();
		series.clear();
		loadedMarketHierarchy.clear();
	}
	
	/**
	 * Replaces the list's contents instead of appending, and records rid as loaded once. A null
	 * list leaves everything untouched.
	 */
	public void putList(int rid, List<ItemRef> list, String lang, String attr) {
		if (list == null)
			return;
		List<ItemRef> refList = ensureList(rid, list, lang, attr);
		refList.clear();
		refList.addAll(list);
		if (loadedMarketHierarchy.contains(rid) == false)
			loadedMarketHierarchy.add(rid);
	}
	
	/**
	 * Appends to the existing list; rid counts toward completion only when markAsComplete is set.
	 */
	public void addList(int rid, List<ItemRef> list, String lang, String attr, boolean markAsComplete) {
		if (list == null)
			return;
		List<ItemRef> refList = ensureList(rid, list, lang, attr);
		refList.addAll(list);
		if (markAsComplete) {
			if (loadedMarketHierarchy.contains(rid) == false)
				loadedMarketHierarchy.add(rid);
		}		
	}
	
	public void removeTitle(TitleId id) {
		titles.remove(titleKey(id.getCategory(), id.getRid()));
	}
	
	public void putTitle(String title, int cat, int rid) {
		titles.put(titleKey(cat, rid), new SoftReference<String>(title));
	}
	
	/**
	 * Evicts each item's cached title before appending, then adds the items to the bucket,
	 * creating the bucket if needed.
	 */
	public void putItems(String lang, int rid, Collection<Item> items) {
		for (Item item : items) {
			removeTitle(item.getTitleId());
		}
		CacheBucket bucket = getBucket(lang, rid);
		bucket.addItems(items);		
	}
	
	public void putRecords(String lang, int rid, List<Record> records) {
		for (Record record : records) {
			removeTitle(record.getTitleId());
		}
		CacheBucket bucket = getBucket(lang, rid);
		bucket.addRecords(records);
	}
	
	/**
	 * Makes alias share the very same inner map as lang, so buckets created under either key are
	 * visible under both. An alias that already exists is left pointing where it was.
	 */
	public void aliasBucket(String lang, String alias) {
        synchronized (buckets) {
            Map<Integer, CacheBucket> bucketsForType = buckets.get(lang);
            if (bucketsForType == null) {
            	bucketsForType = new HashMap<Integer, CacheBucket>();
                buckets.put(lang, bucketsForType);
            }
            if (buckets.containsKey(alias) == false) {
                buckets.put(alias, bucketsForType);
            }	
        }
	}
	
	/**
	 * Returns null when no bucket exists, but an empty sorted list when the bucket exists with no
	 * records.
	 */
	public List<Record> getRecords(String lang, int rid) {
		CacheBucket bucket = findBucket(lang, rid);
		if (bucket != null)
			return bucket.getRecords();
		return null;
	}
	
	public List<Item> getItems(String lang, int rid) {
		CacheBucket bucket = findBucket(lang, rid);
		if (bucket != null)
			return bucket.getItems();
		return null;
	}
	
	/**
	 * Unlike getBucket, this never creates anything.
	 */
	public CacheBucket findBucket(String lang, int rid) {
		synchronized (buckets) {
			Map<Integer, CacheBucket> bucketsForType = buckets.get(lang);
			if (bucketsForType != null) {
				return bucketsForType.get(rid);
			}
			return null;
		}
	}
	
	public boolean hasBucket(String lang, int rid) {
		return findBucket(lang, rid) != null;
	}

	public List<Integer> loadedMarketHierarchy = new ArrayList<Integer>(NftaRequest.a_6().length);
	
	/**
	 * The contains checks in putList and addList keep the entries distinct, so this is true once
	 * as many distinct rids are loaded as a_6() has elements.
	 */
	public boolean isComplete() {		
		return loadedMarketHierarchy.size() == NftaRequest.a_6().length;
	}
	
}
