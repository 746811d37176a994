/*
 * Brings the action bar's cursor row in line with a CursorList. It first adds or removes item
 * views so the container holds exactly one view per cursor. It then fills each view with its
 * cursor's value label, title, text color and icon, and sizes the text and icon. When more than
 * one cursor has a non-empty value, the small icon size and shrunken text are used; otherwise both
 * use the big size. Last, it sets the bar's title and unit from the model.
 */
package actionbar.ui;

import android.util.TypedValue;

import app.graph2.ColorResolver;
import app.graph3.CursorList;
import app.graph3.CursorValue;

import com.dordatix.graph.actionbar.GraphActionBarView;
import com.dordatix.graph.actionbar.GraphCursorItemView;
import com.dordatix.dordatix.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CursorItemsUpdater implements Runnable {

    public final GraphActionBarView actionBar;
    public final CursorList cursorModel;

    public CursorItemsUpdater(GraphActionBarView actionBar, CursorList cursorModel) {
        this.actionBar = actionBar;
        this.cursorModel = cursorModel;
    }

    @Override
    public void run() {
        int existingCount = actionBar.cursorContainer.getChildCount();
        if (cursorModel.cursors.size() > existingCount) {
            // existingCount is read before the loop, so the bound stays fixed while children are
            // added; with 3 cursors and 1 child, 2 views are added.
            for (int i = 0; i < cursorModel.cursors.size() - existingCount; ++i) {
                actionBar.cursorContainer.addView(new GraphCursorItemView(actionBar.getContext()));
            }
        } else if (cursorModel.cursors.size() < actionBar.cursorContainer.getChildCount()) {
            // Keeps the first size children and drops the rest; with 2 cursors and 5 children, 3
            // views are removed starting at index 2.
            actionBar.cursorContainer.removeViews(cursorModel.cursors.size(),
                    actionBar.cursorContainer.getChildCount() - cursorModel.cursors.size());
        }

        int idx = 0;
        for (; idx < cursorModel.cursors.size(); ++idx) {
            // The cast assumes every child is a GraphCursorItemView, and the resizing above
            // guarantees index idx exists.
            GraphCursorItemView itemView = (GraphCursorItemView) actionBar.cursorContainer.getChildAt(idx);
            itemView.setValue(cursorModel.getValueLabelAt(idx));
            itemView.setTitle(cursorModel.getTitleAt(idx));
            int color = cursorModel.isSumAt(idx)
                    ? ColorResolver.resolveColor(actionBar.getContext(), R.attr.grpColorCursorValueSum)
                    : ColorResolver.resolveColor(actionBar.getContext(), R.attr.grpColorCursorValue);
            // A resolved theme color of 0 falls back to the cursor's own color.
            if (color == 0) {
                color = cursorModel.getColorAt(idx);
            }
            itemView.setTextColor(color);
            itemView.setIcon(cursorModel.getImageAt(idx));

            // Counts cursors whose value is non-null and non-empty; the result is the same for
            // every idx but is rebuilt on each pass.
            List<CursorValue> nonNullCursor = new ArrayList<>();
            for (CursorValue item : cursorModel.cursors) {
                if (item.getValue() != null && item.getValue().length() > 0) {
                    nonNullCursor.add(item);
                }
            }

            int textSize;
            int iconSize;
            if (nonNullCursor.size() > 1) {
                iconSize = actionBar.getContext().getResources()
                        .getDimensionPixelSize(R.dimen.grp_action_bar_icon_size_small);
                // A null value counts as length 0; maxOrNull gives null only for an empty list,
                // which becomes 0.
                List<Integer> lengthList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cursorModel.cursors, 10));
                for (CursorValue cursor : cursorModel.cursors) {
                    if (cursor.getValue() != null) {
                        lengthList.add(cursor.getValue().length());
                    } else {
                        lengthList.add(0);
                    }
                }
                Integer maxValue = CollectionsKt.maxOrNull(lengthList);
                int valueLength = maxValue != null ? maxValue : 0;
                // Shrink the text for longer values, and further when an icon is shown
                int extraSize = valueLength * 2;
                if (cursorModel.getImageAt(idx) != null) {
                    extraSize += 10;
                }
                // Example: longest value 5 characters with an icon gives extraSize 5*2+10 = 20, so
                // text is grp_text_big minus 20 px.
                textSize = actionBar.getContext().getResources()
                        .getDimensionPixelSize(R.dimen.grp_text_big) - extraSize;
            } else {
                iconSize = actionBar.getContext().getResources()
                        .getDimensionPixelSize(R.dimen.grp_action_bar_icon_size_big);
                textSize = actionBar.getContext().getResources()
                        .getDimensionPixelSize(R.dimen.grp_text_big);
            }
            float fontSize = textSize;
            // The size is applied in raw pixels, matching the pixel dimensions read above.
            itemView.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
            // The icon stays square because width and height get the same size.
            itemView.iconView.getLayoutParams().width = iconSize;
            itemView.iconView.getLayoutParams().height = iconSize;
        }
        actionBar.titleView.setText(cursorModel.getHolderId());
        actionBar.unitView.setText(cursorModel.getUnit());
    }
}
