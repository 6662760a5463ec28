package com.milerio.qarasaiapp.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A course as the list shows it; isSelected is true when the signed-in user may open its lessons.
 */
@Parcelize
data class Lesson(
    val id: Int?,
    val title: String?,
    val image: String?,
    val index: Int?,
    val price: Int?,
    val description: String?,
    val isSelected: Boolean
) : Parcelable
