/*
 * Base for the app's alert dialogs. On creation it sets the layout a subclass names, makes the
 * window focusable with a transparent background and no title, and then lets the subclass bind its
 * views and start its animation, in that order.
 */
package com.example.image.ui.dialog

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager

abstract class BaseDialog(context: Context) : AlertDialog(context) {
    abstract fun getLayout(): Int
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayout())
        setUpLayout()
        initView()
        setAnimation()
    }

    private fun setUpLayout() {
        if (window != null) {
            // Let the dialog take focus and show the soft keyboard
            window?.clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                        WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
            )
            // An exception from either call is printed and dropped, so the dialog still opens.
            try {
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requestWindowFeature(Window.FEATURE_NO_TITLE)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    abstract fun initView()
    abstract fun setAnimation()

}
