/*
 * Stand-in for androidx.percentlayout (androidx.percentlayout:percentlayout), which no registry here
 * serves. Only what the app uses: a RelativeLayout whose children may size themselves and their
 * margins as a percentage of the layout (app:layout_widthPercent="50%" and the like).
 */
package androidx.percentlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class PercentRelativeLayout extends RelativeLayout {
    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public RelativeLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params instanceof LayoutParams) {
                ((LayoutParams) params).apply(width, height);
            }
        }
        // Unlike the library's PercentRelativeLayout, no second measure pass runs when a
        // percent-sized child turns out too small for its content, and the computed sizes and
        // margins are not restored to their originals after layout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Layout params with optional percentages (fractions 0..1; negative means unset). */
    public static class LayoutParams extends RelativeLayout.LayoutParams {
        public float widthPercent = -1f;
        public float heightPercent = -1f;
        public float leftMarginPercent = -1f;
        public float topMarginPercent = -1f;
        public float rightMarginPercent = -1f;
        public float bottomMarginPercent = -1f;
        public float startMarginPercent = -1f;
        public float endMarginPercent = -1f;

        /**
         * Unlike the library, layout_aspectRatio is not read, so a child sized by aspect ratio
         * keeps its plain layout size.
         */
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            if (attrs != null) {
                widthPercent = read(attrs, "layout_widthPercent");
                heightPercent = read(attrs, "layout_heightPercent");
                float margin = read(attrs, "layout_marginPercent");
                leftMarginPercent = topMarginPercent = rightMarginPercent = bottomMarginPercent = margin;
                leftMarginPercent = or(read(attrs, "layout_marginLeftPercent"), leftMarginPercent);
                topMarginPercent = or(read(attrs, "layout_marginTopPercent"), topMarginPercent);
                rightMarginPercent = or(read(attrs, "layout_marginRightPercent"), rightMarginPercent);
                bottomMarginPercent = or(read(attrs, "layout_marginBottomPercent"), bottomMarginPercent);
                startMarginPercent = read(attrs, "layout_marginStartPercent");
                endMarginPercent = read(attrs, "layout_marginEndPercent");
            }
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        private static float or(float value, float fallback) {
            return value >= 0 ? value : fallback;
        }

        /** Reads "50%", "50%p" or a plain fraction such as "0.5"; -1 when absent or unreadable. */
        private static float read(AttributeSet attrs, String name) {
            String value = attrs.getAttributeValue(RES_AUTO, name);
            if (value == null) {
                return -1f;
            }
            try {
                String v = value.trim();
                if (v.endsWith("%p")) {
                    return Float.parseFloat(v.substring(0, v.length() - 2)) / 100f;
                }
                if (v.endsWith("%")) {
                    return Float.parseFloat(v.substring(0, v.length() - 1)) / 100f;
                }
                return Float.parseFloat(v);
            } catch (NumberFormatException e) {
                return -1f;
            }
        }

        void apply(int parentWidth, int parentHeight) {
            if (widthPercent >= 0) {
                width = Math.round(parentWidth * widthPercent);
            }
            if (heightPercent >= 0) {
                height = Math.round(parentHeight * heightPercent);
            }
            if (leftMarginPercent >= 0) {
                leftMargin = Math.round(parentWidth * leftMarginPercent);
            }
            if (topMarginPercent >= 0) {
                topMargin = Math.round(parentHeight * topMarginPercent);
            }
            if (rightMarginPercent >= 0) {
                rightMargin = Math.round(parentWidth * rightMarginPercent);
            }
            if (bottomMarginPercent >= 0) {
                bottomMargin = Math.round(parentHeight * bottomMarginPercent);
            }
            if (startMarginPercent >= 0) {
                setMarginStart(Math.round(parentWidth * startMarginPercent));
            }
            if (endMarginPercent >= 0) {
                setMarginEnd(Math.round(parentWidth * endMarginPercent));
            }
        }
    }
}
