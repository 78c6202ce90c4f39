package app.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a single tap on a RecyclerView row into an onItemClick call carrying the tapped child view
 * and its adapter position. Every touch event is fed to a GestureDetector, which reports true only
 * when a single tap is released. The listener never claims the events, so scrolling and the rows'
 * own click handling still work.
 */
public class ItemClickListener implements RecyclerView.OnItemTouchListener {

    private ItemClickListener.OnItemClickListener listener;
    GestureDetector gestureDetector;
    public ItemClickListener(Context context, final ItemClickListener.OnItemClickListener listener) {
        this.listener =   listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }


    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View childView = rv.findChildViewUnder(e.getX(),e.getY());
        // The detector is fed only when a child is under the touch and a listener is set, so
        // touches over empty space are never passed to it.
        if( childView  !=null  && listener!=null &&gestureDetector.onTouchEvent(e)){
            listener.onItemClick( childView,rv.getChildAdapterPosition(childView));
        }
        // Returning false means onTouchEvent is never called, which is why it is empty.
        return false;
    }

    @Override public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) { }

    public interface OnItemClickListener{
        void onItemClick(View childView, int position);
    }
}
