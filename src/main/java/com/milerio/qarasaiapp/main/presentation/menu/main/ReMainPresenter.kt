/*
 * Loads a course's lessons through UserInteractor, marks each one allowed or not from the chosen
 * Lesson's selection, and passes the list to the view. Clicking an allowed lesson opens its detail
 * screen, while clicking a locked one fetches info and shows it in a dialog. The lessons list is
 * shared state that is cleared and refilled on every successful load.
 */
package com.milerio.qarasaiapp.main.presentation.menu.main

import com.arellomobile.mvp.InjectViewState
import com.milerio.qarasaiapp.entity.CourseLessons
import com.milerio.qarasaiapp.entity.InfoNet
import com.milerio.qarasaiapp.entity.Lesson
import com.milerio.qarasaiapp.global.presentation.BasePresenter
import com.milerio.qarasaiapp.main.interactor.UserInteractor

@InjectViewState
class ReMainPresenter(private val userInteractor: UserInteractor) :
    BasePresenter<ReMainView>() {
    val TAG = "ReMainPresenter"
    var lessons = mutableListOf<CourseLessons>()

    /**
     * Does nothing when lesson.id is null; otherwise that id is sent as the course id.
     */
    fun getLessonData(lesson: Lesson) {
        lesson.id?.let { courseId ->
            connect(
                userInteractor.getLessonByCourseId(courseId).subscribe({ response ->
                    var thisList = response.body()
                    lessons.clear()
                    thisList?.let {
                        if (it.isNotEmpty()) {
                            viewState.showLessonData(lessons)
                            thisList.forEach { courseLessons ->
                                courseLessons.allowed = lesson.isSelected
                                lessons.add(courseLessons)
                            }
                        }
                    }
                    // A null or empty body leaves lessons empty, so nothing is shown from here.
                    if (lessons.isNotEmpty()) {
                        viewState.showLessonData(lessons)
                    }
                }, {})
            )
        }
    }

    fun onLessonItemClick(lesson: CourseLessons) {
        if (lesson.allowed){
            lesson.id?.let {
                viewState.openLessonDetailFrag(lesson)
            }
        }else{
            getInfo()
        }
    }
    /**
     * The dialog opens only for an HTTP 200 reply with a non-null body; other codes are ignored.
     */
    fun getInfo() {
        connect(
            userInteractor.getInfo().subscribe({ response ->
                when(response.code()){
                    200->{
                        response.body()?.let { viewState.openDialog(it) }
                    }
                }
            },{})
        )
    }
}
