package com.evtaza.utils;

import android.content.Context;

import com.evtaza.app.core.AppMaster;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ContextUtils {

    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String PATTERN_DATE = "MM/dd";
    public static final String PATTERN_WEEK = "EEEE";

    private static long lastId;

    public static Context getContext() {
        return AppMaster.getInstance().getContext();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long currentTime() {
        return currentTimeMillis();
    }

    public static long now() {
        return currentTimeMillis();
    }

    public static long getCurrentTime() {
        return currentTimeMillis();
    }

    public static long getTime() {
        return currentTimeMillis();
    }

    public static long getTime(TimeUnit unit) {
        return unit.convert(currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    public static long nowSeconds() {
        return getTime(TimeUnit.SECONDS);
    }

    public static DateFormat getDateFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    public static String format(long time, String pattern) {
        return getDateFormat(pattern).format(new Date(time));
    }

    public static String formatTime(long time, String pattern) {
        return format(time, pattern);
    }

    public static String formatNow(String pattern) {
        return format(currentTimeMillis(), pattern);
    }

    public static String formatDate(String pattern) {
        return formatNow(pattern);
    }

    /**
     * The time of the text in milliseconds; 0 if it does not match the format.
     */
    public static long parse(String text, DateFormat format) {
        try {
            return format.parse(text).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }

    /**
     * The current time in milliseconds, raised past the last id handed out, so ids are unique
     * and ordered within the process.
     */
    public static synchronized long generateId() {
        lastId = Math.max(lastId + 1, currentTimeMillis());
        return lastId;
    }

    /**
     * A new name from the current time, e.g. "20200219_153045123".
     */
    public static String newFileName() {
        return format(currentTimeMillis(), "yyyyMMdd_HHmmssSSS");
    }

    public static String getFileName() {
        return newFileName();
    }

    /**
     * A key that differs on each call, so a cached image of the same path is not reused.
     */
    public static Object getTagKey() {
        return generateId();
    }

    /**
     * The app icon, shown while an image loads.
     */
    public static int getPlaceholderRes() {
        return getContext().getApplicationInfo().icon;
    }
}
