package com.dordatix.libraries.base_gui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView whose own touch listener sees the touches first: when the listener
 * consumes a touch it is taken from the children, so a tap on the row acts as one click. Without
 * a listener it scrolls like a plain HorizontalScrollView.
 */
public class DordatixInterceptClickHorizontalScrollView extends HorizontalScrollView {

    private OnTouchListener touchListener;

    public DordatixInterceptClickHorizontalScrollView(Context context) {
        super(context);
    }

    public DordatixInterceptClickHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DordatixInterceptClickHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        this.touchListener = l;
        super.setOnTouchListener(l);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchListener != null && touchListener.onTouch(this, ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
