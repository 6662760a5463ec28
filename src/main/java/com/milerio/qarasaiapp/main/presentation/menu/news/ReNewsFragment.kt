/*
 * Shows news in a pull-to-refresh RecyclerView and opens a detail screen when an item is tapped.
 * setUp wires the list and starts the first load through ReNewsPresenter. Results come back as
 * ReNewsView calls: showLessonData stops the refresh spinner and fills InfoAdapter, and
 * showMessInvalid stops it and shows a toast. The presenter is resolved from a named Koin scope
 * that providePresenter opens and onDestroy closes, so the scope's instances are released along
 * with the fragment.
 */
package com.milerio.qarasaiapp.main.presentation.menu.news

import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.milerio.qarasaiapp.R
import com.milerio.qarasaiapp.entity.Category
import com.milerio.qarasaiapp.entity.News
import com.milerio.qarasaiapp.global.base.BaseFragment
import com.milerio.qarasaiapp.global.extension.addFragmentWithBackStack
import com.milerio.qarasaiapp.main.presentation.adapter.InfoAdapter
import com.milerio.qarasaiapp.main.presentation.menu.news.details.InfoDetailsFragment
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

class ReNewsFragment : BaseFragment(), ReNewsView {

    /**
     * Assigned by ReNewsFragment$$PresentersBinder with the value from providePresenter, so it
     * must not be read before Moxy has bound it.
     */
    @InjectPresenter
    lateinit var presenter: ReNewsPresenter
    // The presenter lives in its own Koin scope, which is closed in onDestroy
    @ProvidePresenter
    fun providePresenter(): ReNewsPresenter {
        // getOrCreateScope reuses an open scope with this id, so a repeated call before onDestroy
        // resolves from the same scope.
        return getKoin().getOrCreateScope("NewsScopeRe", named("NewsScopeRe")).get<ReNewsPresenter>()
    }
    override fun onDestroy() {
        // getScopeOrNull returns null for a scope that was never opened or is already closed, so
        // this does nothing in that case.
        getKoin().getScopeOrNull("NewsScopeRe")?.close()
        super.onDestroy()
    }
    override fun setUp(savedInstanceState: Bundle?) {
        showProgressBar(false)
        // view!! requires setUp to run after the layout from layoutRes is inflated.
        val refreshNews = view!!.findViewById<SwipeRefreshLayout>(R.id.refreshNews)
        // Pull-to-refresh repeats the same request as the first load; the spinner is cleared in
        // showLessonData, or in showMessInvalid when the request fails.
        refreshNews.setOnRefreshListener {
            presenter.getPostCatsData(1)
        }
        // newsAdapter is a property initializer, so it already exists when the fragment is
        // constructed and before setUp runs.
        view!!.findViewById<RecyclerView>(R.id.recyclerInfo).run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = newsAdapter
        }
        presenter.getPostCatsData(1)
    }


    /**
     * This layout must contain refreshNews and recyclerInfo, because setUp and showLessonData look
     * them up by id with view!!.
     */
    override val layoutRes = R.layout.fragment_news

    companion object {
        /**
         * Also used as the log tag by ReNewsPresenter.
         */
        val TAG = "ProfileFragment"

        fun newInstance(): ReNewsFragment {
            return ReNewsFragment()
        }
    }

    /**
     * Null items are ignored, and other items go to the presenter, which checks the item's id
     * before asking the view to open details.
     */
    private val newsAdapter = InfoAdapter {
        if (it != null) {
            presenter.onLessonItemClick(it)
        }
    }

    /**
     * Left empty, so category data and category clicks have no effect on this screen.
     */
    override fun showCatData(dataList: List<Category>) {
    }

    override fun onCatClicked(id: Int) {
    }

    override fun showLessonData(dataList: List<News>) {
        // If the response is empty, this never runs and the refresh spinner stays on.
        val refreshNews = view!!.findViewById<SwipeRefreshLayout>(R.id.refreshNews)
        refreshNews.isRefreshing = false
        newsAdapter.setData(dataList)
    }

    override fun showMessInvalid(mess: String?) {
        // The safe calls mean a failure that arrives after the view is gone does nothing here, and
        // a null message shows no toast.
        view?.findViewById<SwipeRefreshLayout>(R.id.refreshNews)?.isRefreshing = false
        mess?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
    }

    override fun openLessonDetailFrag(news: News) {
        // The detail fragment goes into container_fragment of the activity's fragment manager
        // under the name InfoFragment, and nothing happens if the fragment is detached from its
        // activity.
        activity?.supportFragmentManager?.run {
            addFragmentWithBackStack(
                this,
                R.id.container_fragment,
                InfoDetailsFragment.newInstance(news),
                "InfoFragment"
            )
        }
    }

}
