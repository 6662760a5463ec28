/*
 * Sits between the presenter and its views: each showLessonData call becomes a command that passes
 * through the command queue and reaches every attached view.
 */
package com.milerio.qarasaiapp.main.presentation.menu.faq

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.milerio.qarasaiapp.entity.Question

class `ReFAQView$$State` : MvpViewState<ReFAQView>(), ReFAQView {
    override fun showLessonData(dataList: MutableList<Question>?) {
        val command = ShowLessonDataCommand(dataList)
        mViewCommands.beforeApply(command)

        // With no view attached, the command stays queued from beforeApply, so a view that
        // attaches later can still receive it.
        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showLessonData(dataList)
        }

        // Lets the one-shot strategy drop the command after delivery, so it is not replayed.
        mViewCommands.afterApply(command)
    }

    inner class ShowLessonDataCommand(val dataList: MutableList<Question>?) :
        ViewCommand<ReFAQView>(
            "showLessonData",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: ReFAQView) {
            view.showLessonData(dataList)
        }
    }
}
