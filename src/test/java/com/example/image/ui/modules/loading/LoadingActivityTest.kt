/*
 * Runs LoadingActivity once for each of two edited files and checks its whole effect: a
 * byte-identical copy under the same name in Utils' output folder, a media scan broadcast for that
 * copy, CollectionActivity started and the activity finishing.
 */
package com.example.image.ui.modules.loading

import android.content.Intent
import android.net.Uri
import com.example.image.helpers.Utils
import com.example.image.ui.modules.gallery.CollectionActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LoadingActivityTest {

    @Test
    fun savesCopyEachPhotoIntoTheCollectionAndOpenIt() {
        val app = RuntimeEnvironment.getApplication()
        for (name in listOf("a.png", "b.png")) {
            // Each file holds its own name, so a copy written under the wrong name fails the byte
            // compare.
            val edited = File(app.filesDir, name).apply { writeText(name) }
            val activity = Robolectric.buildActivity(LoadingActivity::class.java,
                Intent(app, LoadingActivity::class.java).putExtra("fileFinal", edited.path)).setup().get()
            val copy = File(Utils.getOutputPath() + name)
            assertArrayEquals(edited.readBytes(), copy.readBytes())
            // last picks the newest broadcast, since the first pass of the loop sent one too.
            val scan = shadowOf(app).broadcastIntents.last()
            assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.action)
            assertEquals(Uri.fromFile(copy), scan.data)
            assertEquals(CollectionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
            assertTrue(activity.isFinishing)
        }
        // Each name gets its own file, so two saves leave exactly two files in a folder that began
        // empty.
        assertEquals(2, File(Utils.getOutputPath()).list()!!.size)
    }
}
