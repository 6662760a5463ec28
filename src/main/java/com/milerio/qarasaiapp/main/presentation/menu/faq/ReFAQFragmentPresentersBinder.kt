/*
 * Tells Moxy that the fragment has one presenter field and how to fill it: the fragment's
 * providePresenter builds the presenter, which is assigned to its presenter property.
 */
package com.milerio.qarasaiapp.main.presentation.menu.faq

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `ReFAQFragment$$PresentersBinder` : PresenterBinder<ReFAQFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<ReFAQFragment>> {
        val presenters = ArrayList<PresenterField<ReFAQFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder() : PresenterField<ReFAQFragment>(
        "presenter",
        null,
        ReFAQPresenter::class.java
    ) {
        override fun bind(delegated: ReFAQFragment, presenter: MvpPresenter<*>) {
            // The cast holds because this field declares ReFAQPresenter as its presenter class.
            delegated.presenter = presenter as ReFAQPresenter
        }

        override fun providePresenter(delegated: ReFAQFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
