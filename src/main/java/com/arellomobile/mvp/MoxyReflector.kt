/*
 * Acts as Moxy's lookup table for this app. Given a presenter class it returns a new view state,
 * given a view class it returns that view's presenter binders, and given a strategy class it
 * returns a shared strategy instance. All three tables are filled once, when the companion object
 * is first touched, so every provider and binder listed here is constructed at that moment. Keys
 * match by exact Class equality, so an unlisted presenter or view, or a subclass of a listed one,
 * gets null. Each new screen needs an entry in both the view-state map and the binder map.
 */
package com.arellomobile.mvp

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.milerio.qarasaiapp.main.presentation.activity.MainActivity
import com.milerio.qarasaiapp.main.presentation.activity.MainActivityPresenter
import com.milerio.qarasaiapp.main.presentation.menu.auth.ReAuthFragment
import com.milerio.qarasaiapp.main.presentation.menu.auth.ReAuthPresenter
import com.milerio.qarasaiapp.main.presentation.menu.course.ReCourseFragment
import com.milerio.qarasaiapp.main.presentation.menu.course.ReCoursePresenter
import com.milerio.qarasaiapp.main.presentation.menu.faq.ReFAQFragment
import com.milerio.qarasaiapp.main.presentation.menu.faq.ReFAQPresenter
import com.milerio.qarasaiapp.main.presentation.menu.main.ReMainFragment
import com.milerio.qarasaiapp.main.presentation.menu.main.ReMainPresenter
import com.milerio.qarasaiapp.main.presentation.menu.main.details.LessonDetailsFragment
import com.milerio.qarasaiapp.main.presentation.menu.main.details.LessonDetailsPresenter
import com.milerio.qarasaiapp.main.presentation.menu.news.ReNewsFragment
import com.milerio.qarasaiapp.main.presentation.menu.news.ReNewsPresenter
import com.milerio.qarasaiapp.main.presentation.menu.news.details.InfoDetailsFragment
import com.milerio.qarasaiapp.main.presentation.menu.news.details.InfoDetailsPresenter
import com.milerio.qarasaiapp.main.presentation.menu.profile.ProfileFragmentRe
import com.milerio.qarasaiapp.main.presentation.menu.profile.ProfilePresenterRe
import com.milerio.qarasaiapp.main.presentation.activity.`MainActivity$$PresentersBinder`
import com.milerio.qarasaiapp.main.presentation.activity.`MainActivityPresenter$$ViewStateProvider`
import com.milerio.qarasaiapp.main.presentation.menu.auth.`ReAuthFragment$$PresentersBinder`
import com.milerio.qarasaiapp.main.presentation.menu.auth.`ReAuthPresenter$$ViewStateProvider`
import com.milerio.qarasaiapp.main.presentation.menu.course.`ReCourseFragment$$PresentersBinder`
import com.milerio.qarasaiapp.main.presentation.menu.course.`ReCoursePresenter$$ViewStateProvider`
import com.milerio.qarasaiapp.main.presentation.menu.faq.`ReFAQFragment$$PresentersBinder`
import com.milerio.qarasaiapp.main.presentation.menu.faq.`ReFAQPresenter$$ViewStateProvider`
import com.milerio.qarasaiapp.main.presentation.menu.main.`ReMainFragment$$PresentersBinder`
import com.milerio.qarasaiapp.main.presentation.menu.main.`ReMainPresenter$$ViewStateProvider`
import com.milerio.qarasaiapp.main.presentation.menu.main.details.`LessonDetailsFragment$$PresentersBinder`
import com.milerio.qarasaiapp.main.presentation.menu.main.details.`LessonDetailsPresenter$$ViewStateProvider`
import com.milerio.qarasaiapp.main.presentation.menu.news.`ReNewsFragment$$PresentersBinder`
import com.milerio.qarasaiapp.main.presentation.menu.news.`ReNewsPresenter$$ViewStateProvider`
import com.milerio.qarasaiapp.main.presentation.menu.news.details.`InfoDetailsFragment$$PresentersBinder`
import com.milerio.qarasaiapp.main.presentation.menu.news.details.`InfoDetailsPresenter$$ViewStateProvider`
import com.milerio.qarasaiapp.main.presentation.menu.profile.`ProfileFragmentRe$$PresentersBinder`
import com.milerio.qarasaiapp.main.presentation.menu.profile.`ProfilePresenterRe$$ViewStateProvider`

/**
 * Moxy looks this class up by name: it maps each presenter to its view state, each view to its
 * presenter binders and each strategy class to its instance (the annotation processor's job, written by hand here).
 */
class MoxyReflector {
    /**
     * Everything here is static state shared by the whole process, and the maps are read-only
     * after construction.
     */
    companion object {
        /**
         * Each presenter class maps to one reused provider. The shown providers build a new
         * ...$$State on every getViewState call, so each presenter gets its own view state and its
         * own command queue.
         */
        private val viewStateProviders: Map<Class<*>, ViewStateProvider> = mapOf(
            MainActivityPresenter::class.java to `MainActivityPresenter$$ViewStateProvider`(),
            ReAuthPresenter::class.java to `ReAuthPresenter$$ViewStateProvider`(),
            ReCoursePresenter::class.java to `ReCoursePresenter$$ViewStateProvider`(),
            ReFAQPresenter::class.java to `ReFAQPresenter$$ViewStateProvider`(),
            ReMainPresenter::class.java to `ReMainPresenter$$ViewStateProvider`(),
            LessonDetailsPresenter::class.java to `LessonDetailsPresenter$$ViewStateProvider`(),
            ReNewsPresenter::class.java to `ReNewsPresenter$$ViewStateProvider`(),
            InfoDetailsPresenter::class.java to `InfoDetailsPresenter$$ViewStateProvider`(),
            ProfilePresenterRe::class.java to `ProfilePresenterRe$$ViewStateProvider`()
        )

        /**
         * Each view class maps to a one-element list holding a single binder, which every instance
         * of that view class shares. The shown binders hold no fields and act only on the target
         * they are given.
         */
        private val presenterBinders: Map<Class<*>, List<Any>> = mapOf(
            MainActivity::class.java to listOf(`MainActivity$$PresentersBinder`()),
            ReAuthFragment::class.java to listOf(`ReAuthFragment$$PresentersBinder`()),
            ReCourseFragment::class.java to listOf(`ReCourseFragment$$PresentersBinder`()),
            ReFAQFragment::class.java to listOf(`ReFAQFragment$$PresentersBinder`()),
            ReMainFragment::class.java to listOf(`ReMainFragment$$PresentersBinder`()),
            LessonDetailsFragment::class.java to listOf(`LessonDetailsFragment$$PresentersBinder`()),
            ReNewsFragment::class.java to listOf(`ReNewsFragment$$PresentersBinder`()),
            InfoDetailsFragment::class.java to listOf(`InfoDetailsFragment$$PresentersBinder`()),
            ProfileFragmentRe::class.java to listOf(`ProfileFragmentRe$$PresentersBinder`())
        )

        /**
         * Only OneExecutionStateStrategy is registered, and this one instance is handed out for
         * every request. Any other strategy class yields null.
         */
        private val strategies: Map<Class<*>, Any> = mapOf(
            OneExecutionStateStrategy::class.java to OneExecutionStateStrategy()
        )

        @JvmStatic
        fun getViewState(presenterClass: Class<*>): Any? = viewStateProviders[presenterClass]?.viewState

        /**
         * Returns the stored list itself, not a copy. It returns null for a class with no entry,
         * for example a fragment that is not one of the nine listed.
         */
        @JvmStatic
        fun getPresenterBinders(delegated: Class<*>): List<Any>? = presenterBinders[delegated]

        /**
         * Lookup is by exact class: OneExecutionStateStrategy::class.java returns the instance
         * built above, and anything else returns null.
         */
        @JvmStatic
        fun getStrategy(strategyClass: Class<*>): Any? = strategies[strategyClass]
    }
}
