package com.normevia.withu.data.keeping

import app.db.PersistentStore
import com.evtaza.app.Callback
import com.evtaza.utils.ConvertUtils
import com.evtaza.utils.SerializeUtils
import io.objectbox.annotation.Entity
import io.objectbox.exception.UniqueViolationException
import io.objectbox.kotlin.boxFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Entity
class KeepingData {
    var id = 0L
    var key = ""
    var value = ""

    companion object {
        /**
         * Returns null when no entry has this key. Otherwise the first match's value is parsed as
         * clazz.
         */
        fun <T> loadData(key: String, clazz: Class<T>): T? {
            return PersistentStore.get().boxFor<KeepingData>().query().equal(KeepingDataEntityInfo.key, key).build()
                .findFirst()?.let {
                    val yp = SerializeUtils.create()
                    yp.reset()
                    yp.setSource(ConvertUtils.toString(it.value))
                    yp.parse(clazz)
                }
        }

        /**
         * Runs the write on the caller's thread. If put hits a unique violation, every entry with
         * this key is removed and the save is retried.
         */
        suspend fun saveDataSync(key: String, value: Any) {
            KeepingData().apply {
                this.value = ConvertUtils.toString(value)
                this.key = key
                try {
                    PersistentStore.get().boxFor<KeepingData>().put(this)
                } catch (e: UniqueViolationException) {
                    // drop the stored entries for this key, then save again
                    val data = PersistentStore.get().boxFor<KeepingData>().query()
                        .equal(KeepingDataEntityInfo.key, key).build().find()
                    PersistentStore.get().boxFor<KeepingData>().remove(data)
                    saveDataSync(key, value)
                }
            }
        }

        /**
         * A missing key reports false. The query runs on IO and the callback is delivered on Main.
         */
        fun getBoolean(key: String, callback: Callback<Boolean>) {
            GlobalScope.launch(Dispatchers.IO) {
                val data =
                    PersistentStore.get().boxFor<KeepingData>().query().equal(KeepingDataEntityInfo.key, key).build()
                        .findFirst()
                withContext(Dispatchers.Main) {
                    callback.call(ConvertUtils.toBoolean(data?.value ?: false))
                }
            }
        }


        /**
         * Returns before the write finishes. Callers needing ordering should use saveDataSync.
         */
        fun saveData(key: String, value: Any) {
            GlobalScope.launch(Dispatchers.IO) {
                saveDataSync(key, value)
            }
        }
    }
}
