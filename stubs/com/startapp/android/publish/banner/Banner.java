// Stand-in for the StartApp ad SDK (not rebuilt): the banner is an empty view.
package com.startapp.android.publish.banner;

import android.content.Context;
import android.view.View;

public class Banner extends View {
    public Banner(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always zero-sized, unlike the SDK's ad banner.
        setMeasuredDimension(0, 0);
    }
}
