/*
 * Extension helpers for fragment transactions. Each helper picks between adding and replacing,
 * keeping or skipping back stack entries, and committing now, later or with state loss.
 */
package com.milerio.qarasaiapp.global.extension

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

fun FragmentManager.removeFragment(tag: String) {
    findFragmentByTag(tag)?.let {
        // commitNow runs synchronously, so the fragment is gone when this returns. A missing tag
        // does nothing.
        beginTransaction()
            .disallowAddToBackStack()
            .remove(it)
            .commitNow()
    }
}

fun FragmentManager.addFragment(containerViewId: Int, fragment: Fragment, tag: String) {
    // The commit is queued, not run at once.
    inTransaction {
        disallowAddToBackStack()
        add(containerViewId, fragment, tag)
    }
}

fun FragmentManager.replaceFragment(containerViewId: Int, fragment: Fragment, tag: String) {
    // Allows committing after state is saved, but the change may be lost when state is restored.
    beginTransaction()
        .disallowAddToBackStack()
        .replace(containerViewId, fragment, tag)
        .commitAllowingStateLoss()
}

fun FragmentManager.replaceFragmentWithBackStack(containerViewId: Int, fragment: Fragment, tag: String) {
    beginTransaction().apply {
        replace(containerViewId, fragment, tag)
        // The tag names the entry, so back or popBackStack undoes this replace.
        addToBackStack(tag)
        commit()
    }
}

fun FragmentManager.addFragmentWithBackStack(containerViewId: Int, fragment: Fragment, tag: String) {
    beginTransaction().apply {
        add(containerViewId, fragment, tag)
        addToBackStack(tag)
        commit()
    }
}
