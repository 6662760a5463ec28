/*
 * Supplies the presenter's view state; each getViewState call builds a new ProfileViewRe$$State,
 * through which the presenter's viewState sends its commands.
 */
package com.milerio.qarasaiapp.main.presentation.menu.profile

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `ProfilePresenterRe$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ProfileViewRe$$State`()
    }
}
