/*
 * Checks that the social icons open the expected links on the sign-in screen and on the profile
 * screen, and that the two screens give different Telegram and Instagram links. links() taps
 * Telegram, then Instagram, each opening a dialog with two entries, then YouTube and WhatsApp,
 * which open at once. Each opened link is read from the next activity start that Robolectric
 * recorded. The result therefore has six entries in a fixed order: two Telegram, two Instagram,
 * one YouTube, one WhatsApp.
 */
package com.milerio.qarasaiapp

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.milerio.qarasaiapp.main.presentation.activity.MainActivity
import com.milerio.qarasaiapp.main.presentation.menu.auth.ReAuthFragment
import com.milerio.qarasaiapp.main.presentation.menu.profile.ProfileFragmentRe
import com.milerio.qarasaiapp.main.utils.LocalStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SocialLinksTest {

    @Before
    fun backend() {
        TestBackend.backend
    }

    @After
    fun tearDown() = stopKoin()

    private fun MainActivity.tap(id: Int) = screen()!!.requireView().findViewById<View>(id).performClick()

    private fun MainActivity.opened(): String {
        // Takes the oldest recorded start; if the tap started nothing this is null and the test
        // fails. Every tap must start exactly one activity, or later links shift by one.
        val intent = shadowOf(this).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        return intent.dataString!!
    }

    /** Each dialog entry, tapped in a freshly opened dialog, opens its link and closes the dialog. */
    private fun MainActivity.dialogLinks(icon: Int): List<String> = listOf(R.id.korkem_angime, R.id.sunnet_em).map { entry ->
        tap(icon)
        // The icon is tapped again for each entry because tapping an entry closes the dialog.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(View.VISIBLE, dialog.findViewById<TextView>(entry).visibility)
        // The third entry must stay hidden on both screens.
        assertEquals(View.GONE, dialog.findViewById<TextView>(R.id.balkia_baltabay).visibility)
        dialog.findViewById<TextView>(entry).performClick()
        assertFalse(dialog.isShowing)
        opened()
    }

    private fun MainActivity.links(): List<String> {
        // Telegram's two links come before Instagram's two, matching the order of the expected
        // lists.
        val links = dialogLinks(R.id.imgTelegaProfile) + dialogLinks(R.id.imgInstaProfile)
        tap(R.id.imgYouProfile)
        val youTube = opened()
        tap(R.id.imgWpp)
        return links + youTube + opened()
    }

    @Test
    fun socialLinksOnSignInAndProfile() {
        val activity = startApp(permission = true)
        // With no token stored, the profile tab shows sign-in.
        assertTrue(activity.profileTab() is ReAuthFragment)
        assertEquals(listOf(
            "https://t.me/example_channel", "https://t.me/joinchat/EXAMPLE_INVITE",
            "https://www.instagram.com/invites/contact/?i=EXAMPLE_INVITE_1&utm_content=example1",
            "https://www.instagram.com/invites/contact/?i=EXAMPLE_INVITE_2&utm_content=example2",
            "https://www.youtube.com/c/ExampleChannel", "https://wa.me/70000000000"), activity.links())

        // Storing a token directly marks the user as signed in without calling the server.
        LocalStorage.accessToken = "signed-in"
        // Moving to another tab first makes the next profileTab() a fresh selection, so the tab
        // can now show the profile.
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_FAQ
        assertTrue(activity.profileTab() is ProfileFragmentRe)
        // Only the Telegram and Instagram links differ from the sign-in screen; YouTube and
        // WhatsApp stay the same.
        assertEquals(listOf(
            "https://t.me/example_account", "https://t.me/joinchat/EXAMPLEINVITELINK",
            "https://www.instagram.com/invites/contact/?i=exampleinvite1&utm_content=example1",
            "https://www.instagram.com/invites/contact/?i=exampleinvite2&utm_content=example2",
            "https://www.youtube.com/c/ExampleChannel", "https://wa.me/70000000000"), activity.links())
    }
}
