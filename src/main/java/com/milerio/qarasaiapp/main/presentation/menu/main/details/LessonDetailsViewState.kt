/*
 * Records every LessonDetailsView call as a command, delivers it to attached views and lets
 * OneExecutionStateStrategy drop it afterwards. With no view attached, the command stays queued
 * until a view attaches.
 */
package com.milerio.qarasaiapp.main.presentation.menu.main.details

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.milerio.qarasaiapp.entity.CourseLessons

class `LessonDetailsView$$State` : MvpViewState<LessonDetailsView>(), LessonDetailsView {

    override fun showLessonData(lesson: CourseLessons) {
        val command = ShowLessonDataCommand(lesson)
        // beforeApply must come before the no-view return; otherwise a lesson loaded while
        // detached would be lost.
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showLessonData(lesson)
        }
        mViewCommands.afterApply(command)
    }

    override fun showMessInvalid(mess: String) {
        val command = ShowMessInvalidCommand(mess)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showMessInvalid(mess)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowLessonDataCommand(@JvmField val lesson: CourseLessons) :
        ViewCommand<LessonDetailsView>("showLessonData", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LessonDetailsView) {
            view.showLessonData(lesson)
        }
    }

    /**
     * Keeps the message so that a toast requested while detached is still shown once when a view
     * attaches.
     */
    inner class ShowMessInvalidCommand(@JvmField val mess: String) :
        ViewCommand<LessonDetailsView>("showMessInvalid", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LessonDetailsView) {
            view.showMessInvalid(mess)
        }
    }
}
