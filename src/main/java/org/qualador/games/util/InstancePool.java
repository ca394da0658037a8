/*
 * Reuses objects: borrow hands out the oldest recycled instance, or builds a new one through the
 * supplier when none remain, and recycle or recycleAll put instances back.
 */
package org.qualador.games.util;

import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InstancePool<T> {

    public final List<T> availableInstances = new ArrayList<>();
    private final Supplier<T> constructor;

    public InstancePool(Supplier<T> constructor) {
        this.constructor = constructor;
    }

    public T borrow() {
        return availableInstances.isEmpty() ? constructor.get() : availableInstances.remove(0);
    }

    public void recycle(T t) {
        availableInstances.add(t);
    }

    public void recycleAll(Array<T> array) {
        Iterator<T> iter = array.iterator();
        while (iter.hasNext()) {
            recycle(iter.next());
            // Removing through the iterator empties the passed array while its items move into the
            // pool.
            iter.remove();
        }
    }
}
