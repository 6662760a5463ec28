/*
 * Parcelable news item, so it can travel in a fragment's arguments Bundle, as InfoDetailsFragment
 * does.
 */
package com.milerio.qarasaiapp.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class News(
    val id: Int?,
    val title: String?,
    val show: Int?,
    val created_at: String?,
    val images: List<String>?,
    val description: String?
) : Parcelable
