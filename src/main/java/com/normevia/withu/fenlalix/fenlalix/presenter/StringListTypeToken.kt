package com.normevia.withu.fenlalix.fenlalix.presenter

// 说明: 为 Gson 提供 List<String> 的类型信息.
class StringListTypeToken : com.google.gson.reflect.TypeToken<MutableList<String>>()
