/*
 * Gallery screen that shows the stored images in a three-column grid and opens the tapped one in
 * the full-screen preview. The list comes from ViewModelApp on creation and again on every
 * restart, each time with a new adapter. Tapping a cell sends its grid position as the "Pos"
 * extra, and the preview uses it to pick its start page from its own list. The screen also places
 * a StartApp banner and passes resume and pause on to the ad SDKs.
 */
package com.example.image.ui.modules.gallery

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.image.R
import com.example.image.data.ViewModelApp
import com.example.image.interfaces.IClickListener
import com.example.image.ui.adapters.ImageAdapter
import com.example.image.ui.modules.model.Image
import com.example.image.ui.modules.preview.PreviewActivity
import com.example.image.ui.views.BaseActivity
import com.ironsource.mediationsdk.IronSource
import com.startapp.android.publish.StartAppAd
import com.startapp.android.publish.StartAppSDK
import com.startapp.android.publish.banner.Banner

class CollectionActivity : BaseActivity() {
    /**
     * Replaced on each showImage call; grid positions index into this list.
     */
    private var mList: List<Image>? = null
    val START_APP_ID = "YOUR_STARTAPP_APP_ID"
    private val startAppAd = StartAppAd(this)

    override fun getStatusBarColor(): Int {
        return R.color.status
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_collection)
        showImage()
        initStartApp()
    }

    /**
     * The SDK is set up before the banner is built, and the banner is added to the relay_startapp
     * container at wrap-content size.
     */
    private fun initStartApp() {
        StartAppSDK.init(this, START_APP_ID, false);
        val bannerView = Banner(this);
        val bannerLayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        findViewById<RelativeLayout>(R.id.relay_startapp).addView(bannerView, bannerLayoutParams)
    }

    private fun showImage() {
        val viewModel = ViewModelApp()
        findViewById<RecyclerView>(R.id.rvMyCollection).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.rvMyCollection).setHasFixedSize(true)
        mList = viewModel.listImage(this)
        val mAdapter = ImageAdapter(this, mList, 1)
        findViewById<RecyclerView>(R.id.rvMyCollection).adapter = mAdapter

        mAdapter.setOnClickListener(object : IClickListener {
            override fun onPos(pos: Int) {
                selectImage(pos)
            }
        })
        findViewById<ImageView>(R.id.mBackCollection).setOnClickListener {
            finish()
        }
    }

    /**
     * The preview reads this position against its own call to listImage, so both lists must come
     * back in the same order.
     */
    private fun selectImage(pos: Int) {
        val previewIntent = Intent(this, PreviewActivity::class.java)
        previewIntent.putExtra("Pos", pos)
        startActivity(previewIntent)
    }

    override fun onRestart() {
        super.onRestart()
        // The preview may have deleted images, so the grid is loaded again.
        showImage()
    }

    /**
     * Resume and pause are passed to IronSource and StartApp after the framework calls.
     */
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
