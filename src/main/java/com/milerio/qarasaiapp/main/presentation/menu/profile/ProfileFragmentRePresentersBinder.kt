/*
 * Links ProfileFragmentRe to the MVP library's presenter handling: getPresenterFields reports one
 * field, whose presenterBinder gets the presenter from the fragment's providePresenter and stores
 * it in the fragment's presenter property.
 */
package com.milerio.qarasaiapp.main.presentation.menu.profile

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import java.util.ArrayList

class `ProfileFragmentRe$$PresentersBinder` : PresenterBinder<ProfileFragmentRe>() {
    override fun getPresenterFields(): MutableList<PresenterField<ProfileFragmentRe>> {
        val list = ArrayList<PresenterField<ProfileFragmentRe>>(1)
        list.add(this.presenterBinder())
        return list
    }

    inner class presenterBinder : PresenterField<ProfileFragmentRe>("presenter", null, ProfilePresenterRe::class.java) {

        override fun bind(target: ProfileFragmentRe, presenter: MvpPresenter<*>?) {
            // Throws ClassCastException if handed any other presenter type.
            target.presenter = presenter as ProfilePresenterRe
        }

        override fun providePresenter(delegated: ProfileFragmentRe): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }

}
