/*
 * Supplies a new MainActivityView$$State as the view state, so presenter calls on the view go
 * through that state object.
 */
package com.milerio.qarasaiapp.main.presentation.activity

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `MainActivityPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `MainActivityView$$State`()
    }
}
