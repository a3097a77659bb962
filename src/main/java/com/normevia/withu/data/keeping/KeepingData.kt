/*
 * Keeps string values in an ObjectBox box, with one KeepingData row per unique key. Writes go
 * through saveDataSync, and saveData and its aliases run it on the IO dispatcher without waiting.
 * Reads either parse the stored string into a requested class right away, or load a boolean on IO
 * and pass it to a callback on the main thread.
 */
package com.normevia.withu.data.keeping

import app.db.PersistentStore
import com.evtaza.app.Callback
import com.evtaza.utils.ConvertUtils
import com.evtaza.utils.SerializeUtils
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Unique
import io.objectbox.exception.UniqueViolationException
import io.objectbox.kotlin.boxFor
import io.objectbox.query.QueryBuilder.StringOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Entity
class KeepingData {
    /**
     * An id of 0 tells ObjectBox to assign a new id on put.
     */
    @Id
    var id = 0L
    /**
     * A second row with the same key throws UniqueViolationException, which saveDataSync catches
     * to replace the old row.
     */
    @Unique
    var key = ""
    var value = ""

    companion object {
        fun <T> loadData(key: String, clazz: Class<T>): T? {
            // The match is case-sensitive, so "Flag" and "flag" are separate entries, and a
            // missing key returns null.
            return PersistentStore.get().boxFor<KeepingData>().query().equal(KeepingDataEntityInfo.key, key, StringOrder.CASE_SENSITIVE).build()
                .findFirst()?.let {
                    // The serializer is reset and given the stored string before it parses into
                    // clazz.
                    val yp = SerializeUtils.create()
                    yp.reset()
                    yp.setSource(ConvertUtils.toString(it.value))
                    yp.parse(clazz)
                }
        }

        suspend fun saveDataSync(key: String, value: Any) {
            KeepingData().apply {
                this.value = ConvertUtils.toString(value)
                this.key = key
                try {
                    // A fresh entity with id 0 is always inserted, never updated, so an existing
                    // key throws here.
                    PersistentStore.get().boxFor<KeepingData>().put(this)
                } catch (e: UniqueViolationException) {
                    // drop the stored entries for this key, then save again
                    val data = PersistentStore.get().boxFor<KeepingData>().query()
                        .equal(KeepingDataEntityInfo.key, key, StringOrder.CASE_SENSITIVE).build().find()
                    PersistentStore.get().boxFor<KeepingData>().remove(data)
                    // This retries after the removal and recurses again if the key reappears
                    // before the put.
                    saveDataSync(key, value)
                }
            }
        }

        fun getBoolean(key: String, callback: Callback<in Boolean>) {
            GlobalScope.launch(Dispatchers.IO) {
                val data =
                    PersistentStore.get().boxFor<KeepingData>().query().equal(KeepingDataEntityInfo.key, key, StringOrder.CASE_SENSITIVE).build()
                        .findFirst()
                withContext(Dispatchers.Main) {
                    // A missing row passes false to toBoolean.
                    callback.call(ConvertUtils.toBoolean(data?.value ?: false))
                }
            }
        }


        fun saveData(key: String, value: Any) {
            // Callers cannot tell when the write finishes, so an immediate loadData may still
            // return the old value.
            GlobalScope.launch(Dispatchers.IO) {
                saveDataSync(key, value)
            }
        }

        /**
         * put, save, post and set are plain aliases of saveData.
         */
        fun put(key: String, value: Any) = saveData(key, value)

        fun save(key: String, value: Any) = saveData(key, value)

        fun post(key: String, value: Any) = saveData(key, value)

        operator fun set(key: String, value: Any) = saveData(key, value)

        fun <T> get(key: String, clazz: Class<T>): T? = loadData(key, clazz)

        fun get(key: String, callback: Callback<in Boolean>) = getBoolean(key, callback)

        /**
         * Reads the flag once, like getBoolean; later changes are not reported.
         */
        fun observe(key: String, callback: Callback<in Boolean>) = getBoolean(key, callback)
    }
}
