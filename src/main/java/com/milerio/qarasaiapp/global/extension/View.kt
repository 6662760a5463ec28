/*
 * Extension helpers for views and fragments. They toggle visibility, load images with Glide,
 * inflate layouts, run fragment transactions and navigate with the Navigation component. Each
 * image loader fades in the result and binds Glide to the application context.
 */
package com.milerio.qarasaiapp.global.extension

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.navigation.Navigation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.ViewTarget
import com.milerio.qarasaiapp.global.base.BaseFragment

/**
 * The !! throws when the fragment has no activity, such as before attach or after detach.
 */
val BaseFragment.appContext get() = activity?.applicationContext!!

val View.isVisible: Boolean get() = visibility == View.VISIBLE

fun View.visible(visible: Boolean) {
    // GONE also removes the view from layout, so space collapses.
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun ImageView.setImageUrl(url: String): ViewTarget<ImageView, Drawable> {
    // Using the application context ties the request to the app's lifetime, not the hosting
    // screen's.
    return Glide.with(this.context.applicationContext)
        .load(url)
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(this)
}

/**
 * optionalCircleCrop crops to a circle and skips resources it cannot transform.
 */
fun ImageView.setCircleImageUrl(url: String): ViewTarget<ImageView, Drawable> {
    return Glide.with(this.context.applicationContext)
        .load(url)
        .optionalCircleCrop()
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(this)
}

fun ImageView.setImageUrl(uri: Uri): ViewTarget<ImageView, Drawable> {
    return Glide.with(this.context.applicationContext)
        .load(uri)
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(this)
}

fun ViewGroup.inflate(layoutRes: Int): View {
    // Passing false uses the parent's layout params without attaching, so the caller must add the
    // view.
    return LayoutInflater.from(context).inflate(layoutRes, this, false)
}

/**
 * The lambda must return the transaction so commit can run on it.
 */
inline fun FragmentManager.inTransaction(func: FragmentTransaction.() -> FragmentTransaction) = beginTransaction().func().commit()

/**
 * Yields null when the fragment is detached. The pop runs asynchronously.
 */
fun BaseFragment.close() = fragmentManager?.popBackStack()

fun View.navigateTo(@IdRes id: Int, bundle: Bundle? = null) {
    // findNavController throws if no NavController is found for this view.
    Navigation.findNavController(this).navigate(id, bundle)
}

fun View.navigateUp(): Boolean {
    val navController = Navigation.findNavController(this)
    // Returns false when there is no destination to go up to.
    return navController.navigateUp()
}
