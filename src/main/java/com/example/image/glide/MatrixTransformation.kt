/*
 * Applies a caller-supplied Matrix to a whole bitmap as a Glide transformation, producing a new
 * filtered bitmap through Bitmap.createBitmap.
 */
package com.example.image.glide

import android.graphics.Bitmap
import android.graphics.Matrix

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import java.security.MessageDigest

class MatrixTransformation(private val matrix: Matrix) : BitmapTransformation() {

  private val ID = "com.example.image.glide.MatrixTransformation"
  private val ID_BYTES = ID.toByteArray(Key.CHARSET)

  override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    messageDigest.update(ID_BYTES)
    // The matrix's short string form is part of the key, so instances with equal matrix values
    // share a cached result. The key reflects the matrix values at the moment it is computed.
    messageDigest.update(matrix.toShortString().toByteArray(Key.CHARSET))
  }

  override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
    return Bitmap.createBitmap(toTransform, 0, 0, toTransform.width, toTransform.height,
        matrix, true)
  }
}
