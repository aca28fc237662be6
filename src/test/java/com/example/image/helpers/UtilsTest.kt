/*
 * Checks that Utils.getOrientation turns a JPEG's EXIF orientation tag into degrees, rewriting one
 * file for each case.
 */
package com.example.image.helpers

import android.graphics.Bitmap
import android.media.ExifInterface
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UtilsTest {

    @Test
    fun getOrientationReadsTheExifTurn() {
        val jpeg = File(RuntimeEnvironment.getApplication().cacheDir, "photo.jpg")
        // EXIF orientation value to degrees; no tag and mirrored ones read as 0.
        for ((exif, degrees) in listOf(null to 0, "6" to 90, "3" to 180, "8" to 270, "2" to 0)) {
            // The image is rewritten each pass, so the tag of the previous case cannot carry into
            // the case that sets none.
            jpeg.outputStream().use { Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            if (exif != null) {
                // saveAttributes writes the tag back into the file before getOrientation reads it.
                ExifInterface(jpeg.path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, exif) }.saveAttributes()
            }
            assertEquals(degrees, Utils.getOrientation(jpeg.path))
        }
    }
}
