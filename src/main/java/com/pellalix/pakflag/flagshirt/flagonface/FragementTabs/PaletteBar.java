/*
 * Builds a fixed row of colour swatches when the view is created, one plain View per entry in
 * COLORS, each given an equal share of the width by a layout weight of 1. A tap reports that
 * swatch's colour to whichever listener is set at tap time.
 */
package com.pellalix.pakflag.flagshirt.flagonface.FragementTabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of colour swatches. A tap on one hands its colour to the listener.
 */
public class PaletteBar extends LinearLayout {

    /**
     * ARGB values with full alpha (the 0xFF prefix), in the order the swatches appear from left to
     * right.
     */
    private static final int[] COLORS = {0xFFFFFFFF, 0xFF000000, 0xFF01411C, 0xFFFF9933, 0xFF138808,
            0xFF000080, 0xFFD32F2F, 0xFFFFEB3B, 0xFF2196F3, 0xFF9C27B0};
    private OnColorPickedListener listener;

    public PaletteBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int color : COLORS) {
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(v -> listener.onColorPicked(color));
            addView(swatch, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setListener(OnColorPickedListener listener) {
        this.listener = listener;
    }

    public interface OnColorPickedListener {
        void onColorPicked(int color);
    }
}
