/*
 * Moxy binder for LessonDetailsFragment's single presenter field. The presenter comes from the
 * fragment's providePresenter, which is backed by Koin, and bind writes it into the lateinit
 * presenter field.
 */
package com.milerio.qarasaiapp.main.presentation.menu.main.details

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `LessonDetailsFragment$$PresentersBinder` : PresenterBinder<LessonDetailsFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<LessonDetailsFragment>> {
        val presenters = ArrayList<PresenterField<LessonDetailsFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder : PresenterField<LessonDetailsFragment>("presenter", null, LessonDetailsPresenter::class.java) {
        override fun bind(target: LessonDetailsFragment, presenter: MvpPresenter<*>) {
            // The cast holds because this field is declared for LessonDetailsPresenter and
            // providePresenter returns that type.
            target.presenter = presenter as LessonDetailsPresenter
        }

        override fun providePresenter(delegated: LessonDetailsFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
