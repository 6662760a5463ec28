/*
 * Passes each InfoDetailsView call from a presenter to every attached view, and records the call
 * as a command in the Moxy command queue. Each method wraps its arguments in a command and
 * registers it with beforeApply. If no view is attached it returns there. Otherwise it calls the
 * views directly and then calls afterApply, which under the one-execution strategy takes the
 * command out of the queue.
 */
package com.milerio.qarasaiapp.main.presentation.menu.news.details

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.milerio.qarasaiapp.entity.News

class `InfoDetailsView$$State` : MvpViewState<InfoDetailsView>(), InfoDetailsView {
    override fun showInfoData(info: News) {
        val command = ShowInfoDataCommand(info)
        mViewCommands.beforeApply(command)

        // Returning before afterApply leaves the command in the queue, so a call made while no
        // view is attached still reaches the next view that attaches.
        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showInfoData(info)
        }
        mViewCommands.afterApply(command)
    }

    override fun showLessonData(dataList: List<News>) {
        val command = ShowLessonDataCommand(dataList)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showLessonData(dataList)
        }
        mViewCommands.afterApply(command)
    }

    override fun openLessonDetailFrag(id: Int) {
        val command = OpenLessonDetailFragCommand(id)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.openLessonDetailFrag(id)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * apply replays a queued call on a newly attached view; the name string identifies the command
     * to its strategy.
     */
    inner class ShowInfoDataCommand internal constructor(val info: News) : ViewCommand<InfoDetailsView>("showInfoData", OneExecutionStateStrategy::class.java) {
        override fun apply(view: InfoDetailsView) {
            view.showInfoData(info)
        }
    }

    inner class OpenLessonDetailFragCommand internal constructor(val id: Int) : ViewCommand<InfoDetailsView>("openLessonDetailFrag", OneExecutionStateStrategy::class.java) {
        override fun apply(view: InfoDetailsView) {
            view.openLessonDetailFrag(id)
        }
    }

    inner class ShowLessonDataCommand internal constructor(val dataList: List<News>) : ViewCommand<InfoDetailsView>("showLessonData", OneExecutionStateStrategy::class.java) {
        override fun apply(view: InfoDetailsView) {
            view.showLessonData(dataList)
        }
    }
}
