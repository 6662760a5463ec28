/*
 * Moxy binder for InfoDetailsFragment's one presenter field. The presenter comes from the
 * fragment's Koin-backed providePresenter, and bind stores it in the lateinit presenter property.
 */
package com.milerio.qarasaiapp.main.presentation.menu.news.details

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `InfoDetailsFragment$$PresentersBinder` : PresenterBinder<InfoDetailsFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<InfoDetailsFragment>> {
        val presenters = ArrayList<PresenterField<InfoDetailsFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder : PresenterField<InfoDetailsFragment>("presenter", null, InfoDetailsPresenter::class.java) {
        override fun bind(target: InfoDetailsFragment, presenter: MvpPresenter<*>) {
            // The cast relies on this field being declared for InfoDetailsPresenter::class.java
            // above.
            target.presenter = presenter as InfoDetailsPresenter
        }

        override fun providePresenter(delegated: InfoDetailsFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
