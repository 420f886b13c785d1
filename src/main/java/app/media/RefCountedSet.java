/*
 * Keeps a reference count per item, plus a list with one entry per reference and a set of distinct
 * items. All state changes happen under one lock. The list and the set are replaced by new
 * unmodifiable copies instead of being edited, so an iterator handed out earlier keeps walking its
 * own snapshot.
 */
package app.media;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class RefCountedSet implements Iterable {
    public final Object lock;
    public final HashMap refCounts;
    public Set uniqueItems = Collections.emptySet();
    public List itemList = Collections.emptyList();

    public RefCountedSet() {
        Object obj = new Object();
        this.lock = obj;
        this.refCounts = new HashMap();
    }

    public final int getCount(Object item) {
        synchronized (this.lock) {
            if (this.refCounts.containsKey(item)) {
                return ((Integer) this.refCounts.get(item)).intValue();
            }
            return 0;
        }
    }

    public final void decrement(Object item) {
        synchronized (this.lock) {
            Integer count = (Integer) this.refCounts.get(item);
            if (count == null) {
                return;
            }
            // Only one occurrence leaves the list. With a count of 2 the list goes from [a, a] to
            // [a]; at count 1 the item also leaves the map and the set.
            ArrayList<Object> arrayList = new ArrayList(this.itemList);
            arrayList.remove(item);
            this.itemList = Collections.unmodifiableList(arrayList);
            int intValue = count.intValue();
            if (intValue == 1) {
                this.refCounts.remove(item);
                HashSet<Object> hashSet = new HashSet(this.uniqueItems);
                hashSet.remove(item);
                this.uniqueItems = Collections.unmodifiableSet(hashSet);
            } else {
                this.refCounts.put(item, Integer.valueOf(intValue - 1));
            }
        }
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        Iterator it;
        synchronized (this.lock) {
            // The lock guards only the read of the current list; iteration then runs outside it,
            // on a list that is never changed in place.
            it = this.itemList.iterator();
        }
        return it;
    }
}
