/*
 * Writes a bitmap to the given path as a PNG, creating or overwriting the file, and logs the error
 * instead of throwing when the file cannot be written.
 */
package photo.frame.editor.core.kit.util;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a bitmap to a file as PNG.
 */
public class ImageSaver {

    public static void save(Bitmap bitmap, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e("ImageSaver", "cannot save " + path, e);
        }
    }
}
