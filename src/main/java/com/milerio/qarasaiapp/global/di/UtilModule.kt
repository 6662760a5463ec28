/*
 * Declares the Koin module for app-wide helper singletons: schedulers, resources, error handling
 * and network state. Each single is built on first request and then shared.
 */
package com.milerio.qarasaiapp.global.di

import com.milerio.qarasaiapp.global.functional.NetworkHandler
import com.milerio.qarasaiapp.global.system.AppSchedulers
import com.milerio.qarasaiapp.global.system.ResourceManager
import com.milerio.qarasaiapp.global.system.SchedulersProvider
import com.milerio.qarasaiapp.global.utils.ErrorHandler
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

val utilModule: Module = module {
    single<SchedulersProvider> { AppSchedulers() }
    single { ResourceManager(androidContext()) }
    // get() takes the constructor argument from the Koin graph, so the module that provides that
    // type must also be loaded.
    single { ErrorHandler(get()) }
    single { NetworkHandler(androidContext()) }
}
