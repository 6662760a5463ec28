/*
 * Declares the two calls a profile screen accepts from its presenter, each delivered once rather
 * than replayed.
 */
package com.milerio.qarasaiapp.main.presentation.menu.profile

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.milerio.qarasaiapp.entity.Category
import com.milerio.qarasaiapp.entity.InfoNet

/**
 * This strategy covers both methods, as each command in the state class uses it.
 */
@StateStrategyType(value = OneExecutionStateStrategy::class)
 interface ProfileViewRe: MvpView {

    fun showCatData(dataList: List<Category>)
    fun setInfoNet(infonet: InfoNet)
}
