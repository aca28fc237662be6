/*
 * Exit confirmation dialog that reuses the delete dialog's layout. It replaces the message with an
 * exit question, relabels the buttons No and Yes, and passes the taps to a listener.
 */
package com.example.image.ui.dialog

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.example.image.R
import com.example.image.helpers.Utils
import com.example.image.interfaces.IOnSimpleDialogListener

class DialogExit(context: Context) :
    BaseDialog(context) {

    private var listener: IOnExitDialogListener? = null

    override fun setAnimation() {
        // The ids come from the shared dialog_delete layout, so the same root view is animated as
        // in the delete dialog.
        val dialogLayout = findViewById<LinearLayout>(R.id.vgr_dialog_delete)
        Utils.animateDialog(dialogLayout)
    }

    override fun initView() {
        findViewById<TextView>(R.id.txt_dialog_delete).text = "Do you want to exit the application?"
        findViewById<TextView>(R.id.txt_cancel).text = "No"
        findViewById<TextView>(R.id.txt_delete).text = "Yes"
        findViewById<TextView>(R.id.txt_cancel).setOnClickListener {
            listener?.onCancel()
        }
        findViewById<TextView>(R.id.txt_delete).setOnClickListener {
            listener?.onAgree()
        }

    }

    /**
     * Returns this, so setting the listener and calling show() can be chained.
     */
    fun setListener(listener: IOnExitDialogListener): DialogExit {
        this.listener = listener
        return this
    }

    override fun getLayout(): Int {
        return R.layout.dialog_delete
    }

    interface IOnExitDialogListener : IOnSimpleDialogListener
}
