/*
 * Start screen that leads to the app's two flows: a picked image is copied into a private temp
 * file and EditActivity opens on that path, or CollectionActivity opens directly. Back asks
 * through DialogExit before finishing.
 */
package com.example.image.ui.modules.main

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import com.example.image.R
import com.example.image.helpers.FolderUtils
import com.example.image.helpers.Utils.toFile
import com.example.image.ui.dialog.DialogExit
import com.example.image.ui.modules.edit_image.EditActivity
import com.example.image.ui.modules.gallery.CollectionActivity
import com.example.image.ui.views.BaseActivity
import java.io.File
import java.util.UUID

/**
 * The start screen: Edit picks an image for EditActivity, Collection opens the saved images.
 */
class MainActivity : BaseActivity() {
    /**
     * Request code that onActivityResult matches to recognise the picker's answer.
     */
    private val PICK_IMAGE = 1

    override fun getStatusBarColor(): Int {
        return R.color.status
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<Button>(R.id.btnEdit).setOnClickListener {
            // Any app offering images may answer; the chosen item comes back to onActivityResult
            // as a content Uri.
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE)
        }
        findViewById<Button>(R.id.btnCollection).setOnClickListener {
            startActivity(Intent(this, CollectionActivity::class.java))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick carries no data, so uri is null and nothing starts, as MainActivityTest
        // checks.
        val uri = data?.data
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && uri != null) {
            // Each pick gets its own copy, so no cached load of an earlier pick is shown.
            val folder = FolderUtils.getTempFolder(this)
            // mkdirs returns false when the folder already exists, which is harmless here.
            folder.mkdirs()
            // The .jpg ending is fixed whatever the picked format; the bytes are copied unchanged.
            val path = File(folder, "${UUID.randomUUID()}.jpg").absolutePath
            // use closes the picked stream after toFile writes it to path; a null stream writes
            // nothing.
            contentResolver.openInputStream(uri)?.use { it.toFile(path) }
            // EditActivity reads the image path from the IMAGE extra.
            startActivity(Intent(this, EditActivity::class.java).putExtra("IMAGE", path))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Cancel only closes the dialog; agree closes it and finishes the activity.
        val dialog = DialogExit(this)
        dialog.setListener(object : DialogExit.IOnExitDialogListener {
            override fun onCancel() {
                dialog.cancel()
            }

            override fun onAgree() {
                dialog.cancel()
                finish()
            }
        }).show()
    }
}
