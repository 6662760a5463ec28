/*
 * Shows one course's lessons from a Lesson passed in the arguments and lets the user start buying
 * it. setUp hands the lesson to the presenter, which answers through showLessonData,
 * openLessonDetailFrag and openDialog. setUp also changes activity-level views: it hides the
 * bottom navigation and shows or hides the price bar. The presenter lives in the Koin scope
 * "MainScopeRe", which providePresenter opens and onDestroy closes, and onDestroy also brings the
 * navigation back.
 */
package com.milerio.qarasaiapp.main.presentation.menu.main

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.milerio.qarasaiapp.R
import com.milerio.qarasaiapp.entity.CourseLessons
import com.milerio.qarasaiapp.entity.InfoNet
import com.milerio.qarasaiapp.entity.Lesson
import com.milerio.qarasaiapp.global.base.BaseFragment
import com.milerio.qarasaiapp.global.extension.addFragmentWithBackStack
import com.milerio.qarasaiapp.global.extension.replaceFragment
import com.milerio.qarasaiapp.main.presentation.adapter.LessonItemAdapter
import com.milerio.qarasaiapp.main.presentation.menu.auth.ReAuthFragment
import com.milerio.qarasaiapp.main.presentation.menu.main.details.LessonDetailsFragment
import com.milerio.qarasaiapp.main.utils.LocalStorage

import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

//Shows a course's lessons and its purchase info
class ReMainFragment : BaseFragment(), ReMainView {
    /**
     * newInstance stores the lesson under the ID key, and setUp reads it back from the arguments
     * with that same key.
     */
    companion object {
        val TAG = "ProfileFragment"
        val ID = "SUBJECT_ID"

        fun newInstance(lesson: Lesson) =
                ReMainFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable(ID, lesson)
                    }
                }
    }

    override val layoutRes: Int
        get() = R.layout.fragment_main
    @InjectPresenter
    lateinit var presenter: ReMainPresenter
    var lesson: Lesson? = null
    /**
     * The click lambda only calls the presenter when an item is tapped, which happens after
     * injection has set the lateinit field; null items are ignored.
     */
    private val lessonAdapter = LessonItemAdapter { subject ->
        subject?.let { presenter.onLessonItemClick(it) }
    }

    /**
     * getOrCreateScope reuses an open scope with the same id, so a recreated fragment gets the
     * same scope's presenter until onDestroy closes it.
     */
    @ProvidePresenter
    fun providePresenter(): ReMainPresenter {
        val scope = getKoin().getOrCreateScope("MainScopeRe", named("MainScopeRe"))
        return scope.get()
    }

    override fun onDestroy() {
        activity?.findViewById<BottomNavigationView>(R.id.nav_view)?.visibility =
                View.VISIBLE
        // Closing the scope here means the next providePresenter call builds a fresh scope instead
        // of reusing this one.
        getKoin().getScopeOrNull("MainScopeRe")?.close()
        super.onDestroy()
    }

    /**
     * With no Lesson argument, nothing is loaded and lesson stays null, but the list and the
     * description listeners below are still wired up.
     */
    override fun setUp(savedInstanceData: Bundle?) {
        showProgressBar(false)
        arguments?.getParcelable<Lesson>(ID)?.let {
            lesson = it
            presenter.getLessonData(it)
            if (lesson != null) {
                activity?.findViewById<BottomNavigationView>(R.id.nav_view)?.visibility =
                        View.GONE
                // An isSelected lesson hides the price bar; otherwise the bar shows the price, for
                // example 5000 becomes "5000 тг", and the buy button asks the presenter for
                // payment info.
                if (lesson!!.isSelected) {
                    activity?.findViewById<ConstraintLayout>(R.id.price)?.visibility = View.GONE
                } else {
                    activity?.findViewById<ConstraintLayout>(R.id.price)?.visibility = View.VISIBLE
                    activity?.findViewById<TextView>(R.id.txtPriceOfCourse)?.text =
                            "" + lesson?.price + " тг"
                    activity?.findViewById<Button>(R.id.btnBuyCourse)?.setOnClickListener {
                        presenter.getInfo()
                    }
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerLessonsItem).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = lessonAdapter
        }
        // The cancel icon and txt1 toggle the same description overlay, which starts in whatever
        // visibility the layout gives it.
        requireView().findViewById<ImageView>(R.id.imgCancel).setOnClickListener {
            requireView().findViewById<ConstraintLayout>(R.id.constraintInfoDetails).visibility =
                    View.GONE
        }
        // Each tap enables JavaScript and reloads the description inside an HTML page whose CSS
        // scales iframes and images to the screen width; a null lesson puts the text "null" in the
        // body, because Kotlin string concatenation turns null into "null".
        requireView().findViewById<TextView>(R.id.txt1).setOnClickListener {
            requireView().findViewById<ConstraintLayout>(R.id.constraintInfoDetails).visibility =
                    View.VISIBLE
            requireView().findViewById<WebView>(R.id.webViewDescription).settings.javaScriptEnabled =
                    true
            context?.let { context ->
                requireView().findViewById<WebView>(R.id.webViewDescription)
                        .setBackgroundColor(
                                ContextCompat.getColor(
                                        context,
                                        R.color.colorWhite
                                )
                        )
            }
            requireView().findViewById<WebView>(R.id.webViewDescription).loadDataWithBaseURL("",
                    "<!DOCTYPE html>\n" +
                            "<html>\n" +
                            "\n" +
                            "<head>\n" +
                            "    <meta charset=\"UTF-8\">\n" +
                            "    <meta content=\"width=device-width, initial-scale=1, maximum-scale=1, user-scalable=no\" name=\"viewport\">\n" +
                            "\n" +
                            "\n" +
                            "    <style>\n" +
                            "      iframe{\n" +
                            "        width: 100%;\n" +
                            "        min-height: 150px;\n" +
                            "      }\n" +
                            "      img{\n" +
                            "        display: block;\n" +
                            "        max-width: 100%;\n" +
                            "        height: auto;\n" +
                            "      }\n" +
                            "    </style>\n" +
                            "</head>\n" +
                            "<body>" + lesson?.description + "</body>\n" +
                            "</html>", "text/html", "UTF-8", ""
            )

        }


    }


    /**
     * The counter label is built from the list size, so 12 items show " 12 уроков", before the
     * adapter gets the same list.
     */
    override fun showLessonData(dataList: List<CourseLessons>) {
        requireView().findViewById<TextView>(R.id.txtAllLessons).text =
                " " + dataList.size + " уроков"
        lessonAdapter.setData(dataList)
    }


    /**
     * The toast shows even when the id is null, because the early return comes after it; the id is
     * passed through toInt.
     */
    override fun openLessonDetailFrag(lesson: CourseLessons) {
        Toast.makeText(context, lesson.title, Toast.LENGTH_SHORT).show()
        val fragment =
                lesson.id?.let { LessonDetailsFragment.newInstance(it.toInt()) } ?: return
        // Adding with a back stack keeps this fragment underneath, so Back returns to the lesson
        // list.
        activity?.supportFragmentManager?.run {
            addFragmentWithBackStack(
                    containerViewId = R.id.container_fragment,
                    fragment = fragment,
                    tag = LessonDetailsFragment.TAG
            )
        }
    }

    /**
     * Fills a custom dialog layout with the payment contact fields from infoNet and with the
     * lesson's title and price. A null lesson turns into "null" in the text.
     */
    override fun openDialog(infoNet: InfoNet) {
        val builder = AlertDialog.Builder(activity!!)
        val view = layoutInflater.inflate(R.layout.dialog_janama, null, false)
        builder.setView(view)
        val alertDialog = builder.create()
        alertDialog.setCancelable(true)
        // The transparent window background lets the inflated layout's own shape show instead of
        // the default dialog frame.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        view.findViewById<TextView>(R.id.whats).text =
                String.format("Whatsapp: %s", infoNet.whatsapp)
        view.findViewById<TextView>(R.id.kaspi).text =
                String.format("Kaspi: %s", infoNet.kaspi)
        view.findViewById<TextView>(R.id.info).text =
                lesson?.title + " курсын сатып алу үшін " +
                        lesson?.price + " теңге төлеп маған чекті whatsapp-қа жіберіңіз. Сол кезде сізге доступ жібереміз."
        view.findViewById<TextView>(R.id.qiwi).text =
                String.format("Kaspi номер: %s", infoNet.kaspi_description)
        view.findViewById<TextView>(R.id.qiwiReal).text =
                String.format("Qiwi: %s", infoNet.qiwi)
        view.findViewById<TextView>(R.id.txtWppLink1).text = "Сабаққа жазылу үшін  сілтемені басыңыз"
        view.findViewById<TextView>(R.id.txtWppLink2).text = infoNet.whatsapp_link
        view.findViewById<TextView>(R.id.txtWppLink3).text = "(Менеджер Алия жауап береді)"

        // When the stored access token equals the literal "toke", the button swaps in
        // ReAuthFragment and restores the bottom navigation before dismissing. For any other token
        // it only dismisses.
        view.findViewById<Button>(R.id.btnDialog).setOnClickListener {
            if (LocalStorage.accessToken == "toke") {
                activity?.supportFragmentManager?.run {
                    replaceFragment(
                            containerViewId = R.id.container_fragment,
                            fragment = ReAuthFragment.newInstance(),
                            tag = ReAuthFragment.TAG
                    )
                }
                activity?.findViewById<BottomNavigationView>(R.id.nav_view)
                        ?.visibility = View.VISIBLE
                alertDialog.dismiss()

            } else {
                alertDialog.dismiss()
            }
        }
        // The dialog is shown only after every field and listener is set.
        alertDialog.show()

    }
}
