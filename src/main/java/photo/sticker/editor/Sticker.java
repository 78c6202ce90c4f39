package photo.sticker.editor;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * An emoji or a caption laid over the picture. Only captions can be edited again.
 */
public class Sticker extends AppCompatTextView {

    /** The active state while the sticker is dragged. */
    public static final int STATE_MOVING = 1;
    /** The active state once it is let go. */
    public static final int STATE_DROPPED = 0;

    private final boolean caption;

    public Sticker(Context context, boolean caption) {
        super(context);
        this.caption = caption;
    }

    public boolean isCaption() {
        return caption;
    }
}
