// Stand-in for the StartPointSeekBar library, which no registry serves: a slider whose value runs
// from -MAX to MAX, drawn from 0 in the middle, set by setProgress or a drag and reported to the
// listener as a double.
package com.vashisthg.startpointseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class StartPointSeekBar extends View {
    private static final double MAX = 25;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double value;
    private OnSeekBarChangeListener listener;

    public StartPointSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(double progress) {
        value = Math.max(-MAX, Math.min(MAX, progress));
        invalidate();
        if (listener != null) {
            listener.onOnSeekBarValueChange(this, value);
        }
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        setProgress((event.getX() / Math.max(1, getWidth()) * 2 - 1) * MAX);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float centre = getWidth() / 2f;
        float thumb = (float) (centre + value / MAX * centre);
        paint.setStrokeWidth(y / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, y, getWidth(), y, paint);
        paint.setColor(Color.WHITE);
        canvas.drawLine(centre, y, thumb, y, paint);
        canvas.drawCircle(thumb, y, y / 2, paint);
    }

    public interface OnSeekBarChangeListener {
        void onOnSeekBarValueChange(StartPointSeekBar bar, double value);
    }
}
