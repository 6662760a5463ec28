/*
 * Holds a ResourceManager and declares no members of its own.
 */
package com.milerio.qarasaiapp.global.utils

import com.milerio.qarasaiapp.global.system.ResourceManager

class ErrorHandler(private val resourceManager: ResourceManager)
