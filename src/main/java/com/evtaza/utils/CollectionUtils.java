package com.evtaza.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return ListUtils.isEmpty(collection);
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return MapUtils.isEmpty(map);
    }

    /**
     * A new list of the items; null for null.
     */
    public static <T> List<T> toList(Collection<T> collection) {
        return collection == null ? null : new ArrayList<>(collection);
    }

    /**
     * A new set of the items; null for null.
     */
    public static <T> Set<T> toSet(Collection<T> collection) {
        return collection == null ? null : new HashSet<>(collection);
    }
}
