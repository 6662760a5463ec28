/*
 * Checks that MainActivity opens on ReCourseFragment with both presenters injected. It then checks
 * that each bottom-navigation item puts its own fragment into container_fragment. Returning to
 * subjects leaves that menu item checked.
 */
package com.milerio.qarasaiapp

import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.milerio.qarasaiapp.main.presentation.activity.MainActivity
import com.milerio.qarasaiapp.main.presentation.menu.auth.ReAuthFragment
import com.milerio.qarasaiapp.main.presentation.menu.course.ReCourseFragment
import com.milerio.qarasaiapp.main.presentation.menu.faq.ReFAQFragment
import com.milerio.qarasaiapp.main.presentation.menu.news.ReNewsFragment
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun backend() {
        TestBackend.backend
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun startsWithCourseListAndSwitchesTabs() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A non-null presenter shows that injection ran when the activity was created.
        assertNotNull(activity.presenter)
        val fragment: () -> Fragment? = { activity.supportFragmentManager.findFragmentById(R.id.container_fragment) }
        // The first fragment appears only after startup work has run, hence the wait.
        TestBackend.waitFor { fragment() is ReCourseFragment }
        assertNotNull((fragment() as ReCourseFragment).presenter)

        val nav = activity.findViewById<BottomNavigationView>(R.id.nav_view)
        nav.selectedItemId = R.id.navigation_FAQ
        TestBackend.waitFor { fragment() is ReFAQFragment }
        nav.selectedItemId = R.id.navigation_info
        TestBackend.waitFor { fragment() is ReNewsFragment }
        nav.selectedItemId = R.id.navigation_profile
        TestBackend.waitFor { fragment() is ReAuthFragment }
        nav.selectedItemId = R.id.navigation_subjects
        TestBackend.waitFor { fragment() is ReCourseFragment }
        // Setting selectedItemId in code also marks the matching menu item as checked.
        assertTrue(nav.menu.findItem(R.id.navigation_subjects).isChecked)
    }
}
