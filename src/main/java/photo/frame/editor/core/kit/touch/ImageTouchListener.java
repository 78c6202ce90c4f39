package photo.frame.editor.core.kit.touch;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger, and scales and turns it with two. The pointers are
 * mapped to the parent's coordinates, so the view's own transform does not feed back.
 */
public class ImageTouchListener implements View.OnTouchListener {

    private final float[] last = new float[4];
    private int lastCount;

    public ImageTouchListener(Context context) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int count = Math.min(event.getPointerCount(), 2);
        float[] now = new float[count * 2];
        for (int i = 0; i < count; i++) {
            now[2 * i] = event.getX(i);
            now[2 * i + 1] = event.getY(i);
        }
        view.getMatrix().mapPoints(now);
        // A finger that comes or goes starts a new gesture, so the view does not jump.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && count == lastCount) {
            if (count == 1) {
                view.setTranslationX(view.getTranslationX() + now[0] - last[0]);
                view.setTranslationY(view.getTranslationY() + now[1] - last[1]);
            } else {
                float scale = span(now) / span(last);
                view.setScaleX(view.getScaleX() * scale);
                view.setScaleY(view.getScaleY() * scale);
                view.setRotation(view.getRotation() + angle(now) - angle(last));
            }
        }
        System.arraycopy(now, 0, last, 0, now.length);
        lastCount = count;
        return true;
    }

    private static float span(float[] p) {
        return (float) Math.hypot(p[2] - p[0], p[3] - p[1]);
    }

    private static float angle(float[] p) {
        return (float) Math.toDegrees(Math.atan2(p[3] - p[1], p[2] - p[0]));
    }
}
