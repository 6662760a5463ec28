/*
 * Loads FAQ questions and re-sends the whole list to the view on success, on failure and on each
 * tap.
 */
package com.milerio.qarasaiapp.main.presentation.menu.faq

import com.arellomobile.mvp.InjectViewState
import com.milerio.qarasaiapp.entity.Question
import com.milerio.qarasaiapp.global.presentation.BasePresenter
import com.milerio.qarasaiapp.main.interactor.UserInteractor

@InjectViewState
class ReFAQPresenter(private val userInteractor: UserInteractor) : BasePresenter<ReFAQView>() {

    var questions: MutableList<Question>? = null

    fun getLessonData() {
        connect(
            userInteractor.getQuestions().subscribe({ response ->
                if (response.code() == 200) questions = response.body()?.toMutableList()
                // Runs for every answer, so a non-200 status re-shows the previous list, which may
                // still be null.
                viewState.showLessonData(questions)
            }, {
                viewState.showLessonData(questions)
            })
        )
    }

    /**
     * A tap opens the question's answer, or closes it when it is open.
     */
    fun onLessonItemClick(question: Question) {
        // null or false becomes true, and true becomes false. The change only shows if the
        // question is the same object held in questions.
        question.isSelected = question.isSelected != true
        viewState.showLessonData(questions)
    }
}
