/*
 * Binds ReCourseFragment's presenter field for Moxy. The binder lists one PresenterField, named
 * "presenter", whose providePresenter delegates to the fragment's Koin-backed factory and whose
 * bind assigns the result back.
 */
package com.milerio.qarasaiapp.main.presentation.menu.course

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `ReCourseFragment$$PresentersBinder`: PresenterBinder<ReCourseFragment>() {
    inner class presenterBinder: PresenterField<ReCourseFragment>("presenter", null, ReCoursePresenter::class.java) {
        override fun bind(target: ReCourseFragment, presenter: MvpPresenter<*>) {
            // The cast fails unless the provided instance is a ReCoursePresenter.
            target.presenter = presenter as ReCoursePresenter
        }

        override fun providePresenter(delegateTarget: ReCourseFragment): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<ReCourseFragment>> {
        val presenters: MutableList<PresenterField<ReCourseFragment>> = ArrayList(1)
        presenters.add(presenterBinder())
        return presenters
    }
}
