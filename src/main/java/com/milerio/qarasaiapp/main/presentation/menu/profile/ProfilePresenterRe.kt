/*
 * Drives the profile screen: setData sends a fixed three-entry category list to the view, and
 * getInfo fetches contact info through UserInteractor and forwards it to setInfoNet.
 */
package com.milerio.qarasaiapp.main.presentation.menu.profile

import com.arellomobile.mvp.InjectViewState
import com.milerio.qarasaiapp.entity.Category
import com.milerio.qarasaiapp.entity.InfoNet
import com.milerio.qarasaiapp.global.presentation.BasePresenter
import com.milerio.qarasaiapp.main.interactor.UserInteractor

@InjectViewState
class ProfilePresenterRe(private val userInteractor: UserInteractor) : BasePresenter<ProfileViewRe>() {

    fun getData() {

    }

    fun setData(){
        viewState.showCatData(listOf(
            Category(name = "Менің сабақтарым", id =  1),
            Category(name = "Баптаулар", id =  2),
            Category(name = "Шығу", id =  3)
            ))
    }

    /**
     * Only an HTTP 200 with a non-null body reaches the view, and other status codes and errors
     * are dropped. The subscription is handed to connect from BasePresenter.
     */
    fun getInfo(){
        val disposable = userInteractor.getInfo().subscribe({ response ->
            if (response.code() == 200) {
                response.body()?.let { viewState.setInfoNet(it) }
            }
        }, {
            // errors are ignored
        })

        connect(disposable)
    }

}
