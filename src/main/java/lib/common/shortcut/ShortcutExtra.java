package lib.common.shortcut;

import java.util.Objects;

/**
 * One extra of a shortcut's launch intent. Extras are kept in sets, so two with the same key and
 * value are equal.
 */
public class ShortcutExtra {

    private String key;
    private Object value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShortcutExtra)) {
            return false;
        }
        ShortcutExtra other = (ShortcutExtra) o;
        return Objects.equals(key, other.key) && Objects.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, value);
    }
}
