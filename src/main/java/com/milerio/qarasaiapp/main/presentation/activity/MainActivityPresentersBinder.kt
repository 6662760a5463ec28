/*
 * Tells the MVP library which MainActivity field holds a presenter and how to get one.
 * getPresenterFields returns a list with a single presenterBinder. Its providePresenter asks the
 * activity's own providePresenter for an instance, and its bind writes that instance into
 * MainActivity.presenter.
 */
package com.milerio.qarasaiapp.main.presentation.activity

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

import java.util.ArrayList

class `MainActivity$$PresentersBinder` : PresenterBinder<MainActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<MainActivity>> {
        val presenterFields: MutableList<PresenterField<MainActivity>> = ArrayList(1)
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    inner class presenterBinder : PresenterField<MainActivity>(
        "presenter", null,
        MainActivityPresenter::class.java
    ) {
        override fun bind(view: MainActivity, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if a presenter of another type is passed in.
            view.presenter = presenter as MainActivityPresenter
        }

        override fun providePresenter(`object`: MainActivity): MvpPresenter<*> {
            return `object`.providePresenter()
        }
    }

}
