/*
 * Runs the re-login screen's two requests through UserInteractor and turns each result into a
 * ReAuthView command through viewState. A successful login saves the returned name, phone and
 * token to LocalStorage before it tells the view to open the profile. A failure in either request
 * shows a message only when ApiModelHelper produces one.
 */
package com.milerio.qarasaiapp.main.presentation.menu.auth

import android.util.Log
import com.arellomobile.mvp.InjectViewState
import com.milerio.qarasaiapp.global.presentation.BasePresenter
import com.milerio.qarasaiapp.global.service.ApiModelHelper
import com.milerio.qarasaiapp.main.interactor.UserInteractor
import com.milerio.qarasaiapp.main.utils.LocalStorage

@InjectViewState
class ReAuthPresenter(private val userInteractor: UserInteractor) : BasePresenter<ReAuthView>() {
    val TAG = "ReAuthPresenter"

    fun auth(
        login: String,
        password: String,
        device_id: String
    ) {
        connect(
            userInteractor.auth(login, password, device_id)
                .subscribe({

                    Log.i(TAG, it.toString())
                    if (it != null) {

                        // A string template turns each field into a String before it is stored.
                        // Storage is filled before openProfileFrag is sent, so these values are
                        // already in place when that command reaches the view.
                        LocalStorage.name = "${it.name}"
                        LocalStorage.phone = "${it.phone}"
                        LocalStorage.accessToken = "${it.token}"
                        Log.i(TAG, "${it.name}")
                        viewState.openProfileFrag()

                    }

                }, { e ->
                    e.printStackTrace()
                    // When getErrorMessage returns null, the error is only printed and the view
                    // gets no message.
                    ApiModelHelper.getErrorMessage(e)?.let {
                        viewState.showMessInvalid(it)
                    }
                })
        )
    }
    fun getInfo() {
        connect(
            userInteractor.getInfo()
                .subscribe({

                    // Only a 200 response with a non-null body reaches the view. Any other code,
                    // or an empty body, is dropped with no feedback.
                    if (it.code() == 200) {
                        val topics = it.body()
                        if (topics != null) {
                            viewState.editTextPayment(topics)

                        }
                    }


                }, { e ->
                    e.printStackTrace()
                    ApiModelHelper.getErrorMessage(e)?.let {
                        viewState.showMessInvalid(it)
                    }
                })
        )
    }


}
