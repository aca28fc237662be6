/*
 * Checks FilterAdjuster against real GPUImage filters by adjusting each to 0, 50 and 100 percent
 * and reading the filter's private parameter back by reflection after each step.
 */
package com.example.image.helpers

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class GPUImageFilterToolsTest {

    /** The filter's value at 0, 50 and 100 percent. */
    private fun values(filter: GPUImageFilter, field: String): List<Float> {
        val adjuster = GPUImageFilterTools.FilterAdjuster(filter)
        return listOf(0, 50, 100).map {
            // One adjuster serves all three steps, so each value overwrites the one before.
            adjuster.adjust(it)
            // Reads the field by name, so a field renamed in the library makes getField fail
            // rather than the assertion.
            ReflectionHelpers.getField<Float>(filter, field)
        }
    }

    @Test
    fun adjusterMovesEachFilterThroughItsRangeWithItsNeutralPoint() {
        assertEquals(listOf(-1f, 0f, 1f), values(GPUImageBrightnessFilter(), "brightness"))
        assertEquals(listOf(-4f, 0f, 4f), values(GPUImageSharpenFilter(), "sharpness"))
        assertEquals(listOf(0f, 1f, 2f), values(GPUImageGaussianBlurFilter(), "blurSize"))
        // Hue has no neutral middle: 50 percent is 180 degrees, half a turn.
        assertEquals(listOf(0f, 180f, 360f), values(GPUImageHueFilter(), "hue"))
    }
}
