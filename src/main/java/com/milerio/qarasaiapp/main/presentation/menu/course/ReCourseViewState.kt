/*
 * Sits between the presenter and ReCourseView: each call becomes a command that is queued,
 * delivered to every attached view, and then handled by its strategy. All four commands use
 * OneExecutionStateStrategy, so a call made while no view is attached waits in the queue and
 * reaches the next view to attach once.
 */
package com.milerio.qarasaiapp.main.presentation.menu.course

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.milerio.qarasaiapp.entity.Button
import com.milerio.qarasaiapp.entity.Lesson
import com.milerio.qarasaiapp.entity.Update

class `ReCourseView$$State` : MvpViewState<ReCourseView>(), ReCourseView {

    /**
     * Order matters: beforeApply queues the command before the no-view check, so a call made while
     * detached is kept for replay. afterApply runs only after live delivery and, under this
     * strategy, drops the command so a later re-attach does not repeat it. For example, data
     * arriving while the fragment is detached returns early here and is applied when the fragment
     * attaches.
     */
    override fun showLessonData(dataList: MutableList<Lesson>) {
        val command = ShowLessonDataCommand(dataList)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showLessonData(dataList)
        }
        mViewCommands.afterApply(command)
    }

    override fun showButtonData(dataList: MutableList<Button>) {
        val command = ShowButtonDataCommand(dataList)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showButtonData(dataList)
        }
        mViewCommands.afterApply(command)
    }

    override fun openLessonDetailFrag(lesson: Lesson) {
        val command = OpenLessonDetailFragCommand(lesson)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.openLessonDetailFrag(lesson)
        }
        mViewCommands.afterApply(command)
    }

    override fun getUpdate(update: Update) {
        val command = GetUpdateCommand(update)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.getUpdate(update)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Holds the same list object that was passed in, not a copy, and replays it through apply when
     * a view attaches.
     */
    inner class ShowLessonDataCommand(@JvmField val dataList: MutableList<Lesson>) :
        ViewCommand<ReCourseView>("showLessonData", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ReCourseView) {
            view.showLessonData(dataList)
        }
    }

    inner class ShowButtonDataCommand(@JvmField val dataList: MutableList<Button>) :
        ViewCommand<ReCourseView>("showButtonData", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ReCourseView) {
            view.showButtonData(dataList)
        }
    }

    inner class OpenLessonDetailFragCommand(@JvmField val lesson: Lesson) :
        ViewCommand<ReCourseView>("openLessonDetailFrag", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ReCourseView) {
            view.openLessonDetailFrag(lesson)
        }
    }

    inner class GetUpdateCommand(@JvmField val update: Update) :
        ViewCommand<ReCourseView>("getUpdate", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ReCourseView) {
            view.getUpdate(update)
        }
    }
}
