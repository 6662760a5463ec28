/*
 * Parcelable holder for the server's info answer; Gson leaves any field null when the JSON lacks
 * it.
 */
package com.milerio.qarasaiapp.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class InfoNet(
    val whatsapp: String?,
    val kaspi: String?,
    val qiwi: String?,
    val kaspi_description: String?,
    val whatsapp_link: String?,
    val info: String?
) : Parcelable
