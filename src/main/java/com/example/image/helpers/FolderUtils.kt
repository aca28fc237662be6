/*
 * Resolves a temp folder inside internal storage and a lazily built, cached File for the output
 * folder on external storage.
 */
package com.example.image.helpers

import android.content.Context
import android.os.Environment

import java.io.File

object FolderUtils {

  const val OUTPUT_FOLDER = "IMAGE1"
  private const val TEMP_FOLDER = "temp"

  private var outputFolder: File? = null

  @JvmStatic
  fun getTempFolder(context: Context) = File(context.filesDir, TEMP_FOLDER)

  @JvmStatic
  fun getOutputFolder(): File {
    // Only the File object is cached here, and no directory is created.
    if (outputFolder == null) {
      outputFolder = File(Environment.getExternalStorageDirectory(), OUTPUT_FOLDER)
    }
    return outputFolder as File
  }
}
