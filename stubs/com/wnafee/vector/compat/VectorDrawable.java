/*
 * Stand-in for wnafee vector-compat (com.wnafee:vector-compat), which no registry here serves.
 * Only the members that the app calls. The library parsed <vector> drawables on old Android
 * versions; here the served androidx VectorDrawableCompat (or the platform) loads the resource and
 * this drawable draws it.
 */
package com.wnafee.vector.compat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

public class VectorDrawable extends Drawable {
    private final Drawable delegate;

    private VectorDrawable(Drawable delegate) {
        this.delegate = delegate;
    }

    /** The vector drawable resId, or null when it can't be loaded. */
    public static VectorDrawable getDrawable(Context context, int resId) {
        return create(context.getResources(), resId, context.getTheme());
    }

    public static VectorDrawable create(Resources resources, int resId) {
        return create(resources, resId, null);
    }

    private static VectorDrawable create(Resources resources, int resId, Resources.Theme theme) {
        Drawable drawable = null;
        try {
            drawable = VectorDrawableCompat.create(resources, resId, theme);
        } catch (RuntimeException ignored) {
        }
        if (drawable == null) {
            try {
                drawable = ResourcesCompat.getDrawable(resources, resId, theme);
            } catch (Resources.NotFoundException e) {
                return null;
            }
        }
        return drawable == null ? null : new VectorDrawable(drawable.mutate());
    }

    @Override
    public void draw(Canvas canvas) {
        delegate.draw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        delegate.setBounds(bounds);
    }

    @Override
    public void setAlpha(int alpha) {
        delegate.setAlpha(alpha);
    }

    @Override
    public int getAlpha() {
        return delegate.getAlpha();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        delegate.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return delegate.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return delegate.getIntrinsicHeight();
    }

    @Override
    public void setTint(int tintColor) {
        delegate.setTint(tintColor);
    }

    @Override
    protected boolean onStateChange(int[] state) {
        return delegate.setState(state);
    }

    @Override
    public boolean isStateful() {
        return delegate.isStateful();
    }
}
