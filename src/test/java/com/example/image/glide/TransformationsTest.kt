/*
 * Checks the Glide rotation and flip transformations on a tiny 4x2 bitmap whose single red pixel
 * shows where the top-left corner lands, and checks that disk cache keys differ when settings
 * differ. NATIVE graphics mode makes Robolectric draw real pixels, so getPixel reads the
 * transformed result.
 */
package com.example.image.glide

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TransformationsTest {
    /** 4x2, white, with its top-left pixel marked red. */
    private val input = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888).apply {
        eraseColor(Color.WHITE)
        setPixel(0, 0, Color.RED)
    }

    /**
     * Asks for the input's own 4x2 size, and BitmapPoolAdapter keeps no bitmaps, so each output is
     * built fresh.
     */
    private fun apply(transformation: BitmapTransformation): Bitmap =
        transformation.transform(RuntimeEnvironment.getApplication(),
            BitmapResource.obtain(input, BitmapPoolAdapter())!!, 4, 2).get()

    /** The output has this size and the mark at (x, y). */
    private fun assertMark(output: Bitmap, width: Int, height: Int, x: Int, y: Int) {
        assertEquals(width, output.width)
        assertEquals(height, output.height)
        assertEquals(Color.RED, output.getPixel(x, y))
    }

    @Test
    fun transformationsTurnAndMirrorTheBitmap() {
        // Angle 0 with no mirroring must hand back the very same bitmap, not a copy.
        assertSame(input, apply(CustomRotationTransformation(0, false, false)))
        // A quarter turn clockwise sends (x, y) of a 4x2 bitmap to (height - 1 - y, x) of a 2x4
        // one, so (0, 0) lands at (1, 0).
        assertMark(apply(CustomRotationTransformation(90, false, false)), 2, 4, 1, 0)
        // Turned first, then mirrored top to bottom.
        assertMark(apply(CustomRotationTransformation(90, true, false)), 2, 4, 1, 3)
        // Mirroring left to right sends x = 0 to width - 1 = 3.
        assertMark(apply(CustomRotationTransformation(0, false, true)), 4, 2, 3, 0)
        assertMark(apply(FlipHorizontalTransformation()), 4, 2, 3, 0)
        // Mirroring top to bottom sends y = 0 to height - 1 = 1.
        assertMark(apply(FlipVerticalTransformation()), 4, 2, 0, 1)
        // 270 degrees clockwise sends (x, y) to (y, width - 1 - x), so (0, 0) of the 4x2 input
        // lands at (0, 3).
        assertMark(apply(MatrixTransformation(Matrix().apply { postRotate(270f) })), 2, 4, 0, 3)
    }

    /**
     * Feeds the key into a fresh SHA-256 digest; the digest becomes a list because arrays compare
     * by identity, not content.
     */
    private fun key(transformation: BitmapTransformation) =
        MessageDigest.getInstance("SHA-256").also { transformation.updateDiskCacheKey(it) }.digest().toList()

    @Test
    fun cacheKeysTellTheSettingsApart() {
        // Glide caches transformed results by this key, so settings that draw differently must
        // never share one.
        assertNotEquals(key(CustomRotationTransformation(90, false, false)), key(CustomRotationTransformation(180, false, false)))
        assertNotEquals(key(CustomRotationTransformation(0, true, false)), key(CustomRotationTransformation(0, false, true)))
        assertNotEquals(key(MatrixTransformation(Matrix())), key(MatrixTransformation(Matrix().apply { postRotate(90f) })))
        // An identity matrix and a zero turn draw the same pixels, yet the two classes must still
        // give different keys.
        assertNotEquals(key(MatrixTransformation(Matrix())), key(CustomRotationTransformation(0, false, false)))
    }
}
