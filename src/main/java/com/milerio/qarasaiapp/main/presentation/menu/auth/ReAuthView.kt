/*
 * Lists the commands a presenter can send to the re-login screen. The class-level
 * OneExecutionStateStrategy delivers each command once and then drops it, so it is not replayed
 * when the view is re-created.
 */
package com.milerio.qarasaiapp.main.presentation.menu.auth

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.milerio.qarasaiapp.entity.Category
import com.milerio.qarasaiapp.entity.InfoNet

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface ReAuthView : MvpView {

    fun showCatData(dataList: List<Category>)
    fun onCatClicked(id: Int)
    fun openProfileFrag()
    fun showMessInvalid(mess: String)
    fun editTextPayment(infoNet: InfoNet)

}
