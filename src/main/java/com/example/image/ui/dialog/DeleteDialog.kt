/*
 * Confirmation dialog for deleting images: it shows a count in its message and passes the cancel
 * and delete taps to a listener the caller sets.
 */
package com.example.image.ui.dialog

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.example.image.R
import com.example.image.helpers.Utils
import com.example.image.interfaces.IOnSimpleDialogListener

class DeleteDialog(context: Context) :
    BaseDialog(context) {

    private var listener: IOnDeleteDialogListener? = null
    /**
     * Read only in initView, which runs when the dialog is first shown, so setCount must come
     * before show() for the count to appear in the text.
     */
    private var count = 0

    override fun setAnimation() {
        val dialogLayout = findViewById<LinearLayout>(R.id.vgr_dialog_delete)
        Utils.animateDialog(dialogLayout)
    }

    fun setCount(count : Int){
        this.count = count
    }

    override fun initView() {
        findViewById<TextView>(R.id.txt_dialog_delete).text = "Delete $count image from your collection"
        // The listener is read at tap time, so a tap before setListener does nothing.
        findViewById<TextView>(R.id.txt_cancel).setOnClickListener {
            listener?.onCancel()
        }
        findViewById<TextView>(R.id.txt_delete).setOnClickListener {
            listener?.onAgree()
        }

    }

    fun setListener(listener: IOnDeleteDialogListener): DeleteDialog {
        this.listener = listener
        return this
    }

    override fun getLayout(): Int {
        return R.layout.dialog_delete
    }

    interface IOnDeleteDialogListener : IOnSimpleDialogListener
}
