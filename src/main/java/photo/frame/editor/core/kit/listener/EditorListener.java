package photo.frame.editor.core.kit.listener;

import android.graphics.Bitmap;

import app.editor.core.ui.common.listener.BitmapResultCallback;
import app.editor.core.ui.common.listener.TextEditListener;

/**
 * The editor's side of its captions and effects: a caption to edit, a caption applied, and a
 * finished picture, which is also what a bitmap result is.
 */
public interface EditorListener extends TextEditListener, BitmapResultCallback {
    void onTextEdit(String text, int textColor);

    void onImageCropped(Bitmap bitmapCropped);

    @Override
    default void onResult(Bitmap bitmap) {
        onImageCropped(bitmap);
    }
}
