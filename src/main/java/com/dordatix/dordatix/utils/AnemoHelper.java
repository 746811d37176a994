/*
 * Draws a wind-direction dial onto a Canvas. It paints a faint background icon and a translucent
 * ring arc for each sector of recent wind angles. Depending on the model's symbol type it then
 * adds either a bright arc with a rotated arrow, or an upright variable or calm icon. draw copies
 * the label, angle list and symbol type from the model into fields, rebuilds the merged sector
 * list, then paints in order: background, sector arcs, highlight arc, icon. Paints and icons are
 * built once in the constructor and reused on every draw, so an instance holds mutable drawing
 * state.
 */
package com.dordatix.dordatix.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.dordatix.legacy.base.weatherstation.utils.StationUtils;
import com.dordatix.libraries.base_gui.helpers.VectorCtrl;
import com.dordatix.dordatix.v2.dashboard.interactors.models.outdoor.WSDashOutdoorModelRenmeren;
import com.wnafee.vector.compat.VectorDrawable;

import java.util.ArrayList;
import java.util.List;

public class AnemoHelper {
    /**
     * Sectors are rebuilt on every draw call, and cleared first so sectors from an earlier frame
     * never carry over.
     */
    List<LastAngleItem> arcItems = new ArrayList<>();
    private VectorDrawable arrowIcon;
    private VectorDrawable backgroundIcon;
    private VectorDrawable calmIcon;
    private VectorDrawable variableIcon;
    private String angleValue;
    private List<Integer> angles;
    Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WSDashOutdoorModelRenmeren.SymbolType symbolType = WSDashOutdoorModelRenmeren.SymbolType.Arrow;
    /**
     * Reused buffer for Canvas.getClipBounds so draw does not allocate a Rect for it; the local
     * clipBounds later in draw is a separate rectangle.
     */
    private final Rect clipBounds = new Rect();

    public AnemoHelper(Context ctx) {
        // The ring paint is a translucent white stroke for the history sectors and the arrow paint
        // an opaque white stroke for the current-direction arc; both stroke widths are set in draw
        // once the scale is known.
        this.ringPaint.setStyle(Paint.Style.STROKE);
        // setColor also sets alpha, so the alpha has to be applied after it.
        this.ringPaint.setColor(Color.WHITE);
        this.ringPaint.setAlpha(80);
        this.arrowPaint.setColor(Color.WHITE);
        this.arrowPaint.setStyle(Paint.Style.STROKE);
        this.arrowIcon = VectorCtrl.loadVector(ctx, 2131231309);
        this.calmIcon = VectorCtrl.loadVector(ctx, 2131231310);
        this.variableIcon = VectorCtrl.loadVector(ctx, 2131231312);
        this.backgroundIcon = VectorCtrl.loadVector(ctx, 2131231313);
    }

    /**
     * One sector in dial degrees, 22.5 wide, centred on a wind angle.
     */
    static class LastAngleItem {
        float end;
        float start;

        LastAngleItem(float angle) {
            this.start = angle - 11.25f;
            this.end = this.start + 22.5f;
            // A sector whose start lies past 180 is shifted down by 360 so directions near north
            // share one range: angle 350 gives 338.75..361.25, which becomes -21.25..1.25 and can
            // then merge with angle 5's -6.25..16.25.
            if (this.start > 180.0f || this.end > 360.0f) {
                this.start -= 360.0f;
                this.end -= 360.0f;
            }
        }

        /**
         * Widens this sector to cover item when the two sectors overlap or one contains the
         * other, bounds inclusive. Otherwise returns false and changes neither sector.
         */
        final boolean mergeIfOverlapping(LastAngleItem item) {
            if (item.start > this.end || item.end < this.start) {
                return false;
            }
            this.start = Math.min(this.start, item.start);
            this.end = Math.max(this.end, item.end);
            return true;
        }
    }

    /**
     * Maps the dial's 110-unit design square onto the given bounds; the scale is the shorter side
     * divided by 110, so 220x300 bounds give a scale of 2.
     */
    static class VectorTranslator {
        private Rect bounds;
        float scale = 1.0f;

        VectorTranslator(Rect bounds) {
            this.bounds = bounds;
            this.scale = ((float) Math.min(bounds.width(), bounds.height())) / 110.0f;
        }

        /**
         * The rectangle is inset by 13 units plus half the 4-unit stroke so the stroke stays
         * inside the inset; with scale 2 and bounds 0,0,220,220 it runs from 30 to 190 on each
         * axis.
         */
        final RectF getArcRect() {
            float halfLine = (4.0f * this.scale) / 2.0f;
            return new RectF(((float) this.bounds.left) + (this.scale * 13.0f) + halfLine, ((float) this.bounds.top) + (this.scale * 13.0f) + halfLine, (((float) this.bounds.right) - (this.scale * 13.0f)) - halfLine, (((float) this.bounds.bottom) - (this.scale * 13.0f)) - halfLine);
        }
    }

    public final void draw(Canvas canvas, WSDashOutdoorModelRenmeren.AnemoUnityForView anemoUnityForView) {
        this.symbolType = anemoUnityForView.symbolType;
        this.angleValue = anemoUnityForView.label;
        this.angles = anemoUnityForView.windAngles;
        this.arcItems.clear();
        if (this.angles != null) {
            // Group the recent wind angles into sectors, merging overlapping ones
            for (Integer intValue : this.angles) {
                boolean merged = false;
                // A duplicate or overlapping angle widens the first existing sector it touches;
                // any other angle starts a new sector. A null angle list leaves no sectors.
                LastAngleItem item = new LastAngleItem((float) intValue.intValue());
                for (LastAngleItem existing : this.arcItems) {
                    if (existing.mergeIfOverlapping(item)) {
                        merged = true;
                        break;
                    }
                }
                if (!merged) {
                    this.arcItems.add(item);
                }
            }
            // Sectors may overlap after growing: merge them until none do
            if (this.arcItems.size() > 1) {
                // With angles 0, 40, 20 the first pass gives -11.25..31.25 (20 merged into 0's
                // sector) and 28.75..51.25, which now overlap; here the first is merged into the
                // second, giving -11.25..51.25, and removed. After a removal i stays put because
                // the next item has shifted into index i.
                int i = 0;
                while (i < this.arcItems.size() && this.arcItems.size() > 1) {
                    if (i < this.arcItems.size()) {
                        LastAngleItem item2 = this.arcItems.get(i);
                        boolean mergedIntoSibling = false;
                        for (int i2 = i + 1; i2 < this.arcItems.size(); i2++) {
                            if (this.arcItems.get(i2).mergeIfOverlapping(item2)) {
                                mergedIntoSibling = true;
                                break;
                            }
                        }
                        if (mergedIntoSibling) {
                            this.arcItems.remove(i);
                        } else {
                            i++;
                        }
                    }
                }
            }
        }
        // Only the clip size is used; painting then works in a rect of that size anchored at 0,0.
        // A zero or negative size returns after the sectors are rebuilt but before anything is
        // painted.
        canvas.getClipBounds(this.clipBounds);
        int viewWidth = this.clipBounds.width();
        int viewHeight = this.clipBounds.height();
        if (viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        RectF clipBoundsF = new RectF(0.0f, 0.0f, (float) viewWidth, (float) viewHeight);
        Rect clipBounds = new Rect();
        clipBoundsF.roundOut(clipBounds);
        Rect bounds;
        // The background is drawn at alpha 60, and its bounds as they stand after drawFitted set
        // the ring geometry; without the icon the whole view rect is used.
        if (this.backgroundIcon != null) {
            this.backgroundIcon.setAlpha(60);
            VectorCtrl.drawFitted(canvas, this.backgroundIcon, clipBounds, -1);
            bounds = this.backgroundIcon.getBounds();
        } else {
            bounds = clipBounds;
        }
        VectorTranslator vectorTranslator = new VectorTranslator(bounds);
        // The ring stroke is 4 design units, matching the half-line inset in getArcRect.
        this.ringPaint.setStrokeWidth(vectorTranslator.scale * 4.0f);
        for (LastAngleItem item3 : this.arcItems) {
            // Subtracting 90 moves Canvas's zero angle from 3 o'clock to 12 o'clock, so 0 degrees
            // points up and angles run clockwise; the sweep is the sector's full width.
            canvas.drawArc(vectorTranslator.getArcRect(), -90.0f + item3.start, item3.end - item3.start, false, this.ringPaint);
        }
        // The label is parsed as whole degrees only when isDashValueGood accepts it and it is not
        // empty, otherwise 0 is used; a label that passes both checks but is not an integer makes
        // Integer.valueOf throw NumberFormatException.
        float mainAngle = (!StationUtils.isDashValueGood(this.angleValue) || this.angleValue.isEmpty()) ? 0.0f : (float) Integer.valueOf(this.angleValue).intValue();
        if (this.symbolType != null) {
            switch (this.symbolType) {
                case Arrow:
                case Variable:
                    // Arrow and Variable both get an opaque 22.5-degree arc starting 11.25 degrees
                    // before the main angle, so it is centred on it; Calm gets no arc.
                    this.arrowPaint.setStrokeWidth(vectorTranslator.scale * 4.0f);
                    float sectorCenter = -90.0f + mainAngle;
                    float sectorHalfWidth = -11.25f;
                    canvas.drawArc(vectorTranslator.getArcRect(), sectorCenter + sectorHalfWidth, 22.5f, false, this.arrowPaint);
                    break;
            }
            // Only Arrow rotates its icon, about the view centre, and save/restore keeps that
            // rotation from affecting later drawing on this canvas; the Variable and Calm icons
            // stay upright.
            switch (this.symbolType) {
                case Arrow:
                    canvas.save();
                    canvas.rotate(mainAngle, clipBoundsF.centerX(), clipBoundsF.centerY());
                    VectorCtrl.drawFitted(canvas, this.arrowIcon, clipBounds, -1);
                    canvas.restore();
                    break;
                case Variable:
                    VectorCtrl.drawFitted(canvas, this.variableIcon, clipBounds, -1);
                    break;
                case Calm:
                    VectorCtrl.drawFitted(canvas, this.calmIcon, clipBounds, -1);
                    break;
            }
        }
    }
}
