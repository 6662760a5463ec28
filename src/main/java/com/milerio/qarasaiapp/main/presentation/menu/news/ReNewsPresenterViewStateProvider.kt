/*
 * Gives Moxy a new ReNewsView$$State for ReNewsPresenter on each request.
 */
package com.milerio.qarasaiapp.main.presentation.menu.news

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `ReNewsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `ReNewsView$$State`()
    }
}
