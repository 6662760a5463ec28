/*
 * Both view methods use OneExecutionStateStrategy, so each result reaches a view once and is not
 * replayed after the fragment is recreated.
 */
package com.milerio.qarasaiapp.main.presentation.menu.main.details

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.milerio.qarasaiapp.entity.CourseLessons

@StateStrategyType(OneExecutionStateStrategy::class)
interface LessonDetailsView : MvpView {
    fun showLessonData(lesson: CourseLessons)
    fun showMessInvalid(mess: String)
}
