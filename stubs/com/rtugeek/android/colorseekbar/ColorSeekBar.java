// Stand-in for the ColorSeekBar library, which no registry serves: a colour bar, with an alpha bar
// below it when shown. The thumb positions (0 to 100) pick the colour; each change is reported to
// the listener with both positions and the colour.
package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.graphics.ColorUtils;

public class ColorSeekBar extends View {
    private static final int MAX_POSITION = 100;
    private static final int[] BAR_COLORS = {0xFF000000, 0xFFFF0000, 0xFFFFFF00, 0xFF00FF00,
            0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFFFFFF};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int colorBarPosition;
    private int alphaBarPosition;
    private int color = BAR_COLORS[0];
    private boolean showAlphaBar;
    private boolean touchingAlphaBar;
    private float barHeight = 10f;
    private float barMargin = 5f;
    private float thumbHeight = 20f;
    private OnColorChangeListener listener;

    /**
     * The library reads its custom XML attributes, such as the colour seeds, bar and thumb heights
     * and the alpha bar, from attrs; this stub ignores them, so the fixed defaults below always
     * apply until a setter changes them.
     */
    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowAlphaBar(boolean show) {
        showAlphaBar = show;
        requestLayout();
    }

    public void setColorBarPosition(int position) {
        colorBarPosition = Math.max(0, Math.min(MAX_POSITION, position));
        pickColor();
    }

    public void setAlphaBarPosition(int position) {
        alphaBarPosition = Math.max(0, Math.min(MAX_POSITION, position));
        pickColor();
    }

    public void setBarHeight(float height) {
        barHeight = height;
        requestLayout();
    }

    public void setBarMargin(float margin) {
        barMargin = margin;
        requestLayout();
    }

    public void setThumbHeight(float height) {
        thumbHeight = height;
        requestLayout();
    }

    /** Shows the given colour until a thumb is moved again. */
    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public int getColor() {
        return color;
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    /** The colour bar's colour at the colour thumb, with the alpha the alpha thumb gives. */
    private void pickColor() {
        float at = colorBarPosition * (BAR_COLORS.length - 1) / (float) MAX_POSITION;
        int index = Math.min((int) at, BAR_COLORS.length - 2);
        int barColor = ColorUtils.blendARGB(BAR_COLORS[index], BAR_COLORS[index + 1], at - index);
        int alpha = showAlphaBar ? 255 - alphaBarPosition * 255 / MAX_POSITION : 255;
        color = ColorUtils.setAlphaComponent(barColor, alpha);
        invalidate();
        if (listener != null) {
            listener.onColorChangeListener(colorBarPosition, alphaBarPosition, color);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int bars = showAlphaBar ? 2 : 1;
        int height = (int) (bars * (thumbHeight + barMargin));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchingAlphaBar = showAlphaBar && event.getY() > thumbHeight + barMargin;
        }
        int position = (int) (event.getX() / Math.max(1, getWidth()) * MAX_POSITION);
        if (touchingAlphaBar) {
            setAlphaBarPosition(position);
        } else {
            setColorBarPosition(position);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowHeight = thumbHeight + barMargin;
        drawBar(canvas, thumbHeight / 2, BAR_COLORS, colorBarPosition);
        if (showAlphaBar) {
            int opaque = ColorUtils.setAlphaComponent(color, 255);
            drawBar(canvas, rowHeight + thumbHeight / 2, new int[]{opaque, Color.TRANSPARENT}, alphaBarPosition);
        }
    }

    private void drawBar(Canvas canvas, float centreY, int[] colors, int position) {
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, colors, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, centreY - barHeight / 2, getWidth(), centreY + barHeight / 2, paint);
        paint.setShader(null);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(getWidth() * position / (float) MAX_POSITION, centreY, thumbHeight / 2, paint);
    }

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }
}
