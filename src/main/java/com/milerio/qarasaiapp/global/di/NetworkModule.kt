/*
 * Koin module that wires the network stack as singletons: one OkHttpClient, a Retrofit bound to it
 * through get() with the Gson converter and RxJava2 call adapter on ServiceProperties.SERVER_URL,
 * and the ApiService that Retrofit generates.
 */
package com.milerio.qarasaiapp.global.di

import com.milerio.qarasaiapp.global.service.ApiService
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

val networkModule = module {
    single { OkHttpClient.Builder().build() }
    single {
        Retrofit.Builder()
            .baseUrl(ServiceProperties.SERVER_URL)
            .client(get())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }
    single { get<Retrofit>().create(ApiService::class.java) }
}
