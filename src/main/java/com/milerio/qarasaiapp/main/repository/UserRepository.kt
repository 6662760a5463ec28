/*
 * Declares the app's server calls as RxJava Singles. auth and getLesson emit parsed objects
 * directly. The other calls emit Retrofit Responses, so their callers must check the HTTP status
 * themselves. Paged lists (categories, my courses, posts) arrive as raw Gson JsonObjects for the
 * caller to parse.
 */
package com.milerio.qarasaiapp.main.repository

import com.google.gson.JsonObject
import com.milerio.qarasaiapp.entity.CourseLessons
import com.milerio.qarasaiapp.entity.InfoNet
import com.milerio.qarasaiapp.entity.Question
import com.milerio.qarasaiapp.entity.Update
import com.milerio.qarasaiapp.entity.User
import io.reactivex.Single
import retrofit2.Response

interface UserRepository {
    fun auth(login: String, password: String, deviceId: String): Single<User>
    fun getInfo(): Single<Response<InfoNet>>
    fun getCategory(token: String, page: Int, free: Int): Single<Response<JsonObject>>
    fun getMyCourses(token: String, page: Int): Single<Response<JsonObject>>
    fun getLessonByCourseId(courseId: Int): Single<Response<List<CourseLessons>>>
    fun getLesson(token: String, id: Int): Single<CourseLessons>
    fun getPosts(token: String, page: Int): Single<Response<JsonObject>>
    fun getQuestions(): Single<Response<List<Question>>>
    fun version(): Single<Response<Update>>
}
