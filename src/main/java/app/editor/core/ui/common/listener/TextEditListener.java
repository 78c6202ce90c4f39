package app.editor.core.ui.common.listener;

import android.graphics.Typeface;

/**
 * Receives a finished caption with its font, colour, shadow (radius, dy, dx, colour), Typeface
 * style, paint flags and gravity.
 */
public interface TextEditListener {
    void onTextApplied(String text, int textColor, Typeface typeface, float shadowRadius, float shadowDy,
                       float shadowDx, int shadowColor, int textStyle, int paintFlags, int gravity);
}
