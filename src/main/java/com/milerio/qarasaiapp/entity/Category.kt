/*
 * Value pair of a category's name and id, both of which may be null.
 */
package com.milerio.qarasaiapp.entity

data class Category(val name: String?, val id: Int?)
