/*
 * Shared helpers for tests that draw for real, and the news tab tests. frames advances the main
 * looper 17 ms, about one 60 Hz frame, between checks. pull sends a finger's touch sequence so
 * that SwipeRefreshLayout runs its own refresh. The tests compare the list with the news in
 * backend-data.json, refresh it, open details and go back. They also check how an empty or failed
 * refresh answer is handled and how the adapter spells Kazakh dates.
 */
package com.milerio.qarasaiapp

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.milerio.qarasaiapp.entity.News
import com.milerio.qarasaiapp.main.interactor.UserInteractor
import com.milerio.qarasaiapp.main.presentation.activity.MainActivity
import com.milerio.qarasaiapp.main.presentation.adapter.InfoAdapter
import com.milerio.qarasaiapp.main.presentation.menu.news.ReNewsFragment
import com.milerio.qarasaiapp.main.presentation.menu.news.details.InfoDetailsFragment
import com.milerio.qarasaiapp.main.repository.UserRepository
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowView
import retrofit2.Response
import stubs.backend.BackendServer
import java.io.IOException
import java.io.InputStreamReader
import java.time.Duration

/** Like TestBackend.waitFor, but lets frames pass (layout, pre-draw, drawing, animations) while it waits. */
internal fun frames(done: () -> Boolean) =
    TestBackend.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17)); done() }

/** Drags the list down as a finger does; SwipeRefreshLayout calls its listener when its spinner animation ends. */
internal fun pull(swipe: SwipeRefreshLayout) {
    // Every event of one gesture shares the same down time.
    val down = SystemClock.uptimeMillis()
    // The finger moves from y 10 to 400 at a fixed x of 50, which the assertion below shows is far
    // enough to start a refresh.
    for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 40f,
            MotionEvent.ACTION_MOVE to 400f, MotionEvent.ACTION_UP to 400f)) {
        // The looper runs 20 ms before each event after the first, so the view sees the events
        // spaced in time.
        if (action != MotionEvent.ACTION_DOWN) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        swipe.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 50f, y, 0))
    }
    // The spinner is on after release only if the drag reached the refresh threshold.
    assertTrue("spinner on", swipe.isRefreshing)
}

/**
 * Counts how many times the backend has been asked for this exact path.
 */
internal fun count(path: String) = TestBackend.backend.requestedPaths().count { it == path }

internal fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

/** The list's rows are drawn for real so that SwipeRefreshLayout's spinner animation runs and calls its listener. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NewsTest {

    @Before
    fun backend() {
        TestBackend.backend
        ShadowView.setUseRealDrawTraversals(true)
    }

    @After
    fun tearDown() {
        ShadowView.setUseRealDrawTraversals(false)
        Glide.tearDown()   // a new Glide, with empty caches, for the next test
        stopKoin()
    }

    private fun openNews(): Pair<MainActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_info
        // This parses as (itemCount ?: 0) > 0, because the elvis operator binds tighter than >.
        frames { activity.findViewById<RecyclerView>(R.id.recyclerInfo)?.adapter?.itemCount ?: 0 > 0 }
        return activity to activity.findViewById(R.id.recyclerInfo)
    }

    @Test
    fun newsListRefreshDetailsAndBack() {
        // The news is read from backend-data.json next to BackendServer, so the expected rows
        // follow that data rather than literals in the test.
        val news = Gson().fromJson(
            InputStreamReader(BackendServer::class.java.getResourceAsStream("/backend-data.json"), Charsets.UTF_8),
            JsonObject::class.java
        ).get("news").let { Gson().fromJson(it, Array<News>::class.java) }
        // The number of requests so far lets the image check below look only at requests made
        // after the list opened.
        val before = TestBackend.backend.requestedPaths().size
        val (activity, recycler) = openNews()
        val fragment = { activity.supportFragmentManager.findFragmentById(R.id.container_fragment) }
        assertEquals(news.size, recycler.adapter!!.itemCount)
        news.forEachIndexed { i, n ->
            recycler.scrollToPosition(i)
            frames { recycler.findViewHolderForAdapterPosition(i) != null }
            val row = recycler.findViewHolderForAdapterPosition(i)!!.itemView
            assertEquals(n.title, text(row, R.id.txtLessonName))
            assertEquals(n.show.toString(), text(row, R.id.txtInfoDate))
            // The expected date comes from the adapter's own converter, so this checks that the
            // row shows the formatted date, not the format itself.
            assertEquals((recycler.adapter as InfoAdapter).convertOneFormatToAnother(n.created_at,
                "yyyy-MM-dd hh:mm:ss", "d MMMM, yyyy"), text(row, R.id.txtLessonAuthor))
        }
        // Each news item's first image must be requested from the backend. images!![0] requires
        // every item to have at least one image.
        frames { TestBackend.backend.requestedPaths().drop(before).containsAll(news.map { "/" + it.images!![0] }) }

        recycler.scrollToPosition(0)
        frames { recycler.findViewHolderForAdapterPosition(0) != null }
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.refreshNews)
        val asked = count("/api/news")
        pull(swipe)
        frames { count("/api/news") == asked + 1 && !swipe.isRefreshing }

        // Tapping the second row opens its details, which are checked against news[1].
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        frames { fragment() is InfoDetailsFragment }
        val details = fragment()!!.requireView()
        assertEquals(news[1].title, text(details, R.id.txtInfoTitle))
        assertEquals(news[1].created_at, text(details, R.id.txtInfoDate))
        assertEquals(news[1].show.toString(), text(details, R.id.txtInfoShow))
        assertEquals("Жаңа оқу жылымен! Барлық курстарға жаңа сабақтар қосылды.", text(details, R.id.txtInfoText).trim())
        // The details image counts as loaded once the ImageView holds a drawable.
        frames { details.findViewById<ImageView>(R.id.imgInfo).drawable != null }

        // Back returns to the list with the same number of rows.
        activity.onBackPressed()
        frames { fragment() is ReNewsFragment }
        assertEquals(news.size, recycler.adapter!!.itemCount)
    }

    @Test
    fun emptyNewsAnswerKeepsListAndSpinner() {
        val real = GlobalContext.get().get<UserRepository>()
        var asked = 0
        // The real repository is wrapped: the first getPosts passes through, and later ones answer
        // with an empty data array.
        val emptyAfterFirst = object : UserRepository by real {
            override fun getPosts(token: String, page: Int) = if (asked++ == 0) real.getPosts(token, page)
                else Single.just(Response.success(JsonObject().apply { add("data", JsonArray()) }))
        }
        // Overriding the UserInteractor in Koin makes the app use the wrapped repository.
        loadKoinModules(module(override = true) { single { UserInteractor(emptyAfterFirst, get()) } })
        val (activity, recycler) = openNews()
        val rows = recycler.adapter!!.itemCount
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.refreshNews)
        pull(swipe)
        frames { asked == 2 }
        // After the second request, 500 ms pass. The rows stay as they were and the spinner stays
        // on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(rows, recycler.adapter!!.itemCount)
        assertTrue(swipe.isRefreshing)
    }

    @Test
    fun failedNewsRequestStopsSpinnerWithMessage() {
        val real = GlobalContext.get().get<UserRepository>()
        var asked = 0
        val failAfterFirst = object : UserRepository by real {
            // Every getPosts after the first fails with an IOException.
            override fun getPosts(token: String, page: Int) = if (asked++ == 0) real.getPosts(token, page)
                else Single.error(IOException())
        }
        loadKoinModules(module(override = true) { single { UserInteractor(failAfterFirst, get()) } })
        val (activity, recycler) = openNews()
        val rows = recycler.adapter!!.itemCount
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.refreshNews)
        pull(swipe)
        frames { asked == 2 && !swipe.isRefreshing }
        // The IOException becomes the same fixed connection-failure text that ApiModelHelperTest
        // expects.
        assertEquals("Серверге қосылу мүмкін болмады", ShadowToast.getTextOfLatestToast())
        assertEquals(rows, recycler.adapter!!.itemCount)
    }

    @Test
    fun kazakhDates() {
        // The converter is used without any list. A null date gives an empty string.
        val format = { d: String? -> InfoAdapter {}.convertOneFormatToAnother(d, "yyyy-MM-dd hh:mm:ss", "d MMMM, yyyy") }
        // The JDK's kk locale gives "14 қыркүйек, 2021"; the adapter swaps in its own spelling of September.
        assertTrue(format("2021-09-14 10:30:00"), format("2021-09-14 10:30:00").equals("14 қыргүйек, 2021", true))
        // For November the adapter's text matches the plain month name, compared without regard to
        // case.
        assertTrue(format("2021-11-02 18:05:00"), format("2021-11-02 18:05:00").equals("2 қараша, 2021", true))
        assertEquals("", format(null))
    }
}
