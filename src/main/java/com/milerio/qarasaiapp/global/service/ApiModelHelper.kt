package com.milerio.qarasaiapp.global.service

import com.google.gson.Gson
import com.google.gson.JsonObject
import retrofit2.HttpException
import java.io.IOException

object ApiModelHelper {

    private val gson = Gson()

    /**
     * Reads the "data" array of a paged answer as a list of clazz.
     */
    fun <T> getArray(json: JsonObject, clazz: Class<T>): MutableList<T> =
        json.getAsJsonArray("data")?.map { gson.fromJson(it, clazz) }?.toMutableList() ?: mutableListOf()

    /**
     * The server's "message" for an HTTP error, a fixed text when the server can't be reached, else null.
     */
    fun getErrorMessage(e: Throwable): String? = when (e) {
        is HttpException -> try {
            // string() consumes the error body, so it cannot be read a second time.
            gson.fromJson(e.response()?.errorBody()?.string(), JsonObject::class.java)?.get("message")?.asString
        } catch (ex: RuntimeException) {
            // A body that is not JSON, or a "message" that is not a string, ends here and gives
            // null.
            null
        }
        is IOException -> "Серверге қосылу мүмкін болмады"
        else -> null
    }
}
