/*
 * Lists the commands ReNewsPresenter sends to its screen. OneExecutionStateStrategy on the
 * interface makes each command run once and not replay after it has been delivered.
 */
package com.milerio.qarasaiapp.main.presentation.menu.news

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.milerio.qarasaiapp.entity.Category
import com.milerio.qarasaiapp.entity.News

@StateStrategyType(OneExecutionStateStrategy::class)
interface ReNewsView : MvpView {
    fun showCatData(dataList: List<Category>)
    fun onCatClicked(id: Int)
    fun showLessonData(dataList: List<News>)
    fun openLessonDetailFrag(news: News)
    fun showMessInvalid(mess: String?)
}
