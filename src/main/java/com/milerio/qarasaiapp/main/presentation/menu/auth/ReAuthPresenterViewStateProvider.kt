/*
 * Tells the MVP library which view-state object to build for ReAuthPresenter, returning a fresh
 * one on every call.
 */
package com.milerio.qarasaiapp.main.presentation.menu.auth

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `ReAuthPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ReAuthView$$State`()
    }
}
