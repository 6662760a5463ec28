/*
 * Connects ReMainFragment's presenter field to its presenter. The one PresenterField, named
 * "presenter", gets its instance from the fragment's providePresenter, and bind then stores that
 * instance in the fragment's lateinit field.
 */
package com.milerio.qarasaiapp.main.presentation.menu.main

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `ReMainFragment$$PresentersBinder` : PresenterBinder<ReMainFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<ReMainFragment>> {
        val presenters = ArrayList<PresenterField<ReMainFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder : PresenterField<ReMainFragment>("presenter", null, ReMainPresenter::class.java) {
        public override fun bind(target: ReMainFragment, presenter:MvpPresenter<*>) {
            // The cast assumes the provided instance is a ReMainPresenter, which holds because
            // providePresenter returns that type.
            target.presenter = presenter as ReMainPresenter
        }

        public override fun providePresenter(delegated: ReMainFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }

    }
}
