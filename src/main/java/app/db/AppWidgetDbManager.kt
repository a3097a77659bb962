/*
 * Stores and reads widget provider wrappers in the ObjectBox store that PersistentStore returns.
 * The list queries keep only status 2 rows and then set each result's index to its position in the
 * returned list, in memory only. All writes go through save, which handles a unique-constraint
 * violation by removing every row with the same appWidgetId and retrying the put. saveOrUpdate and
 * updateBounds both use save. Deletion can run in-line through deleteById or on a background
 * coroutine through deleteAsync and delete.
 */
package app.db

import com.evtaza.app.Callback
import com.normevia.withu.launcher.bean.LaunchableInfo
import com.normevia.withu.launcherwidget.bean.AppWidgetProviderInfoWrapper
import com.normevia.withu.launcherwidget.bean.AppWidgetProviderInfoWrapperEntityInfo
import io.objectbox.exception.UniqueViolationException
import io.objectbox.query.QueryBuilder.StringOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * AppWidget DB 操作类.
 */
object AppWidgetDbManager {

    /**
     * 保存/更新 AppWidget 信息到 DB 中.
     * @param appWidgetProviderInfoWrapper 要保存的 AppWidget.
     */
    @JvmStatic
    suspend fun saveOrUpdate(
        appWidgetProviderInfoWrapper: AppWidgetProviderInfoWrapper?,
        callback: Callback<Long>? = null
    ) {
        // A null wrapper reports -1 on the caller's thread and never touches the store.
        if (appWidgetProviderInfoWrapper == null) {
            callback?.call(-1)
            return
        }
        // The put runs on the IO dispatcher, and this suspend call returns only after the callback
        // has finished on Main.
        withContext(Dispatchers.IO) {
            val id: Long = save(appWidgetProviderInfoWrapper)
            // 回调在主线程执行
            withContext(Dispatchers.Main) {
                callback?.call(id)
            }
        }
    }

    /**
     * 查询 DB 中所有的 AppWidget 信息.
     */
    @JvmStatic
    fun findAll(): List<AppWidgetProviderInfoWrapper> {
        // Keeps rows with type 60008 and status 2, ordered by highest id first.
        val infoWrappers: List<AppWidgetProviderInfoWrapper> =
            PersistentStore.getBoxStore()
                .boxFor(AppWidgetProviderInfoWrapper::class.java).query()
                .equal(
                    AppWidgetProviderInfoWrapperEntityInfo.typeProperty,
                    60008L
                )
                .equal(
                    AppWidgetProviderInfoWrapperEntityInfo.statusProperty,
                    2L
                )
                .orderDesc(AppWidgetProviderInfoWrapperEntityInfo.idProperty)
                .build().find()
        // Sets each index to its list position, so the highest id gets 0. The new value is not
        // written back unless the object is later passed to save.
        var i = 0
        for (wrapper in infoWrappers) {
            wrapper.index = i
            i++
        }
        return infoWrappers

    }

    /**
     * 查询特定的桌面的所有的 AppWidget 信息.
     *
     * @param launchableInfo 桌面信息.
     */
    @JvmStatic
    fun findByLaunchable(launchableInfo: LaunchableInfo): List<AppWidgetProviderInfoWrapper> {
        // The identification match is case-sensitive, and it is combined with the user serial
        // number and status 2. Results are sorted by the stored index.
        val infoWrappers: List<AppWidgetProviderInfoWrapper> =
            PersistentStore.getBoxStore()
                .boxFor(AppWidgetProviderInfoWrapper::class.java).query()
                .equal(
                    AppWidgetProviderInfoWrapperEntityInfo.linkedLaunchableInfoProperty,
                    launchableInfo.identification, StringOrder.CASE_SENSITIVE
                )
                .equal(
                    AppWidgetProviderInfoWrapperEntityInfo.serialNumberForUserProperty,
                    launchableInfo.serialNumberForUser
                )
                .equal(
                    AppWidgetProviderInfoWrapperEntityInfo.statusProperty,
                    2L
                )
                .order(AppWidgetProviderInfoWrapperEntityInfo.indexProperty)
                .build().find()
        // Renumbers the indexes as 0..n-1 and closes gaps. For example, stored indexes 3, 7 and 9
        // become 0, 1 and 2.
        var i = 0
        for (wrapper in infoWrappers) {
            wrapper.index = i
            i++
        }
        return infoWrappers
    }

    /**
     * 在DB中删除 AppWidget 信息.
     * @param appWidgetId 删除的 AppWidget ID.
     */
    @JvmStatic
    fun deleteAsync(appWidgetId: Int, callback: Callback<Boolean>?) {
        // The coroutine is not tied to any lifecycle. The callback runs on the IO thread, unlike
        // the Main-thread callback in saveOrUpdate.
        GlobalScope.launch(Dispatchers.IO) {
            val ret: Boolean = deleteById(appWidgetId)
            callback?.call(ret)
        }
    }

    /**
     * Same as deleteAsync.
     */
    @JvmStatic
    fun delete(appWidgetId: Int, callback: Callback<Boolean>?) = deleteAsync(appWidgetId, callback)

    /**
     * 在DB中删除 AppWidget 信息.
     * @param appWidgetId 删除的 AppWidget ID
     */
    @JvmStatic
    fun deleteById(appWidgetId: Int): Boolean {
        // There is no status filter here, so a row with any status can match. If several rows
        // share the id, only the first one is removed.
        val infoWrapper: AppWidgetProviderInfoWrapper? =
            PersistentStore.getBoxStore().boxFor(AppWidgetProviderInfoWrapper::class.java)
                .query()
                .equal(
                    AppWidgetProviderInfoWrapperEntityInfo.appWidgetIdProperty,
                    appWidgetId.toLong()
                ).build().findFirst()
        return if (infoWrapper != null) {
            PersistentStore.getBoxStore().boxFor(AppWidgetProviderInfoWrapper::class.java)
                .remove(infoWrapper)
        } else false
    }

    /**
     * 查询给定的 AppWidget ID 的AppWidgetWrapper信息.
     * @param appWidgetId 要查询的 AppWidget ID.
     */
    @JvmStatic
    fun findByAppWidgetId(appWidgetId: Int): AppWidgetProviderInfoWrapper? {
        // The result keeps its stored index and is not renumbered, unlike the list queries.
        return PersistentStore.getBoxStore()
            .boxFor(AppWidgetProviderInfoWrapper::class.java).query().equal(
                AppWidgetProviderInfoWrapperEntityInfo.appWidgetIdProperty,
                appWidgetId.toLong()
            ).equal(
                AppWidgetProviderInfoWrapperEntityInfo.statusProperty,
                2L
            ).order(
                AppWidgetProviderInfoWrapperEntityInfo.indexProperty
            ).build().findFirst()

    }

    /**
     *  根据type查询
     */
    @JvmStatic
    fun findByType(type: Int): List<AppWidgetProviderInfoWrapper> {
        // The same status filter and renumbering as findByLaunchable, keyed on the given type.
        val list = PersistentStore.getBoxStore()
            .boxFor(AppWidgetProviderInfoWrapper::class.java).query()
            .equal(AppWidgetProviderInfoWrapperEntityInfo.typeProperty, type.toLong())
            .equal(AppWidgetProviderInfoWrapperEntityInfo.statusProperty, 2L)
            .order(AppWidgetProviderInfoWrapperEntityInfo.indexProperty)
            .build()
            .find()
        var i = 0
        for (wrapper in list) {
            wrapper.index = i
            i++
        }
        return list
    }

    /**
     * Returns the id that ObjectBox assigns on put, which saveOrUpdate passes to its callback.
     */
    fun save(appWidgetProviderInfoWrapper: AppWidgetProviderInfoWrapper): Long {
        return try {
            PersistentStore.getBoxStore()
                .boxFor(AppWidgetProviderInfoWrapper::class.java)
                .put(appWidgetProviderInfoWrapper)
        } catch (e: UniqueViolationException) {
            // On a conflict, finds every row with this appWidgetId, whatever its status, and
            // removes them so the retry can insert cleanly.
            val list = PersistentStore.getBoxStore()
                .boxFor(AppWidgetProviderInfoWrapper::class.java).query().equal(
                    AppWidgetProviderInfoWrapperEntityInfo.appWidgetIdProperty,
                    appWidgetProviderInfoWrapper.appWidgetId.toLong()
                ).build().find()
            PersistentStore.getBoxStore()
                .boxFor(AppWidgetProviderInfoWrapper::class.java).remove(list)
            // The recursive retry's id becomes the result of the first call.
            save(appWidgetProviderInfoWrapper)
        }
    }

    fun updateBounds(
        appWidgetId: Int,
        aspectRatio: Float,
        startMargin: Float,
        endMargin: Float,
        topMargin: Float,
        bottomMargin: Float
    ): AppWidgetProviderInfoWrapper? {
        // Looks up by widget id alone, regardless of status, and returns null when there is no
        // such row.
        val wrapper = PersistentStore.getBoxStore()
            .boxFor(AppWidgetProviderInfoWrapper::class.java).query().equal(
                AppWidgetProviderInfoWrapperEntityInfo.appWidgetIdProperty,
                appWidgetId.toLong()
            ).build().findFirst() ?: return null
        wrapper.apply {
            this.aspectRatio = aspectRatio
            this.startMargin = startMargin
            this.endMargin = endMargin
            this.topMargin = topMargin
            this.bottomMargin = bottomMargin
            // Saving through save means a unique conflict here takes the same remove-and-retry
            // path.
            save(this)
        }
        // Returns the same instance that was changed and saved.
        return wrapper
    }
}
