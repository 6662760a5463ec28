/*
 * Supplies the view state for ReMainPresenter: each getViewState call builds a fresh
 * ReMainView$$State that queues commands for ReMainView.
 */
package com.milerio.qarasaiapp.main.presentation.menu.main

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `ReMainPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView>
            = `ReMainView$$State`()
}
