/*
 * Robolectric tests of the course screens against TestBackend: the course list with its paid and
 * free chips and pull-to-refresh, the update prompt, course details for bought and not-bought
 * courses, lesson playback, and a lesson row's icon. Helpers start MainActivity, lay out a
 * RecyclerView to reach its rows, and tell a selected chip by the drawable its background was
 * created from. A signed-in user is set up by calling ApiService's auth directly after the backend
 * grants course 1.
 */
package com.milerio.qarasaiapp

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.milerio.qarasaiapp.entity.CourseLessons
import com.milerio.qarasaiapp.global.service.ApiService
import com.milerio.qarasaiapp.main.presentation.activity.MainActivity
import com.milerio.qarasaiapp.main.presentation.adapter.LessonItemAdapter
import com.milerio.qarasaiapp.main.presentation.menu.auth.ReAuthFragment
import com.milerio.qarasaiapp.main.presentation.menu.main.ReMainFragment
import com.milerio.qarasaiapp.main.presentation.menu.main.details.LessonDetailsFragment
import com.milerio.qarasaiapp.main.utils.LocalStorage
import com.pixplicity.easyprefs.library.Prefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Jobs 1-5: start, course list, update prompt, course details, lessons. */
@RunWith(RobolectricTestRunner::class)
class CourseTest {

    /**
     * This is set by start(), so every test calls start or openCourse before touching it.
     */
    private lateinit var activity: MainActivity

    @Before
    fun backend() {
        TestBackend.backend
        Prefs.putInt("Update", 5) // the data file's version: no update prompt unless a test asks for it
    }

    @After
    fun tearDown() = stopKoin()

    private fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun rows(id: Int): List<View> {
        val list = activity.findViewById<RecyclerView>(id)
        // The test waits for items, then measures and lays the list out at 1080 by 10000 pixels so
        // it creates a child view per visible row. childCount covers every row only while the rows
        // fit in that height.
        TestBackend.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 10000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun texts(listId: Int, textId: Int) = rows(listId).map { it.findViewById<TextView>(textId).text.toString() }

    /**
     * Robolectric records which resource a drawable came from. A selected chip is one whose
     * background is skin_button_in_red.
     */
    private fun chipSelected(row: View) =
        shadowOf(row.background).createdFromResId == R.drawable.skin_button_in_red

    private fun top(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.container_fragment)

    /**
     * Returns the latest dialog and fails the test if that dialog is not showing.
     */
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }

    private fun signInAigerimWithCourse1() {
        TestBackend.backend.grant("aigerim@example.kz", 1)
        // Signs in through the app's own ApiService from Koin and stores the token, so the app
        // starts as a signed-in user. The !! fails the test if the answer has no token.
        LocalStorage.accessToken = GlobalContext.get().get<ApiService>()
            .auth("aigerim@example.kz", "qwerty123", "device-1").blockingGet().token!!
    }

    /** Opens the first paid course (id 1, "Математика"). */
    private fun openCourse(): ReMainFragment {
        start()
        rows(R.id.recyclerLessons)[0].performClick()
        TestBackend.waitFor { top() is ReMainFragment }
        return top() as ReMainFragment
    }

    @Test
    fun startShowsPaidCoursesAndChipsSwitchPaidAndFree() {
        start()
        // The list opens on paid courses, with the first chip selected.
        assertEquals(listOf("1-сабақ", "3-сабақ", "4-сабақ"), texts(R.id.recyclerLessons, R.id.txtLessonAuthor))
        assertEquals("Математика: ҰБТ-ға дайындық", texts(R.id.recyclerLessons, R.id.txtLessonName)[0])
        var chips = rows(R.id.recyclerButtons)
        assertEquals(listOf(true, false), chips.map(::chipSelected))

        // The second chip switches the list to the free courses and moves the selection to that
        // chip.
        chips[1].performClick()
        TestBackend.waitFor { texts(R.id.recyclerLessons, R.id.txtLessonAuthor) == listOf("2-сабақ", "5-сабақ") }
        chips = rows(R.id.recyclerButtons)
        assertEquals(listOf(false, true), chips.map(::chipSelected))
        chips[0].performClick()
        TestBackend.waitFor { texts(R.id.recyclerLessons, R.id.txtLessonAuthor) == listOf("1-сабақ", "3-сабақ", "4-сабақ") }

        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        // This counts the /api/courses requests so far, so the refresh can be shown to add exactly
        // one.
        val asked = TestBackend.backend.requestedPaths().count { it == "/api/courses" }
        swipe.isRefreshing = true
        // The listener is private, so it is read by reflection and called directly, in place of a
        // drag gesture.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        TestBackend.waitFor { !swipe.isRefreshing }
        assertEquals(asked + 1, TestBackend.backend.requestedPaths().count { it == "/api/courses" })
        // After the refresh the paid list again has its three courses.
        assertEquals(3, rows(R.id.recyclerLessons).size)
    }

    @Test
    fun newerVersionPromptsUpdate() {
        // A stored version of 4 is below the data file's 5, so the start shows the update dialog.
        Prefs.putInt("Update", 4)
        start()
        TestBackend.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        dialog().findViewById<Button>(R.id.btnCancel).performClick()
        val market = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, market.action)
        assertTrue(market.data.toString().startsWith("market://details?id="))
        // btnClose dismisses the dialog.
        dialog().findViewById<Button>(R.id.btnClose).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun equalVersionDoesNotPrompt() {
        start()
        rows(R.id.recyclerLessons)
        // The test waits until the version was requested. The extra waitFor { true } lets its
        // answer be handled before checking that no dialog appeared.
        TestBackend.waitFor { "/api/version" in TestBackend.backend.requestedPaths() }
        TestBackend.waitFor { true }
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun courseNotBoughtShowsPriceAndBuyLeadsToSignIn() {
        openCourse()
        // Course 1 has three lessons. The details screen hides the bottom navigation and shows the
        // price when the course is not bought.
        assertEquals(3, rows(R.id.recyclerLessonsItem).size)
        assertEquals(" 3 уроков", activity.findViewById<TextView>(R.id.txtAllLessons).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.nav_view).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.price).visibility)
        assertEquals("15000 тг", activity.findViewById<TextView>(R.id.txtPriceOfCourse).text.toString())

        // txt1 opens the description panel, whose WebView is loaded with HTML, and imgCancel
        // closes it again.
        activity.findViewById<TextView>(R.id.txt1).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.constraintInfoDetails).visibility)
        val description = shadowOf(activity.findViewById<WebView>(R.id.webViewDescription)).lastLoadDataWithBaseURL
        assertTrue(description.data.contains("<body><p>"))
        activity.findViewById<View>(R.id.imgCancel).performClick()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.constraintInfoDetails).visibility)

        // Buy opens a dialog with payment text. Its button leads to the sign-in screen and brings
        // the bottom navigation back.
        activity.findViewById<Button>(R.id.btnBuyCourse).performClick()
        TestBackend.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val info = dialog().findViewById<TextView>(R.id.info).text.toString()
        assertTrue(info, info.startsWith("Математика: ҰБТ-ға дайындық курсын сатып алу үшін 15000 теңге"))
        assertTrue(dialog().findViewById<TextView>(R.id.whats).text.startsWith("Whatsapp: "))
        dialog().findViewById<Button>(R.id.btnDialog).performClick()
        TestBackend.waitFor { top() is ReAuthFragment }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.nav_view).visibility)
    }

    @Test
    fun lessonOfBoughtCoursePlaysFullScreen() {
        // The test signs in before starting, so the token is in place when the course list loads.
        signInAigerimWithCourse1()
        openCourse()
        // For a bought course the price block is hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.price).visibility)
        val title = rows(R.id.recyclerLessonsItem)[0].findViewById<TextView>(R.id.txtInfoName).text
        rows(R.id.recyclerLessonsItem)[0].performClick()
        TestBackend.waitFor { top() is LessonDetailsFragment }
        TestBackend.waitFor { activity.findViewById<TextView>(R.id.txtLessonTitle).text == title }
        val web = activity.findViewById<WebView>(R.id.webViewLesson)
        // The lesson page is HTML that embeds a YouTube player.
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("https://www.youtube.com/embed/"))

        val player = View(activity)
        val chrome: WebChromeClient = shadowOf(web).webChromeClient
        // The test simulates full screen the way a WebView does. onShowCustomView puts the player
        // view into videoFramee and shows it, and onHideCustomView empties and hides the frame.
        chrome.onShowCustomView(player) {}
        val frame = activity.findViewById<FrameLayout>(R.id.videoFramee)
        assertEquals(View.VISIBLE, frame.visibility)
        assertSame(player, frame.getChildAt(0))
        chrome.onHideCustomView()
        assertEquals(View.GONE, frame.visibility)
        assertEquals(0, frame.childCount)
    }

    @Test
    fun recycledLessonRowShowsPlayIconAgain() {
        start()
        // One holder is bound to two lessons that differ in their last constructor argument.
        // Binding must set the icon in both cases, or the recycled holder would keep the first
        // lesson's icon.
        val adapter = LessonItemAdapter {}
        adapter.setData(listOf(CourseLessons(1, "a", 0, null, null, false), CourseLessons(2, "b", 0, null, null, true)))
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        val icon = { shadowOf(holder.itemView.findViewById<ImageView>(R.id.imgPlay).drawable).createdFromResId }
        adapter.onBindViewHolder(holder, 0)
        assertEquals(R.drawable.icon_33, icon())
        adapter.onBindViewHolder(holder, 1)
        assertEquals(R.drawable.ic_play, icon())
    }

    @Test
    fun lessonOfCourseNotBoughtOpensPayment() {
        openCourse()
        // For a course not bought, tapping a lesson opens the payment dialog and stays on the
        // details screen.
        rows(R.id.recyclerLessonsItem)[0].performClick()
        TestBackend.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(dialog().findViewById<TextView>(R.id.kaspi).text.startsWith("Kaspi: "))
        assertTrue(top() is ReMainFragment)
    }
}
