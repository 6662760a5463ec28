/*
 * Makes no request: setInfo only forwards the given News to the view state, which shows it on the
 * view.
 */
package com.milerio.qarasaiapp.main.presentation.menu.news.details

import com.arellomobile.mvp.InjectViewState
import com.milerio.qarasaiapp.entity.News
import com.milerio.qarasaiapp.global.presentation.BasePresenter
import com.milerio.qarasaiapp.main.interactor.UserInteractor

@InjectViewState
class InfoDetailsPresenter(private val userInteractor: UserInteractor) : BasePresenter<InfoDetailsView>() {

    fun setInfo(info: News) {
        viewState.showInfoData(info)
    }
}
