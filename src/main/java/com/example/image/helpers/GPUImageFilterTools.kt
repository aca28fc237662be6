/*
 * Maps a 0 to 100 control value onto one parameter of a GPUImage filter, picking the parameter by
 * the filter's runtime type. A caller makes one FilterAdjuster per filter and calls adjust on each
 * change.
 */
package com.example.image.helpers

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter

object GPUImageFilterTools {

  /**
   * Moves the filter it wraps through its range by a percentage from 0 to 100. At 50 brightness
   * and sharpness are 0 and the blur size is the filter's default 1; hue turns from 0 at 0 to 360
   * degrees at 100.
   */
  class FilterAdjuster(private val filter: GPUImageFilter) {

    /**
     * A filter of any other type matches no branch, so adjust leaves it unchanged.
     */
    fun adjust(percentage: Int) {
      when (filter) {
        is GPUImageBrightnessFilter -> filter.setBrightness(range(percentage, -1f, 1f))
        is GPUImageSharpenFilter -> filter.setSharpness(range(percentage, -4f, 4f))
        is GPUImageGaussianBlurFilter -> filter.setBlurSize(range(percentage, 0f, 2f))
        is GPUImageHueFilter -> filter.setHue(range(percentage, 0f, 360f))
      }
    }

    /**
     * Linear and unclamped: 25 on -1..1 gives -1 + 2 * 25 / 100 = -0.5, while 150 would give 2,
     * past the end.
     */
    private fun range(percentage: Int, start: Float, end: Float) = start + (end - start) * percentage / 100f
  }
}
