package com.milerio.qarasaiapp.global.di

object ServiceProperties {

    const val SERVER_URL = "http://203.0.113.10/"
    const val SERVER_URL_IMAGE = "http://203.0.113.11:9989/"
    const val AUTH_HEADER = "Authorization"

}
