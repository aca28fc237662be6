/*
 * Base of the screens: on create it tints the status bar from the subclass's colour resource, and
 * it offers one progress dialog that subclasses show and dismiss around slow work.
 */
package com.example.image.ui.views

import android.app.Activity
import android.app.ProgressDialog
import android.os.Bundle

abstract class BaseActivity : Activity() {
    private var loading: ProgressDialog? = null

    /**
     * The colour resource of the status bar.
     */
    abstract fun getStatusBarColor(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = getColor(getStatusBarColor())
    }

    fun show() {
        // Each call opens a new dialog and keeps only the newest one, which dismiss closes.
        loading = ProgressDialog.show(this, null, "Loading")
    }

    fun dismiss() {
        // Does nothing before the first show.
        loading?.dismiss()
    }
}
