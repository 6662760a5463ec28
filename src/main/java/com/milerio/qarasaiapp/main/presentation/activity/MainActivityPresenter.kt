/*
 * Presenter for MainActivity that sends no view commands; it logs an attached fragment's tag under
 * TAG and does nothing on detach.
 */
package com.milerio.qarasaiapp.main.presentation.activity

import android.util.Log

import androidx.fragment.app.Fragment

import com.arellomobile.mvp.InjectViewState
import com.milerio.qarasaiapp.global.presentation.BasePresenter

@InjectViewState
class MainActivityPresenter : BasePresenter<MainActivityView>() {

    val TAG = "MainActivityPresenter"

    fun onFragmentAttach(fragment: Fragment) {
        Log.i(TAG, fragment.tag)
    }

    fun onFragmentDetach(fragment: Fragment) {

    }

}
