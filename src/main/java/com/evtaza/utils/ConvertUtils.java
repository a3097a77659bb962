package com.evtaza.utils;

import android.content.Context;

import com.evtaza.app.core.AppMaster;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;

public class ConvertUtils {

    /**
     * Numbers are truncated; text is parsed (decimals allowed); anything else, or text that does
     * not parse, gives defaultValue.
     */
    public static int toInt(Object value, int defaultValue) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        BigDecimal decimal = parse(value);
        return decimal == null ? defaultValue : decimal.intValue();
    }

    public static int toInt(Object value) {
        return toInt(value, 0);
    }

    public static int toNumber(Object value) {
        return toInt(value);
    }

    public static long toLong(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        BigDecimal decimal = parse(value);
        return decimal == null ? 0L : decimal.longValue();
    }

    public static float toFloat(Object value, float defaultValue) {
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        BigDecimal decimal = parse(value);
        return decimal == null ? defaultValue : decimal.floatValue();
    }

    public static float toFloat(Object value) {
        return toFloat(value, 0f);
    }

    public static double toDouble(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        BigDecimal decimal = parse(value);
        return decimal == null ? 0d : decimal.doubleValue();
    }

    /**
     * The exact decimal of a number or of parsable text; zero otherwise.
     */
    public static BigDecimal toDecimal(Object value) {
        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        if (value instanceof Float || value instanceof Double) {
            return new BigDecimal(value.toString());
        }
        if (value instanceof Number) {
            return BigDecimal.valueOf(((Number) value).longValue());
        }
        BigDecimal decimal = parse(value);
        return decimal == null ? BigDecimal.ZERO : decimal;
    }

    private static BigDecimal parse(Object value) {
        if (value == null) {
            return null;
        }
        try {
            return new BigDecimal(value.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Booleans as they are, numbers true when not zero, text true when it reads "true".
     */
    public static boolean toBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() != 0;
        }
        return value != null && Boolean.parseBoolean(value.toString().trim());
    }

    /**
     * The value's text; "" for null.
     */
    public static String toString(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    public static String toStr(Object value) {
        return toString(value);
    }

    public static String toText(Object value) {
        return toString(value);
    }

    public static String asString(Object value) {
        return toString(value);
    }

    public static String toStringValue(Object value) {
        return toString(value);
    }

    public static String fromLong(long value) {
        return String.valueOf(value);
    }

    public static String convert(int value) {
        return String.valueOf(value);
    }

    public static byte[] toBytes(String text) {
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * The time as "yyyy-MM-dd HH:mm".
     */
    public static String formatTime(long time) {
        return ContextUtils.format(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * A resource id written as a number, or the id of the drawable with that name; 0 if none.
     */
    public static int getResId(String value) {
        BigDecimal decimal = parse(value);
        if (decimal != null) {
            return decimal.intValue();
        }
        if (value == null) {
            return 0;
        }
        Context context = AppMaster.getInstance().getContext();
        return context.getResources().getIdentifier(value, "drawable", context.getPackageName());
    }
}
