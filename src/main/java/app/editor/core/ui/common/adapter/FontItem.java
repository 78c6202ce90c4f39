package app.editor.core.ui.common.adapter;

import android.graphics.Typeface;

/**
 * A caption font with the name it is shown under.
 */
public class FontItem {
    private final String name;
    private final Typeface typeface;

    public FontItem(String name, Typeface typeface) {
        this.name = name;
        this.typeface = typeface;
    }

    public String getName() {
        return name;
    }

    public Typeface getTypeface() {
        return typeface;
    }
}
