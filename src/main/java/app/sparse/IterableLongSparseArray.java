/*
 * Lets a LongSparseArray be used in for-each loops, yielding values in ascending key order.
 */
package app.sparse;

import android.util.LongSparseArray;

import java.util.Iterator;

public class IterableLongSparseArray<E> extends LongSparseArray<E> implements Iterable<E> {

    // 按索引顺序遍历所有值
    @Override
    public Iterator<E> iterator() {
        return new Iterator<E>() {
            private int index = 0;

            @Override
            public boolean hasNext() {
                // size() is read on each check, so removals during the loop shorten it.
                return index < size();
            }

            @Override
            public E next() {
                return valueAt(index++);
            }
        };
    }
}
