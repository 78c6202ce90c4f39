package app.editor.core.ui.common.listener;

import android.graphics.Bitmap;

/**
 * Receives the picture a screen has finished.
 */
public interface BitmapResultCallback {
    void onResult(Bitmap bitmap);
}
