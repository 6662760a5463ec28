/*
 * Sets up the process once at start: it starts Koin with this Application as the Android context
 * and appModule as the graph, then initializes Prefs with the same context.
 */
package com.milerio.qarasaiapp

import android.app.Application
import com.milerio.qarasaiapp.global.di.appModule
import com.pixplicity.easyprefs.library.Prefs
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@App)
            modules(appModule)
        }
        Prefs.initPrefs(this)
    }
}
