/*
 * Drives EditActivity end to end: it writes a small marked photo, opens the editor on it, presses
 * the real buttons and seek bar, and decodes the files that Save hands to LoadingActivity. Loads
 * and saves finish in the background, so the waits run posted main-thread work until they are
 * done. One test covers the turn and each way of leaving a mode, the other the filters and how a
 * later turn builds on a filtered save.
 */
package com.example.image.ui.modules.edit_image

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.example.image.R
import com.example.image.helpers.FolderUtils
import jp.co.cyberagent.android.gpuimage.GPUImageView
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditActivityTest {
    private val photo = File(RuntimeEnvironment.getApplication().cacheDir, "photo.png")
    private lateinit var activity: EditActivity

    /** Opens the editor on a 40x20 white photo whose top-left corner is marked red. */
    private fun open() {
        val bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        // The 4x4 red block marks the top-left corner, so a turn shows where it went; PNG keeps
        // the colours exact.
        for (x in 0 until 4) for (y in 0 until 4) bitmap.setPixel(x, y, Color.RED)
        photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent(Intent.ACTION_VIEW).putExtra("IMAGE", photo.path)
        // setup runs the lifecycle through resume and makes the activity visible, so views and
        // listeners exist before any click.
        activity = Robolectric.buildActivity(EditActivity::class.java, intent).setup().get()
        val gpuImage = view<GPUImageView>(R.id.imgEdit).gpuImage
        // The photo loads asynchronously, so the test waits until GPUImage's private currentBitmap
        // is set.
        waitFor { ReflectionHelpers.getField<Bitmap?>(gpuImage, "currentBitmap") != null }
    }

    private fun waitFor(done: () -> Boolean) {
        // Polls for at most 30 seconds, running posted main-thread work between checks, and fails
        // instead of hanging once the time is up.
        val end = System.currentTimeMillis() + 30000
        while (!done()) {
            assertTrue(System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun <T : View> view(id: Int): T = activity.findViewById(id)

    /**
     * performClick returns true only when a click listener ran, so a button with none fails here.
     */
    private fun click(id: Int) = assertTrue(view<View>(id).performClick())

    private fun shown(id: Int) = view<View>(id).visibility == View.VISIBLE

    /** Save on the tool menu: the file handed to LoadingActivity. */
    private fun savedFile(): File {
        click(R.id.mSaveEdit)
        // nextStartedActivity also removes that intent from the record, so each call sees the
        // newest save.
        return File(shadowOf(activity).nextStartedActivity.getStringExtra("fileFinal")!!)
    }

    private fun drag(progress: Int) {
        val seekBar = view<SeekBar>(R.id.seekBar)
        seekBar.progress = progress
        // Setting progress from code does not report a user change, so the listener is called by
        // hand with fromUser true, as a finger drag reports it.
        shadowOf(seekBar).onSeekBarChangeListener.onProgressChanged(seekBar, progress, true)
    }

    /**
     * Calls onKeyDown directly, so the back key reaches EditActivity's handler with no window
     * dispatch.
     */
    private fun back() = activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))

    @Test
    fun rotateRightSavesATurnedCopyAndCancelReturnsToTheMenu() {
        open()
        click(R.id.rotate)
        // Rotate mode shows the turn bar and its own preview, and hides the menu and Save until a
        // turn is made.
        assertTrue(shown(R.id.funcRotate) && shown(R.id.imgEditRotate) && !shown(R.id.toolMain) && !shown(R.id.mSaveEdit))
        // A cancelled turn is dropped.
        click(R.id.right)
        click(R.id.imgBack)
        click(R.id.rotate)
        click(R.id.right)
        assertTrue(shown(R.id.mSaveEdit))
        click(R.id.mSaveEdit)
        // Applying the turn shows BaseActivity's progress dialog, and its closing marks the end of
        // the background work.
        val loading = ShadowDialog.getLatestDialog() as ProgressDialog
        waitFor { !loading.isShowing }
        assertTrue(shown(R.id.toolMain) && !shown(R.id.funcRotate))
        // savedFile presses Save again, now from the menu, which hands the turned image on.
        val saved = BitmapFactory.decodeFile(savedFile().path)
        // A 40x20 photo turned right is 20x40, and the red corner at (1, 1) moves to (20 - 1 - 1,
        // 1) = (18, 1), leaving (1, 1) white.
        assertEquals(20, saved.width)
        assertEquals(40, saved.height)
        assertEquals(Color.RED, saved.getPixel(18, 1))
        assertEquals(Color.WHITE, saved.getPixel(1, 1))

        click(R.id.rotate)
        // Back inside rotate mode returns to the menu without finishing.
        back()
        assertTrue(shown(R.id.toolMain) && !shown(R.id.funcRotate))
        click(R.id.rotate)
        click(R.id.imgBack)
        assertTrue(shown(R.id.toolMain) && !shown(R.id.funcRotate) && !activity.isFinishing)
        // From the menu, imgBack finishes the editor.
        click(R.id.imgBack)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun filtersFollowTheSeekBarSaveAndCancelToNeutral() {
        open()
        // Opens the seek bar titled Brightness with a GPUImageBrightnessFilter on imgEdit.
        click(R.id.brightness)
        assertEquals("Brightness", view<TextView>(R.id.titleselect).text)
        assertTrue(shown(R.id.seekbar) && !shown(R.id.toolMain))
        val brightness = view<GPUImageView>(R.id.imgEdit).filter as GPUImageBrightnessFilter
        drag(90)
        // The label and the filter use different scales: progress 90 shows 40 here but sets 60
        // percent below.
        assertEquals("40", view<TextView>(R.id.txtProgressPgb).text)
        // (90 - 50) / 4 + 50 = 60 percent of -1..1
        assertEquals(0.2f, ReflectionHelpers.getField(brightness, "brightness"), 1e-6f)
        back()
        // Back drops the change, putting brightness at its neutral 0.
        assertEquals(0f, ReflectionHelpers.getField(brightness, "brightness"), 1e-6f)
        assertTrue(shown(R.id.toolMain) && !shown(R.id.seekbar))

        // The text button opens the hue filter.
        click(R.id.text)
        assertEquals("Hue", view<TextView>(R.id.titleselect).text)
        drag(100)
        // Hue takes the progress straight: 100 gives 360 degrees, where brightness's quartered
        // scale would give 62.5 percent, 225 degrees.
        assertEquals(360f, ReflectionHelpers.getField(view<GPUImageView>(R.id.imgEdit).filter, "hue"), 1e-3f)
        // Save inside the tool applies the filter to the image and returns to the menu.
        click(R.id.mSaveEdit)
        assertTrue(shown(R.id.toolMain))
        // The saved copy is shown without the filter drawn on it again.
        assertEquals(GPUImageFilter::class.java, view<GPUImageView>(R.id.imgEdit).filter.javaClass)
        val saved = savedFile()
        // The filtered copy goes to the temp folder, where MainActivity also copies picked images.
        assertEquals(FolderUtils.getTempFolder(activity), saved.parentFile)
        // GPUImage loads the photo at the view's size; the copy keeps its shape.
        val bitmap = BitmapFactory.decodeFile(saved.path)
        assertEquals(bitmap.width, 2 * bitmap.height)

        click(R.id.text)
        // Moves the hue without saving, so the cancel below has a change to undo.
        drag(30)
        val hue = view<GPUImageView>(R.id.imgEdit).filter as GPUImageHueFilter
        click(R.id.imgBack)
        assertEquals(0f, ReflectionHelpers.getField(hue, "hue"), 1e-3f)
        // Cancel also rewinds the bar, so the next tool does not start at 30.
        assertEquals(0, view<SeekBar>(R.id.seekBar).progress)

        // A turn after it starts from the filtered copy.
        click(R.id.rotate)
        click(R.id.right)
        click(R.id.mSaveEdit)
        // The turn is saved in the background again, so the test waits for the dialog to close
        // before reading the file.
        waitFor { !(ShadowDialog.getLatestDialog() as ProgressDialog).isShowing }
        val turned = BitmapFactory.decodeFile(savedFile().path)
        // Comparing with the filtered copy's own size, not the photo's 40x20, ties the turn to
        // that copy.
        assertEquals(listOf(bitmap.height, bitmap.width), listOf(turned.width, turned.height))
    }
}
