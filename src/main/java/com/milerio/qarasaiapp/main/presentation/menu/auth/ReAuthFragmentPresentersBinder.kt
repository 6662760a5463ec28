/*
 * Tells Moxy that ReAuthFragment has one presenter field, named "presenter", of type
 * ReAuthPresenter, with no tag. The entry creates the presenter by calling the fragment's
 * providePresenter and stores it by casting it into that field.
 */
package com.milerio.qarasaiapp.main.presentation.menu.auth

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `ReAuthFragment$$PresentersBinder`: PresenterBinder<ReAuthFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<ReAuthFragment>> {
        val presenterFields: MutableList<PresenterField<ReAuthFragment>> =
            ArrayList(1)
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    inner class presenterBinder : PresenterField<ReAuthFragment>("presenter", null,
        ReAuthPresenter::class.java) {
        override fun bind(target: ReAuthFragment?, presenter: MvpPresenter<*>?) {
            // A null target throws here. A presenter of another type fails the cast.
            target!!.presenter= presenter as ReAuthPresenter
        }

        override fun providePresenter(delegateTarget: ReAuthFragment?): MvpPresenter<*> {
            return delegateTarget?.providePresenter()!!
        }
    }
}
