/*
 * Moxy view-state factory for ReFAQPresenter; each getViewState call builds a new
 * ReFAQView$$State.
 */
package com.milerio.qarasaiapp.main.presentation.menu.faq

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `ReFAQPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ReFAQView$$State`()
    }
}
