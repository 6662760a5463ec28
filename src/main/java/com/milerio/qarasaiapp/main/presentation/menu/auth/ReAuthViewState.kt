/*
 * Implements ReAuthView as a relay between the presenter and the screen. When the presenter calls
 * one of these methods on viewState, the method wraps its arguments in a matching command and
 * records it. It then hands the call to every attached view and reports the command as applied.
 * All five methods keep this same order. Each command class's apply is what lets a call made while
 * no view is attached reach a view that attaches later.
 */
package com.milerio.qarasaiapp.main.presentation.menu.auth

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.milerio.qarasaiapp.entity.Category
import com.milerio.qarasaiapp.entity.InfoNet

class `ReAuthView$$State` : MvpViewState<ReAuthView>(), ReAuthView {
    override fun showCatData(dataList: List<Category>) {
        val command = ShowCatDataCommand(dataList)
        // beforeApply must run before the no-view check. This way a command issued while no view
        // is attached is still held and can later be applied through apply.
        mViewCommands.beforeApply(command)

        // With no view attached, the loop and afterApply are skipped, so the command stays
        // pending.
        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showCatData(dataList)
        }

        // Under OneExecutionStateStrategy, this removes the command once it has reached the views,
        // so a later attach does not repeat it.
        mViewCommands.afterApply(command)
    }

    /**
     * Keeps the list, so a pending call is later delivered through apply with the same data it was
     * issued with.
     */
    inner class ShowCatDataCommand internal constructor(@JvmField val dataList: List<Category>) :
        ViewCommand<ReAuthView>("showCatData", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ReAuthView) {
            view.showCatData(dataList)
        }
    }

    override fun onCatClicked(id: Int) {
        val command = OnCatClickedCommand(id)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.onCatClicked(id)
        }

        mViewCommands.afterApply(command)
    }

    inner class OnCatClickedCommand internal constructor(@JvmField val id: Int) :
        ViewCommand<ReAuthView>("onCatClicked", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ReAuthView) {
            view.onCatClicked(id)
        }
    }

    override fun openProfileFrag() {
        val command = OpenProfileFragCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.openProfileFrag()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Carries no data. The command itself is the only record that opening the profile was
     * requested.
     */
    inner class OpenProfileFragCommand internal constructor() :
        ViewCommand<ReAuthView>("openProfileFrag", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ReAuthView) {
            view.openProfileFrag()
        }
    }

    override fun showMessInvalid(mess: String) {
        val command = ShowMessInvalidCommand(mess)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showMessInvalid(mess)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowMessInvalidCommand internal constructor(@JvmField val mess: String) :
        ViewCommand<ReAuthView>("showMessInvalid", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ReAuthView) {
            view.showMessInvalid(mess)
        }
    }

    override fun editTextPayment(infoNet: InfoNet) {
        val command = EditTextPaymentCommand(infoNet)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.editTextPayment(infoNet)
        }

        mViewCommands.afterApply(command)
    }

    inner class EditTextPaymentCommand internal constructor(@JvmField val infoNet: InfoNet) :
        ViewCommand<ReAuthView>("editTextPayment", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ReAuthView) {
            view.editTextPayment(infoNet)
        }
    }
}
