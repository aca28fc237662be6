/*
 * Holds typed references to the edit screen's views, looked up once from the already inflated
 * root. The three nested bindings wrap included layouts whose own roots carry the ids toolMain,
 * funcRotate and seekbar, so the activity reaches their buttons as fields.
 */
package com.example.image.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.image.R;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * Binding of activity_edit, as the data binding compiler names it.
 */
public final class ActivityEditBinding {
    public final Button imgBack;
    public final Button mSaveEdit;
    public final TextView titleselect;
    public final ToolMainBinding toolMain;
    public final FuncRotateBinding funcRotate;
    public final GPUImageView imgEdit;
    /**
     * Shown while the rotate tools are open, as EditActivityTest checks.
     */
    public final ImageView imgEditRotate;
    public final SeekbarBinding seekbar;
    public final RelativeLayout relayStartapp;

    /**
     * findViewById searches the whole tree under root, so an absent id leaves its field null; the
     * nested bind calls, however, throw if their view is null or not a LinearLayout.
     */
    private ActivityEditBinding(View root) {
        imgBack = root.findViewById(R.id.imgBack);
        mSaveEdit = root.findViewById(R.id.mSaveEdit);
        titleselect = root.findViewById(R.id.titleselect);
        toolMain = ToolMainBinding.bind(root.findViewById(R.id.toolMain));
        funcRotate = FuncRotateBinding.bind(root.findViewById(R.id.funcRotate));
        imgEdit = root.findViewById(R.id.imgEdit);
        imgEditRotate = root.findViewById(R.id.imgEditRotate);
        seekbar = SeekbarBinding.bind(root.findViewById(R.id.seekbar));
        relayStartapp = root.findViewById(R.id.relayStartapp);
    }

    /**
     * Only wraps the given view; it neither inflates nor attaches anything.
     */
    public static ActivityEditBinding bind(View root) {
        return new ActivityEditBinding(root);
    }
}
