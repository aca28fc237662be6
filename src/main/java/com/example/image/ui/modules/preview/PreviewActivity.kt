/*
 * Full-screen swipe preview of the stored images, with share, delete and close buttons, starting
 * at the position passed in the "Pos" extra. The activity and PreviewAdapter share one ArrayList,
 * so removing an entry here and calling notifyDataSetChanged is enough for the pager to drop that
 * page. Deletion asks for confirmation with a DeleteDialog before touching the file on disk. A
 * StartApp banner is added, and lifecycle calls go to the ad SDKs.
 */
package com.example.image.ui.modules.preview

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.viewpager.widget.ViewPager
import com.example.image.R
import com.example.image.data.ViewModelApp
import com.example.image.helpers.Utils
import com.example.image.ui.dialog.DeleteDialog
import com.example.image.ui.modules.model.Image
import com.example.image.ui.views.BaseActivity
import com.example.image.ui.views.MyViewPager
import com.ironsource.mediationsdk.IronSource
import com.startapp.android.publish.StartAppAd
import com.startapp.android.publish.StartAppSDK
import com.startapp.android.publish.banner.Banner
import java.io.File

class PreviewActivity : BaseActivity() {
    var adapter: PreviewAdapter? = null
    lateinit var viewpager: MyViewPager
    private var selectedImage: String? = null
    private var pos: Int? = null
    /**
     * The adapter holds this same list object; assigning a new list after the adapter is built
     * would leave the pager showing the old one.
     */
    var listFile: ArrayList<Image> = ArrayList()
    val START_APP_ID = "YOUR_STARTAPP_APP_ID"
    private val startAppAd = StartAppAd(this)

    override fun getStatusBarColor(): Int {
        return R.color.status
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview)
        viewpager = findViewById(R.id.view_pager_preview)

        initStartApp()
        getImage()
    }


    private fun initStartApp() {
        StartAppSDK.init(this, START_APP_ID, false);
        val bannerView = Banner(this);
        val bannerLayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        findViewById<LinearLayout>(R.id.relay_startapp).addView(bannerView, bannerLayoutParams)
    }

    private fun getImage() {
        val viewModel = ViewModelApp()
        intent?.let {
            // -1 is the value when no position was passed.
            pos = it.getIntExtra("Pos", -1)
        }
        listFile = viewModel.listImage(this)
        adapter = PreviewAdapter(this, listFile)
        viewpager.adapter = adapter
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                selectedImage = listFile[position].image
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        // Jumps to the page tapped in the grid, with a scroll animation.
        viewpager.setCurrentItem(pos!!, true)

        findViewById<ImageView>(R.id.img_share).setOnClickListener {
            // Shares only the page in view, wrapped in a one-item list.
            val currentItem = viewpager.currentItem
            if (currentItem >= 0 && !listFile.isNullOrEmpty()) {
                val listImageShare = listOf(listFile[currentItem])
                Utils.shareImages(this, listImageShare)
            }
        }

        findViewById<ImageView>(R.id.img_delete).setOnClickListener {
            // The index is taken when the delete button is tapped and used later in onAgree, after
            // the user confirms.
            val currentItem = viewpager.currentItem
            if (currentItem >= 0 && !listFile.isNullOrEmpty()) {
                val dialog = DeleteDialog(this)
                // Only one image is deleted here, so the message uses a count of 1.
                dialog.setCount(1)
                dialog.setListener(object : DeleteDialog.IOnDeleteDialogListener {
                    override fun onCancel() {
                        dialog.cancel()
                    }

                    // Example: with five images and page 2 shown, entry 2 is removed and four
                    // remain. If the file cannot be deleted, the entry goes back at index 2,
                    // keeping the order the pager shows.
                    override fun onAgree() {
                        dialog.cancel()
                        // The entry is removed from the list before the file is deleted, and
                        // put back if deletion fails.
                        val removedItem = listFile.removeAt(currentItem)
                        val file = File(removedItem.image)
                        val isDeleted = file.delete()
                        if (isDeleted) {
                            // The adapter returns POSITION_NONE for every page, so all pages are
                            // rebuilt and the removed one disappears.
                            adapter?.notifyDataSetChanged() // Notify the adapter about data change
                        } else {
                            listFile.add(currentItem, removedItem)
                            // Handle deletion failure
                            Toast.makeText(this@PreviewActivity, "Delete failed", Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                }).show()
            }
        }

        findViewById<ImageView>(R.id.img_cancel).setOnClickListener {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        IronSource.onResume(this)
        startAppAd.onResume()
    }

    override fun onPause() {
        super.onPause()
        IronSource.onPause(this)
        startAppAd.onPause()
    }
}
