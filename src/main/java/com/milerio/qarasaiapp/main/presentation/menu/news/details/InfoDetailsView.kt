/*
 * Declares the screen commands a presenter can send: show one news item, show a list of news
 * items, or open a lesson detail screen by id.
 */
package com.milerio.qarasaiapp.main.presentation.menu.news.details

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.milerio.qarasaiapp.entity.News

/**
 * Moxy runs each of these commands once; a command issued while no view is attached waits until
 * one attaches.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface InfoDetailsView : MvpView {
    fun showInfoData(info: News)
    fun showLessonData(dataList: List<News>)
    fun openLessonDetailFrag(id: Int)
}
