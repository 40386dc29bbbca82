package app.net2;

import app.net2.n.HistoryEvent;
import app.net2.n.Item;

import java.util.Hashtable;
import java.util.Vector;

/**
 * RecordBatch collects items under an id and a set of keys,
 * and builds a sorted {@link HistoryEvent} from them.
 */
public class RecordBatch {
  /**
   * The ID assigned to the resulting event object.
   */
  public int id;
  public Vector items;
  public int count;
  public Vector keys;
  public int version;

  // Sorts arr[left..right] in place by each item's sort key.
  public static void quickSort(Item[] arr, int left, int right) {
    if (right > left) {
      // The middle element is the pivot, so an already sorted range still splits evenly.
      Item pivot = arr[(left + right) / 2];
      int lower = left;
      int higher = right;
      while (lower <= higher) {
        // Items equal to the pivot stop both scans and get swapped, which keeps splits balanced
        // when many sort keys repeat.
        while (lower < right && arr[lower].getSortKey() < pivot.getSortKey()) {
          lower++;
        }
        while (higher > left && arr[higher].getSortKey() > pivot.getSortKey()) {
          higher--;
        }

        if (lower <= higher) {
          Item temp = arr[lower];
          arr[lower] = arr[higher];
          arr[higher] = temp;
          lower++;
          higher--;
        }
      }
      // After the loop, left..higher holds keys not above the pivot and lower..right keys not
      // below it.
      if (left < higher) {
        quickSort(arr, left, higher);
      }
      if (lower < right) {
        quickSort(arr, lower, right);
      }
    }
  }

  public static Item[] sortItems(Item[] arr, boolean inPlace) {
    // With inPlace false the caller's array stays untouched; an empty array gives quickSort(arr,
    // 0, -1), which does nothing.
    if (!inPlace) {
      Item[] buf = new Item[arr.length];
      System.arraycopy(arr, 0, buf, 0, buf.length);
      arr = buf;
    }
    quickSort(arr, 0, arr.length - 1);
    return arr;
  }

  /**
   * Constructs a {@link HistoryEvent} from the collected items,
   * sorted by their sort key, together with the count and id.
   *
   * @return the built history event
   */
  public HistoryEvent build() {
    Item[] itemarr = new Item[items.size()];
    items.copyInto(itemarr);
    itemarr = sortItems(itemarr,true);
    // The cast keeps only the low 16 bits of id; for example 70000 becomes 4464.
    return new HistoryEvent(itemarr, count, (short)id);
  }

  /**
   * Increases the version.
   */
  public void bumpVersion() {
    version++;
  }

  /**
   * Removes the entries for this batch's id and keys from the table.
   *
   * @param tab the table to remove from
   */
  public void removeFrom(Hashtable tab) {
    int i;
    // The id is boxed to match entries stored under an Integer key.
    tab.remove(new Integer(id));
    for (i=0;i<keys.size();i++) {
      tab.remove(keys.elementAt(i));
    }
  }

  public void addItems(Item[] arr) {
    for (int i=0;i<arr.length;i++) {
      items.addElement(arr[i]);
    }
    version++;
  }

  /**
   * Tells whether this event has at least one item or not.
   *
   * @return {@code true} if at least one item; {@code false} otherwise
   */
  public boolean hasItems() {
    return items.size() > 0;
  }

  public int[] getKeys() {
    int i;
    int[] arr = new int[keys.size()];
    for (i=0;i<arr.length;i++) {
      // Every key must be an Integer, or this cast throws ClassCastException.
      arr[i] = ((Integer)keys.elementAt(i)).intValue();
    }
    return arr;
  }

  public void reset() {
    // Count and keys survive a reset; only items and the version start over.
    items.clear();
    version = 0;
  }

  public boolean isComplete() {
    // Each addItems call raises version by one, so a batch with no keys counts as complete at
    // once.
    return version >= keys.size();
  }

}
