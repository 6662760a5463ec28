/*
 * Retrofit description of the server API, in which every call returns an RxJava Single. Calls
 * typed Single<Response<…>> succeed with any HTTP status and leave the status check to the caller.
 * auth and getLesson, typed with a bare body, fail with HttpException on a non-2xx status, which
 * ApiModelHelper.getErrorMessage turns into text.
 */
package com.milerio.qarasaiapp.global.service

import com.google.gson.JsonObject
import com.milerio.qarasaiapp.entity.CourseLessons
import com.milerio.qarasaiapp.entity.InfoNet
import com.milerio.qarasaiapp.entity.Question
import com.milerio.qarasaiapp.entity.Update
import com.milerio.qarasaiapp.entity.User
import com.milerio.qarasaiapp.global.di.ServiceProperties.AUTH_HEADER
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    /**
     * Sent as a form-urlencoded body; the Kotlin parameter login fills the form field email.
     */
    @FormUrlEncoded
    @POST("api/auth")
    fun auth(
        @Field("email") login: String,
        @Field("password") password: String,
        @Field("device_id") deviceId: String
    ): Single<User>

    @GET("api/info")
    fun getInfo(): Single<Response<InfoNet>>

    /**
     * The token goes in the AUTH_HEADER header, and ApiModelHelper.getArray reads the paged
     * JsonObject from its data array.
     */
    @GET("api/courses")
    fun getCategory(
        @Header(AUTH_HEADER) token: String,
        @Query("page") page: Int,
        @Query("free") free: Int
    ): Single<Response<JsonObject>>

    @GET("api/my-courses")
    fun getMyCourses(@Header(AUTH_HEADER) token: String, @Query("page") page: Int): Single<Response<JsonObject>>

    /**
     * Unlike getLesson, this call sends no token header.
     */
    @GET("api/courses/{id}/lessons")
    fun getLessonByCourseId(@Path("id") courseId: Int): Single<Response<List<CourseLessons>>>

    @GET("api/lessons/{id}")
    fun getLesson(@Header(AUTH_HEADER) token: String, @Path("id") id: Int): Single<CourseLessons>

    @GET("api/news")
    fun getPosts(@Header(AUTH_HEADER) token: String, @Query("page") page: Int): Single<Response<JsonObject>>

    @GET("api/faq")
    fun getQuestions(): Single<Response<List<Question>>>

    @GET("api/version")
    fun version(): Single<Response<Update>>
}
