package com.normevia.withu.fenlalix.fenlalix.presenter

import app.fenlalix.model.FenlaLixType
import java.util.concurrent.CopyOnWriteArrayList

// 说明: 为 Gson 提供 CopyOnWriteArrayList<FenlaLixType> 的类型信息.
class CardsTypeToken : com.google.gson.reflect.TypeToken<CopyOnWriteArrayList<FenlaLixType>>(){}
