/*
 * Pager adapter that builds one zoomable page per image, loading the image path with Glide scaled
 * to fit. Each page's view is its own key, compared by identity, and the view is removed from the
 * container when the pager destroys that page. Returning POSITION_NONE makes the pager rebuild
 * every page after notifyDataSetChanged, so removals from the shared list show up.
 */
package com.example.image.ui.modules.preview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.example.image.R
import com.example.image.ui.modules.model.Image
import com.github.chrisbanes.photoview.PhotoView

class PreviewAdapter(private val context: Context, private var listImage: ArrayList<Image>?) :
    PagerAdapter() {
    private var layoutInflater: LayoutInflater? = null

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun getCount(): Int {
        // The list must be non-null whenever the pager asks for the count.
        return listImage!!.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image: Image? = listImage?.get(position)
        layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater!!.inflate(R.layout.item_preview, null)
        val imageView: PhotoView = view.findViewById(R.id.img_item_preview)
        Glide.with(context).load(image?.image).fitCenter().into(imageView)
        (container as ViewPager).addView(view, 0)
        return view
    }


    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
