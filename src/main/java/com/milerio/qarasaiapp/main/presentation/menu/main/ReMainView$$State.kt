/*
 * Queues and forwards ReMainView calls for Moxy. Each view method wraps its arguments in a
 * ViewCommand, registers the command before delivery, calls every attached view, and then reports
 * the command as applied. All three commands use OneExecutionStateStrategy, so a command sent
 * while no view is attached waits and runs once on the next attach.
 */
package com.milerio.qarasaiapp.main.presentation.menu.main

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.milerio.qarasaiapp.entity.CourseLessons
import com.milerio.qarasaiapp.entity.InfoNet

class `ReMainView$$State` : MvpViewState<ReMainView>(), ReMainView {

    /**
     * Keeps the list by reference, so a replayed command shows the list as it is at replay time,
     * not as it was when sent.
     */
    inner class ShowLessonDataCommand internal constructor(
        @JvmField val dataList: List<CourseLessons>
    ) : ViewCommand<ReMainView>(
        "showLessonData",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ReMainView) {
            view.showLessonData(dataList)
        }
    }

    override fun showLessonData(
        dataList: List<CourseLessons>
    ) {
        val command = ShowLessonDataCommand(
            dataList
        )
        mViewCommands.beforeApply(command)

        // Returning here skips afterApply, so the command stays queued until a view attaches.
        if (hasNotView()) return

        for (view in mViews) {
            view.showLessonData(
                dataList
            )
        }
        // Marks the command as delivered, so the one-execution strategy removes it from the queue.
        mViewCommands.afterApply(command)
    }


    inner class OpenLessonDetailFragCommand internal constructor(
        @JvmField val lesson: CourseLessons
    ) : ViewCommand<ReMainView>(
        "openLessonDetailFrag",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ReMainView) {
            view.openLessonDetailFrag(lesson)
        }
    }

    override fun openLessonDetailFrag(
        lesson: CourseLessons
    ) {
        val command = OpenLessonDetailFragCommand(
            lesson
        )
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.openLessonDetailFrag(lesson)
        }
        mViewCommands.afterApply(command)
    }

    inner class OpenDialogCommand internal constructor(
        @JvmField val infoNet: InfoNet
    ) : ViewCommand<ReMainView>(
        "openDialog",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ReMainView) {
            view.openDialog(infoNet)
        }
    }

    override fun openDialog(
        infoNet: InfoNet
    ) {
        val command = OpenDialogCommand(
            infoNet
        )
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.openDialog(infoNet)
        }
        mViewCommands.afterApply(command)
    }
}
