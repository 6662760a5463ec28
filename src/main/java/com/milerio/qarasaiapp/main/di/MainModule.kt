/*
 * Binds each screen's presenter to its own named Koin scope, so one instance lives as long as that
 * scope; all but the activity presenter get a UserInteractor from the container.
 */
package com.milerio.qarasaiapp.main.di

import com.milerio.qarasaiapp.main.interactor.UserInteractor
import com.milerio.qarasaiapp.main.presentation.activity.MainActivityPresenter
import com.milerio.qarasaiapp.main.presentation.menu.auth.ReAuthPresenter
import com.milerio.qarasaiapp.main.presentation.menu.course.ReCoursePresenter
import com.milerio.qarasaiapp.main.presentation.menu.faq.ReFAQPresenter
import com.milerio.qarasaiapp.main.presentation.menu.main.ReMainPresenter
import com.milerio.qarasaiapp.main.presentation.menu.main.details.LessonDetailsPresenter
import com.milerio.qarasaiapp.main.presentation.menu.news.ReNewsPresenter
import com.milerio.qarasaiapp.main.presentation.menu.news.details.InfoDetailsPresenter
import com.milerio.qarasaiapp.main.presentation.menu.profile.ProfilePresenterRe
import org.koin.core.qualifier.named
import org.koin.dsl.module

val mainModule = module {

    // Scopes are looked up by this exact string, so a mismatched name fails only at runtime.
    scope(named("MainActivityScope")) {
        scoped { MainActivityPresenter() }
    }

    scope(named("ProfileScopeRe")) {
        // UserInteractor is resolved when this presenter is first requested, so a missing
        // definition fails then, not at startup.
        scoped { ProfilePresenterRe(get<UserInteractor>()) }
    }
    scope(named("NewsScopeRe")) {
        scoped { ReNewsPresenter(get<UserInteractor>()) }
    }

    scope(named("MainScopeRe")) {
        scoped { ReMainPresenter(get<UserInteractor>()) }
    }

    scope(named("FaqScopeRe")) {
        scoped { ReFAQPresenter(get<UserInteractor>()) }
    }

    scope(named("CourseScopeRe")) {
        scoped { ReCoursePresenter(get<UserInteractor>()) }
    }

    scope(named("AuthScopeRe")) {
        scoped { ReAuthPresenter(get<UserInteractor>()) }
    }
    scope(named("InfoDetailsScopeRe")) {
        scoped { InfoDetailsPresenter(get<UserInteractor>()) }
    }

    scope(named("LessonDetailsScopeRe")) {
        // Repeated requests in one scope return the same presenter; a new scope builds a new one.
        scoped { LessonDetailsPresenter(get<UserInteractor>()) }
    }

}
