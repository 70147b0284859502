// Stand-in for com.appyvet:materialrangebar's RangeBar: two pins on a tick scale (XML mrb_tickStart/mrb_tickEnd/mrb_tickInterval, defaults 0/5/1), dragged by touch.
package com.appyvet.materialrangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeBar extends View {

    public interface OnRangeBarChangeListener {

        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue);

        void onTouchStarted(RangeBar rangeBar);

        void onTouchEnded(RangeBar rangeBar);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private float tickStart = 0, tickEnd = 5, tickInterval = 1;
    private int leftIndex, rightIndex;
    private boolean movingLeft;
    private OnRangeBarChangeListener listener;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the three tick attributes are read here, matched by bare name and parsed from their
        // raw string values. Every other attribute the library's RangeBar takes, such as its
        // colors, bar and pin sizes or single-thumb mode, is ignored in this stub.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if (name.equals("mrb_tickStart")) tickStart = Float.parseFloat(attrs.getAttributeValue(i));
            else if (name.equals("mrb_tickEnd")) tickEnd = Float.parseFloat(attrs.getAttributeValue(i));
            else if (name.equals("mrb_tickInterval")) tickInterval = Float.parseFloat(attrs.getAttributeValue(i));
        }
        rightIndex = getTickCount() - 1;
        setMinimumHeight((int) (48 * density));
    }

    private int getTickCount() {
        return (int) ((tickEnd - tickStart) / tickInterval) + 1;
    }

    private String value(int index) {
        float value = tickStart + index * tickInterval;
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    public int getLeftIndex() {
        return leftIndex;
    }

    public int getRightIndex() {
        return rightIndex;
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    private float pinX(int index) {
        float margin = 16 * density;
        return margin + (getWidth() - 2 * margin) * index / Math.max(1, getTickCount() - 1);
    }

    private int indexAt(float x) {
        float margin = 16 * density, width = Math.max(1, getWidth() - 2 * margin);
        return Math.max(0, Math.min(getTickCount() - 1, Math.round((x - margin) / width * (getTickCount() - 1))));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        int index = indexAt(event.getX());
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
            movingLeft = Math.abs(event.getX() - pinX(leftIndex)) < Math.abs(event.getX() - pinX(rightIndex)) || event.getX() < pinX(leftIndex);
            if (listener != null) listener.onTouchStarted(this);
        }
        int left = movingLeft ? Math.min(index, rightIndex) : leftIndex;
        int right = movingLeft ? rightIndex : Math.max(index, leftIndex);
        if (left != leftIndex || right != rightIndex) {
            leftIndex = left;
            rightIndex = right;
            invalidate();
            if (listener != null) listener.onRangeChangeListener(this, leftIndex, rightIndex, value(leftIndex), value(rightIndex));
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
            if (listener != null) listener.onTouchEnded(this);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(pinX(0), y, pinX(getTickCount() - 1), y, paint);
        paint.setColor(Color.rgb(0x33, 0xB5, 0xE5));
        canvas.drawLine(pinX(leftIndex), y, pinX(rightIndex), y, paint);
        canvas.drawCircle(pinX(leftIndex), y, 8 * density, paint);
        canvas.drawCircle(pinX(rightIndex), y, 8 * density, paint);
    }
}
