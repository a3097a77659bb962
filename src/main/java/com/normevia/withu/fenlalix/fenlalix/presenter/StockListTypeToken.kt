package com.normevia.withu.fenlalix.fenlalix.presenter

import com.normevia.withu.tinytools.stock.StockInfo

// 说明: 为 Gson 提供 List<StockInfo> 的类型信息.
class StockListTypeToken : com.google.gson.reflect.TypeToken<MutableList<StockInfo>>()
