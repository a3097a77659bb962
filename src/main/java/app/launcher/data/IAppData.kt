package app.launcher.data

/**
 * Marks the app data object that AppMaster hands out.
 */
interface IAppData
