/*
 * Shows a News item that is passed in. newInstance stores it as a Parcelable argument and setUp
 * hands it to the presenter. The presenter sends it back through the view state to showInfoData,
 * which fills the texts and the image.
 */
package com.milerio.qarasaiapp.main.presentation.menu.news.details

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.milerio.qarasaiapp.R
import com.milerio.qarasaiapp.entity.News
import com.milerio.qarasaiapp.global.base.BaseFragment
import com.milerio.qarasaiapp.global.di.ServiceProperties
import com.milerio.qarasaiapp.global.extension.setImageUrl
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

/**
 * One news item: title, date, views, its first image and its text.
 */
class InfoDetailsFragment : BaseFragment(), InfoDetailsView {
    companion object {
        val TAG = "InfoFragment"
        val INFO = "INFO"

        fun newInstance(info: News) = InfoDetailsFragment().apply {
            arguments = Bundle().apply { putParcelable(INFO, info) }
        }
    }

    @InjectPresenter
    lateinit var presenter: InfoDetailsPresenter

    override val layoutRes: Int = R.layout.fragment_info_details

    /**
     * Reuses the open scope's presenter under this fixed id or creates one, and onDestroy below
     * closes the scope.
     */
    @ProvidePresenter
    fun providePresenter(): InfoDetailsPresenter =
        getKoin().getOrCreateScope("InfoDetailsScopeRe", named("InfoDetailsScopeRe")).get()

    override fun onDestroy() {
        getKoin().getScopeOrNull("InfoDetailsScopeRe")?.close()
        super.onDestroy()
    }

    override fun setUp(savedInstanceState: Bundle?) {
        showProgressBar(false)
        // Without arguments nothing is shown. Routing through the presenter lets the view state
        // deliver the data even before a view is attached.
        arguments?.getParcelable<News>(INFO)?.let { presenter.setInfo(it) }
    }

    override fun showInfoData(info: News) {
        requireView().findViewById<TextView>(R.id.txtInfoTitle).text = info.title
        requireView().findViewById<TextView>(R.id.txtInfoDate).text = info.created_at
        requireView().findViewById<TextView>(R.id.txtInfoShow).text = info.show.toString()
        requireView().findViewById<TextView>(R.id.txtInfoText).text =
            HtmlCompat.fromHtml(info.description ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Only the first image is shown, addressed as a path appended to SERVER_URL. With no
        // images, the ImageView keeps its layout content.
        info.images?.firstOrNull()?.let {
            requireView().findViewById<ImageView>(R.id.imgInfo).setImageUrl(ServiceProperties.SERVER_URL + it)
        }
    }

    override fun showLessonData(dataList: List<News>) {}

    override fun openLessonDetailFrag(id: Int) {}
}
