/*
 * Wraps the seek bar panel: the bound view is the LinearLayout container, holding the bar and the
 * label that shows its value.
 */
package com.example.image.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.image.R;

/**
 * Binding of seekbar, as the data binding compiler names it.
 */
public final class SeekbarBinding {
    public final LinearLayout lnlSeekBar;
    public final SeekBar seekBar;
    public final TextView txtProgressPgb;

    private SeekbarBinding(View root) {
        lnlSeekBar = (LinearLayout) root;
        seekBar = root.findViewById(R.id.seekBar);
        // EditActivityTest reads 40 here at bar progress 90, so the label does not show the raw
        // progress.
        txtProgressPgb = root.findViewById(R.id.txtProgressPgb);
    }

    public static SeekbarBinding bind(View root) {
        return new SeekbarBinding(root);
    }
}
