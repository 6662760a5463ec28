/*
 * Sits between presenters and UserRepository. Each method forwards its arguments unchanged and
 * only adds scheduling, so presenters subscribe directly and receive results on the ui scheduler.
 */
package com.milerio.qarasaiapp.main.interactor

import com.milerio.qarasaiapp.global.system.SchedulersProvider
import com.milerio.qarasaiapp.main.repository.UserRepository
import io.reactivex.Single

/**
 * Runs every request on the io scheduler and hands its answer to the main thread.
 */
class UserInteractor(
    private val userRepository: UserRepository,
    private val schedulers: SchedulersProvider
) {
    /**
     * subscribeOn moves the upstream subscription onto io. observeOn comes last so that both
     * success and error callbacks reach the ui thread, where presenters use viewState.
     */
    private fun <T> Single<T>.onSchedulers() = subscribeOn(schedulers.io()).observeOn(schedulers.ui())

    fun auth(login: String, password: String, deviceId: String) = userRepository.auth(login, password, deviceId).onSchedulers()
    fun getInfo() = userRepository.getInfo().onSchedulers()
    fun getCategory(token: String, page: Int, free: Int) = userRepository.getCategory(token, page, free).onSchedulers()
    fun getMyCourses(token: String, page: Int) = userRepository.getMyCourses(token, page).onSchedulers()
    fun getLessonByCourseId(courseId: Int) = userRepository.getLessonByCourseId(courseId).onSchedulers()
    fun getLesson(token: String, id: Int) = userRepository.getLesson(token, id).onSchedulers()
    fun getPosts(token: String, page: Int) = userRepository.getPosts(token, page).onSchedulers()
    fun getQuestions() = userRepository.getQuestions().onSchedulers()
    fun version() = userRepository.version().onSchedulers()
}
