/*
 * Holds a weather API response that Gson fills through the SerializedName keys: an error code,
 * status and date at the top, plus a list of per-city WeatherContent, each with IndexItem entries
 * and DayWeather forecasts. It is Parcelable, but only error, status and date are written and read
 * back, so results is null after a parcel round trip. The companion object provides the parcel
 * CREATOR and two helpers that turn a DayWeather's text into a temperature, where
 * getCurrentTemperature falls back on getAverageTemperature.
 */
package com.normevia.withu.weather

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.evtaza.utils.ConvertUtils

/**
 * 百度天气API
 */
data class BaiduWeatherEntity(
    @SerializedName("error")
    val error: Int?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("date")
    val date: String?,
    @SerializedName("results")
    val results: List<WeatherContent>?
) : Parcelable {
    /**
     * Reads the fields in the exact order writeToParcel writes them (error, status, date);
     * changing one order without the other shifts every value.
     */
    constructor(source: Parcel) : this(
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readString(),
        source.readString(),
        null
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeValue(error)
        writeString(status)
        writeString(date)
    }

    data class WeatherContent(
        @SerializedName("currentCity")
        var currentCity: String? = null,
        @SerializedName("pm25")
        var pm25: String? = null,
        @SerializedName("index")
        var index: List<IndexItem>? = null,
        @SerializedName("weather_data")
        var weatherData: List<DayWeather>? = null
    ) {
        override fun toString(): String =
            "BDWeatherConent(currentCity=$currentCity, pm25=$pm25, index=$index, weatherData=$weatherData)"
    }

    data class IndexItem(
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("zs")
        var zs: String? = null,
        @SerializedName("tipt")
        var tipt: String? = null,
        @SerializedName("des")
        var des: String? = null
    ) {
        override fun toString(): String =
            "Index(title=$title, zs=$zs, tipt=$tipt, des=$des)"
    }

    data class DayWeather(
        @SerializedName("date")
        var date: String? = null,
        @SerializedName("dayPictureUrl")
        var dayPictureUrl: String? = null,
        @SerializedName("nightPictureUrl")
        var nightPictureUrl: String? = null,
        @SerializedName("weather")
        var weather: String? = null,
        @SerializedName("wind")
        var wind: String? = null,
        @SerializedName("temperature")
        var temperature: String? = null
    ) {
        override fun toString(): String =
            "WeatherData(date=$date, dayPictureUrl=$dayPictureUrl, nightPictureUrl=$nightPictureUrl, " +
                    "weather=$weather, wind=$wind, temperature=$temperature)"
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BaiduWeatherEntity> =
            object : Parcelable.Creator<BaiduWeatherEntity> {
                override fun createFromParcel(source: Parcel): BaiduWeatherEntity =
                    BaiduWeatherEntity(source)

                override fun newArray(size: Int): Array<BaiduWeatherEntity?> = arrayOfNulls(size)
            }

        /**
         * 36℃~28℃
         */
        fun getAverageTemperature(weatherInfo: BaiduWeatherEntity.DayWeather): Int {
            try {
                // Strips the degree sign and splits on the tilde, so "36℃~28℃" becomes ["36",
                // "28"]; a null temperature gives the single element " ~ ", whose parse throws and
                // yields -999.
                val t: Array<String> =
                    weatherInfo.temperature?.replace("℃", "")?.split("~")?.toTypedArray()
                        ?: arrayOf(" ~ ")

                val temperatureInt = Integer.valueOf(t[0].trim { it <= ' ' })
                // Two parts are averaged and rounded half up: (36 + 28) / 2.0 + 0.5 = 32.5,
                // truncated to 32; any other count returns only the first value, so "30℃" gives
                // 30.
                return if (t.size == 2) {
                    val u = t[1].trim { it <= ' ' }
                    val i = (temperatureInt + Integer.valueOf(u)) / 2.0 + 0.5
                    i.toInt()
                } else {
                    temperatureInt
                }
            } catch (e: Exception) {
                // -999 is the failure marker that getCurrentTemperature checks for.
                return -999
            }
        }

        /**
         * 当前温度
         */
        fun getCurrentTemperature(weatherInfo: BaiduWeatherEntity.DayWeather?): String {
            if (weatherInfo == null) return "-"
            try {
                val date = weatherInfo.date
                if (date == null || !date.contains("实时：")) return "-"

                // The live reading is the text between the marker and the degree sign: for
                // "...实时：25℃" the part after the marker is "25℃" and the substring is "25"; a
                // missing degree sign makes indexOf -1 and substring throw, which ends in the
                // dash.
                val t = date.split("实时：").toTypedArray()[1]
                val indexOf = t.indexOf("℃")
                val s = t.substring(0, indexOf)
                val t2 = ConvertUtils.toInt(s, -999)
                // When the live text does not convert, the value comes from the temperature range
                // instead, and a failed average also becomes a dash.
                return if (t2 == -999) {
                    val average = getAverageTemperature(weatherInfo)
                    if (average == -999) "-" else ConvertUtils.toString(average)
                } else {
                    ConvertUtils.toString(t2)
                }
            } catch (e: Exception) {
                return "-"
            }
        }
    }
}
