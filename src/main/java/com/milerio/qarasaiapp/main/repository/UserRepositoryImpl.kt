/*
 * Implements UserRepository by forwarding every call, with the same arguments, to ApiService.
 * Return values and errors are therefore exactly what ApiService produces.
 */
package com.milerio.qarasaiapp.main.repository

import com.milerio.qarasaiapp.global.service.ApiService

/**
 * The ApiService is the class's only state. Tests replace the whole repository behind the
 * UserRepository interface rather than this class.
 */
class UserRepositoryImpl(private val api: ApiService) : UserRepository {
    override fun auth(login: String, password: String, deviceId: String) = api.auth(login, password, deviceId)
    override fun getInfo() = api.getInfo()
    override fun getCategory(token: String, page: Int, free: Int) = api.getCategory(token, page, free)
    override fun getMyCourses(token: String, page: Int) = api.getMyCourses(token, page)
    override fun getLessonByCourseId(courseId: Int) = api.getLessonByCourseId(courseId)
    override fun getLesson(token: String, id: Int) = api.getLesson(token, id)
    override fun getPosts(token: String, page: Int) = api.getPosts(token, page)
    override fun getQuestions() = api.getQuestions()
    override fun version() = api.version()
}
