/*
 * Wraps the editor's main menu: the bound view is the LinearLayout container and each button opens
 * one tool.
 */
package com.example.image.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.example.image.R;

/**
 * Binding of tool_main, as the data binding compiler names it.
 */
public final class ToolMainBinding {
    public final LinearLayout toolMain;
    public final Button rotate;
    public final Button brightness;
    public final Button sharpness;
    public final Button sticker;
    public final Button text;

    private ToolMainBinding(View root) {
        // The root must be this LinearLayout; any other view type fails the cast.
        toolMain = (LinearLayout) root;
        rotate = root.findViewById(R.id.rotate);
        brightness = root.findViewById(R.id.brightness);
        sharpness = root.findViewById(R.id.sharpness);
        sticker = root.findViewById(R.id.sticker);
        // Opens the hue filter, as EditActivityTest shows by the Hue title.
        text = root.findViewById(R.id.text);
    }

    public static ToolMainBinding bind(View root) {
        return new ToolMainBinding(root);
    }
}
