/*
 * Robolectric tests of signing in from the profile tab against TestBackend. The top-level helpers
 * start MainActivity with a fixed ANDROID_ID and READ_PHONE_STATE granted or denied, switch to the
 * profile tab, fill and submit the sign-in form, and deliver an answer to a pending permission
 * request. The first test walks through a denial, a wrong password and a granted sign-in. The
 * second shows that the profile tab picks ReAuthFragment or ProfileFragmentRe by whether
 * LocalStorage.accessToken equals "toke". Koin is stopped after each test so its global context
 * does not carry over.
 */
package com.milerio.qarasaiapp

import android.Manifest.permission.READ_PHONE_STATE
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.provider.Settings
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.milerio.qarasaiapp.main.presentation.activity.MainActivity
import com.milerio.qarasaiapp.main.presentation.menu.auth.ReAuthFragment
import com.milerio.qarasaiapp.main.presentation.menu.profile.ProfileFragmentRe
import com.milerio.qarasaiapp.main.utils.LocalStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from

/** Starts the app as a device would, with the host's ANDROID_ID and READ_PHONE_STATE granted or not. */
fun startApp(permission: Boolean): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    // A fixed ANDROID_ID gives the app the same device id in every run.
    Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
    // The permission state is set before the activity is built, so whatever the app checks during
    // startup already sees it.
    if (permission) shadowOf(app).grantPermissions(READ_PHONE_STATE) else shadowOf(app).denyPermissions(READ_PHONE_STATE)
    // setup() drives the activity through create, start and resume, so its first screen is in
    // place on return.
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

/**
 * Reports whatever fragment currently occupies container_fragment, i.e. the visible screen.
 */
fun MainActivity.screen(): Fragment? = supportFragmentManager.findFragmentById(R.id.container_fragment)

fun MainActivity.profileTab(): Fragment? {
    findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_profile
    // Selecting the tab only starts a fragment change, so this waits until the new fragment has a
    // view before returning it.
    TestBackend.waitFor { screen()?.view != null }
    return screen()
}

/** Types the e-mail and password on the sign-in screen and taps the button. */
fun MainActivity.tapSignIn(email: String, password: String) {
    findViewById<EditText>(R.id.edtEmailAuth).setText(email)
    findViewById<EditText>(R.id.edtPasswordAuth).setText(password)
    findViewById<TextView>(R.id.btnSignInProfile).performClick()
}

/** Answers the pending permission request as the system does (Activity.dispatchRequestPermissionsResult). */
fun MainActivity.answerPermission(result: Int) {
    // Robolectric records the permission names and the requestCode of the activity's latest
    // requestPermissions call.
    val request = shadowOf(this).lastRequestedPermission
    // These extras carry the names and results, as the platform's permission-result Intent does.
    val data = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(result))
    // dispatchRequestPermissionsResult is not public, so it is called by reflection. It hands the
    // result on to the activity's onRequestPermissionsResult handling.
    ReflectionHelpers.callInstanceMethod<Unit>(Activity::class.java, this, "dispatchRequestPermissionsResult",
        from(Int::class.java, request.requestCode), from(Intent::class.java, data))
}

@RunWith(RobolectricTestRunner::class)
class AuthTest {

    @Before
    fun backend() {
        // The value is not used. Reading TestBackend.backend only makes sure the backend is set up
        // before the activity starts.
        TestBackend.backend
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun signsInFromProfileTab() {
        val activity = startApp(permission = false)
        // No token is stored at start, so the profile tab shows the sign-in screen.
        assertTrue(activity.profileTab() is ReAuthFragment)
        val text = { id: Int -> activity.findViewById<TextView>(id).text.toString() }
        // These ids are the ones ContactsFragment fills in a single setUp. Once whats holds its
        // text the others are already set, so they are asserted without waiting.
        TestBackend.waitFor { text(R.id.whats) == "Whatsapp: 7 700 000 00 09" }
        assertEquals("Kaspi: 7 700 000 00 09", text(R.id.kaspi))
        assertEquals("Qiwi: 7 700 000 00 08", text(R.id.qiwiReal))
        assertTrue(text(R.id.qiwi).startsWith("Kaspi номер: Kaspi арқылы төлеген соң"))
        assertEquals("https://wa.me/77000000009", text(R.id.txtWppLink2))
        assertTrue(text(R.id.info).startsWith("Qarasai — қазақ тілі"))

        // No permission yet: the tap asks for it; a denial shows its toast and stays.
        activity.tapSignIn("daulet@example.kz", "parol456")
        // The first tap asks for READ_PHONE_STATE alone, instead of signing in.
        assertEquals(listOf(READ_PHONE_STATE), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        activity.answerPermission(PERMISSION_DENIED)
        assertEquals("Разрешение отклонено вами!", ShadowToast.getTextOfLatestToast())
        // After the denial the sign-in screen stays.
        assertTrue(activity.screen() is ReAuthFragment)

        // Permission granted, wrong password: the server's message, still the sign-in screen.
        shadowOf(activity.application).grantPermissions(READ_PHONE_STATE)
        activity.tapSignIn("daulet@example.kz", "wrong")
        TestBackend.waitFor { ShadowToast.getTextOfLatestToast() == "Email немесе құпия сөз қате" }
        assertTrue(activity.screen() is ReAuthFragment)
        // The token is still "toke", the value LocalStorage reports once the token is deleted, so
        // a failed sign-in stores nothing.
        assertEquals("toke", LocalStorage.accessToken)

        // Asked again with the right password: the grant delivered to the request signs in.
        shadowOf(activity.application).denyPermissions(READ_PHONE_STATE)
        activity.tapSignIn("daulet@example.kz", "parol456")
        shadowOf(activity.application).grantPermissions(READ_PHONE_STATE)
        activity.answerPermission(PERMISSION_GRANTED)
        TestBackend.waitFor { activity.screen() is ProfileFragmentRe }
        assertEquals("Дәулет", LocalStorage.name)
        assertEquals("7 700 000 00 02", LocalStorage.phone)
        // A successful sign-in replaces "toke" with a real token and stores the user's name and
        // phone.
        assertNotEquals("toke", LocalStorage.accessToken)
    }

    @Test
    fun profileTabShowsSignInWhileTokenIsToke() {
        val activity = startApp(permission = true)
        val nav = activity.findViewById<BottomNavigationView>(R.id.nav_view)
        assertEquals("toke", LocalStorage.accessToken)
        assertTrue(activity.profileTab() is ReAuthFragment)
        // Any value other than "toke" counts as signed in.
        LocalStorage.accessToken = "a-token"
        // The test switches to FAQ first, so that selecting profile again is a real tab change and
        // the token is checked anew.
        nav.selectedItemId = R.id.navigation_FAQ
        assertTrue(activity.profileTab() is ProfileFragmentRe)
        // After deleteAccessToken the token reads "toke" again, so the tab goes back to sign-in.
        LocalStorage.deleteAccessToken()
        assertEquals("toke", LocalStorage.accessToken)
        nav.selectedItemId = R.id.navigation_FAQ
        assertTrue(activity.profileTab() is ReAuthFragment)
    }
}
