package com.evtaza.utils;

import app.util.Matcher;

import java.util.Collection;
import java.util.List;

public class ListUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Appends the item; a null list is left alone.
     */
    public static <T> void addItem(List<T> list, T item) {
        if (list != null) {
            list.add(item);
        }
    }

    /**
     * An item that is a Matcher is looked up with its own equal(), any other item with equals().
     */
    @SuppressWarnings("unchecked")
    public static <T> boolean contains(Collection<T> collection, T item) {
        if (collection == null) {
            return false;
        }
        if (item instanceof Matcher) {
            for (T element : collection) {
                if (((Matcher<T>) item).equal(element)) {
                    return true;
                }
            }
            return false;
        }
        return collection.contains(item);
    }

    /**
     * A random element of a non-empty list.
     */
    public static <T> T pickOne(List<T> list) {
        return list.get(RandomUtils.randomInt(0, list.size() - 1));
    }
}
