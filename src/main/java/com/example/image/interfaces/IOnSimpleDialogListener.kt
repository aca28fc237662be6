/*
 * Callback pair for two-button dialogs: a cancel action and an agree action.
 */
package com.example.image.interfaces

interface IOnSimpleDialogListener {
    fun onCancel()

    fun onAgree()
}
