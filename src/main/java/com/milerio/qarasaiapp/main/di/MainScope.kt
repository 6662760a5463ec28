/*
 * Holds string constants meant as scope names, so the code that declares a scope and the code that
 * opens it can share one name.
 */
package com.milerio.qarasaiapp.main.di

/**
 * Every member is const val, so each value is fixed at compile time and can be used in annotations
 * and when branches.
 */
object MainScope {
    const val MAIN_ACTIVITY_SCOPE = "MainActivityScope"
    const val HOME_SCOPE = "HomeScope"

    const val PROFILE_SCOPE = "ProfileScope"
    const val RE_PROFILE_SCOPE = "ProfileScopeRe"
    /**
     * Each distinct value here names a separate scope; two constants with equal strings name the
     * same one.
     */
    const val RE_MAIN_ACTIVITY_SCOPE = "ReMainActivityScope"

    const val NEWS_FRAGMENT_SCOPE = "NewsFragmentScope"
    const val INFO_DETAILS_SCOPE = "InfoDetailsScopeRe"
    const val NEWS_DEATIALS_FRAGMENT_SCOPE = "NewsFragmentScope"
    const val AUTH_FRAGMENT_SCOPE = "AuthFragmentScope"
    const val RE_NEWS_SCOPE = "NewsScopeRe"
    const val RE_AUTH_SCOPE = "AuthScopeRe"
    const val RE_FAQ_SCOPE = "FaqScopeRe"
    const val RE_MAIN_SCOPE = "MainScopeRe"
    const val RE_COURSE_SCOPE = "CourseScopeRe"
    const val LESSON_DETAILS_SCOPE = "LessonDetailsScopeRe"
    const val VIDEO_FRAGMENT_SCOPE = "VideoFragmentScope"

    const val VIDEO_DETAILS_FRAGMENT_SCOPE = "VideoDetailsFragmentScope"
    const val SETTING_FRAGMENT_SCOPE = "SettingFragmentScope"
    const val FEEDBACK_FRAGMENT_SCOPE = "FeedbackFragmentScope"
}
