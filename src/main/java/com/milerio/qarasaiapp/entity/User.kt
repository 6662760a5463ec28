package com.milerio.qarasaiapp.entity

/**
 * The sign-in answer.
 */
data class User(val name: String?, val phone: String?, val token: String?)
