/*
 * Keeps app settings as ObjectBox rows, one per unique string key, with each value serialized by
 * SerializeUtils into a string. Every write goes through putData, which inserts a row and, if the
 * key is already taken, deletes the existing rows and tries again. Reads look up the key with a
 * case-sensitive match and deserialize the value, returning null when no row exists, so each typed
 * getter supplies its own default. Suspend setters move writes onto the IO dispatcher through
 * saveData, while the observe methods read on IO and deliver the result on Main. The companion
 * also holds a card list stored under KEY_CARDS_FLOW, several boolean switches, alias getters, and
 * launcher-group helpers that delegate to the group store.
 */
package com.normevia.withu.data.setting

import com.google.gson.reflect.TypeToken
import com.evtaza.app.Callback
import com.evtaza.utils.ConvertUtils
import com.evtaza.utils.SerializeUtils
import app.fenlalix.model.FenlaLixType
import app.db.GroupInfoStoreKt.getVisibleGroups
import app.db.GroupInfoStoreKt.saveGroups
import com.normevia.withu.launcher.bean.GroupInfo
import app.db.PersistentStore as Persistent
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Unique
import io.objectbox.exception.UniqueViolationException
import io.objectbox.query.QueryBuilder.StringOrder
import java.lang.reflect.Type
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each row holds a single setting, and the unique key allows at most one stored row per key.
 */
@Entity
class SettingData {

	/**
	 * ObjectBox treats id 0 as a new object, so every putData inserts a fresh row instead of
	 * updating an existing one.
	 */
	@Id
	var id: Long = 0
	/**
	 * A put whose key already exists throws UniqueViolationException, and putData uses that
	 * exception to tell that it has to overwrite.
	 */
	@Unique
	var key = ""
	/**
	 * Holds the serialized form; getSetting turns it back into bytes with ConvertUtils.toBytes
	 * before it reads the value.
	 */
	var value = ""

	companion object {

		/**
		 * The card list under this key is written as a List<FenlaLixType> and read back as a
		 * CopyOnWriteArrayList.
		 */
		const val KEY_CARDS_FLOW = "fenlaLix"
		const val KEY_SWITCH_CARDS_FLOW_STOCK = "isSwitchFenlaLixStock"
		const val KEY_SWITCH_ASSISTANT_SUGGESTION = "switchFenlaLixAssistantSuggestion"
		const val KEY_SWITCH_RECENTLY_NOTIFICATION = "switchFenlaLixNotificationRecently"
		const val KEY_SWITCH_REMOTE_VIEWS_NOTIFICATION = "switchFenlaLixRemoteViewsNotification"
		const val KEY_SWITCH_APPLICATION_GROUP = "isSwitchFenlaLixApplicationGroup"
		const val KEY_SWITCH_APPLICATION_GROUP_TILE = "isSwitchFenlaLixApplicationGroupTile"
		const val KEY_SWITCH_APPLICATION_SHORTCUT = "isSwitchFenlaLixApplicationShortcut"
		const val KEY_SWITCH_VOLUME = "isSwitchFenlaLixVolume"
		const val KEY_SWITCH_BRIGHTNESS = "isSwitchFenlaLixBrightness"
		const val KEY_SWITCH_HOME_GROUP = "isSwitchHomeGroup"

		/**
		 * Works as an upsert by inserting and then retrying. For example, putData("k", true)
		 * inserts a row; a later putData("k", false) hits the unique key, deletes the rows for
		 * "k", recurses and inserts a new row with a new id. The call blocks on the caller's
		 * thread.
		 */
		fun putData(key: String, value: Any?) {
			val settingData = SettingData()
			settingData.key = key
			settingData.value = SerializeUtils.create().write(value)
			try {
				Persistent.get().boxFor(SettingData::class.java).put(settingData)
			} catch (e: UniqueViolationException) {
				// an entry with this key already exists: drop it and store again
				val settingDataList =
					Persistent.get().boxFor(SettingData::class.java).query()
						.equal(SettingDataEntityInfo.key, key, StringOrder.CASE_SENSITIVE).build().find()
				// The rows have to be removed before the recursive call, or the retry would hit
				// the same unique violation again.
				Persistent.get().boxFor(SettingData::class.java).remove(settingDataList)
				putData(key, value)
			}
		}

		/**
		 * Runs putData on the IO dispatcher and suspends the caller until the write has finished.
		 */
		suspend fun saveData(key: String, value: Any?) = withContext(Dispatchers.IO) {
			putData(key, value)
		}

		/**
		 * Returns null when no row matches the key, and otherwise uses the first match. reset()
		 * runs before load() so the serializer starts empty before it parses the stored string.
		 */
		fun <T> getSetting(key: String, clazz: Class<T>): T? {
			val settingData = Persistent.get().boxFor(SettingData::class.java).query()
				.equal(SettingDataEntityInfo.key, key, StringOrder.CASE_SENSITIVE).build().findFirst() ?: return null
			return SerializeUtils.create().apply {
				reset()
				load(ConvertUtils.toBytes(settingData.value))
			}.read(clazz)
		}

		/**
		 * Takes a Type instead of a Class so that generic targets such as lists keep their element
		 * type.
		 */
		fun <T> getSetting(key: String, typeOfT: Type): T? {
			val settingData = Persistent.get().boxFor(SettingData::class.java).query()
				.equal(SettingDataEntityInfo.key, key, StringOrder.CASE_SENSITIVE).build().findFirst() ?: return null
			return SerializeUtils.create().apply {
				reset()
				load(ConvertUtils.toBytes(settingData.value))
			}.read(typeOfT)
		}

		suspend fun saveFenlaLix(list: List<FenlaLixType>) {
			saveData(SettingData.KEY_CARDS_FLOW, list)
		}

		/**
		 * Unlike saveFenlaLix, this writes on the caller's dispatcher.
		 */
		suspend fun setFenlaLix(list: List<FenlaLixType>) {
			putData(SettingData.KEY_CARDS_FLOW, list)
		}

		/**
		 * The anonymous TypeToken subclass keeps the generic argument, so the elements deserialize
		 * as FenlaLixType. The result is null if no list was ever saved.
		 */
		fun getFenlaLix(): CopyOnWriteArrayList<FenlaLixType>? {
			return getSetting(
				SettingData.KEY_CARDS_FLOW,
				object : TypeToken<CopyOnWriteArrayList<FenlaLixType>>() {}.type
			)
		}

		/**
		 * Removes only the first card whose entityId matches, writes the list back and returns it.
		 * For example, ids [3,5,5] with id 5 give [3,5]. If nothing matches, or no list is stored,
		 * the unchanged or empty list is still written.
		 */
		suspend fun removeCard(id: Int): List<FenlaLixType> {
			val fenlaLixType = getFenlaLix() ?: CopyOnWriteArrayList()
			// The iterator of a CopyOnWriteArrayList walks a snapshot, so calling remove inside
			// the loop does not throw.
			for (i in fenlaLixType) {
				if (i.entityId == id) {
					fenlaLixType.remove(i)
					break
				}
			}

			// This write runs on the caller's dispatcher, not on IO as it does in saveFenlaLix.
			putData(KEY_CARDS_FLOW, fenlaLixType)

			return fenlaLixType
		}

		/**
		 * Looks up the rows for either notification switch key, joined with or(), and returns true
		 * whatever the lookup finds.
		 */
		fun isFenlaLixReady(): Boolean {
			val settingList =
				Persistent.get().boxFor(SettingData::class.java).query()
					.equal(SettingDataEntityInfo.key, SettingData.KEY_SWITCH_REMOTE_VIEWS_NOTIFICATION, StringOrder.CASE_SENSITIVE)
					.or().equal(SettingDataEntityInfo.key,
						SettingData.KEY_SWITCH_RECENTLY_NOTIFICATION, StringOrder.CASE_SENSITIVE)
					.build().find()
			settingList.forEach {

			}
			return true
		}

		fun getSwitchFenlaLixNotificationRecently(): Boolean {
			// Defaults to true when the key has never been saved.
			return getSetting(KEY_SWITCH_RECENTLY_NOTIFICATION, Boolean::class.java) ?: true
		}

		suspend fun setSwitchFenlaLixNotificationRecently(flag: Boolean) {
			saveData(KEY_SWITCH_RECENTLY_NOTIFICATION, flag)
		}

		fun observeSwitchFenlaLixNotificationRecently(callback: Callback<Boolean>) {
			return observeBoolean(KEY_SWITCH_RECENTLY_NOTIFICATION, callback)
		}

		fun getSwitchFenlaLixRemoteViewsNotification(): Boolean {
			return getSetting(KEY_SWITCH_REMOTE_VIEWS_NOTIFICATION, Boolean::class.java) ?: true
		}

		suspend fun setSwitchFenlaLixRemoteViewsNotification(flag: Boolean) {
			saveData(KEY_SWITCH_REMOTE_VIEWS_NOTIFICATION, flag)
		}

		fun observeSwitchFenlaLixRemoteViewsNotification(callback: Callback<Boolean>) {
			return observeBoolean(KEY_SWITCH_REMOTE_VIEWS_NOTIFICATION, callback)
		}

		fun getSwitchFenlaLixAssistantSuggestion(): Boolean {
			return getSetting(KEY_SWITCH_ASSISTANT_SUGGESTION, Boolean::class.java) ?: true
		}

		suspend fun setSwitchFenlaLixAssistantSuggestion(flag: Boolean) {
			saveData(KEY_SWITCH_ASSISTANT_SUGGESTION, flag)
		}

		fun observeSwitchFenlaLixAssistantSuggestion(callback: Callback<Boolean>) {
			return observeBoolean(KEY_SWITCH_ASSISTANT_SUGGESTION, callback)
		}

		/**
		 * Launches in GlobalScope, so the read is not tied to the caller's lifecycle. The value is
		 * read on IO and the callback runs on Main. Unlike getSetting, it loads the stored string
		 * directly instead of passing it through ConvertUtils.toBytes. When the read yields null,
		 * the callback receives true.
		 */
		fun observeBoolean(key:String,callback: Callback<Boolean>){
			GlobalScope.launch(Dispatchers.IO) {
				val settingData =
					Persistent.get().boxFor(SettingData::class.java).query()
						.equal(SettingDataEntityInfo.key, key, StringOrder.CASE_SENSITIVE).build().findFirst()
				val isObserving = SerializeUtils.create().let {
					it.reset()
					it.load(settingData?.value)
					it.read(Boolean::class.java)
				} ?: true

				withContext(Dispatchers.Main) {
					callback.call(isObserving)
				}
			}
		}

		/**
		 * Follows the same pattern as observeBoolean, but reads an Int and falls back to 0 when
		 * the read yields null.
		 */
		fun observeInt(key: String, callback: Callback<Int>) {
			GlobalScope.launch(Dispatchers.IO) {
				val settingData =
					Persistent.get().boxFor(SettingData::class.java).query()
						.equal(SettingDataEntityInfo.key, key, StringOrder.CASE_SENSITIVE).build().findFirst()
				val storedValue = SerializeUtils.create().let {
					it.reset()
					it.load(settingData?.value)
					it.read(Int::class.java)
				} ?: 0

				withContext(Dispatchers.Main) {
					callback.call(storedValue)
				}
			}
		}

		fun isSwitchFenlaLixApplicationGroup(): Boolean {
			// The application-group, tile, shortcut, volume, brightness and stock switches all
			// default to false when unsaved.
			return getSetting(KEY_SWITCH_APPLICATION_GROUP, Boolean::class.java) ?: false
		}

		suspend fun setSwitchFenlaLixApplicationGroup(flag: Boolean) {
			saveData(KEY_SWITCH_APPLICATION_GROUP, flag)
		}

		fun isSwitchFenlaLixApplicationGroupTile(): Boolean {
			return getSetting(KEY_SWITCH_APPLICATION_GROUP_TILE, Boolean::class.java) ?: false
		}

		suspend fun setSwitchFenlaLixApplicationGroupTile(flag: Boolean) {
			saveData(KEY_SWITCH_APPLICATION_GROUP_TILE, flag)
		}

		fun isSwitchFenlaLixApplicationShortcut(): Boolean {
			return getSetting(KEY_SWITCH_APPLICATION_SHORTCUT, Boolean::class.java) ?: false
		}

		suspend fun setSwitchFenlaLixApplicationShortcut(flag: Boolean) {
			saveData(KEY_SWITCH_APPLICATION_SHORTCUT, flag)
		}

		fun isSwitchFenlaLixVolume(): Boolean {
			return getSetting(KEY_SWITCH_VOLUME, Boolean::class.java) ?: false
		}

		suspend fun setSwitchFenlaLixVolume(flag: Boolean) {
			saveData(KEY_SWITCH_VOLUME, flag)
		}

		fun isSwitchFenlaLixBrightness(): Boolean {
			return getSetting(KEY_SWITCH_BRIGHTNESS, Boolean::class.java) ?: false
		}

		suspend fun setSwitchFenlaLixBrightness(flag: Boolean) {
			saveData(KEY_SWITCH_BRIGHTNESS, flag)
		}

		fun isSwitchFenlaLixStock(): Boolean {
			return getSetting(KEY_SWITCH_CARDS_FLOW_STOCK, Boolean::class.java) ?: false
		}

		suspend fun setSwitchFenlaLixStock(flag: Boolean) {
			saveData(KEY_SWITCH_CARDS_FLOW_STOCK, flag)
		}

		fun isSwitchHomeGroup(): Boolean {
			// Defaults to true, unlike the other application switches.
			return getSetting(KEY_SWITCH_HOME_GROUP, Boolean::class.java) ?: true
		}

		suspend fun setSwitchHomeGroup(flag: Boolean) {
			saveData(KEY_SWITCH_HOME_GROUP, flag)
		}

		/**
		 * This and the getters below are aliases that delegate directly to the methods above.
		 */
		fun <T> getValue(key: String, clazz: Class<T>): T? = getSetting(key, clazz)

		/**
		 * Always reads the value as an Int, whatever type was stored under the key.
		 */
		fun observe(key: String, callback: Callback<Int>) = observeInt(key, callback)

		fun isShowGroups(): Boolean = isSwitchHomeGroup()

		/** The launcher's groups as the group store orders them. */
		val launcherGroups: MutableList<GroupInfo?>?
			get() = getVisibleGroups().toMutableList()

		/**
		 * Drops null entries, so [a, null, b] becomes [a, b], and returns a new mutable list.
		 */
		fun getLauncherGroups(groups: List<GroupInfo?>): MutableList<GroupInfo> = groups.filterNotNull().toMutableList()

		/**
		 * Persists the groups through the group store, not as a SettingData row.
		 */
		fun saveLauncherGroups(groups: MutableList<GroupInfo>) = saveGroups(groups)

		/**
		 * The notification-card and status aliases both read the recently key, so they always
		 * return the same value.
		 */
		fun isNotificationCardsEnabled(): Boolean = getSwitchFenlaLixNotificationRecently()

		fun isStatusNotificationRecentlyEnabled(): Boolean = getSwitchFenlaLixNotificationRecently()

		fun isNotificationRemoteViewsCardsEnabled(): Boolean = getSwitchFenlaLixRemoteViewsNotification()

		fun isStatusNotificationRemoteViewsEnabled(): Boolean = getSwitchFenlaLixRemoteViewsNotification()

		fun isBeneMindViewEnabled(): Boolean = getSwitchFenlaLixAssistantSuggestion()

		fun isGroupEnabled(): Boolean = isSwitchFenlaLixApplicationGroup()

		fun isTileEnabled(): Boolean = isSwitchFenlaLixApplicationGroupTile()

		fun isShortcutEnabled(): Boolean = isSwitchFenlaLixApplicationShortcut()

		fun isBrightnessViewEnabled(): Boolean = isSwitchFenlaLixBrightness()

		fun isStockIndexEnabled(): Boolean = isSwitchFenlaLixStock()


	}
}
