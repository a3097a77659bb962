/*
 * Turns a text quote response into StockInfo values. parse cuts the comma-separated payload out of
 * the response and splits it. More than 20 parts go to parseFullQuote, which names the parts from
 * the fixed fieldNames table, stores that table in the StockInfo and adds a computed change and
 * change percent. Shorter lists go to parseShortQuote, which reuses the names an earlier full
 * parse left in fields. Both replace valueMap with a new map.
 */
package com.normevia.withu.tinytools.stock;

import com.evtaza.utils.ConvertUtils;
import com.evtaza.utils.MathExt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class StockParser {
    @NotNull
    private static final String[] fieldNames;
    public static final StockParser INSTANCE;

    private StockParser() {
    }

    /**
     * Fills stockIndex in place and returns that same object. A response of 5 characters or fewer,
     * or one whose '=' sits within its last four characters, leaves it unchanged.
     */
    @NotNull
    public final StockInfo parse(@NotNull StockInfo stockIndex, @NotNull String res) {
        Intrinsics.checkParameterIsNotNull((Object)stockIndex, "stockIndex");
        Intrinsics.checkParameterIsNotNull((Object)res, "res");
        // Guards the substring below so its start never passes its end. With no '=', indexOf gives
        // -1, so the payload starts at index 1. Example: a 9-character response with '=' at index
        // 1 keeps indices 3 to 5.
        if(res.length() > 5 && StringsKt.indexOf((CharSequence)res, "=", 0, false) + 2 <= res.length() - 3) {
            // payload starts two characters after '=' and leaves out the last three characters
            String map = res.substring(StringsKt.indexOf((CharSequence)res, "=", 0, false) + 2, res.length() - 3);
            Intrinsics.checkExpressionValueIsNotNull((Object)map, (String)"(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            // Kotlin split with limit 0 keeps empty parts, so an empty payload gives one empty
            // string and a trailing comma adds an empty last part; exactly 20 parts still count as
            // short.
            List stock = StringsKt.split((CharSequence)map, new String[]{","}, (boolean)false, (int)0);
            if(stock.size() > 20) {
                this.parseFullQuote(stockIndex, stock);
            } else {
                this.parseShortQuote(stockIndex, stock);
            }
        }
        return stockIndex;
    }

    /**
     * Names part i with fieldNames[i]. Parts past the 34 names are dropped, and names past the
     * last part get no entry. Positions 0, 2 and 3 then feed the title, yesterday's close and the
     * index value.
     */
    private final StockInfo parseFullQuote(StockInfo stockInfo, List<String> split) {
        if(split.size() > 20) {
            Map<String, String> map = new LinkedHashMap<>();
            for (int index = 0; index < fieldNames.length; index++) {
                String value = fieldNames[index];
                if (index < split.size()) {
                    String sf = ConvertUtils.toStr(split.get(index));
                    Intrinsics.checkExpressionValueIsNotNull(sf, "ValueOf.toString(split[index])");
                    map.put(value, sf);
                }
            }
            stockInfo.fields = fieldNames;
            stockInfo.title = map.get(fieldNames[0]);
            float index = ConvertUtils.toFloat(map.get(fieldNames[3]), 0.0f);
            Float yesterdayCloseF = ConvertUtils.toFloat(map.get(fieldNames[2]), 0.0f);
            Intrinsics.checkExpressionValueIsNotNull(yesterdayCloseF, "ValueOf.toFloat(map[\"yesterday_close_value\"], 0f)");
            // For example, an index of 3050.5 against a close of 3000 gives 50.5.
            float upDownValue = index - yesterdayCloseF.floatValue();
            String upDownValueStr = ConvertUtils.toStr(upDownValue);
            Intrinsics.checkExpressionValueIsNotNull(upDownValueStr, "ValueOf.toString(upDownValue)");
            // The two computed entries go in after the table entries, so LinkedHashMap iteration
            // lists them last.
            map.put("up_down_value", upDownValueStr);
            double upDownPercent = MathExt.percent(ConvertUtils.toDouble(upDownValue), ConvertUtils.toDouble(map.get(fieldNames[2])));
            String upDownStr = ConvertUtils.toStr(upDownPercent);
            Intrinsics.checkExpressionValueIsNotNull(upDownStr, "ValueOf.toString(MathExt\u2026esterday_close_value\"])))");
            map.put("up_down_percent", upDownStr);
            stockInfo.valueMap = map;
        }
        return stockInfo;
    }

    /**
     * Part 0 is skipped and part i+1 goes under fields[i]. With fields taken from fieldNames,
     * parts [x, 1.2, 3.4] give title=1.2 and today_open_value=3.4. Without fields from an earlier
     * full parse, the map ends up empty.
     */
    private final StockInfo parseShortQuote(StockInfo stockInfo, List<String> split) {
        if(split.size() <= 20) {
            String fields[] = stockInfo.fields;
            if (fields == null) {
                fields = new String[0];
            }
            Map<String, String> map = new LinkedHashMap<>();
            for (int index = 0; index < fields.length; index++) {
                String stockValue = fields[index];
                if (index < split.size() - 1) {
                    Intrinsics.checkExpressionValueIsNotNull(stockValue, "value");
                    String sf = ConvertUtils.toStr(split.get(index + 1));
                    Intrinsics.checkExpressionValueIsNotNull(sf, "ValueOf.toString(split[index + 1])");
                    map.put(stockValue, sf);
                }
            }
            stockInfo.valueMap = map;
        }
        return stockInfo;
    }

    static {
        INSTANCE = new StockParser();
        // The order is the wire order: position i of a full response takes the i-th name.
        fieldNames = new String[]{"title", "today_open_value", "yesterday_close_value", "stock_index", "highest_value", "lowest_value", "buy1", "sell1", "turnover_times", "turnover_num", "buy1_times", "buy1_num", "buy2_times", "buy2_num", "buy3_times", "buy3_num", "buy4_times", "buy4_num", "buy5_times", "buy5_num", "sell1_times", "sell1_num", "sell2_times", "sell2_num", "sell3_times", "sell3_num", "sell4_times", "sell4_num", "sell5_times", "sell5_num", "time_day", "time_hour", "time_1", "time_2"};
    }

}
