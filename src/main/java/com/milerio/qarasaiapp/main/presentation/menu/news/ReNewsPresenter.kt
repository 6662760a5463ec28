/*
 * Loads news for ReNewsView through UserInteractor and turns clicks into view commands.
 * getPostCatsData subscribes to the posts request and converts a 200 response body into a News
 * list. A non-empty list goes to showLessonData, an error goes to showMessInvalid, and the
 * subscription is passed to connect. The category methods only push fixed or clicked values to the
 * view.
 */
package com.milerio.qarasaiapp.main.presentation.menu.news

import android.util.Log
import com.arellomobile.mvp.InjectViewState
import com.milerio.qarasaiapp.entity.Category
import com.milerio.qarasaiapp.entity.News
import com.milerio.qarasaiapp.global.presentation.BasePresenter
import com.milerio.qarasaiapp.global.service.ApiModelHelper
import com.milerio.qarasaiapp.main.interactor.UserInteractor
import com.milerio.qarasaiapp.main.utils.LocalStorage

@InjectViewState
class ReNewsPresenter(private val userInteractor: UserInteractor) : BasePresenter<ReNewsView>() {

    fun getData() {

    }

    fun onCatItemClicked(category: Category) {
        category.id?.let {
            viewState.onCatClicked(it)
        }

    }

    /**
     * Sends three fixed categories with ids 1, 2 and 3.
     */
    fun setData() {
        viewState.showCatData(
            listOf(
                Category(name = "Менің сабақтарым", id = 1),
                Category(name = "Баптаулар", id = 2),
                Category(name = "Шығу", id = 3)
            )
        )
    }

    fun getPostCatsData(catId:Int){
        var disposable = userInteractor
            .getPosts(LocalStorage.accessToken, 1)
            .subscribe({ response ->
                if (response.code() == 200) {
                    val newsList = response.body()?.let { it1 -> ApiModelHelper.getArray(it1, News::class.java) }
                    // A non-200 code or a null body also reaches no view method, so the refresh
                    // spinner is not cleared in those cases either.
                    if (!newsList.isNullOrEmpty()) {

                        // Runs only after the emptiness check, so get(0) always has an element.
                        Log.i(ReNewsFragment.TAG, newsList.get(0).images?.firstOrNull().toString())
                        viewState.showLessonData(newsList)
                    }
                }
            }, { e ->
                viewState.showMessInvalid(ApiModelHelper.getErrorMessage(e))
            })
        connect(disposable)
    }

    fun onLessonItemClick(news: News) {
        // News items without an id are ignored.
        news.id?.let {
            viewState.openLessonDetailFrag(news)
        }

    }

}
