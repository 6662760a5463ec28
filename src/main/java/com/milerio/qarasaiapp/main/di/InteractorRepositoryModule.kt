/*
 * Registers the user repository and interactor as Koin singletons, each created once on first
 * request.
 */
package com.milerio.qarasaiapp.main.di

import com.milerio.qarasaiapp.main.interactor.UserInteractor
import com.milerio.qarasaiapp.main.repository.UserRepository
import com.milerio.qarasaiapp.main.repository.UserRepositoryImpl
import org.koin.dsl.module

val interactorRepositoryModule = module {

    // Typed as the interface, so any get() asking for UserRepository receives this
    // UserRepositoryImpl.
    single<UserRepository> { UserRepositoryImpl(get()) }
    single { UserInteractor(get(), get()) }

}
