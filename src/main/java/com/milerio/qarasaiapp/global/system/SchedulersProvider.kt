/*
 * Supplies the background and main-thread schedulers that UserInteractor applies to each request.
 */
package com.milerio.qarasaiapp.global.system

import io.reactivex.Scheduler

interface SchedulersProvider {
    fun io(): Scheduler
    fun ui(): Scheduler
}
