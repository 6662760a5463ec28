/*
 * Keeps app settings and user details in shared preferences through Prefs. Each property's getter
 * reads its key and its setter writes it, with nothing cached here. Until a key is written, its
 * getter returns a fixed default.
 */
package com.milerio.qarasaiapp.main.utils

import com.pixplicity.easyprefs.library.Prefs

object LocalStorage {
    private const val PREF_FIRST_TIME_LAUNCHED = "first_time_launched"
    private const val PREF_PUSH = "push_notification"
    private const val PREF_ACCESS_TOKEN = "access_token"
    private const val PREF_NO_VAL = "toke"
    private const val PREF_NAME = "PREF_NAME"
    private const val PREF_PHONE = "PREF_PHONE"

    /**
     * Read-only here; it returns 1 while the "Update" key has never been set.
     */
    val update: Int
        get() = Prefs.getInt("Update", 1)

    var isFirstTimeLaunched: Boolean
        get() = Prefs.getBoolean(PREF_FIRST_TIME_LAUNCHED, true)
        set(isFirstTime) = Prefs.putBoolean(PREF_FIRST_TIME_LAUNCHED, isFirstTime)

    var name: String
        get() = Prefs.getString(PREF_NAME, "Alex")
        set(name) = Prefs.putString(PREF_NAME, name)

    var phone: String
        get() = Prefs.getString(PREF_PHONE, "7 700 0000000 ")
        set(phone) = Prefs.putString(PREF_PHONE, phone)

    var consultationPhone: String
        get() = Prefs.getString("CONSULTATION", "toke")
        set(phone) = Prefs.putString("CONSULTATION", phone)

    var push: Boolean
        get() = Prefs.getBoolean(PREF_PUSH, true)
        set(push) = Prefs.putBoolean(PREF_PUSH, push)

    /**
     * Returns the PREF_NO_VAL text when no token is stored, which is the same fallback text
     * consultationPhone returns.
     */
    var accessToken: String
        get() = Prefs.getString(PREF_ACCESS_TOKEN, PREF_NO_VAL)
        set(accessToken) = Prefs.putString(PREF_ACCESS_TOKEN, accessToken)

    // Clears all stored preferences, not only the token.
    fun deleteAccessToken() {
        // After this call, every property getter returns its default, even though apply() writes
        // to disk asynchronously.
        Prefs.edit().clear().apply()
    }
}
