package com.milerio.qarasaiapp.entity

/**
 * isSelected is set by the app while the answer is shown.
 */
data class Question(val id: Int?, val ask: String?, val answer: String?, var isSelected: Boolean? = false)
