package app.util;

/**
 * A single-method predicate: equal takes one value and returns a boolean.
 */
public interface Matcher<T> {

    boolean equal(T t);

}
