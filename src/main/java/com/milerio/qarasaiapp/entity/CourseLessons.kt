package com.milerio.qarasaiapp.entity

/**
 * A lesson of a course; allowed is set by the app from the course, not sent by the server.
 */
data class CourseLessons(
    val id: Int?,
    val title: String?,
    val show: Int?,
    val video: String?,
    val description: String?,
    var allowed: Boolean = false
)
