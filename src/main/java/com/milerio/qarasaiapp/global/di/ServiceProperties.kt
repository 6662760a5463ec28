package com.milerio.qarasaiapp.global.di

object ServiceProperties {

    // The system property "server.url" points the app at another server (the stand-in in stubs/).
    val SERVER_URL: String = System.getProperty("server.url", "https://203.0.113.10/")
    /**
     * The image host is fixed; the server.url property does not change it.
     */
    const val SERVER_URL_IMAGE = "http://203.0.113.11:9989/"
    const val AUTH_HEADER = "Authorization"

}
