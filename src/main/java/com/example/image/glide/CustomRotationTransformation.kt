/*
 * Rotates a bitmap by a set number of degrees and then mirrors it across either axis or both, as a
 * Glide transformation whose disk cache key carries all three settings. Rotation runs first with
 * its own matrix, and the flips then run on that result with a fresh matrix. With zero rotation
 * and no flips, the input bitmap is returned as is.
 */
package com.example.image.glide

import android.graphics.Bitmap
import android.graphics.Matrix

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import java.security.MessageDigest

class CustomRotationTransformation(private val rotation: Int, private val flipVertical: Boolean, private val flipHorizontal: Boolean) : BitmapTransformation() {

  private val ID = "com.example.image.glide.CustomRotationTransformation"
  private val ID_BYTES = ID.toByteArray(Key.CHARSET)

  override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    messageDigest.update(ID_BYTES)
    // Adding the settings, for example "90,true,false", keeps differently configured instances
    // from sharing a cached result.
    messageDigest.update("$rotation,$flipVertical,$flipHorizontal".toByteArray(Key.CHARSET))
  }

  override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {

    var matrix = Matrix()

    val bitmap = if (rotation != 0) {
      matrix.setRotate(rotation.toFloat())
      Bitmap.createBitmap(toTransform, 0, 0, toTransform.width, toTransform.height, matrix, true)
    } else {
      toTransform
    }

    matrix = Matrix()

    when {
      flipVertical && flipHorizontal -> matrix.preScale(-1F, -1F)
      flipVertical && !flipHorizontal -> matrix.preScale(1F, -1F)
      flipHorizontal && !flipVertical -> matrix.preScale(-1F, 1F)
    }

    return if (rotation != 0 || flipVertical || flipHorizontal) {
      Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    } else {
      toTransform
    }
  }
}
