/*
 * Mirrors a bitmap top to bottom as a Glide transformation, keyed in the disk cache by the fixed
 * class ID alone.
 */
package com.example.image.glide

import android.graphics.Bitmap
import android.graphics.Matrix

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import java.security.MessageDigest

class FlipVerticalTransformation : BitmapTransformation() {

  private val ID = "com.example.image.glide.FlipVerticalTransformation"
  private val ID_BYTES = ID.toByteArray(Key.CHARSET)

  override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    messageDigest.update(ID_BYTES)
  }

  override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {

    val matrix = Matrix()
    // Scaling y by -1 reflects each pixel across the horizontal axis, so the output is the same
    // size as the input.
    matrix.preScale(1F, -1F)

    return Bitmap.createBitmap(toTransform, 0, 0, toTransform.width, toTransform.height,
        matrix, true)
  }
}
