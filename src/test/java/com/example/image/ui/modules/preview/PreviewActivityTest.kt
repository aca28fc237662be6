/*
 * Opens PreviewActivity at position 2 over three photos in the collection folder and checks the
 * pager, sharing and deleting. Widths of 10, 20 and 30 against a height of 10 give each page its
 * own shape, so the drawable's aspect ratio tells which file the current page holds. Deleting is
 * tried three ways: cancelled, on a file already gone, and for real.
 */
package com.example.image.ui.modules.preview

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import com.example.image.R
import com.example.image.helpers.FolderUtils
import com.example.image.ui.views.MyViewPager
import com.github.chrisbanes.photoview.PhotoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PreviewActivityTest {

    @Test
    fun previewSharesAndDeletesTheCurrentImage() {
        // FolderUtils keeps the folder of an earlier test's external storage.
        FolderUtils::class.java.getDeclaredField("outputFolder").apply { isAccessible = true }.set(FolderUtils, null)
        val folder = FolderUtils.getOutputFolder().apply { mkdirs() }
        // Three photos 1, 2 and 3 times as wide as they are high.
        val files = (1..3).map { i ->
            File(folder, "$i.png").apply {
                outputStream().use { Bitmap.createBitmap(10 * i, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), PreviewActivity::class.java).putExtra("Pos", 2)
        val activity = Robolectric.buildActivity(PreviewActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<MyViewPager>(R.id.view_pager_preview)
        assertEquals(2, pager.currentItem)
        assertEquals(3, pager.adapter!!.count)
        // Of the pages the pager has built, the current one is the child whose left edge equals
        // the pager's scroll offset.
        val page = (0 until pager.childCount).map { pager.getChildAt(it) as PhotoView }.single { it.left == pager.scrollX }
        val end = System.currentTimeMillis() + 10000
        // Images load asynchronously, so this idles the main looper for up to 10 seconds; if time
        // runs out, the next assertion fails instead.
        while (page.drawable == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Ratio 3 means 3.png, the file at index 2; the 0.1 tolerance allows for rounding in the
        // loaded size.
        assertEquals(3f, page.drawable.intrinsicWidth / page.drawable.intrinsicHeight.toFloat(), 0.1f)

        activity.findViewById<ImageView>(R.id.img_share).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the real send intent in EXTRA_INTENT.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        // Only the current image is shared, as a one-item list although the action is
        // SEND_MULTIPLE.
        assertEquals(listOf(Uri.fromFile(files[2])), send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java))

        activity.findViewById<ImageView>(R.id.img_delete).performClick()
        var dialog = ShadowDialog.getLatestDialog()
        // The message counts the images to be deleted, here 1.
        assertEquals("Delete 1 image from your collection", dialog.findViewById<TextView>(R.id.txt_dialog_delete).text)
        dialog.findViewById<TextView>(R.id.txt_cancel).performClick()
        assertTrue(files[2].exists())
        // Cancel keeps both the file and its page.
        assertEquals(3, pager.adapter!!.count)

        // A file gone already can't be deleted: its page stays.
        files[2].delete()
        activity.findViewById<ImageView>(R.id.img_delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.txt_delete).performClick()
        assertEquals(3, pager.adapter!!.count)
        // Recreates the file so the next delete can succeed.
        files[2].writeText("3")

        activity.findViewById<ImageView>(R.id.img_delete).performClick()
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.txt_delete).performClick()
        // A real delete closes the dialog, removes the file and drops its page, from 3 to 2.
        assertFalse(dialog.isShowing || files[2].exists())
        assertEquals(2, pager.adapter!!.count)

        activity.findViewById<ImageView>(R.id.img_cancel).performClick()
        // img_cancel finishes the preview.
        assertTrue(activity.isFinishing)
    }
}
