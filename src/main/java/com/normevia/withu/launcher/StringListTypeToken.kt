/*
 * Supplies the List<String> type Gson needs to parse the stored icon-style lists.
 */
package com.normevia.withu.launcher

import com.google.gson.reflect.TypeToken

internal class StringListTypeToken : TypeToken<List<String>>()
