/*
 * Stands between the presenter and the activity. Each MainActivityView call wraps its arguments in
 * a command object and registers it with mViewCommands. It then forwards the call to every
 * attached view and lets the strategy finish with the command.
 */
package com.milerio.qarasaiapp.main.presentation.activity

import android.view.View

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

class `MainActivityView$$State` : MvpViewState<MainActivityView>(), MainActivityView {
    override fun showProgressBar(show: Boolean) {
        val command =
            ShowProgressBarCommand(show)
        // With OneExecutionStateStrategy, beforeApply queues the command. If no view is attached,
        // the early return leaves it queued to run when one attaches, and afterApply drops it once
        // delivered, so it runs only once.
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showProgressBar(show)
        }
        mViewCommands.afterApply(command)
    }

    override fun showFullScreen(view: View) {
        val command =
            ShowFullScreenCommand(view)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view1 in mViews) {
            view1.showFullScreen(view)
        }
        mViewCommands.afterApply(command)
    }

    override fun remmoveFullScreen() {
        val command =
            RemmoveFullScreenCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.remmoveFullScreen()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Each command keeps the call's arguments, its method name and its strategy, so it can be
     * applied later to a view that attaches afterwards.
     */
    inner class ShowProgressBarCommand constructor(val show: Boolean) :
        ViewCommand<MainActivityView>("showProgressBar", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.showProgressBar(show)
        }
    }

    /**
     * The full-screen View is held here until the command is applied and dropped.
     */
    inner class ShowFullScreenCommand constructor(val fullScreen: View) : ViewCommand<MainActivityView>(
        "showFullScreen",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.showFullScreen(fullScreen)
        }
    }

    inner class RemmoveFullScreenCommand() :
        ViewCommand<MainActivityView>("remmoveFullScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainActivityView) {
            mvpView.remmoveFullScreen()
        }
    }
}
