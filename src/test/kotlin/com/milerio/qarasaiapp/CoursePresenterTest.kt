/*
 * Tests ReCoursePresenter's paging with a dynamic proxy standing in for UserRepository and
 * trampoline schedulers, so each request completes on the test thread before the next line runs.
 * The proxy answers any call with a page of two courses derived from the page number. The view
 * records every list it is shown.
 */
package com.milerio.qarasaiapp

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.milerio.qarasaiapp.entity.Button
import com.milerio.qarasaiapp.entity.Lesson
import com.milerio.qarasaiapp.entity.Update
import com.milerio.qarasaiapp.global.system.SchedulersProvider
import com.milerio.qarasaiapp.main.interactor.UserInteractor
import com.milerio.qarasaiapp.main.presentation.menu.course.ReCoursePresenter
import com.milerio.qarasaiapp.main.presentation.menu.course.ReCourseView
import com.milerio.qarasaiapp.main.repository.UserRepository
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import java.lang.reflect.Proxy

/** The paging rule the course list rests on: page 1 starts the list again, later pages append. */
@RunWith(RobolectricTestRunner::class)
class CoursePresenterTest {

    /**
     * Holds one entry per showLessonData call: the ids of the list shown at that moment.
     */
    private val shown = mutableListOf<List<Int?>>()

    /** Page n holds the courses 2n-1 and 2n. */
    private val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserRepository::class.java)) { _, _, args ->
        val page = args[1] as Int
        Single.just(Response.success(JsonParser().parse(
            """{"data":[{"id":${2 * page - 1},"isSelected":false},{"id":${2 * page},"isSelected":false}]}""") as JsonObject))
    } as UserRepository

    private val view = object : ReCourseView {
        override fun showLessonData(dataList: MutableList<Lesson>) { shown.add(dataList.map { it.id }) }
        override fun showButtonData(dataList: MutableList<Button>) {}
        override fun openLessonDetailFrag(lesson: Lesson) {}
        override fun getUpdate(update: Update) {}
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun laterPagesAppendAndPageOneRestarts() {
        val now = object : SchedulersProvider {
            // Trampoline runs the work on the calling thread, so every getLessonData call has
            // already delivered its result when it returns.
            override fun io() = Schedulers.trampoline()
            override fun ui() = Schedulers.trampoline()
        }
        val presenter = ReCoursePresenter(UserInteractor(repository, now))
        presenter.attachView(view)
        presenter.getLessonData(1, 2)
        presenter.getLessonData(2, 2)
        presenter.getLessonData(1, 2)
        // Page 1 shows [1, 2]. Page 2 appends to give [1, 2, 3, 4]. Page 1 again restarts the list
        // at [1, 2].
        assertEquals(listOf(listOf(1, 2), listOf(1, 2, 3, 4), listOf(1, 2)), shown)
    }
}
