/*
 * Declares the screen actions ReMainPresenter drives: show the lesson list, open a lesson's
 * details, and show an info dialog.
 */
package com.milerio.qarasaiapp.main.presentation.menu.main

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.milerio.qarasaiapp.entity.CourseLessons
import com.milerio.qarasaiapp.entity.InfoNet

/**
 * Each command runs once and is not replayed after delivery.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface ReMainView : MvpView {
    fun showLessonData(
        dataList: List<CourseLessons>
    )

    fun openLessonDetailFrag(
        lesson: CourseLessons
    )

    fun openDialog(
        infoNet: InfoNet
    )
}
