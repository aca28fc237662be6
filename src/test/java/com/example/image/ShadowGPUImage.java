// Stand-in for the device's GPU (a renderer, not rebuilt): Robolectric has no OpenGL, so this
// shadow of GPUImage reports OpenGL ES 2 support and hands back a copy of the bitmap, with no
// filter drawn.
package com.example.image;

import android.content.Context;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import jp.co.cyberagent.android.gpuimage.GPUImage;

@Implements(GPUImage.class)
public class ShadowGPUImage {

    @Implementation
    protected boolean supportsOpenGLES2(Context context) {
        // Reports support unconditionally, whatever the context.
        return true;
    }

    @Implementation
    protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap, boolean recycle) {
        // copy with mutable true returns a new bitmap, so the caller's bitmap is left alone and
        // the recycle flag is ignored.
        return bitmap.copy(bitmap.getConfig(), true);
    }
}
