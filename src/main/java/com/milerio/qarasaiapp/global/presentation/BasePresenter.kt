package com.milerio.qarasaiapp.global.presentation

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.MvpView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Keeps the presenter's subscriptions and disposes them when the presenter is destroyed.
 */
open class BasePresenter<V : MvpView> : MvpPresenter<V>() {

    private val disposables = CompositeDisposable()

    /**
     * Only subscriptions passed here are disposed in onDestroy.
     */
    protected fun connect(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onDestroy() {
        // clear leaves the container usable, while dispose would reject later adds.
        disposables.clear()
        super.onDestroy()
    }
}
