/*
 * Holds the arc's settings as a Drawable.ConstantState, shared by every ArcProgressDrawable that
 * newDrawable() creates from it. The copy constructor clones the color and position arrays and the
 * padding rectangle, so a mutated drawable no longer shares them.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ArcProgressState extends Drawable.ConstantState {
    public int[] colors;
    public float[] positions;
    public boolean useSolidColor;
    public Rect padding;
    /**
     * -1 means no intrinsic size, so the drawable takes whatever bounds it is given.
     */
    public int intrinsicWidth = -1;
    public int intrinsicHeight = -1;
    /**
     * A divisor of the bounds width, not a pixel width.
     */
    public float strokeWidth;
    float startAngle;
    public int solidColor;
    /**
     * Gradient centre as fractions of the bounds width and height.
     */
    float centerX = 0.5f;
    float centerY = 0.5f;
    boolean useLevel;
    private float ratio = 0.5f;
    public int changingConfigurations;

    public ArcProgressState(ArcProgressState source) {
        changingConfigurations = source.changingConfigurations;
        if (source.colors!=null) {
            colors = source.colors.clone();
        }
        if (source.positions!=null) {
            positions = source.positions.clone();
        }
        useSolidColor = source.useSolidColor;
        solidColor = source.solidColor;
        if (source.padding!=null) {
            padding = new Rect(source.padding);
        }
        intrinsicWidth = source.intrinsicWidth;
        intrinsicHeight = source.intrinsicHeight;
        strokeWidth = source.strokeWidth;
        startAngle = source.startAngle;
        centerX = source.centerX;
        centerY = source.centerY;
        ratio = source.ratio;
        useLevel = source.useLevel;
    }

    ArcProgressState(int[] colors) {
        setColors(colors);
    }

    public void setColors(int[] colors) {
        useSolidColor = false;
        // The array is kept by reference; clearing useSolidColor makes applyColor() use the
        // gradient colors.
        this.colors = colors;
    }

    @Override
    public int getChangingConfigurations() {
        return changingConfigurations;
    }

    @Override
    public Drawable newDrawable() {
        return new ArcProgressDrawable(this);
    }

    @Override
    public Drawable newDrawable(Resources res) {
        // The Resources argument is not used; both overloads return a drawable sharing this state.
        return new ArcProgressDrawable(this);
    }
}
