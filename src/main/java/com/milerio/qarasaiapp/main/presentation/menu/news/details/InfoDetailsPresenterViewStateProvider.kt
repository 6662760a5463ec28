/*
 * Moxy view-state factory for InfoDetailsPresenter; every getViewState call returns a new
 * InfoDetailsView$$State.
 */
package com.milerio.qarasaiapp.main.presentation.menu.news.details

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `InfoDetailsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `InfoDetailsView$$State`()
    }
}
