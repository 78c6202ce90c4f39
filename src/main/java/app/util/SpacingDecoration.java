/*
 * Gives every RecyclerView item the same fixed offsets on each side. Neighbouring items therefore
 * end up separated by the sum of the facing sides. For example, right 8 plus left 8 gives a
 * 16-pixel gap.
 */
package app.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * decoration to set space around items
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    private int left;
    private int right;
    private int top;
    private int bottom;
    public SpacingDecoration(int  left,int  top,int  right,int  bottom){
        this.left = left;
        this.top = top;
        this.right   =   right;
        this.bottom = bottom;
    }
    
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Offsets are in pixels, and the same values are used for every item, including the ones
        // at the edges.
        outRect.left =   left;
        outRect.right =   right;
        outRect.bottom =   bottom;
        outRect.top =   top;
    }

}
