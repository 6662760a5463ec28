/*
 * Hosts one fragment container switched by a bottom navigation bar, plus a frame for a full-screen
 * video view, driven through an MVP presenter. The presenter comes from the Koin scope
 * "MainActivityScope" through providePresenter, which the presenter binder calls. onCreate marks
 * the window secure and then runs setUp, which shows the course list and wires up the navigation.
 * The presenter's view state calls the MainActivityView methods to toggle the progress bar and to
 * put a full-screen view into the frame or take it out.
 */
package com.milerio.qarasaiapp.main.presentation.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager

import com.arellomobile.mvp.MvpAppCompatActivity
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.milerio.qarasaiapp.R
import com.milerio.qarasaiapp.global.extension.replaceFragment
import com.milerio.qarasaiapp.global.extension.visible
import com.milerio.qarasaiapp.main.presentation.menu.auth.ReAuthFragment
import com.milerio.qarasaiapp.main.presentation.menu.course.ReCourseFragment
import com.milerio.qarasaiapp.main.presentation.menu.faq.ReFAQFragment
import com.milerio.qarasaiapp.main.presentation.menu.news.ReNewsFragment
import com.milerio.qarasaiapp.main.presentation.menu.profile.ProfileFragmentRe
import com.milerio.qarasaiapp.main.utils.LocalStorage

import kotlinx.android.synthetic.main.activity_main.*

import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

class MainActivity : MvpAppCompatActivity(),
    MainActivityView {

    @InjectPresenter
    lateinit var presenter: MainActivityPresenter

    private val TAG = " MainActivity"

    /**
     * The scope id and the qualifier use the same string, and getOrCreateScope returns the
     * existing scope on later calls, so the presenter is whatever that scope's definition yields.
     */
    @ProvidePresenter
    fun providePresenter(): MainActivityPresenter =
        getKoin().getOrCreateScope(
            "MainActivityScope",
            named("MainActivityScope")
        ).get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        Log.i("asdasd", "asdasdasdasd")
        // Passing FLAG_SECURE as both the flags and the mask sets only that bit, so the window's
        // content is kept out of screenshots and non-secure displays.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        setUp()
    }

    private fun setUp() {
        Log.i("asdasd", "asdasdasdasd")
        // The start screen uses the same fragment and argument 1 as the subjects tab; setUp does
        // not check savedInstanceState, so this replace runs on every onCreate.
        supportFragmentManager.replaceFragment(
            R.id.container_fragment,
            ReCourseFragment.newInstance(1),
            ReCourseFragment.TAG
        )

        // Returning true for every item marks the tapped item as selected, even an id the when
        // does not match, which leaves the container unchanged.
        nav_view.setOnNavigationItemSelectedListener {
            Log.i("asdasd", "asdasdasdasd")
            when (it.itemId) {
                R.id.navigation_FAQ -> supportFragmentManager.replaceFragment(
                    R.id.container_fragment,
                    ReFAQFragment.newInstance(),
                    ReFAQFragment.TAG
                )
                R.id.navigation_info -> supportFragmentManager.replaceFragment(
                    R.id.container_fragment,
                    ReNewsFragment.newInstance(),
                    ReNewsFragment.TAG
                )
                R.id.navigation_profile ->
                    // "toke" is the stored token while no user is signed in
                    if(LocalStorage.accessToken.equals("toke")) {
                        supportFragmentManager.replaceFragment(
                            R.id.container_fragment,
                            ReAuthFragment.newInstance(),
                            ReAuthFragment.TAG
                        )
                    } else {
                        supportFragmentManager.replaceFragment(
                            R.id.container_fragment,
                            ProfileFragmentRe.newInstance(),
                            ProfileFragmentRe.TAG
                        )
                    }


                R.id.navigation_subjects -> supportFragmentManager.replaceFragment(
                    R.id.container_fragment,
                    ReCourseFragment.newInstance(1),
                    ReCourseFragment.TAG
                )
            }
            true
        }
    }

    override fun showProgressBar(show: Boolean) {
        progressBar.visible(show)
    }

    override fun showFullScreen(fullScreen: View) {
        Log.i("showFullScreen", "1")
        // Clearing first keeps at most one full-screen view in the frame; the view passed in must
        // have no parent, or addView throws IllegalStateException.
        videoFramee?.removeAllViews()
        videoFramee?.visibility = View.VISIBLE
        videoFramee?.addView(fullScreen)
    }

    /**
     * The removed view is not kept, so a later showFullScreen must supply it again.
     */
    override fun remmoveFullScreen() {
        videoFramee?.visibility = View.GONE
        videoFramee?.removeAllViews()
    }

    fun onClickEmpty(view: View) {
    }
}
