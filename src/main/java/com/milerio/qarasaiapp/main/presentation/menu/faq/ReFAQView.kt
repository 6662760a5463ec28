/*
 * Contract through which the presenter pushes a possibly null question list to the FAQ screen.
 */
package com.milerio.qarasaiapp.main.presentation.menu.faq

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.milerio.qarasaiapp.entity.Question

/**
 * Commands run once and are not replayed when a view reattaches.
 */
@StateStrategyType(value = OneExecutionStateStrategy::class)
interface ReFAQView : MvpView {
    fun showLessonData(dataList: MutableList<Question>?)
}
