/*
 * Keeps the stickers placed on backgroundView and handles their touches. addEmoji and addText both
 * end in addSticker, which adds the view, places it and tells the listener; setOnStickerListener
 * must therefore be called before the first sticker is added. onStickerTouch drags a sticker,
 * deletes it when it is dropped over deleteView, and on a plain tap of a caption keeps it in
 * editedCaption so that the next addText replaces it in place. The drag fields are shared by all
 * stickers, so one gesture is tracked at a time.
 */
package photo.sticker.editor;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import photo.frame.editor.core.kit.listener.EditorListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds emoji and caption stickers to the background view, centred on the picture. A sticker is
 * dragged with one finger; dropped on the delete view it is removed. A tap on a caption hands its
 * text and colour to the listener when it is an EditorListener, and the next caption applied
 * takes its place.
 */
public class StickerController {

    private final Context context;
    private final RelativeLayout backgroundView;
    private final ImageView imageView;
    private final View deleteView;
    private final List<Sticker> stickers = new ArrayList<>();
    private StickerListener listener;
    /**
     * Set by a tap on a caption and used up by the next addText; null means the next caption is a
     * new one.
     */
    private Sticker editedCaption;
    /**
     * The last raw screen position of the finger, so each move adds only the distance since the
     * previous event; screen coordinates stay steady while the sticker moves under the finger.
     */
    private float lastX, lastY;
    private boolean moved;

    private StickerController(Builder builder) {
        context = builder.context;
        backgroundView = builder.backgroundView;
        imageView = builder.imageView;
        deleteView = builder.deleteView;
    }

    public void setOnStickerListener(StickerListener listener) {
        this.listener = listener;
    }

    public void addEmoji(String emoji, Typeface typeface) {
        Sticker sticker = new Sticker(context, false);
        sticker.setText(emoji);
        sticker.setTypeface(typeface);
        sticker.setTextSize(TypedValue.COMPLEX_UNIT_SP, 48);
        addSticker(sticker, null);
    }

    /**
     * The shadow arguments come in the order the caption editor hands them on: radius, dy, dx,
     * colour.
     */
    public void addText(String text, int textColor, Typeface typeface, float shadowRadius, float shadowDy,
                        float shadowDx, int shadowColor, int textStyle, int paintFlags, int gravity) {
        Sticker sticker = new Sticker(context, true);
        sticker.setText(text);
        sticker.setTextColor(textColor);
        sticker.setTypeface(typeface, textStyle);
        // TextView takes dx before dy, so the two incoming shadow arguments are swapped here.
        sticker.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        // The OR adds the given flags without clearing the ones the view already has.
        sticker.setPaintFlags(sticker.getPaintFlags() | paintFlags);
        sticker.setGravity(gravity);
        sticker.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        Sticker replaced = editedCaption;
        // Cleared before the swap, so a later caption is not taken as a replacement for this one.
        editedCaption = null;
        if (replaced != null) {
            removeSticker(replaced);
        }
        // replaced is still passed after it has been removed, so the new caption takes over its
        // translation; the removed view keeps its translation values.
        addSticker(sticker, replaced);
    }

    public void removeAllStickers() {
        for (Sticker sticker : stickers) {
            backgroundView.removeView(sticker);
        }
        stickers.clear();
    }

    private void addSticker(Sticker sticker, Sticker replaced) {
        backgroundView.addView(sticker, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        stickers.add(sticker);
        if (replaced != null) {
            sticker.setTranslationX(replaced.getTranslationX());
            sticker.setTranslationY(replaced.getTranslationY());
        } else {
            // Deferred until after layout, because the sticker's width and height are 0 before it
            // is measured. Example: an image at x 0 with width 1000 and a sticker of width 200
            // give a translation of 0 + (1000 - 200) / 2 = 400.
            sticker.post(() -> {
                sticker.setTranslationX(imageView.getX() + (imageView.getWidth() - sticker.getWidth()) / 2f);
                sticker.setTranslationY(imageView.getY() + (imageView.getHeight() - sticker.getHeight()) / 2f);
            });
        }
        sticker.setOnTouchListener((v, event) -> onStickerTouch(sticker, event));
        listener.onStickerAdded(sticker);
    }

    private void removeSticker(Sticker sticker) {
        backgroundView.removeView(sticker);
        stickers.remove(sticker);
    }

    private boolean onStickerTouch(Sticker sticker, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                moved = false;
                listener.onStickerTouched(sticker);
                break;
            case MotionEvent.ACTION_MOVE:
                sticker.setTranslationX(sticker.getTranslationX() + event.getRawX() - lastX);
                sticker.setTranslationY(sticker.getTranslationY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                moved = true;
                deleteView.setVisibility(View.VISIBLE);
                listener.onStickerStateChanged(sticker, Sticker.STATE_MOVING);
                break;
            case MotionEvent.ACTION_UP:
                deleteView.setVisibility(View.INVISIBLE);
                // Only a drag can delete a sticker; a tap released over the delete view leaves it
                // in place.
                if (moved && isOverDeleteView(event.getRawX(), event.getRawY())) {
                    removeSticker(sticker);
                } else if (!moved && sticker.isCaption() && listener instanceof EditorListener) {
                    editedCaption = sticker;
                    ((EditorListener) listener).onTextEdit(sticker.getText().toString(), sticker.getCurrentTextColor());
                }
                listener.onStickerStateChanged(sticker, Sticker.STATE_DROPPED);
                break;
        }
        // Consuming every event keeps the following move and up events coming to this sticker.
        return true;
    }

    private boolean isOverDeleteView(float rawX, float rawY) {
        int[] location = new int[2];
        deleteView.getLocationOnScreen(location);
        // Both sides use screen coordinates, and the right and bottom edges are excluded; with the
        // view at x 100 and width 50, x from 100 up to but not including 150 counts.
        return rawX >= location[0] && rawX < location[0] + deleteView.getWidth()
                && rawY >= location[1] && rawY < location[1] + deleteView.getHeight();
    }

    public static class Builder {
        private final Context context;
        private RelativeLayout backgroundView;
        private ImageView imageView;
        private View deleteView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setBackgroundView(RelativeLayout backgroundView) {
            this.backgroundView = backgroundView;
            return this;
        }

        public Builder setImageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder setDeleteView(View deleteView) {
            this.deleteView = deleteView;
            return this;
        }

        public StickerController build() {
            return new StickerController(this);
        }
    }
}
