package com.dordatix.dordatix.v2.apps.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.dordatix.dordatix.R;

/**
 * Draws circles (one for each view). Every circle is filled with the unselected
 * color and the current view position is filled with the selected color.
 */
public class CirclePageIndicator extends ViewPageIndicator {

    /**
     * Horizontal placement of the row of dots.
     */
    public enum Alignment {
        Center, Left, Right;
    }

    private float radius;
    private Paint unselectedPaint;
    private Paint selectedPaint;
    private Alignment alignment = Alignment.Center;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The paints are created before the edit-mode return, so drawing and the setters never see
        // null paints. In the preview the radius stays 0.
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        //Load defaults from resources
        if (isInEditMode()) return;
        final Resources res = getResources();
        final int defaultUnselectedColor = res.getColor(R.color.default_circle_indicator_unselected_fill_color);
        final int defaultSelectedColor = res.getColor(R.color.default_circle_indicator_selected_fill_color);
        final float defaultRadius = res.getDimension(R.dimen.default_circle_indicator_radius);

        //Retrieve styles attributes
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator, defStyle, 0);

        unselectedPaint.setStyle(Paint.Style.FILL);
        // These indexes are positions in R.styleable.CirclePageIndicator and must follow its
        // attribute order.
        unselectedPaint.setColor(a.getColor(4, defaultUnselectedColor));
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setColor(a.getColor(3, defaultSelectedColor));

        radius = a.getDimension(5, defaultRadius);

        // The TypedArray must not be used after recycle.
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewPager == null)
            return; //Nothing to draw

        final int count = viewPager.getAdapter().getCount();

        // A single page shows no dots.
        if (count <= 1)
            return; //No need for dot to search filled one

        // The current index is past the last page: it is clamped and this pass draws nothing.
        if (currentItem >= count) {
            setCurrentItem(count - 1);
            return; //We need another view
        }

        // The dot pitch is four radii, one diameter plus a gap of one diameter. With radius 5, the
        // centres are 20 apart.
        final float xSpacing = radius * 4;
        float startPosX = 0;

        // calcul du start pour afficher selon l'alignment (center, left, right)
        switch (alignment) {
            // With width 300, 3 dots and radius 5, this gives 150 - 30 + 10 = 130, so the centres
            // fall at 130, 150 and 170, and the middle dot sits on the view centre.
            case Center : startPosX = (getWidth()/2f) - ((count * xSpacing)/2f) + (radius * 2); break;
            case Left : startPosX = (radius * 2); break;
            // With width 300, 3 dots and radius 5, this gives 300 - 60 - 10 = 230, so the last
            // centre is at 270.
            case Right : startPosX = (getWidth() - (count * xSpacing) - (radius * 2)); break;
        }

        // The dots are vertically centred in the view.
        final float yPosition = (getHeight()  / 2f);

        for (int iLoop = 0; iLoop < count; iLoop++) {
            float dX = startPosX + (iLoop * xSpacing);

            // paint unselected
            if(unselectedPaint.getAlpha() > 0)
                canvas.drawCircle(dX, yPosition, radius, unselectedPaint);

            // paint selected if iLoop == currentItem
            if(iLoop == currentItem) {
                // Drawn over the unselected circle. Making the unselected paint fully transparent
                // therefore leaves only the selected dot.
                canvas.drawCircle(dX, yPosition, radius, selectedPaint);
            }
        }
    }

    /**
     * Définition de la couleur de fond d'un cercle qui est inselectionné
     * @param  unselectedColor
     */
    public void setPointUnselectedColor(int unselectedColor) {
        unselectedPaint.setColor(unselectedColor);
        invalidate();
    }

    /**
     * Définition de la couleur de fond d'un cercle qui est selectionné
     * @param  selectedColor
     */
    public void setPointSelectedColor(int selectedColor) {
        selectedPaint.setColor(selectedColor);
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    /**
     * Does not redraw; it applies on the next draw.
     */
    public void setAlignment(Alignment alignment) {
        this.alignment = alignment;
    }
}
