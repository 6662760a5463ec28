/*
 * Moxy view-state factory for LessonDetailsPresenter; each getViewState call builds a new
 * LessonDetailsView$$State.
 */
package com.milerio.qarasaiapp.main.presentation.menu.main.details

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `LessonDetailsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `LessonDetailsView$$State`()
    }
}
