package com.dordatix.libraries.base_gui.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.dordatix.libraries.base_gui.R;

/**
 * Draws circles (one for each view). The current view position is drawn with the fill color,
 * others with the page color.
 */
public class CirclePageIndicator extends RecyclerViewPageIndicator {

    /**
     * An enumeration of valid alignments for the indicator.
     */
    public enum Alignment {
        Center,
        Left,
        Right
    }

	private Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private float radius;

	private Alignment alignment = Alignment.Center;


	public CirclePageIndicator(Context context, AttributeSet attrs) {
		this (context, attrs, 0);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// In the layout editor the constructor stops here, so no styled attributes are read, the
		// paints keep their default colors and the radius stays 0.
		if (isInEditMode())  return;

		Resources res = getResources();

		//Load defaults from resources
		final int defaultPageColor = Color.parseColor("#00000000");
		final int defaultFillColor = Color.parseColor("#FFFFFFFF");
		final float defaultRadius = res.getDimension(R.dimen.default_circle_indicator_radius);

		//Retrieve styles attributes
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator, defStyle, 0);

		//Retrieve the colors and sizes
		unselectedPaint.setStyle(Paint.Style.FILL);
		unselectedPaint.setColor(a.getColor(R.styleable.CirclePageIndicator_pageColor, defaultPageColor));

		selectedPaint.setStyle(Paint.Style.FILL);
		selectedPaint.setColor(a.getColor(R.styleable.CirclePageIndicator_fillColor, defaultFillColor));

		radius = a.getDimension(R.styleable.CirclePageIndicator_radius, defaultRadius);

		// The TypedArray must be recycled once read; every value it held has already been copied
		// into the paints and the radius.
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (pager == null) return;

		final int count = pager.getAdapter().getItemCount();

		// An empty adapter or a single page draws nothing at all.
		if (count <= 1) return;

		// If the adapter shrank below the current page, scroll to the last page and skip this
		// frame. setCurrentItem invalidates, so the next draw uses the new value.
		if (currentItem >= count) {
			setCurrentItem(count - 1);
			return;
		}

		// Centers are four radii apart, which leaves a gap of two radii between neighbouring
		// circles.
		final float spacing = radius * 4;

		float start = 0;
		switch (alignment) {
			case Center:
				// Example: width 200, radius 5, count 3 gives spacing 20 and start = 100 - 30 + 10
				// = 80, so the centers are at 80, 100 and 120, balanced around 100.
				start = (getWidth() / 2.0f) - (count * spacing / 2.0f) + (2 * radius);
				break;
			case Left:
				start = 2 * radius;
				break;
			case Right:
				// Example: width 200, radius 5, count 3 gives start = 200 - 60 + 10 = 150, so the
				// centers are at 150, 170 and 190.
				start = getWidth() - (count * spacing) + (2 * radius);
				break;
		}

		//Draw circles
		float verticalCenter = getHeight() / 2.0f;
        for (int iLoop = 0; iLoop < count; iLoop++) {
            final float dX = (iLoop * spacing) + start;
			//Only paint fill if not completely transparent
			if (this.unselectedPaint.getAlpha() > 0) {
				canvas.drawCircle(dX, verticalCenter, radius, this.unselectedPaint);
			}

            //Only paint fill if this is the current page
            if (iLoop == this.currentItem) {
				// The selected circle is drawn at the same spot as the unselected one, so it
				// covers it.
				canvas.drawCircle(dX, verticalCenter, radius, this.selectedPaint);
			}
		}
	}

	/**
	 * Set the color of the unselected page
	 * @param iUnselectedColor the color of the unselected page indicator
	 */
	public void setPointUnselectedColor(final int iUnselectedColor) {
		this.unselectedPaint.setColor(iUnselectedColor);
		invalidate();
	}

	/**
	 * Set the color of the selected page
	 * @param iSelectedColor the color of the selected page indicator
	 */
	public void setPointSelectedColor(final int iSelectedColor) {
		this.selectedPaint.setColor(iSelectedColor);
		invalidate();
	}

	/**
	 * Set the radius
	 * @param fRadius the radius of the indicator point
	 */
	public void setRadius(final float fRadius) {
		this.radius = fRadius;
		invalidate();
	}

	/**
	 * Set the Alignment
	 * @param iAlignment the alignment of the group of indicator points Center (default), Right, Left
	 */
	public void setAlignment(final Alignment iAlignment){
		this.alignment = iAlignment;
	}
}
