/*
 * Walks the start screen through its three paths in one activity: a picked image is copied and
 * handed to EditActivity, Collection opens CollectionActivity, and back asks before finishing.
 * Robolectric records the activities started and feeds results back as the picker would.
 */
package com.example.image.ui.modules.main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.TextView
import com.example.image.R
import com.example.image.helpers.FolderUtils
import com.example.image.ui.modules.edit_image.EditActivity
import com.example.image.ui.modules.gallery.CollectionActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startScreenPicksAPhotoOpensTheCollectionAndAsksBeforeExit() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val shadow = shadowOf(activity)

        activity.findViewById<Button>(R.id.btnEdit).performClick()
        val pick = shadow.nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        assertEquals("image/*", pick.type)
        // A cancelled result with no data must start nothing.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null)
        assertNull(shadow.nextStartedActivity)

        // Three bytes are enough, since the copy is compared byte for byte and never decoded.
        val photo = File(activity.cacheDir, "photo.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Answering the same pick intent keeps the request code PICK_IMAGE, and the content
        // resolver opens the file Uri like a picked image.
        shadow.receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val edit = shadow.nextStartedActivity
        assertEquals(EditActivity::class.java.name, edit.component!!.className)
        val copy = File(edit.getStringExtra("IMAGE")!!)
        // The copy lands in the temp folder with its bytes unchanged despite the .jpg name.
        assertEquals(FolderUtils.getTempFolder(activity), copy.parentFile)
        assertArrayEquals(byteArrayOf(1, 2, 3), copy.readBytes())

        activity.findViewById<Button>(R.id.btnCollection).performClick()
        assertEquals(CollectionActivity::class.java.name, shadow.nextStartedActivity.component!!.className)

        activity.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Do you want to exit the application?",
            dialog.findViewById<TextView>(R.id.txt_dialog_delete).text)
        // Cancel closes the dialog and leaves the activity running.
        dialog.findViewById<TextView>(R.id.txt_cancel).performClick()
        assertFalse(dialog.isShowing || activity.isFinishing)
        activity.onBackPressed()
        // The exit dialog reuses ids named for deleting: txt_delete is its agree button, which
        // finishes the activity.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.txt_delete).performClick()
        assertTrue(activity.isFinishing)
    }
}
