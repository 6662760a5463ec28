/*
 * Moxy view-state factory for ReCoursePresenter, registered in MoxyReflector; every getViewState
 * call builds a new ReCourseView$$State.
 */
package com.milerio.qarasaiapp.main.presentation.menu.course

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `ReCoursePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ReCourseView$$State`()
    }
}
