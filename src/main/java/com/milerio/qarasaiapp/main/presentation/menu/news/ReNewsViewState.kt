/*
 * Sits between ReNewsPresenter and the attached ReNewsView instances. Each view method wraps its
 * arguments in a ViewCommand, records it in mViewCommands, forwards the call to every attached
 * view and then calls afterApply. Every command uses OneExecutionStateStrategy: a command issued
 * while no view is attached waits in the queue, is applied once when a view attaches and is then
 * removed. Each inner command class replays its stored arguments on a given view.
 */
package com.milerio.qarasaiapp.main.presentation.menu.news

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.milerio.qarasaiapp.entity.Category
import com.milerio.qarasaiapp.entity.News

class `ReNewsView$$State` : MvpViewState<ReNewsView>(), ReNewsView {

    override fun showCatData(dataList: List<Category>) {
        val showCatDataCommand = ShowCatDataCommand(dataList)
        // beforeApply must come before the view check so the command is recorded even when no view
        // is attached, and the early return skips afterApply, which leaves it queued.
        mViewCommands.beforeApply(showCatDataCommand)
        if (hasNotView()) return
        for (view in mViews) {
            view.showCatData(dataList)
        }
        // afterApply after delivery removes the one-shot command, so a later attach does not
        // repeat it.
        mViewCommands.afterApply(showCatDataCommand)
    }

    override fun onCatClicked(id: Int) {
        val onCatClickedCommand = OnCatClickedCommand(id)
        mViewCommands.beforeApply(onCatClickedCommand)
        if (hasNotView()) return
        for (view in mViews) {
            view.onCatClicked(id)
        }
        mViewCommands.afterApply(onCatClickedCommand)
    }

    override fun showLessonData(dataList: List<News>) {
        val showLessonDataCommand = ShowLessonDataCommand(dataList)
        mViewCommands.beforeApply(showLessonDataCommand)
        if (hasNotView()) return
        for (view in mViews) {
            view.showLessonData(dataList)
        }
        mViewCommands.afterApply(showLessonDataCommand)
    }

    override fun openLessonDetailFrag(news: News) {
        val openLessonDetailFragCommand = OpenLessonDetailFragCommand(news)
        mViewCommands.beforeApply(openLessonDetailFragCommand)
        if (hasNotView()) return
        for (view in mViews) {
            view.openLessonDetailFrag(news)
        }
        mViewCommands.afterApply(openLessonDetailFragCommand)
    }

    override fun showMessInvalid(mess: String?) {
        val showMessInvalidCommand = ShowMessInvalidCommand(mess)
        mViewCommands.beforeApply(showMessInvalidCommand)
        if (hasNotView()) return
        for (view in mViews) {
            view.showMessInvalid(mess)
        }
        mViewCommands.afterApply(showMessInvalidCommand)
    }

    /**
     * The name string identifies the command in the queue, and the queue calls apply to deliver it
     * to a view that attaches later.
     */
    inner class OpenLessonDetailFragCommand(@JvmField val news: News) :
        ViewCommand<ReNewsView>("openLessonDetailFrag", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ReNewsView) {
            view.openLessonDetailFrag(news)
        }
    }

    inner class ShowMessInvalidCommand(@JvmField val mess: String?) :
        ViewCommand<ReNewsView>("showMessInvalid", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ReNewsView) {
            view.showMessInvalid(mess)
        }
    }

    /**
     * Stores the same list reference passed to showLessonData, so a delayed delivery shows that
     * list as it is when apply runs.
     */
    inner class ShowLessonDataCommand(@JvmField val dataList: List<News>) :
        ViewCommand<ReNewsView>("showLessonData", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ReNewsView) {
            view.showLessonData(dataList)
        }
    }

    inner class OnCatClickedCommand(@JvmField val id: Int) :
        ViewCommand<ReNewsView>("onCatClicked", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ReNewsView) {
            view.onCatClicked(id)
        }
    }

    inner class ShowCatDataCommand(@JvmField val dataList: List<Category>) :
        ViewCommand<ReNewsView>("showCatData", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ReNewsView) {
            view.showCatData(dataList)
        }
    }
}
