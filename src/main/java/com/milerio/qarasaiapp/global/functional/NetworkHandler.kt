/*
 * Holds a Context and declares no members of its own.
 */
package com.milerio.qarasaiapp.global.functional

import android.content.Context

class NetworkHandler(private val context: Context)
