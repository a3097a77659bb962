/*
 * Gson-mapped record of one quote. fields holds the column names and valueMap maps each name to
 * its text value; valueMap has no @SerializedName, so Gson uses its field name.
 */
package com.normevia.withu.tinytools.stock;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class StockInfo {
    @SerializedName(value = "url")
    public String url;
    @SerializedName(value = "title")
    public String title;
    @SerializedName(value = "code")
    public String code;
    public Map<String, String> valueMap;
    @SerializedName(value = "fields")
    public String[] fields;
    @SerializedName(value = "isOpen")
    public boolean isOpen;
}
