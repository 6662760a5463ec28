/*
 * Connects ReNewsFragment to Moxy's presenter handling. getPresenterFields reports the one
 * presenter field, and its PresenterField creates the presenter through the fragment's
 * providePresenter and writes it into the fragment's presenter property.
 */
package com.milerio.qarasaiapp.main.presentation.menu.news

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `ReNewsFragment$$PresentersBinder` : PresenterBinder<ReNewsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<ReNewsFragment>> {
        val presenterFields = ArrayList<PresenterField<ReNewsFragment>>(1)
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    inner class presenterBinder : PresenterField<ReNewsFragment>("presenter", null, ReNewsPresenter::class.java) {
        override fun bind(targetObject: ReNewsFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter returns a ReNewsPresenter.
            targetObject.presenter = presenter as ReNewsPresenter
        }

        override fun providePresenter(delegated: ReNewsFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
