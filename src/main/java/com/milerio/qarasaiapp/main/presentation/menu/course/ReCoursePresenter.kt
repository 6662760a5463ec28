/*
 * Drives a course screen: button clicks choose a request mode, calls through UserInteractor fill
 * the shared lessons list, and results are pushed to ReCourseView. A button click leads to
 * getLessonData, which loads a page for a free flag or, for page -1, the user's own courses. Both
 * loaders rewrite the same lessons list and hand that very list to the view, so the view holds a
 * live reference that later responses change. Failed requests fall into empty error handlers, and
 * each subscription is passed to connect.
 */
package com.milerio.qarasaiapp.main.presentation.menu.course

import android.util.Log
import com.arellomobile.mvp.InjectViewState
import com.milerio.qarasaiapp.R
import com.milerio.qarasaiapp.entity.Button
import com.milerio.qarasaiapp.entity.Lesson
import com.milerio.qarasaiapp.entity.Update
import com.milerio.qarasaiapp.global.presentation.BasePresenter
import com.milerio.qarasaiapp.global.service.ApiModelHelper
import com.milerio.qarasaiapp.main.interactor.UserInteractor
import com.milerio.qarasaiapp.main.utils.LocalStorage

@InjectViewState
class ReCoursePresenter(private val userInteractor: UserInteractor): BasePresenter<ReCourseView>() {
    val TAG = "ReCoursePresenter"

    /**
     * Shared by both loaders; showLessonData receives this instance, not a copy.
     */
    var lessons: MutableList<Lesson>? = mutableListOf()

    fun onLessonClick(lesson: Lesson) {
        viewState.openLessonDetailFrag(lesson)
    }


    fun onLessonButtonType(button: Button) {
        // The name string alone picks the branch: "Тегін" requests free flag 1 and selects the
        // second button, while any other name requests flag 2 and selects the first.
        if (button.name == "Тегін") {
            getLessonData(1, 1)
            viewState.showButtonData(
                mutableListOf(
                    Button("Ақылы", 5, false, R.drawable.ic_lock),
                    Button("Тегін", 5, true, R.drawable.ic_discount)
                )
            )
        }
        else {
            viewState.showButtonData(
                mutableListOf(
                    Button("Ақылы", 5, true, R.drawable.ic_lock),
                    Button("Тегін", 5, false, R.drawable.ic_discount)
                )
            )
            getLessonData(1, 2)
        }

    }

    fun getLessonData(page: Int, free: Int) {

        // Page -1 stands for the user's own courses
        if (page == -1) {
            // The free argument is ignored on this path.
            getMyCourses()
            return
        }

        val disposable = userInteractor.getCategory(LocalStorage.accessToken, page, free)
            .subscribe({ response ->

                response.body()?.let {
                    // Cleared when the answer arrives, so answers to repeated page-1 requests don't add up.
                    if (page == 1)
                        lessons?.clear()
                    val list = ApiModelHelper.getArray(it, Lesson::class.java)
                    if (!list.isNullOrEmpty()) {
                        list.forEach { lesson ->
                            lessons?.add(lesson)

                        }
                    }
                    // Only empties the parsed list; the Lesson objects already copied into lessons
                    // stay.
                    list.clear()

                    // Unlike getMyCourses, this shows the list even when it came back empty.
                    if (lessons != null)  {

                        Log.i(TAG, "lessons.isNullOrEmpty()")
                        lessons?.let { viewState.showLessonData(it) }
                    }

                }

            },
                {


                }
            )
        connect(disposable)
    }

    private fun getMyCourses() {
        val disposable = userInteractor.getMyCourses(LocalStorage.accessToken, 1)
           .subscribe({ response ->
               if (response.code() == 200) {
                  response.body()?.let {
                      val list = ApiModelHelper.getArray(it, Lesson::class.java)
                      // Always cleared, since this path always asks for page 1.
                      lessons?.clear()

                      if (!list.isNullOrEmpty()) {
                          list.forEach { lesson ->
                              Log.i(TAG, lesson.title.toString())
                              lessons?.add(lesson)
                          }
                      }
                      list.clear()
                      // An empty result clears lessons but never calls showLessonData.
                      if (!lessons.isNullOrEmpty())  {
                          Log.i(TAG, "lessons.isNullOrEmpty()")
                          lessons?.let { viewState.showLessonData(it) }
                      }


                  }
               }
           },
               {}
           )
        connect(disposable)
    }

    fun getUpdatePresenter() {
        val disposable = userInteractor.version()
            .subscribe({ response ->
               if (response.code() == 200) {
                   response.body()?.let {
                       // Builds Update from the response's android and ios fields, with 1 passed
                       // between them.
                       viewState.getUpdate(Update(it.android, 1, it.ios))

                   }
               }
            },
                {}
            )
        connect(disposable)
    }

}
