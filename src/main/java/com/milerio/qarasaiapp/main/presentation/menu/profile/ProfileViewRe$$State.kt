/*
 * Queues and forwards profile view calls so they reach attached views, or wait for the next
 * attach. Each method wraps its argument in a command, registers it, then delivers it to every
 * attached view and releases it.
 */
package com.milerio.qarasaiapp.main.presentation.menu.profile

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.milerio.qarasaiapp.entity.Category
import com.milerio.qarasaiapp.entity.InfoNet

class `ProfileViewRe$$State` :
    MvpViewState<ProfileViewRe>(),
    ProfileViewRe {


    inner class ShowCatDataCommand(val dataList: List<Category>) :
        ViewCommand<ProfileViewRe>("showCatData", OneExecutionStateStrategy::class.java) {

        override fun apply(view: ProfileViewRe) {
            view.showCatData(dataList)
        }
    }

    override fun showCatData(list: List<Category>) {
        val command = ShowCatDataCommand(list)
        // Registered before the view check, so a call made while no view is attached stays queued.
        mViewCommands.beforeApply(command)

        // Returning here skips afterApply, so the command stays pending until a view attaches.
        if (hasNotView()) return

        for (view in mViews) {
            view.showCatData(list)
        }
        // Under the one-execution strategy this drops the command, so views attached later don't
        // receive it again.
        mViewCommands.afterApply(command)

    }

    inner class SetInfoNetCommand(val infonet: InfoNet) :
        ViewCommand<ProfileViewRe>("setInfoNet", OneExecutionStateStrategy::class.java) {

        override fun apply(view: ProfileViewRe) {
            view.setInfoNet(infonet)
        }
    }

    override fun setInfoNet(net: InfoNet) {
        val command = SetInfoNetCommand(net)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setInfoNet(net)
        }
        mViewCommands.afterApply(command)

    }
}
