/*
 * Helpers for image files on external storage. They build the output directory path, copy streams
 * to files, ask the media scanner to index a file, read the EXIF rotation, share images by file
 * URI and play a scale-in animation on a dialog. The object holds no state, so each function
 * stands alone.
 */
package com.example.image.helpers

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.media.ExifInterface
import android.net.Uri
import android.os.Environment
import android.os.StrictMode
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator

import com.example.image.ui.modules.model.Image

import java.io.File
import java.io.InputStream

object Utils {

  fun getOutputPath(): String {
    // The path ends with a separator, so callers can append a file name directly. The directory is
    // created if it is absent.
    val path = Environment.getExternalStorageDirectory().toString() + File.separator + FolderUtils.OUTPUT_FOLDER + File.separator
    val f = File(path)
    if (!f.exists()) {
      f.mkdirs()
    }
    return path
  }

  fun InputStream.toFile(path: String) {

    val file = File(path)

    // use closes the output stream even if copying fails, but the receiver input stream is not
    // closed here.
    file.outputStream().use { this.copyTo(it) }
  }

  fun refreshGallery(path: String, context: Context) {
    val file = File(path)

    try {
      val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
      intent.data = Uri.fromFile(file)
      context.sendBroadcast(intent)

    } catch (e: Exception) {

      e.printStackTrace()
    }

  }

  fun getOrientation(path: String): Int {
    val exif = ExifInterface(path)
    // A missing tag reads as ORIENTATION_NORMAL and maps to 0. Only the three plain rotations are
    // mapped, so flipped or transposed orientations also give 0.
    val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

    return when (orientation) {
      ExifInterface.ORIENTATION_ROTATE_90 -> 90
      ExifInterface.ORIENTATION_ROTATE_180 -> 180
      ExifInterface.ORIENTATION_ROTATE_270 -> 270
      else -> 0
    }
  }

  fun shareImages(context: Context, myShareSelected: List<Image>) {
    StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())

    try {
      val intent = Intent()
      intent.action = Intent.ACTION_SEND_MULTIPLE
      intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, convertImagesToUris(myShareSelected))
      intent.type = "*/*"
      context.startActivity(Intent.createChooser(intent, "Share File"))
    } catch (e: Exception) {

    }

  }

  private fun convertImagesToUris(listImage: List<Image>): ArrayList<Uri> {
    val listUri = ArrayList<Uri>()

    for (i in listImage.indices) {
      val uri = Uri.fromFile(File(listImage[i].image))
      if (uri != null) {
        listUri.add(uri)
      }
    }

    return listUri
  }

  @JvmStatic
  fun animateDialog(viewGroup: ViewGroup) {
    val animatorSet = AnimatorSet()
    // Both axes scale together from 70% to full size, and the bounce interpolator makes the dialog
    // bounce as it reaches full size over 500 ms.
    val scaleX = ObjectAnimator.ofFloat(viewGroup, View.SCALE_X, 0.7f, 1f)
    val scaleY = ObjectAnimator.ofFloat(viewGroup, View.SCALE_Y, 0.7f, 1f)
    animatorSet.playTogether(scaleX, scaleY)
    animatorSet.interpolator = BounceInterpolator()
    animatorSet.duration = 500
    animatorSet.start()
  }
}
