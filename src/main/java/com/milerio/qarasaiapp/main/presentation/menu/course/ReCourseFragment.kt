/*
 * Shows a vertical list of lessons, a horizontal row of filter buttons, and a prompt when the app
 * has a newer version. The Moxy presenter is resolved from a Koin scope that providePresenter
 * creates or reuses and that onDestroy closes. setUp picks the loading mode from the
 * VARAINT_OF_SHOW argument: -1 loads the user's own lessons and hides the button row, and any
 * other value loads with 1. The presenter answers through showLessonData, showButtonData,
 * openLessonDetailFrag and getUpdate, and button taps go back to it.
 */
package com.milerio.qarasaiapp.main.presentation.menu.course

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.firebase.messaging.FirebaseMessaging
import com.milerio.qarasaiapp.R
import com.milerio.qarasaiapp.entity.Button
import com.milerio.qarasaiapp.entity.Lesson
import com.milerio.qarasaiapp.entity.Update
import com.milerio.qarasaiapp.global.base.BaseFragment
import com.milerio.qarasaiapp.global.extension.addFragmentWithBackStack
import com.milerio.qarasaiapp.main.presentation.adapter.ButtonAdapter
import com.milerio.qarasaiapp.main.presentation.adapter.LessonAdapter
import com.milerio.qarasaiapp.main.presentation.menu.main.ReMainFragment
import com.milerio.qarasaiapp.main.utils.LocalStorage

import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

/**
 * Implementing ReCourseView lets the presenter push lesson, button and update data back into this
 * fragment.
 */
class ReCourseFragment : BaseFragment(), ReCourseView {
    @InjectPresenter
    lateinit var presenter: ReCoursePresenter

    override val layoutRes: Int = R.layout.fragment_course

    /**
     * Moxy calls this to build the presenter; because the scope id and qualifier are both
     * "CourseScopeRe", an open scope is reused rather than duplicated.
     */
    @ProvidePresenter
    fun providePresenter(): ReCoursePresenter {
        val scope = getKoin().getOrCreateScope("CourseScopeRe", named("CourseScopeRe"))
        return scope.get()
    }

    /**
     * The scope is closed before super.onDestroy, so a later providePresenter call starts from a
     * fresh scope.
     */
    override fun onDestroy() {
        getKoin().getScopeOrNull("CourseScopeRe")?.close()
        super.onDestroy()
    }

    /**
     * A tapped lesson opens ReMainFragment in container_fragment with a back-stack entry, the same
     * path as openLessonDetailFrag; a null item is ignored.
     */
    private val lessonAdapter = LessonAdapter {
        it?.run {
            this@ReCourseFragment.activity?.supportFragmentManager?.apply {
                addFragmentWithBackStack(
                    R.id.container_fragment, ReMainFragment.newInstance(this@run),
                    ReMainFragment.TAG
                )
            }
        }
    }
    /**
     * A null button is ignored, and the presenter alone decides what the tapped button type means.
     */
    private val buttonAdapter = ButtonAdapter {
        it?.apply {
            presenter.onLessonButtonType(this)
        }
    }

    /**
     * Every step here calls requireView, so it must run only after the fragment's view exists.
     */
    override fun setUp(savedInstanceState: Bundle?) {
        showProgressBar(false)
        // The completion listener is empty, so the outcome of the topic subscription is not
        // checked.
        FirebaseMessaging.getInstance().subscribeToTopic("on_new_news")
            .addOnCompleteListener {
            }

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerLessons)
        recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = lessonAdapter
        }
        // Without arguments neither branch runs.
        if(arguments!=null) {
            // getInt returns 0 when the key is missing, so a bundle without VARAINT_OF_SHOW takes
            // the else branch and loads with 1.
            if(arguments?.getInt(VARAINT_OF_SHOW)==-1){
                val text = requireView().findViewById<TextView>(R.id.edtSearchCourse)
                text.setText("Менің сабақтарым")
                val recyclerButtons = requireView().findViewById<RecyclerView>(R.id.recyclerButtons)
                recyclerButtons.visibility = View.GONE
                // The current variant field is passed along with the mode, here the user's-lessons
                // mode -1.
                presenter.getLessonData(-1,variant)
            }else{

                presenter.getLessonData(1,variant)

            }
        }

        // Pull-to-refresh reloads what the screen opened with: -1 the user's own lessons, else 1.
        requireView()
            .findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
            .setOnRefreshListener {presenter.getLessonData(if(arguments?.getInt(VARAINT_OF_SHOW)==-1) -1 else 1,variant)}

        requireView().findViewById<RecyclerView>(R.id.recyclerButtons).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = buttonAdapter
        }

        // Seeds the button row with two fixed entries; showButtonData replaces them with whatever
        // list the presenter sends.
        buttonAdapter.setData(
            mutableListOf(
                Button("Ақылы", 5, true, R.drawable.ic_lock),
                Button("Тегін", 5, false, R.drawable.ic_discount)

            )
        )

        if(arguments!=null) {
            if(arguments?.getInt(VARAINT_OF_SHOW)==-1){
                val text = requireView().findViewById<TextView>(R.id.edtSearchCourse)
                text.setText("Менің сабақтарым")

                presenter.getLessonData(-1,variant)
            }else{

                presenter.getLessonData(1,variant)

            }
        }

        requireView()
            .findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
            .setOnRefreshListener {presenter.getLessonData(if(arguments?.getInt(VARAINT_OF_SHOW)==-1) -1 else 1,variant)}


        // Starts the version check, whose result arrives in getUpdate.
        presenter.getUpdatePresenter()

    }

    /**
     * Passed to every getLessonData call; it starts at 2, and nothing in this class assigns it.
     */
    var variant = 2

    override fun showLessonData(dataList: MutableList<Lesson>) {

        lessonAdapter.setData(dataList)
        // Clearing isRefreshing here ends the pull-to-refresh spinner once new data arrives.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing =
            false
    }

    override fun showButtonData(dataList: MutableList<Button>) {
        buttonAdapter.setData(dataList)
    }

    override fun openLessonDetailFrag(lesson: Lesson) {
        activity?.supportFragmentManager?.apply {
            addFragmentWithBackStack(
                R.id.container_fragment, ReMainFragment.newInstance(lesson),
                ReMainFragment.TAG
            )
        }
    }

    /**
     * Builds the dialog from the dialog_exit layout and relabels its texts for an update.
     * btnCancel opens the store and btnClose dismisses the dialog. It requires an attached
     * activity and a non-null update.android, since both are forced with !!.
     */
    override fun getUpdate(update: Update) {
        val builder = AlertDialog.Builder(activity!!)
        val dialogView = layoutInflater.inflate(R.layout.dialog_exit, null, false)
        builder.setView(dialogView)
        val dialog: AlertDialog = builder.create()
        dialog.setCancelable(true)

        val txtOrderText = dialogView.findViewById<TextView>(R.id.txtOrderText)
        txtOrderText.setText("Қосымша Play market-та жаңартылды.")

        val txtOrderCancelText = dialogView.findViewById<TextView>(R.id.txtOrderCancelText)
        txtOrderCancelText.setText("Жанарту")

        // btnCancel is used as the update action, so its label matches the update text.
        val btnCancel = dialogView.findViewById<TextView>(R.id.btnCancel)
        btnCancel.setText("Жанарту")

        // The Play Store is opened through the market scheme; without an app that handles it,
        // the store's web page opens instead.
        dialogView.findViewById<TextView>(R.id.btnCancel).setOnClickListener {
            val goToMarket = Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse("market://details?id=com.thousand.korkemapp"))
            try {
                startActivity(goToMarket)
            } catch (e: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.thousand.korkemapp")))
            }
        }

        // The close button only dismisses the dialog, and the stored version is left as it was.
        dialogView.findViewById<android.widget.Button>(R.id.btnClose)
            .setOnClickListener {
                dialog.dismiss()
            }


        // Prompt only when the server reports a newer Android version than the stored one
        if (LocalStorage.update < update.android!!) dialog.show()
    }

    companion object {

        val TAG = "ProfileFragment"
        val VARAINT_OF_SHOW = "VARAINT_OF_SHOW"

        /**
         * The variant is stored in the arguments so it survives recreation. For example,
         * newInstance(-1) opens the user's own lessons with the buttons hidden, while
         * newInstance(3) loads with 1.
         */
        fun newInstance(variant : Int ): ReCourseFragment {
            return ReCourseFragment().apply {
                arguments = Bundle().apply {
                    putInt(VARAINT_OF_SHOW,variant)
                }
            }
        }
    }
}
