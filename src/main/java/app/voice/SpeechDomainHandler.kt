/*
 * Turns routed speech-understanding results into assistant view updates: app-open requests launch
 * the matching package, weather requests chain a location lookup into a weather request, and
 * unmatched text goes to a UnitClient chat when chat mode is enabled. NluRouter calls the domain
 * methods, while UnitClient calls onResult and onError after parseUnitResult registers this object
 * as its listener. The view is held weakly, and every update goes through the nullable view
 * property, so calls made after the view is gone do nothing. Most paths end by putting the view
 * back into the NORMAL state; the chat path first sets THINKING and leaves the reset to onResult
 * or onError.
 */
package app.voice

import app.assistant.state.AssistantState
import app.assistant.view.AsrView
import app.location.LocationHelper
import app.speech.ErrorMessages
import app.speech.nlu.DomainEntity
import app.speech.nlu.NluRouter
import app.launcher.pinyin.PinyinUtils
import com.baidu.aip.unit.UnitClient
import com.baidu.aip.unit.exception.ApiException
import com.baidu.location.BDLocation
import com.evtaza.app.listener.base.ResultListener
import com.evtaza.app.core.AppMaster
import com.evtaza.utils.ContextUtils
import com.evtaza.utils.ListUtils
import com.evtaza.utils.StringUtils
import com.evtaza.utils.log.Logger
import com.normevia.assistant.app.AppConfig as PopooConfig
import com.normevia.withu.launcher.LauncheManager
import com.normevia.withu.weather.BaiduWeatherEntity
import com.normevia.withu.weather.WeatherManager
import org.json.JSONObject
import java.lang.ref.WeakReference

class SpeechDomainHandler(view: AsrView?) : NluRouter.Listener, UnitClient.ChatListener {
    
    
    /**
     * Never null after init, even when a null view was passed; in that case get() simply returns
     * null.
     */
    private val viewRef: WeakReference<AsrView>?
    
    private val view: AsrView?
        get() = viewRef?.get()
    
    init {
        this.viewRef = WeakReference(view)
    }
    
    /**
     * Resets the view to NORMAL and clears it when the router reports a domain failure.
     */
    override fun onDomainError() {
        view?.setState(AssistantState.NORMAL)
        view?.clear()
    }
    
    /**
     * Only the "open" intent does anything; any other intent just resets the view to NORMAL. The
     * data map supplies appname for the messages and packageName for the launch.
     */
    override fun onDomainOpen(baiduDomainEntity: DomainEntity) {
        when (baiduDomainEntity.intent) {
            "open" -> {
                val dataMap = baiduDomainEntity.data
                Logger.info("正在为你打开：" + dataMap?.get("appname"))
                view?.setPartialText("正在为你打开：" + dataMap?.get("appname"))
                
                val pck = dataMap?.get("packageName")
                
                // A missing or empty package name shows an error and returns before the NORMAL
                // reset at the end, so the view state is left unchanged.
                if (pck == null || pck.isEmpty()) {
                    view?.showError("没有找到 " + dataMap?.get("appname"))
                    return
                } else {
                    val context = AppMaster.getInstance().appContext
                    val pm = context.packageManager
                    // The package manager returns no launch intent for a package without a
                    // launchable activity; in that case nothing is started, but the state is still
                    // reset.
                    val intent = pm?.getLaunchIntentForPackage(pck)
                    if (intent != null) {
                        LauncheManager.startIntentFromContext(context, view?.recognizeView, intent, true)
                    }
                }
            }
        }
        
        view?.setState(AssistantState.NORMAL)
    }
    
    /**
     * Called by UnitClient when a chat request fails; the error detail is not shown, only the
     * default error text.
     */
    override fun onError(error: ApiException?) {
        this.view?.setPartialText(ErrorMessages.getDefaultErrorText())
        view?.setState(AssistantState.NORMAL)
    }
    
    /**
     * Called by UnitClient with the chat reply; an empty reply is replaced by the default error
     * text before the view returns to NORMAL.
     */
    override fun onResult(result: String?) {
        view?.setPartialText(if (StringUtils.isEmpty(result)) ErrorMessages.getDefaultErrorText() else result!!)
        
        view?.setState(AssistantState.NORMAL)
    }
    
    /**
     * Only the "get" intent is handled: it asks for the current location, and LocationCallback
     * carries the entity so the requested date can be read once the weather arrives. Other intents
     * leave the view state untouched.
     */
    override fun onDomainWeather(baiduDomainEntity: DomainEntity) {
        Logger.info("onDomainWeather")
        when (baiduDomainEntity.intent) {
            "get" -> {
                //天气
                Logger.info("onDomainWeather get:" + baiduDomainEntity.intent)
                LocationHelper.requestLocation(LocationCallback(baiduDomainEntity))
            }
        }
    }
    
    /**
     * Fallback for text that no domain handled, and also called with null from the weather path
     * when no usable forecast exists. With chat mode off, it shows the default error text. With
     * chat mode on, the raw text is read from merged_res.semantic_form.raw_text and sent as a
     * chat, whose reply arrives in onResult or onError.
     */
    override fun parseUnitResult(string: String?) {
        val isChatMode = PopooConfig.getInstance().isChatModeEnabled
        if (!isChatMode) {
            view?.setPartialText(ErrorMessages.getDefaultErrorText())
            view?.setState(AssistantState.NORMAL)
        } else {
            view?.setState(AssistantState.THINKING)
            
            
            // A null input is parsed as an empty object, so mergeObj and sub_text become null
            // instead of throwing; malformed non-null JSON still throws JSONException.
            val mergeObj = JSONObject(string ?: "{}").optJSONObject("merged_res")
            
            val sub_text = mergeObj?.optJSONObject("semantic_form")?.optString("raw_text")
            
            // The bot id and listener are set on the shared UnitClient instance right before each
            // chat, so the reply is routed back to this handler.
            UnitClient.INSTANCE.setBotId(5L)
            UnitClient.INSTANCE.setListener(this)
            UnitClient.INSTANCE.chat(sub_text)
        }
    }
    
    /**
     * Receives the location result and ignores calls whose first argument is missing or not a
     * BDLocation, so no weather request is made in those cases.
     */
    inner class LocationCallback(private val baiduDomainEntity: DomainEntity) : ResultListener {
        
        override fun onResult(vararg `object`: Any?) {
            if (`object` != null && `object`.isNotEmpty() && `object`[0] is BDLocation) {
                val baiduLocation = `object`[0] as BDLocation
                var city = baiduLocation.city
                // A trailing city-suffix character is removed before the pinyin conversion; a null
                // city passes through unchanged.
                if (city != null && city.endsWith("市")) {
                    city = city.substring(0, city.length - 1)
                }
                
                Logger.debug("city:$city")
                
                val cityHyper = PinyinUtils.toPinyin(city)
                
                // If the pinyin form is empty, "shanghai" is used as the city code.
                val cityCode = if (StringUtils.isEmpty(cityHyper)) "shanghai" else cityHyper
                WeatherManager.getInstance().requestWeather(cityCode, WeatherCallback())
            }
            
        }
        
        /**
         * Inner to LocationCallback so it can read the original entity's date and reach the outer
         * handler's view and parseUnitResult.
         */
        inner class WeatherCallback : WeatherManager.WeatherCallback {
            
            override fun onWeather(baiduWeatherEntity: BaiduWeatherEntity) {
                Logger.info("BaiduWeather:" + baiduWeatherEntity.toString())
                
                // The forecast is used only when the first result exists and has weatherData;
                // otherwise the request falls back to parseUnitResult(null).
                if (!ListUtils.isEmpty(baiduWeatherEntity.results) && baiduWeatherEntity.results != null && !baiduWeatherEntity.results!!.isEmpty()
                        && baiduWeatherEntity.results!![0].weatherData != null) {
                    
                    if (baiduDomainEntity.data?.get("date") == null) {
                        // 未指定日期时显示今天的天气
                        val dayWeatherCurrent = baiduWeatherEntity.results!![0].weatherData?.get(0)
                        view?.setPartialText("今天" + dayWeatherCurrent?.weather + "，" + dayWeatherCurrent?.wind + "，" + dayWeatherCurrent?.temperature)
                    } else {
                        // The date entry is split on commas and only its first piece is matched
                        // below; if that piece cannot be read, the code falls back to
                        // parseUnitResult(null) and returns before the NORMAL reset.
                        val currentDateStr = baiduDomainEntity.data?.get("date")?.split(",")
                        if (ListUtils.isEmpty(currentDateStr) || currentDateStr?.get(0) == null) {
                            parseUnitResult(null)
                            return
                        }
                        
                        val currentDate = ContextUtils.formatNow(ContextUtils.DATE_PATTERN)
                        // Each offset adds whole days of 86,400,000 ms to the current time, so the
                        // four values are the formatted dates one to four days ahead; the largest
                        // offset, 345,600,000, stays within Int range.
                        val tomDate = ContextUtils.format(ContextUtils.currentTimeMillis() + 24 * 60 * 60 * 1000, ContextUtils.DATE_PATTERN)
                        val twoTomDate = ContextUtils.format(ContextUtils.currentTimeMillis() + 24 * 60 * 60 * 1000 * 2, ContextUtils.DATE_PATTERN)
                        val threeTomDate = ContextUtils.format(ContextUtils.currentTimeMillis() + 24 * 60 * 60 * 1000 * 3, ContextUtils.DATE_PATTERN)
                        val fourTomDate = ContextUtils.format(ContextUtils.currentTimeMillis() + 24 * 60 * 60 * 1000 * 4, ContextUtils.DATE_PATTERN)
                        
                        
                        // weatherData is treated as a day-indexed list with today at index 0.
                        val weatherSize = baiduWeatherEntity.results!![0].weatherData?.size as Int
                        // The first date piece is compared with the formatted dates for today and
                        // the next four days. A match on the day n days ahead reads index n when
                        // the list has more than n entries, and index 0 otherwise. For example,
                        // with three entries, a request for three days ahead finds weatherSize 3
                        // below 4 and shows index 0 under that day's label.
                        when (currentDateStr!![0]) {
                            currentDate //当前时间
                            -> {
                                val dayWeatherCurrent = baiduWeatherEntity.results!![0].weatherData
                                        ?.get(0)
                                if (dayWeatherCurrent != null) {
                                    view?.setPartialText("今天" + dayWeatherCurrent.weather + "，" + dayWeatherCurrent.wind + "，" + dayWeatherCurrent.temperature)
                                } else {
                                    parseUnitResult(null)
                                }
                            }
                            tomDate//明天
                            -> {
                                val dayWeatherTom = if (weatherSize >= 2)
                                    baiduWeatherEntity.results!![0].weatherData?.get(1)
                                else
                                    baiduWeatherEntity.results!![0].weatherData?.get(0)
                                if (dayWeatherTom != null) {
                                    view?.setPartialText("明天" + dayWeatherTom.weather + "，" + dayWeatherTom.wind + "，" + dayWeatherTom.temperature)
                                } else {
                                    parseUnitResult(null)
                                }
                            }
                            twoTomDate//后天
                            -> {
                                val dayWeatherTom = if (weatherSize >= 3)
                                    baiduWeatherEntity.results!![0].weatherData?.get(2)
                                else
                                    baiduWeatherEntity.results!![0].weatherData?.get(0)
                                if (dayWeatherTom != null) {
                                    view?.setPartialText("后天" + dayWeatherTom.weather + "，" + dayWeatherTom.wind + "，" + dayWeatherTom.temperature)
                                } else {
                                    parseUnitResult(null)
                                }
                                
                            }
                            threeTomDate //大后天
                            -> {
                                val dayWeatherTom = if (weatherSize >= 4)
                                    baiduWeatherEntity.results!![0].weatherData?.get(3)
                                else
                                    baiduWeatherEntity.results!![0].weatherData?.get(0)
                                if (dayWeatherTom != null) {
                                    view?.setPartialText("大后天" + dayWeatherTom.weather + "，" + dayWeatherTom.wind + "，" + dayWeatherTom.temperature)
                                } else {
                                    parseUnitResult(null)
                                }
                            }
                            fourTomDate//大大后天
                            -> {
                                val dayWeatherTom = if (weatherSize >= 5)
                                    baiduWeatherEntity.results!![0].weatherData?.get(4)
                                else
                                    baiduWeatherEntity.results!![0].weatherData?.get(0)
                                if (dayWeatherTom != null) {
                                    view?.setPartialText("大大后天" + dayWeatherTom.weather + "，" + dayWeatherTom.wind + "，" + dayWeatherTom.temperature)
                                } else {
                                    parseUnitResult(null)
                                }
                            }
                            else //当前时间
                            -> {
                                // A date that matches none of the five days is answered with
                                // today's entry.
                                val dayWeatherCurrent = baiduWeatherEntity.results!![0].weatherData
                                val e = dayWeatherCurrent?.get(0)
                                if (e != null) {
                                    view?.setPartialText("今天" + e.weather + "，" + e.wind + "，" + e.temperature)
                                } else {
                                    parseUnitResult(null)
                                }
                            }
                        }
                    }
                    
                    // Runs after every branch of the date match, including those that called
                    // parseUnitResult(null), so the view ends in NORMAL even if that call set
                    // THINKING.
                    view?.setState(AssistantState.NORMAL)
                } else {
                    parseUnitResult(null)
                }
            }
        }
    }
 
}
