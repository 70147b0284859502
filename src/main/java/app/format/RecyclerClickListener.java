/*
 * Turns touches on a RecyclerView into item click and long-click callbacks that report the child
 * view under the finger and its position. A GestureDetector classifies the touch stream that
 * onInterceptTouchEvent observes: a completed single tap triggers onItemClick there, while a long
 * press is reported from the detector's own callback.
 */
package app.format;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerClickListener implements RecyclerView.OnItemTouchListener {

    public interface ItemClickListener {
        void onItemClick(View v, int position);

        void onItemLongClick(View v, int position);
    }

    public ItemClickListener clickListener;
    public GestureDetector gestureDetector;

    public RecyclerClickListener(Context context, final RecyclerView recyclerView, final ItemClickListener clickListener) {
        this.clickListener = clickListener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                // Returning true makes gestureDetector.onTouchEvent return true for the lifting
                // event of a tap, which is what triggers onItemClick below.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {
                View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                if ((child != null) && (clickListener != null)) {
                    clickListener.onItemLongClick(child, recyclerView.getChildPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

        View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());

        if ((child != null) && (clickListener != null) && gestureDetector.onTouchEvent(motionEvent)) {
            clickListener.onItemClick(child, recyclerView.getChildPosition(child));
        }
        // Returning false never claims the gesture, so the RecyclerView still scrolls and its
        // children still receive their own touches.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
