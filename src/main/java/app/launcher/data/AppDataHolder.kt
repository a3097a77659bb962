/*
 * Returns the app-wide data object as an IAppData, or null when it is some other type.
 */
package app.launcher.data

import com.evtaza.app.core.AppMaster

object AppDataHolder {

    fun getAppData(): IAppData? {
        return if (AppMaster.getInstance().getAppData() is IAppData) {
            AppMaster.getInstance().getAppData() as IAppData
        } else null
    }
}
