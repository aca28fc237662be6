/*
 * Does its whole job synchronously in onCreate and finishes, so back from the collection skips
 * this screen.
 */
package com.example.image.ui.modules.loading

import android.content.Intent
import android.os.Bundle
import com.example.image.R
import com.example.image.helpers.Utils
import com.example.image.ui.modules.gallery.CollectionActivity
import com.example.image.ui.views.BaseActivity
import java.io.File

/**
 * Copies the edited file into the collection folder, then opens the collection.
 */
class LoadingActivity : BaseActivity() {

    override fun getStatusBarColor(): Int {
        return R.color.status
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loading)
        // A missing fileFinal extra throws here, before anything is copied.
        val file = File(intent.getStringExtra("fileFinal")!!)
        // The copy keeps the file's name, so saving the same file again replaces its copy.
        val path = Utils.getOutputPath() + file.name
        // overwrite true replaces an existing target; copyTo throws if the source file does not
        // exist.
        file.copyTo(File(path), true)
        // LoadingActivityTest sees this as a media scan broadcast for the copy's file Uri.
        Utils.refreshGallery(path, this)
        startActivity(Intent(this, CollectionActivity::class.java))
        finish()
    }
}
