/*
 * Implements SchedulersProvider with RxJava's io pool for work and Android's main-thread scheduler
 * for results.
 */
package com.milerio.qarasaiapp.global.system

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AppSchedulers : SchedulersProvider {
    override fun io() = Schedulers.io()
    override fun ui() = AndroidSchedulers.mainThread()
}
