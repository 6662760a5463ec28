/*
 * Collects the app's Koin modules into one list for startup loading.
 */
package com.milerio.qarasaiapp.global.di

import com.milerio.qarasaiapp.main.di.interactorRepositoryModule
import com.milerio.qarasaiapp.main.di.mainModule

val appModule = listOf(networkModule, utilModule, mainModule, interactorRepositoryModule)
