/*
 * Displays a swipe-to-refresh list of FAQ questions. Moxy injects the presenter through
 * providePresenter, which resolves it from a Koin scope with the id FaqScopeRe. setUp wires the
 * refresh gesture and the vertical list, then asks the presenter for data. showLessonData stops
 * the spinner and passes the list to the adapter.
 */
package com.milerio.qarasaiapp.main.presentation.menu.faq

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.milerio.qarasaiapp.R
import com.milerio.qarasaiapp.entity.Question
import com.milerio.qarasaiapp.global.base.BaseFragment
import com.milerio.qarasaiapp.main.presentation.adapter.QuestionAdapter
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

class ReFAQFragment : BaseFragment(), ReFAQView {
    companion object {
        fun newInstance(): ReFAQFragment {
            return ReFAQFragment()
        }

        val TAG: String = "ProfileFragment"
    }

    @InjectPresenter
    lateinit var presenter: ReFAQPresenter

    override val layoutRes: Int = R.layout.fragment_f_a_q

    /**
     * The lambda reads the lateinit presenter only when an item is tapped, not when the adapter is
     * built.
     */
    private val questionAdapter: QuestionAdapter = QuestionAdapter {
        presenter.onLessonItemClick(it)
    }

    @ProvidePresenter
    fun providePresenter(): ReFAQPresenter {
        // Reuses the scope if one with this id already exists, otherwise creates it, then resolves
        // the presenter from it.
        return getKoin().getOrCreateScope("FaqScopeRe", named("FaqScopeRe"))
            .get()
    }

    override fun onDestroy() {
        // Closing the scope means a later instance gets a fresh scope. getScopeOrNull makes this
        // step do nothing when no such scope exists.
        getKoin().getScopeOrNull("FaqScopeRe")?.close()
        super.onDestroy()
    }

    override fun setUp(savedInstanceState: Bundle?) {
        showProgressBar(false)
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshFAQ).apply {
            setOnRefreshListener {
                presenter.getLessonData()
            }
        }

        val recyclerQuestion = requireView().findViewById<RecyclerView>(R.id.recyclerQuestion)
        recyclerQuestion.apply {
            layoutManager =
                LinearLayoutManager(recyclerQuestion.context, LinearLayoutManager.VERTICAL, false)
            adapter = questionAdapter
        }
        presenter.getLessonData()
    }

    override fun showLessonData(dataList: MutableList<Question>?) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshFAQ).apply {
            isRefreshing = false
        }
        dataList?.let {
            questionAdapter.setData(it)
        }
    }
}
