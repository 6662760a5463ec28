/*
 * Drives the app under Robolectric through one signed-in profile session against the shared local
 * backend: sign-in, the profile header, the my-courses list with pull-to-refresh, the contacts
 * screen and the sign-out confirmation. Each step triggers a UI action and then calls
 * TestBackend.waitFor, which pumps the main looper until the expected fragment or state appears.
 * The steps depend on their order. The course grant must exist before my courses opens, and each
 * back-stack pop returns to the profile before the next tap on a profile view.
 */
package com.milerio.qarasaiapp

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.milerio.qarasaiapp.main.presentation.activity.MainActivity
import com.milerio.qarasaiapp.main.presentation.menu.auth.ReAuthFragment
import com.milerio.qarasaiapp.main.presentation.menu.course.ReCourseFragment
import com.milerio.qarasaiapp.main.presentation.menu.profile.ContactsFragment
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    @Before
    fun backend() {
        // Reading the lazy property starts the server once per JVM and sets "server.url" before
        // the app is launched.
        TestBackend.backend
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Looks inside the current screen's view only; if no screen is current, the !! fails the test.
     */
    private fun MainActivity.text(id: Int) = screen()!!.requireView().findViewById<TextView>(id).text.toString()

    /** The course titles the list shows, once every answer has arrived. */
    private fun MainActivity.courseTitles(): List<String> {
        val list = screen()!!.requireView().findViewById<RecyclerView>(R.id.recyclerLessons)
        // A non-empty adapter can come before later answers replace its items, so the looper keeps
        // idling for 500 ms more before the titles are read.
        TestBackend.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        val end = System.currentTimeMillis() + 500
        TestBackend.waitFor { System.currentTimeMillis() > end }
        // childCount counts only rows that have been laid out, so a layout in a tall 1080x10 000
        // box makes every row of a short list a child; measure(0, 0) passes unspecified specs.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 10_000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.txtLessonName).text.toString() }
    }

    @Test
    fun profileShowsUserCoursesContactsAndSignsOut() {
        val activity = startApp(permission = true)
        activity.profileTab()
        activity.tapSignIn("daulet@example.kz", "parol456")
        TestBackend.waitFor { activity.screen() is ProfileFragmentRe }
        // Name and phone are the fields the server's sign-in answer carries; the phone is checked
        // as displayed, with spaces.
        assertEquals("Дәулет", activity.text(R.id.txtUserNameProfile))
        assertEquals("Қош келдіңіз, Дәулет!", activity.text(R.id.txtWelcomeTextProfile))
        assertEquals("7 700 000 00 02", activity.text(R.id.txtUserPhoneProfile))

        // Grants live only in server memory and my-courses lists only granted courses, so without
        // this call the list would be empty; course 3 should be the one title expected below.
        TestBackend.backend.grant("daulet@example.kz", 3)
        activity.findViewById<android.view.View>(R.id.constraintMyCourseProfile).performClick()
        TestBackend.waitFor { activity.screen() is ReCourseFragment }
        assertEquals("Менің сабақтарым", activity.text(R.id.edtSearchCourse))
        assertEquals(listOf("Физика: механика"), activity.courseTitles())
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        // A refresh must cost exactly one more my-courses request, e.g. 1 before and 2 after.
        val asked = count("/api/my-courses")
        // Setting isRefreshing does not call the listener, so the private listener is read by
        // reflection and called as a swipe would.
        swipe.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        TestBackend.waitFor { !swipe.isRefreshing }
        assertEquals(asked + 1, count("/api/my-courses"))
        assertEquals(listOf("Физика: механика"), activity.courseTitles())
        // Back to the profile, so that activity.findViewById finds its views again.
        activity.supportFragmentManager.popBackStackImmediate()

        activity.findViewById<android.view.View>(R.id.constraintContactProfile).performClick()
        TestBackend.waitFor { activity.screen() is ContactsFragment }
        assertEquals("Whatsapp: 7 700 000 00 09", activity.text(R.id.whats))
        // The link is the shown number without spaces: "7 700 000 00 09" gives wa.me/77000000009.
        assertEquals("https://wa.me/77000000009", activity.text(R.id.txtWppLink2))
        activity.supportFragmentManager.popBackStackImmediate()
        assertTrue(activity.screen() is ProfileFragmentRe)

        // Sign-out asks first: "no" keeps the user signed in, "yes" clears the data and shows sign-in.
        activity.findViewById<android.view.View>(R.id.btnSignOutProfile).performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btnClose).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(activity.screen() is ProfileFragmentRe)
        activity.findViewById<android.view.View>(R.id.btnSignOutProfile).performClick()
        // A new dialog opens on each tap, so the latest dialog is looked up again rather than
        // reused from the "no" step.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btnCancel).performClick()
        TestBackend.waitFor { activity.screen() is ReAuthFragment }
        // After sign-out the stored token and name are expected to hold these fixed values, not
        // the signed-in user's.
        assertEquals("toke", LocalStorage.accessToken)
        assertEquals("Alex", LocalStorage.name)

        val nav = activity.findViewById<BottomNavigationView>(R.id.nav_view)
        // Leaving for another tab and coming back shows that the signed-out state survives a tab
        // change.
        nav.selectedItemId = R.id.navigation_subjects
        TestBackend.waitFor { activity.screen() is ReCourseFragment }
        assertTrue(activity.profileTab() is ReAuthFragment)
    }
}
