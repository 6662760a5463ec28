/*
 * Lists the commands MainActivity accepts from its presenter; OneExecutionStateStrategy on the
 * interface applies to all three, so none is replayed once it has run.
 */
package com.milerio.qarasaiapp.main.presentation.activity

import android.view.View

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface MainActivityView : MvpView {
    fun showProgressBar(show: Boolean)
    fun showFullScreen(view: View)
    fun remmoveFullScreen()
}
