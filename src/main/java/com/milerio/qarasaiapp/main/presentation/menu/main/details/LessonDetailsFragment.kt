/*
 * Shows one lesson fetched by id. newInstance stores the id, setUp prepares the WebView and asks
 * the presenter, and the answer fills the title and an iframe page. The presenter lives in a named
 * Koin scope that onDestroy closes.
 */
package com.milerio.qarasaiapp.main.presentation.menu.main.details

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.TextView
import android.widget.Toast
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.milerio.qarasaiapp.R
import com.milerio.qarasaiapp.entity.CourseLessons
import com.milerio.qarasaiapp.global.base.BaseFragment
import com.milerio.qarasaiapp.main.presentation.activity.MainActivityView
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

/**
 * Plays a lesson's video; the player's full-screen view is shown by the activity.
 */
class LessonDetailsFragment : BaseFragment(), LessonDetailsView {
    companion object {
        val TAG = "LessonDetailsFragment"
        val ID = "LESSON_ID"

        /**
         * The id travels in arguments so it survives fragment recreation, and setUp reads it back
         * under the same ID key.
         */
        fun newInstance(id: Int) = LessonDetailsFragment().apply {
            arguments = Bundle().apply { putInt(ID, id) }
        }
    }

    @InjectPresenter
    lateinit var presenter: LessonDetailsPresenter

    override val layoutRes: Int = R.layout.fragment_lesson_details

    /**
     * getOrCreateScope with a fixed id returns the open scope's presenter if one exists, or else
     * creates both the scope and the presenter.
     */
    @ProvidePresenter
    fun providePresenter(): LessonDetailsPresenter =
        getKoin().getOrCreateScope("LessonDetailsScopeRe", named("LessonDetailsScopeRe")).get()

    override fun onDestroy() {
        // Closing the scope releases its instances, so the next fragment gets a fresh presenter.
        // getScopeOrNull makes this a no-op when no scope is open.
        getKoin().getScopeOrNull("LessonDetailsScopeRe")?.close()
        super.onDestroy()
    }

    override fun setUp(savedInstanceState: Bundle?) {
        showProgressBar(false)
        requireView().findViewById<WebView>(R.id.webViewLesson).apply {
            settings.javaScriptEnabled = true
            webChromeClient = object : WebChromeClient() {
                // Called when the page asks for full screen. The view goes to the host activity,
                // and nothing happens if the host is not a MainActivityView.
                override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                    (activity as? MainActivityView)?.showFullScreen(view)
                }

                override fun onHideCustomView() {
                    (activity as? MainActivityView)?.remmoveFullScreen()
                }
            }
        }
        // Without arguments no request is made, and a missing key reads as 0.
        arguments?.let { presenter.getLessonData(it.getInt(ID)) }
    }

    override fun showLessonData(lesson: CourseLessons) {
        requireView().findViewById<TextView>(R.id.txtLessonTitle).text = lesson.title
        // The base URL gives the page a youtube.com origin, and the lesson's video URL becomes the
        // src of an iframe that fills the page.
        requireView().findViewById<WebView>(R.id.webViewLesson).loadDataWithBaseURL(
            "https://www.youtube.com",
            "<html><body style=\"margin:0\"><iframe width=\"100%\" height=\"100%\" src=\"" + lesson.video +
                    "\" frameborder=\"0\" allowfullscreen></iframe></body></html>",
            "text/html", "UTF-8", null
        )
    }

    /**
     * Skipped when the fragment has no context, that is, when it is detached.
     */
    override fun showMessInvalid(mess: String) {
        context?.let { Toast.makeText(it, mess, Toast.LENGTH_SHORT).show() }
    }
}
