/*
 * Checks CollectionActivity's grid against the files in FolderUtils' output folder: an empty
 * folder gives no cells, four files give four cells in three columns, a tap starts PreviewActivity
 * with the tapped position, and a restart reads the folder again.
 */
package com.example.image.ui.modules.gallery

import android.os.Looper
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.image.R
import com.example.image.helpers.FolderUtils
import com.example.image.ui.modules.preview.PreviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CollectionActivityTest {

    @Before
    fun forgetTheCachedFolder() {
        // FolderUtils keeps the folder of an earlier test's external storage.
        FolderUtils::class.java.getDeclaredField("outputFolder").apply { isAccessible = true }.set(FolderUtils, null)
    }

    @Test
    fun emptyFolderGivesAnEmptyGrid() {
        val activity = Robolectric.buildActivity(CollectionActivity::class.java).setup().get()
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.rvMyCollection).adapter!!.itemCount)
    }

    @Test
    fun gridShowsEveryImageAndATapOpensItsPreview() {
        val folder = FolderUtils.getOutputFolder().apply { mkdirs() }
        // The contents are plain text; the cell count depends only on the file list.
        for (name in listOf("1.png", "2.png", "3.png", "4.png")) File(folder, name).writeText(name)
        val controller = Robolectric.buildActivity(CollectionActivity::class.java).setup()
        val activity = controller.get()
        val grid = activity.findViewById<RecyclerView>(R.id.rvMyCollection)
        assertEquals(4, grid.adapter!!.itemCount)
        assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)
        // Running posted main-thread work lays out the cells, so a view holder exists at position
        // 1.
        shadowOf(Looper.getMainLooper()).idle()

        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val preview = shadowOf(activity).nextStartedActivity
        assertEquals(PreviewActivity::class.java.name, preview.component!!.className)
        // Pos carries the adapter index; with names sorted as ViewModelApp sorts them, index 1 is
        // 2.png.
        assertEquals(1, preview.getIntExtra("Pos", -1))
        // The preview deletes it; back on the grid, it is gone.
        File(folder, "2.png").delete()
        // Stopping and resuming the activity, as returning from the preview does, must rebuild the
        // list from the folder.
        controller.pause().stop().restart().start().resume()
        assertEquals(3, grid.adapter!!.itemCount)

        activity.findViewById<ImageView>(R.id.mBackCollection).performClick()
        // mBackCollection finishes the activity.
        assertTrue(activity.isFinishing)
    }
}
