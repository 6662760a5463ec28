/*
 * Fetches one lesson with the stored access token and shows it; on failure it shows the server's
 * message.
 */
package com.milerio.qarasaiapp.main.presentation.menu.main.details

import com.arellomobile.mvp.InjectViewState
import com.milerio.qarasaiapp.global.presentation.BasePresenter
import com.milerio.qarasaiapp.global.service.ApiModelHelper
import com.milerio.qarasaiapp.main.interactor.UserInteractor
import com.milerio.qarasaiapp.main.utils.LocalStorage

@InjectViewState
class LessonDetailsPresenter(private val userInteractor: UserInteractor) : BasePresenter<LessonDetailsView>() {

    fun getLessonData(id: Int) {
        connect(
            userInteractor.getLesson(LocalStorage.accessToken, id).subscribe({
                viewState.showLessonData(it)
            }, { e ->
                ApiModelHelper.getErrorMessage(e)?.let { viewState.showMessInvalid(it) }
            })
        )
    }
}
