/*
 * Builds the collection's image list by reading the files directly inside FolderUtils' output
 * folder and wrapping each file's absolute path in an Image.
 */
package com.example.image.data

import android.content.Context
import com.example.image.helpers.FolderUtils
import com.example.image.ui.modules.model.Image

class ViewModelApp {

    /**
     * The image files of the collection folder, sorted by name so that every load gives the same
     * order. Empty when the folder is missing or empty.
     */
    fun listImage(context: Context): ArrayList<Image> {
        // listFiles returns null when the path is not a readable folder, and the filter drops
        // subfolders, so only plain files are listed.
        val files = FolderUtils.getOutputFolder().listFiles { file -> file.isFile } ?: emptyArray()
        return files.sortedBy { it.name }.mapTo(ArrayList()) { Image(it.absolutePath) }
    }
}
