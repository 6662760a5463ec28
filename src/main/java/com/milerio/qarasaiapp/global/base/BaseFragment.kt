/*
 * Base for the app's Moxy fragments: a subclass supplies a layout id and a setUp body. Progress
 * display is routed to the host activity, and fragment transactions go to the fragment-manager
 * extensions.
 */
package com.milerio.qarasaiapp.global.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.arellomobile.mvp.MvpAppCompatFragment
import com.milerio.qarasaiapp.global.extension.addFragmentWithBackStack
import com.milerio.qarasaiapp.global.extension.replaceFragment
import com.milerio.qarasaiapp.main.presentation.activity.MainActivityView

/**
 * Inflates layoutRes and calls setUp once the view exists.
 */
abstract class BaseFragment : MvpAppCompatFragment() {

    abstract val layoutRes: Int

    abstract fun setUp(savedInstanceState: Bundle?)

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutRes, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super, once the view exists, so setUp bodies may call requireView(). It runs
        // again each time the view is recreated.
        setUp(savedInstanceState)
    }

    /**
     * Does nothing while the fragment is detached (activity is null) or when the host does not
     * implement MainActivityView.
     */
    fun showProgressBar(show: Boolean) {
        (activity as? MainActivityView)?.showProgressBar(show)
    }

    fun replaceFragment(fragmentManager: FragmentManager, containerViewId: Int, fragment: Fragment, tag: String) =
        fragmentManager.replaceFragment(containerViewId, fragment, tag)

    fun addFragmentWithBackStack(fragmentManager: FragmentManager, containerViewId: Int, fragment: Fragment, tag: String) =
        fragmentManager.addFragmentWithBackStack(containerViewId, fragment, tag)
}
