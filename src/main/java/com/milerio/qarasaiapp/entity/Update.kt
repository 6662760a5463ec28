/*
 * Nullable values from the version answer for android and ios, plus an id.
 */
package com.milerio.qarasaiapp.entity

data class Update(val android: Int?, val id: Int?, val ios: Int?)
