package com.evtaza.utils;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.Date;
import java.util.List;

/**
 * Chinese calendar facts for a day, worked out by the lunar library (cn.6tail:lunar).
 */
public class LunarUtils {

    public static LunarDetail getLunarDetail(long timeMillis) {
        Solar solar = Solar.fromDate(new Date(timeMillis));
        Lunar lunar = solar.getLunar();
        return new LunarDetail(
                lunar.getMonthInChinese() + "月",
                lunar.getDayInChinese(),
                first(lunar.getFestivals()),
                lunar.getJieQi(),
                first(solar.getFestivals()));
    }

    private static String first(List<String> names) {
        return names.isEmpty() ? "" : names.get(0);
    }

    /**
     * Each festival or term is "" on a day that has none.
     */
    public static class LunarDetail {
        private final String lunarMonth;
        private final String lunarDay;
        private final String lunarFestival;
        private final String solarTerms;
        private final String solarFestival;

        LunarDetail(String lunarMonth, String lunarDay, String lunarFestival, String solarTerms, String solarFestival) {
            this.lunarMonth = lunarMonth;
            this.lunarDay = lunarDay;
            this.lunarFestival = lunarFestival;
            this.solarTerms = solarTerms;
            this.solarFestival = solarFestival;
        }

        /** e.g. "正月", "闰四月" */
        public String getLunarMonth() {
            return lunarMonth;
        }

        /** e.g. "初五" */
        public String getLunarDay() {
            return lunarDay;
        }

        public String getLunarFestival() {
            return lunarFestival;
        }

        public String getSolarTerms() {
            return solarTerms;
        }

        public String getSolarFestival() {
            return solarFestival;
        }
    }
}
