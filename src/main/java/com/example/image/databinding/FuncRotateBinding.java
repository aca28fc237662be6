/*
 * Wraps the rotate toolbar: the bound view itself is the LinearLayout container, and its turn and
 * flip buttons are looked up beneath it.
 */
package com.example.image.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.example.image.R;

/**
 * Binding of func_rotate, as the data binding compiler names it.
 */
public final class FuncRotateBinding {
    public final LinearLayout toolRotate;
    public final Button right;
    public final Button left;
    public final Button flipH;
    public final Button flipV;

    private FuncRotateBinding(View root) {
        // The root must be this LinearLayout; any other view type fails the cast with a
        // ClassCastException.
        toolRotate = (LinearLayout) root;
        right = root.findViewById(R.id.right);
        left = root.findViewById(R.id.left);
        flipH = root.findViewById(R.id.flipH);
        flipV = root.findViewById(R.id.flipV);
    }

    public static FuncRotateBinding bind(View root) {
        return new FuncRotateBinding(root);
    }
}
