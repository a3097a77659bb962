package com.normevia.launcher.launcher.contract

/**
 * The suspending part of [LauncherHomeContract.View], which a Java interface cannot declare.
 */
interface HomeDataLoader {
    suspend fun loadHomeData()
}
