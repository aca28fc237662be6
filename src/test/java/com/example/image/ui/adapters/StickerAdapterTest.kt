/*
 * Drives StickerAdapter inside a real RecyclerView laid out at 200 by 2000 pixels, so rows are
 * bound as on screen, then taps a row and checks both the value reported and the row the adapter
 * remembers.
 */
package com.example.image.ui.adapters

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.image.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StickerAdapterTest {

    @Test
    fun clickReportsTheStickerAndRemembersItsRow() {
        val context = RuntimeEnvironment.getApplication()
        val adapter = StickerAdapter(context)
        var clicked = 0
        adapter.setOnItemClickListener { clicked = it }
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            // The list is never attached to a window, so measure and layout run by hand; without
            // them no view holder exists and the lookup below returns null.
            measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 200, 2000)
        }
        assertEquals(19, adapter.itemCount)
        // -1 means no row has been tapped yet.
        assertEquals(-1, adapter.position)
        val row = list.findViewHolderForAdapterPosition(2)!!.itemView as ImageView
        assertNotNull(row.drawable)
        row.performClick()
        // The listener gets the sticker's drawable resource id, not its row: row 2 reports
        // ic_sticker_3.
        assertEquals(R.drawable.ic_sticker_3, clicked)
        assertEquals(2, adapter.position)
    }
}
