/*
 * Builds a clickable TextView panel placed relative to an anchor view's on-screen location. A
 * caller gets a builder from createBuilder, sets text, clickAction, the centering flags and
 * offsets, calls captureAnchorLocation, then build. The panel is inflated but not added to the
 * root, so the caller must add it. Its position is set once, on its first layout pass when its own
 * size is known: the captured location is shifted by centering and every extra offset, then
 * applied with setX and setY.
 */
package com.dordatix.dordatix.nslibrary.helpers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;

import java.util.ArrayList;

public class InfoPanelHelper {

    public static InfoPanelViewBuilder createBuilder(DordatixGenericActivity activity, View anchorView, ViewGroup rootGroupView) {
        return new InfoPanelViewBuilder(activity, anchorView, rootGroupView);
    }

    public static class InfoPanelViewBuilder {
        /**
         * Anchor location as {x, y}; it stays {0, 0} unless captureAnchorLocation runs, and the
         * layout listener adds its shifts into it in place.
         */
        int[] screenLocation = {0, 0};
        View anchorView;
        ViewGroup rootGroupView;
        DordatixGenericActivity activity;
        int layoutId;

        public CharSequence text;
        public Runnable clickAction;
        public boolean centerHorizontal = false;
        public boolean centerVertical = false;

        /**
         * Summed into the position after centering; callers fill these lists before the panel's
         * first layout.
         */
        ArrayList<Integer> extraOffsetsX = new ArrayList<>();
        ArrayList<Integer> extraOffsetsY = new ArrayList<>();

        public InfoPanelViewBuilder(DordatixGenericActivity activity, View anchorView, ViewGroup rootGroupView) {
            this.anchorView = anchorView;
            this.rootGroupView = rootGroupView;
            this.activity = activity;

            layoutId = 2131558731;
        }

        /**
         * Must run before the panel's first layout, since that is the only time the listener reads
         * the array; a later call overwrites the shifted values.
         */
        public final InfoPanelViewBuilder captureAnchorLocation() {
            anchorView.getLocationOnScreen(screenLocation);
            return this;
        }

        public final View build() {
            final TextView textView = (TextView) activity.getLayoutInflater().inflate(layoutId, rootGroupView, false);
            textView.setText(text);



            textView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                // the panel is positioned only once, on the first layout pass
                boolean firstLayout = true;
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (firstLayout) {
                        firstLayout = false;
                        // Example: an anchor 200 wide and a panel 120 wide give posX = 40; a wider
                        // panel gives a negative shift, and equal widths give no shift.
                        if (centerHorizontal) {
                            Integer posX = null;
                            int textWidth = textView.getWidth();
                            int coordViewWidth = anchorView.getWidth();
                            int coordViewHeight = anchorView.getHeight();
                            if (coordViewWidth - textWidth != 0) {
                                posX = (coordViewWidth - textWidth) / 2;
                            }
                            if (posX != null) {
                                screenLocation[0] += posX;
                            }
                        }

                        // Example: an anchor 100 high and a panel 30 high give posY = 50 - 30 =
                        // 20, so the panel's bottom edge sits at the anchor's middle.
                        if (centerVertical) {
                            int posY = 0;
                            int textHeight = textView.getHeight();
                            int coordViewHeight = anchorView.getHeight();
                            if (coordViewHeight != 0) {
                                posY = (coordViewHeight / 2);
                            }
                            posY -= textHeight;
                            screenLocation[1] += posY;
                        }

                        //add extra offsets
                        for (Integer diffX : extraOffsetsX) {
                            screenLocation[0] += diffX;
                        }

                        for (Integer diffY : extraOffsetsY) {
                            screenLocation[1] += diffY;
                        }

                        textView.setX(screenLocation[0]);
                        textView.setY(screenLocation[1]);

                    }
                }
            });

            // clickAction is read at click time, so it can be set after build; while it is null a
            // click does nothing.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickAction != null) {
                        clickAction.run();
                    }
                }
            });
            return textView;
        }
    }
}
