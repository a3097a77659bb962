package com.evtaza.utils.intent;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Named values handed to an intent (see IntentBuilder.customize) or to a fragment. Values handed
 * to a fragment stay in memory with that fragment object and may be of any type; a fragment that
 * the system recreates finds none.
 */
public class IntentCustomizer {

    private static final Map<Fragment, IntentCustomizer> FRAGMENT_VALUES =
            Collections.synchronizedMap(new WeakHashMap<>());

    private final Map<String, Object> values = new LinkedHashMap<>();

    /**
     * A new, empty customizer.
     */
    public static IntentCustomizer getInstance() {
        return new IntentCustomizer();
    }

    public IntentCustomizer put(String key, @Nullable Object value) {
        values.put(key, value);
        return this;
    }

    public IntentCustomizer putString(String key, @Nullable String value) {
        return put(key, value);
    }

    public boolean has(String key) {
        return values.containsKey(key);
    }

    @Nullable
    public Object get(String key) {
        return values.get(key);
    }

    public void into(Fragment fragment) {
        FRAGMENT_VALUES.put(fragment, this);
    }

    public void attach(Fragment fragment) {
        into(fragment);
    }

    public void applyTo(Fragment fragment) {
        into(fragment);
    }

    /**
     * The customizer handed to this fragment, or null.
     */
    @Nullable
    public IntentCustomizer read(Fragment fragment) {
        return FRAGMENT_VALUES.get(fragment);
    }

    @Nullable
    public IntentCustomizer getCustomizer(Fragment fragment) {
        return read(fragment);
    }

    @Nullable
    public IntentCustomizer getExtras(Fragment fragment) {
        return read(fragment);
    }

    /**
     * The extras of the intent, or an empty bundle when it has none.
     */
    @NonNull
    public Bundle getData(@Nullable Intent intent) {
        return extrasOf(intent);
    }

    /**
     * Lets the bundle unpack this app's Parcelable classes; call it on the extras of a result
     * in onActivityResult before reading them.
     */
    public static void processExtras(@Nullable Bundle extras) {
        if (extras != null) {
            extras.setClassLoader(IntentCustomizer.class.getClassLoader());
        }
    }

    @NonNull
    static Bundle extrasOf(@Nullable Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) {
            return new Bundle();
        }
        processExtras(extras);
        return extras;
    }

    void writeTo(Bundle bundle) {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            putValue(bundle, entry.getKey(), entry.getValue());
        }
    }

    /**
     * Puts a value under the bundle type that fits it; throws IllegalArgumentException for a
     * value that a bundle cannot carry.
     */
    static void putValue(Bundle bundle, String key, @Nullable Object value) {
        if (value == null) {
            bundle.putString(key, null);
        } else if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof CharSequence) {
            bundle.putCharSequence(key, (CharSequence) value);
        } else if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            bundle.putFloat(key, (Float) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof Short) {
            bundle.putShort(key, (Short) value);
        } else if (value instanceof Byte) {
            bundle.putByte(key, (Byte) value);
        } else if (value instanceof Character) {
            bundle.putChar(key, (Character) value);
        } else if (value instanceof Bundle) {
            bundle.putBundle(key, (Bundle) value);
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Parcelable[]) {
            bundle.putParcelableArray(key, (Parcelable[]) value);
        } else if (value instanceof List && isParcelableList((List<?>) value)) {
            ArrayList<Parcelable> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add((Parcelable) item);
            }
            bundle.putParcelableArrayList(key, list);
        } else if (value instanceof Serializable) {
            bundle.putSerializable(key, (Serializable) value);
        } else {
            throw new IllegalArgumentException("An intent cannot carry " + value.getClass().getName()
                    + " (key " + key + ")");
        }
    }

    private static boolean isParcelableList(List<?> list) {
        if (list.isEmpty()) {
            return false;
        }
        for (Object item : list) {
            if (!(item instanceof Parcelable)) {
                return false;
            }
        }
        return true;
    }
}
