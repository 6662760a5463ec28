/*
 * Declares the callbacks the presenter drives: the lesson list, the button set, opening a lesson
 * and update info. Moxy's OneExecutionStateStrategy runs each command once, without replaying it
 * when the view reattaches.
 */
package com.milerio.qarasaiapp.main.presentation.menu.course

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.milerio.qarasaiapp.entity.Button
import com.milerio.qarasaiapp.entity.Lesson
import com.milerio.qarasaiapp.entity.Update

@StateStrategyType(OneExecutionStateStrategy::class)
interface ReCourseView: MvpView {
    fun showLessonData(dataList: MutableList<Lesson>)
    fun showButtonData(dataList: MutableList<Button>)
    fun openLessonDetailFrag(lesson: Lesson)
    fun getUpdate(update: Update)
}
