/*
 * Supplies the entry-set, key-set and values views of a map whose entries sit at indices 0 to
 * size2()-1, each with a key (kind 0) and a value (kind 1). A subclass implements the abstract
 * index accessors. Every view reads through getAt and size2 and writes through put, removeAt,
 * clear2 and setValue2, so the views keep no state beyond iteration cursors. The three views are
 * created lazily on first request and cached in public fields. Iterators capture the size when
 * created and adjust their bounds only for their own removals.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * Base for array-backed maps: provides the entry set, key set and values views
 * on top of index-based accessors.
 * 
 * @param <K> the type of keys
 * @param <V> the type of values
 */
public abstract class ArrayBackedMap<K, V> {
    
    /**
     * Final class for the Entry Set of the Map.
     */
    
    public final class EntrySet implements Set<Map.Entry<K,V>> {

        // Creation
        public EntrySet() {
        }
        
        // ===========================================================
        // Final Methods
        // ===========================================================
        
        @Override
        public final boolean add(Map.Entry<K, V> t) {
            // Single adds throw, while addAll below copies each entry into the map through put.
            throw new UnsupportedOperationException();
        }

        @Override
        public final boolean addAll(Collection<? extends Map.Entry<K, V>> clctn) {
            // Success is judged by the entry count before and after. An addAll that only repeats
            // keys already present returns false, whatever happened to their values.
            final int prev = size2();
            
            for (Iterator<? extends Map.Entry<K, V>> i = clctn.iterator(); i.hasNext();) {
                final Map.Entry<K,V> entry = i.next();
                put(entry.getKey(), entry.getValue());
            }
            return prev != size2();
        }

        @Override
        public final void clear() {
            clear2();
        }

        @Override
        public final boolean contains(Object o) {
            // Anything that is not a Map.Entry is never contained.
            if (!(o instanceof Map.Entry))
                return false;
            
            final Map.Entry<K,V> entry = (Map.Entry<K,V>) o;
            // The key is looked up first, then the value stored at that index is compared, so an
            // entry matches only when both key and value agree.
            final int i = indexOfKey(entry.getKey());
            if (i < 0)
                return false;
            else
                return ObjectUtils.equal(getAt(i, 1), entry.getValue());
        }

        @Override
        public final boolean containsAll(Collection<?> clctn) {
            for (Iterator<?> i = clctn.iterator(); i.hasNext();) {
                if (!contains(i.next()))
                    return false;
            }
            return true;
        }
        
        @Override
        public final boolean equals(Object obj) {
            return setEquals(this, obj);
        }

        /**
         * Calculates the value as follows:
         * <pre>
         * for (Map.Entry&lt;K,V&gt; entry : entrySet()) {
         *     code += entry.getKey().hashCode() ^ entry.getValue().hashCode();
         * }
         * return code;
         * </pre>
         *
         * @return The hash code value.
         */
        @Override
        public final int hashCode() {
            // Each entry adds its key hash XOR its value hash, with null counting as 0. Addition
            // is order-independent, so walking backwards gives the same total. Example: key hash 3
            // and value hash 5 add 6.
            int code = 0;
            for (int i = size2()-1; i >= 0; --i) {
                final Object key = getAt(i, 0);
                final Object value = getAt(i, 1);
                code += (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
            }
            return code;
        }

        @Override
        public final boolean isEmpty() {
            return size2() == 0;
        }

        @Override
        public final Iterator<Map.Entry<K, V>> iterator() {
            // Each call returns a fresh EntryIterator, which is also the Map.Entry object it
            // yields on every step.
            return new EntryIterator();
        }

        @Override
        public final boolean remove(Object o) {
            // Entries can be removed only through the iterator's remove; this view's remove,
            // removeAll and retainAll all throw.
            throw new UnsupportedOperationException();
        }

        @Override
        public final boolean removeAll(Collection<?> clctn) {
            throw new UnsupportedOperationException();
        }

        @Override
        public final boolean retainAll(Collection<?> clctn) {
            throw new UnsupportedOperationException();
        }

        @Override
        public final int size() {
            return size2();
        }

        @Override
        public final Object[] toArray() {
            // Both toArray forms throw here, unlike the key and value views, which copy their
            // column.
            throw new UnsupportedOperationException();
        }

        @Override
        public final <T> T[] toArray(T[] ts) {
            throw new UnsupportedOperationException();
        }
	}
    
    /**
     * Final class for directly accessing the Values of the Map
     */
    
    public final class Values implements Collection<V> {

        // Creation
        public Values() {
        }
        
        // ===========================================================
        // Final Methods
        // ===========================================================
        
        @Override
        public final boolean add(V item) {
            throw new UnsupportedOperationException();
        }

        @Override
        public final boolean addAll(Collection<? extends V> clctn) {
            throw new UnsupportedOperationException();
        }

        @Override
        public final void clear() {
            // Clearing the values view empties the whole map, keys included.
            clear2();
        }

        @Override
        public final boolean contains(Object o) {
            // indexOfValue reports a negative index when no entry holds o.
            return indexOfValue(o) >= 0;
        }

        @Override
        public final boolean containsAll(Collection<?> clctn) {
            for (Iterator<?> i = clctn.iterator(); i.hasNext();) {
                if (!contains(i.next()))
                    return false;
            }
            return true;
        }

        @Override
        public final boolean isEmpty() {
            return size2() == 0;
        }

        @Override
        public final Iterator<V> iterator() {
            return new ColumnIterator<>(1);
        }

        @Override
        public final boolean remove(Object o) {
            // Only the entry at the index indexOfValue reports is removed, so other entries with
            // an equal value stay.
            int index = indexOfValue(o);
            if (index >= 0) {
                removeAt(index);
                return true;
            } else {
                return false;
            }
        }

        @Override
        public final boolean removeAll(Collection<?> clctn) {
            // After each removal, i and size both step back so the vacated index is checked again.
            // This relies on removeAt closing the gap with the following entry.
            int size = size2();
            boolean modified = false;
            for (int i = 0; i < size; ++i) {
                if (clctn.contains(getAt(i, 1))) {
                    removeAt(i);
                    --i;
                    --size;
                    modified = true;
                }
            }
            return modified;
        }

        @Override
        public final boolean retainAll(Collection<?> clctn) {
            int size = size2();
            boolean modified = false;
            for (int i = 0; i < size; ++i) {
                // Same index bookkeeping as removeAll, with the test inverted so that entries
                // whose value is absent from clctn are dropped.
                if (!clctn.contains(getAt(i, 1))) {
                    removeAt(i);
                    --i;
                    --size;
                    modified = true;
                }
            }
            return modified;
        }

        @Override
        public final int size() {
            return size2();
        }

        @Override
        public final Object[] toArray() {
            // Copies column 1, the values, into a new array.
            return toObjectArray(1);
        }

        @Override
        public final <T> T[] toArray(T[] ts) {
            return toTypedArray(ts, 1);
        }
    }
    
    /**
     * Final class for the Key Set of the Map. This class delegates actions to
     * this Map itself.
     */
    
    public final class KeySet implements Set<K> {

        // Creation
        public KeySet() {
        }
        
        // ===========================================================
        // Final Methods
        // ===========================================================
        
        @Override
        public final boolean add(K k) {
            throw new UnsupportedOperationException();
        }

        @Override
        public final boolean addAll(Collection<? extends K> clctn) {
            throw new UnsupportedOperationException();
        }

        @Override
        public final void clear() {
            clear2();
        }

        @Override
        public final boolean contains(Object o) {
            return indexOfKey(o) >= 0;
        }

        @Override
        public final boolean containsAll(Collection<?> clctn) {
            // The bulk key operations work through the Map returned by toMap rather than through
            // the index accessors.
            return containsAllKeys(toMap(), clctn);
        }
        
        @Override
        public final boolean equals(Object obj) {
            return setEquals(this, obj);
		}
        
        /**
         * Calculates the value as follows:
         * <pre>
         * for(Iterator&lt;K&gt; q = keySet().iterator(); q.hasNext();) {
         *     K key = q.next();
         * 	   code += key.hashCode();
         * }
         * return code;
         * </pre>
         *
         * @return The hash code value.
         */
        @Override
        public final int hashCode() {
        	// Sums key hashes, with null counting as 0, so the result does not depend on entry
        	// order.
        	int code = 0;
            for(int i = size2()-1; i >= 0; --i) {
            	final Object key = getAt(i, 0);
            	code += key == null ? 0 : key.hashCode();
            }
            return code;
        }
        
        @Override
        public final boolean isEmpty() {
            return size2() == 0;
        }

        @Override
        public final Iterator<K> iterator() {
            // Column 0 yields keys.
            return new ColumnIterator<>(0);
        }

        @Override
        public final boolean remove(Object o) {
        	// Removing a key removes its whole entry, value included.
        	int index = indexOfKey(o);
        	if (index >= 0) {
        		removeAt(index);
        		return true;
        	} else {
        		return false;
        	}
        }
        
        @Override
        public final boolean removeAll(Collection<?> clctn) {
            // Returns true only if the map's size changed.
            return removeAllKeys(toMap(), clctn);
        }

        @Override
        public final boolean retainAll(Collection<?> clctn) {
            return retainAllKeys(toMap(), clctn);
        }

        @Override
        public final int size() {
            return size2();
        }

        @Override
        public final Object[] toArray() {
            return toObjectArray(0);
        }

        @Override
        public final <T> T[] toArray(T[] ts) {
            return toTypedArray(ts, 0);
        }
    }
    
    /**
     * Iterator for the individual columns of the table
     */
    
    public final class ColumnIterator<T> implements Iterator<T> {
        /**
         * Position of the next entry to return.
         */
        public int index;
        /**
         * Exclusive upper bound taken from size2() at construction. Only remove() below lowers it.
         */
        public int end;
        /**
         * True only between a next() and the following remove().
         */
        public boolean canRemove = false;
        /**
         * Column read by next(): 0 for keys, 1 for values.
         */
        public final int kind;

        public ColumnIterator(int kind) {
            this.kind = kind;
            this.end = ArrayBackedMap.this.size2();
        }

        @Override
        public boolean hasNext() {
            return index < end;
        }

        @Override
        public T next() {
            if (!hasNext())
                throw new NoSuchElementException();
            
            // Unchecked cast; the caller picks T to match the column given by kind.
            final T result = (T)ArrayBackedMap.this.getAt(index, kind);
            ++index;
            canRemove = true;
            return result;
        }

        @Override
        public void remove() {
            if (!canRemove)
                throw new IllegalStateException();
            
            // Example: next() returned index 2 and left index at 3. remove() deletes index 2, sets
            // index back to 2 for the shifted entry and shrinks end by one.
            final int removed = --index;
            --end;
            canRemove = false;
            removeAt(removed);
        }
    }
    
    /**
     * Final class that serves as both iterator and Map.Entry for the Entry Set.
     */
    
    public final class EntryIterator implements Iterator<Map.Entry<K,V>>, Map.Entry<K,V> {
    	
        
        /**
         * Only after nextEntry and before remove may the entry accessors be used.
         */
        public boolean canRemove = false;
        /**
         * Last valid index, captured when the iterator is created. With 3 entries it is 2.
         */
        public int last = size2()-1;
        /**
         * Starts at -1 so that the first nextEntry moves to index 0.
         */
        public int current = -1;

        public EntryIterator() {
        }
        
        // ========================================================
        // Final Methods
        // ========================================================

        @Override
        public final boolean equals(Object obj) {
        	// This object is the entry itself, so equals, hashCode, getKey, getValue and setValue
        	// work only while it is positioned on an entry.
        	if (!canRemove)
        		throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            if (!(obj instanceof Map.Entry)) {
                return false;
            } else {
            	final Map.Entry<?,?> entry = (Map.Entry<?,?>) obj;
                // Compares against whatever entry current points to at call time. A kept reference
                // therefore changes as iteration advances.
                return ObjectUtils.equal(entry.getKey(), getAt(current, 0))
                		&& ObjectUtils.equal(entry.getValue(), getAt(current, 1));
            }
        }
        
        @Override
        public final K getKey() {
        	if (!canRemove)
        		throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        	else
        		return (K) getAt(current, 0);
        }
        
        @Override
        public final V getValue() {
        	if (!canRemove)
        		throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        	else
        		return (V) getAt(current, 1);
        }
        
        @Override
        public final boolean hasNext() {
            // Example with 3 entries: last is 2, and current goes -1, 0, 1, 2, after which hasNext
            // is false.
            return current < last;
        }
        
        @Override
        public int hashCode() {
        	if (!canRemove)
        		throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        	final Object key = getAt(current, 0);
        	final Object value = getAt(current, 1);
            // Key hash XOR value hash, the same per-entry term EntrySet.hashCode sums.
            return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
        }
        
        @Override
        public final Map.Entry<K,V> next() {
        	nextEntry();
        	// Returns the iterator itself as the entry instead of a separate object.
        	return this;
        }
        
        @Override
        public final void remove() {
        	if (!canRemove)
                throw new IllegalStateException();
        	
        	// Example: on current 1 with last 2, removing sets current to 0 and last to 1. The
        	// next call then reaches the entry that moved into index 1.
        	removeAt(current);
        	--current;
        	--last;
        	canRemove = false;
        }
        
        @Override
        public final V setValue(V newValue) {
        	if (!canRemove)
        		throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        	else
        		return setValue2(current, newValue);
        }
        
        @Override
        public String toString() {
        	// Goes through getKey, so it throws just as getKey does when no entry is current.
        	return getKey() + "=" + getValue();
        }
        
        // ====================================================
        // Non-final Methods
        // ====================================================

        /**
         * Returns the next entry in the iteration.
         * @return Next entry in the iteration.
         * @throws NoSuchElementException If the iteration has no more
         */
        public Map.Entry<K,V> nextEntry() {
            // Without a further entry this throws NoSuchElementException. Otherwise current moves
            // forward and canRemove is set, which makes the accessors usable.
            if (!hasNext())
                throw new NoSuchElementException();
            else
            	++current;
            	this.canRemove = true;
                return this;
        }
    }

	// ==========================================
    // Collection Views
    // ==========================================
    
    public Set<Map.Entry<K,V>> entrySet() {
        // The same view instance is returned on every call after the first.
        if (entrySet == null)
            entrySet = new EntrySet();
        return entrySet;
    }
    
    public Set<K> keySet() {
        if (keySet == null)
            keySet = new KeySet();
        return keySet;
    }
    
    public Collection<V> values() {
        if (values == null)
            values = new Values();
        return values;
    }
    
    // ==========================================
    // Non-final Methods
    // ==========================================
    
	public abstract int indexOfKey(Object key);
	
	/**
	 * Returns the key (kind 0) or the value (kind 1) stored at the given index.
	 */
	public abstract Object getAt(int index, int kind);
	
	/**
	 * Stores newValue at index. Its result is what EntryIterator.setValue hands back to the
	 * caller.
	 */
	public abstract V setValue2(int index, V newValue);
	
	/**
	 * Backs clear() on every view.
	 */
	public abstract void clear2();
	
	/**
	 * Removes the entry at index. Values and the iterators expect later entries to move down by
	 * one.
	 */
	public abstract void removeAt(int index);

	/**
	 * Used only by EntrySet.addAll to insert copied entries.
	 */
	public abstract void put(K key, V value);

	/**
	 * Callers treat a negative result as "no entry holds this value".
	 */
	public abstract int indexOfValue(Object o);
	
	/**
	 * @return The map backing these views.
	 */
	public abstract Map<K,V> toMap();
    
    /**
     * Entry count. Every view's size, emptiness test and iteration bound come from this method.
     */
    public abstract int size2();
    
    // ==========================================
    // Helper Methods
    // ==========================================
	
    public <T> T[] toTypedArray(T[] array, int kind) {
        final int size = size2();
		// A given array that is too small is replaced by a new one of the same component type and
		// exactly the entry count.
		if (array.length < size) {
            array = (T[])Array.newInstance(array.getClass().getComponentType(), size);
        }
        
        for (int i = 0; i < size; ++i) {
            array[i] = (T)getAt(i, kind);
        }
        
        // When the array has room to spare, the slot right after the last element is set to null.
        // Example: length 5 with 3 entries nulls index 3.
        if (array.length > size) {
            array[size] = null;
        }
        
        return array;
    }
    
    public Object[] toObjectArray(int kind) {
        final int size = size2();
        // Always allocates a new array sized to the current entry count; with no entries it is
        // empty.
        final Object[] array = new Object[size];
        for (int i = 0; i < size; i++) {
            array[i] = getAt(i, kind);
        }
        return array;
    }
    
    // ==========================================
    // Static Helper Methods
    // ==========================================
    
    public static <K,V> boolean containsAllKeys(Map<K,V> map, Collection<?> clctn) {
        // Stops at the first element of clctn that is not a key of map.
        for (Iterator<?> i = clctn.iterator(); i.hasNext();) {
            if (!map.containsKey(i.next()))
                return false;
        }
        return true;
	}
	
	public static <K,V> boolean removeAllKeys(Map<K,V> map, Collection<?> clctn) {
        // Removes each element of clctn as a key. The return value is whether the size changed.
        final int size = map.size();
		for (Iterator<?> i = clctn.iterator(); i.hasNext();) {
            map.remove(i.next());
        }
        return size != map.size();
    }

	public static <K,V> boolean retainAllKeys(Map<K,V> map, Collection<?> clctn) {
        final int size = map.size();
        
        // Removal goes through the key iterator so that iteration stays valid while keys are
        // dropped.
        for (Iterator<K> i = map.keySet().iterator(); i.hasNext();) {
			if (!clctn.contains(i.next()))
				i.remove();
		}

        return size != map.size();
    }
    
    public static <T> boolean setEquals(Set<T> set, Object obj) {
    	// Same object is equal. Otherwise sets are equal when both sizes match and this set
    	// contains every element of obj.
    	if (set == obj)
			return true;
		else if(obj instanceof Set<?>) {
			final Set<?> rhs = (Set<?>) obj;
			try { 
				// A null or wrongly typed element making containsAll throw is treated as "not
				// equal" instead of propagating.
				return set.size() == rhs.size() && set.containsAll(rhs);
			} catch (NullPointerException e) {
				return false;
			} catch (ClassCastException e) {
				return false;
			}
		}
		return false;
	}
    
    // ==========================================
    // Fields
    // ==========================================
    
    public EntrySet entrySet;
    /**
     * Cached key view, created on the first keySet call.
     */
    public KeySet keySet;
	/**
	 * Cached values view, created on the first values call.
	 */
	public Values values;
}
