package com.evtaza.utils

import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.lang.reflect.Type

/**
 * Reads one JSON source into objects and writes objects as JSON. The source stays set until
 * reset or replaced. getInstance gives the instance shared by the calling thread, create a new
 * one.
 */
class SerializeUtils private constructor() {

    private var source: String? = null

    fun reset() {
        source = null
    }

    fun load(json: String?) {
        source = json
    }

    fun load(bytes: ByteArray?) {
        source = bytes?.toString(Charsets.UTF_8)
    }

    fun setJson(json: String?) = load(json)

    fun setSource(json: String?) = load(json)

    /**
     * Null when no source is set, when it is empty or when it is not JSON of that type.
     */
    fun <T> read(clazz: Class<T>): T? {
        val json = source ?: return null
        return try {
            GSON.fromJson(json, clazz)
        } catch (e: JsonParseException) {
            null
        }
    }

    fun <T> read(type: Type): T? {
        val json = source ?: return null
        return try {
            GSON.fromJson<T>(json, type)
        } catch (e: JsonParseException) {
            null
        }
    }

    fun <T> parse(clazz: Class<T>): T? = read(clazz)

    fun <T> parse(type: Type): T? = read(type)

    fun <T> deserialize(type: Type): T? = read(type)

    fun <T> toObject(type: Type): T? = read(type)

    fun <T> fromJson(type: Type): T? = read(type)

    fun write(value: Any?): String = GSON.toJson(value)

    /**
     * Writes objects as JSON, with no source state.
     */
    class JsonSerializer private constructor() {

        fun toJson(value: Any?): String = GSON.toJson(value)

        companion object {
            private val INSTANCE = JsonSerializer()

            @JvmStatic
            fun getInstance(): JsonSerializer = INSTANCE
        }
    }

    companion object {
        private val GSON = Gson()

        private val PER_THREAD = object : ThreadLocal<SerializeUtils>() {
            override fun initialValue() = SerializeUtils()
        }

        @JvmStatic
        fun getInstance(): SerializeUtils = PER_THREAD.get()!!

        @JvmStatic
        fun create(): SerializeUtils = SerializeUtils()
    }
}
