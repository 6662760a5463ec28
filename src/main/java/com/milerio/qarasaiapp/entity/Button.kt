/*
 * Immutable value holding a button's name, id, icon and selection flag.
 */
package com.milerio.qarasaiapp.entity

data class Button(val name: String, val id: Int, val isSelected: Boolean, val icon: Int)
