/*
 * Holds a Context and declares no members of its own.
 */
package com.milerio.qarasaiapp.global.system

import android.content.Context

class ResourceManager(private val context: Context)
