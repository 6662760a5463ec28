/*
 * Tests the FAQ tab against TestBackend with real drawing turned on. Its three questions are
 * listed. Tapping a row shows its answer and swaps the arrow from ic_29 to ic_30, and a second tap
 * hides it again. Other rows stay closed. A pull-to-refresh makes one more /api/faq request and
 * keeps three items. It relies on frames, pull, count and text from NewsTest.kt.
 */
package com.milerio.qarasaiapp

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.milerio.qarasaiapp.main.presentation.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowView

/** Drawn for real, as NewsTest, so that pull-to-refresh calls its listener. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FaqTest {

    @Before
    fun backend() {
        TestBackend.backend
        // Real draw traversals are turned on here and off after the test, so other tests in the
        // same process keep Robolectric's default.
        ShadowView.setUseRealDrawTraversals(true)
    }

    @After
    fun tearDown() {
        ShadowView.setUseRealDrawTraversals(false)
        stopKoin()
    }

    @Test
    fun questionsOpenCloseAndRefresh() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_FAQ
        // The adapter is filled asynchronously, so frames keep passing until it holds all three
        // questions.
        frames { activity.findViewById<RecyclerView>(R.id.recyclerQuestion)?.adapter?.itemCount == 3 }
        val recycler = activity.findViewById<RecyclerView>(R.id.recyclerQuestion)
        val row = { i: Int -> recycler.findViewHolderForAdapterPosition(i)!!.itemView }
        // Row 2 must also have a bound view holder before any row is read.
        frames { recycler.findViewHolderForAdapterPosition(2) != null }
        assertEquals("1) Курсты қалай сатып аламын?", text(row(0), R.id.txtQuestion))
        assertEquals("2) Курс қанша уақытқа ашылады?", text(row(1), R.id.txtQuestion))
        assertEquals("3) Бір аккаунтты бірнеше құрылғыда қолдануға бола ма?", text(row(2), R.id.txtQuestion))
        val state = { i: Int ->
            val answer = row(i).findViewById<View>(R.id.txtAnswer)
            answer.visibility to shadowOf(row(i).findViewById<ImageView>(R.id.imgQuestionStatus).drawable).createdFromResId
        }
        // Each state is a pair of the answer's visibility and the arrow's drawable resource. GONE
        // with ic_29 means closed.
        assertEquals(View.GONE to R.drawable.ic_29, state(1))

        row(1).performClick()
        frames { state(1) == View.VISIBLE to R.drawable.ic_30 }
        assertEquals("Сатып алынған курс мерзімсіз ашық болады.", text(row(1), R.id.txtAnswer))
        assertEquals(View.GONE to R.drawable.ic_29, state(0))
        row(1).performClick()
        frames { state(1) == View.GONE to R.drawable.ic_29 }

        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.refreshFAQ)
        val asked = count("/api/faq")
        pull(swipe)
        // The test waits for both the extra request and the spinner stopping, which happen at
        // different frames.
        frames { count("/api/faq") == asked + 1 && !swipe.isRefreshing }
        assertEquals(3, recycler.adapter!!.itemCount)
    }
}
