/*
 * Draws a ring, or an arc of it, whose sweep follows the drawable level, painted with a sweep
 * gradient of the state's colors, a solid color or nothing. draw() first calls updateShader(),
 * which copies the bounds and rebuilds the gradient when dirty is set, then buildArcPath(), which
 * rebuilds the path when it is null or the level changed. onBoundsChange() and onLevelChange()
 * only set the dirty, pathInvalid and path fields, so the real work waits for the next draw.
 * Settings live in an ArcProgressState that getConstantState() hands out and newDrawable() shares,
 * until mutate() gives this drawable its own copy.
 */
package com.example.hamidrezasahraei.HarfDoozak;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;

public class ArcProgressDrawable extends Drawable {

    /**
     * Shared with every drawable built from the same constant state until mutate() replaces it
     * with a copy.
     */
    private ArcProgressState state;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int alpha = 255;

    // Bounds used for the gradient and the arc path.
    private final RectF bounds = new RectF();

    private ColorFilter colorFilter;

    /**
     * Cached arc outline; null forces a rebuild whether or not the level is used.
     */
    private Path path;
    private float startAngle;
    /**
     * pathInvalid asks buildArcPath() to rebuild for a new level; dirty asks updateShader() to
     * re-read the bounds and rebuild the gradient.
     */
    private boolean pathInvalid = true;
    private boolean dirty;

    private boolean mutated;

    public ArcProgressDrawable() {
        // No colors, so applyColor() leaves the paint transparent until setColors() is called.
        this(new ArcProgressState((int[]) null));
        setUseLevel(true);
        // 20 is a divisor, not pixels: the ring is a twentieth of the bounds width thick.
        setStrokeWidth(20.0f);
        dirty = true;
        invalidateSelf();
        // 90 degrees puts the arc start at the top, since the path negates the sine for screen y.
        setStartAngle(90.0f);
    }

    /**
     * Called by ArcProgressState.newDrawable(); the state is shared, not copied.
     */
    ArcProgressDrawable(ArcProgressState state) {
        this.state = state;
        startAngle = state.startAngle;
        applyColor(state);
        dirty = true;
        mutated = false;
    }

    private int scaleAlpha(int color) {
        // (alpha + (alpha >> 7)) maps 0..255 to 0..256, so full alpha leaves the value unchanged:
        // alpha 255 and value 200 give 256 * 200 >> 8 = 200, while alpha 128 gives 129 * 200 >> 8
        // = 100.
        return (alpha + (alpha >> 7)) * color >> 8;
    }

    private Path buildArcPath(ArcProgressState strokeState) {
        // Without level mode the path is rebuilt only when it is null, which onBoundsChange()
        // arranges.
        if (path == null || (strokeState.useLevel && pathInvalid)) {
            pathInvalid = false;
            float angle;
            if (strokeState.useLevel) {
                // The level runs 0..10000, so level 2500 sweeps 90 degrees and 10000 a full
                // circle.
                angle = 360.0f * getLevel() / 10000.0f;
            } else {
                angle = 360.0f;
            }
            RectF arcBounds = new RectF(bounds);
            final float halfWidth = arcBounds.width() / 2.0f;
            final float halfHeight = arcBounds.height() / 2.0f;

            // For bounds 200 wide and strokeWidth 20 this is 10 px; outerRadius is then 100 - 10 =
            // 90, the inner edge, and the ring spans radius 90 to 100.
            final float strokeWidth = arcBounds.width() / strokeState.strokeWidth;

            final float outerRadius = arcBounds.width() / 2 - strokeWidth;
            final RectF innerBounds = new RectF(arcBounds);
            // innerBounds becomes the square around the circle of radius outerRadius, centred in
            // the bounds; outerBounds grows it by one stroke width on every side.
            innerBounds.inset(halfWidth - outerRadius, halfHeight - outerRadius);
            final RectF outerBounds = new RectF(innerBounds);
            outerBounds.inset(-strokeWidth, -strokeWidth);
            if (path == null) {
                path = new Path();
            } else {
                path.reset();
            }
            final Path path = this.path;

            // Partial arc below 360 degrees, full ring otherwise
            if (Math.abs(angle) < 360.0f) {
                path.setFillType(Path.FillType.EVEN_ODD);

                // The outline starts on the inner circle at startAngle, steps out to the outer
                // circle, sweeps -angle along it (Canvas angles run clockwise, so a negative sweep
                // runs counterclockwise), comes back along the inner circle and closes.
                final double radians = Math.toRadians(startAngle);
                final float sin = (float) Math.sin(radians);
                final float cos = (float) Math.cos(radians);
                path.moveTo(arcBounds.centerX() + outerRadius * cos, arcBounds.centerY() + outerRadius * -sin);


                path.lineTo(arcBounds.centerX() + (outerRadius + strokeWidth) * cos, arcBounds.centerY() + (strokeWidth + outerRadius) * -sin);
                path.arcTo(outerBounds, -startAngle, -angle, false);
                path.arcTo(innerBounds, -startAngle - angle, angle, false);
                path.close();
            } else {
                // Opposite directions leave the inner disc unfilled under either fill rule; the
                // paint keeps its default fill style, so the filled area between the circles is
                // the visible stroke.
                path.addOval(outerBounds, Path.Direction.CW);
                path.addOval(innerBounds, Path.Direction.CCW);
            }
        }
        return path;
    }

    private boolean updateShader() {
        boolean hasSetShader = false;
        // Runs only after bounds, level or color changes, so the gradient is not rebuilt on every
        // frame.
        if (dirty) {
            dirty = false;
            Rect bounds = getBounds();
            this.bounds.set(bounds);
            final int[] colors = state.colors;
            if (colors != null) {
                // centerX and centerY are fractions of the bounds; 0.5 puts the gradient centre in
                // the middle.
                final float x = this.bounds.left + (this.bounds.right - this.bounds.left) * state.centerX;
                final float y = this.bounds.top + (this.bounds.bottom - this.bounds.top) * state.centerY;
                final SweepGradient gradient = new SweepGradient(x, y, colors, null);
                final Matrix matrix = new Matrix();
                // The flip makes the gradient run counterclockwise like the arc, and rotating by
                // -startAngle moves its first color to the arc start.
                matrix.setScale(1, -1);
                matrix.postTranslate(0, this.bounds.bottom - this.bounds.top);
                matrix.postRotate(-startAngle, x, y);
                gradient.setLocalMatrix(matrix);
                paint.setShader(gradient);
                if (!state.useSolidColor) {
                    // Opaque black lets the shader's colors show at their own alpha.
                    paint.setColor(Color.BLACK);
                }
            }

        }

        // Empty bounds skip drawing; otherwise this is true even when no colors are set.
        if (!this.bounds.isEmpty()) {
            hasSetShader = true;
        }

        return hasSetShader;
    }

    private void applyColor(ArcProgressState state) {
        // A solid color takes precedence; with no colors the paint is transparent, and with colors
        // it is opaque black so the gradient shows.
        if (state.useSolidColor) {
            paint.setColor(state.solidColor);
        } else {
            if (state.colors == null) {
                paint.setColor(Color.TRANSPARENT);
            } else {
                paint.setColor(Color.BLACK);
            }
        }
    }

    public void setStrokeWidth(float width) {
        // Read only when the path is next rebuilt; nothing is invalidated here.
        state.strokeWidth = width;
    }

    public void setUseLevel(boolean useLevel) {
        state.useLevel = useLevel;
    }

    /**
     * Set colors for the arc strokes gradient.
     */
    public void setColors(int[] colors) {
        state.setColors(colors);
        // dirty makes the next draw rebuild the gradient from the new array.
        dirty = true;
        invalidateSelf();
    }

    public void setStartAngle(float angle) {
        // Used by the next path and gradient build; the state keeps it for copies and new
        // drawables.
        startAngle = angle;
        state.startAngle = angle;
    }

    @Override
    public void draw(Canvas canvas) {
        if (updateShader()) {
            // Draw the stroke
            final int prevStrokeAlpha = paint.getAlpha();
            // The paint alpha is scaled by the drawable alpha for this draw only and restored
            // below, so repeated draws do not compound it.
            int strokeAlpha = scaleAlpha(prevStrokeAlpha);

            // Draw the stroke.
            paint.setAlpha(strokeAlpha);
            paint.setColorFilter(colorFilter);
            if (colorFilter != null && !state.useSolidColor) {
                // With a filter and no solid color the paint becomes black carrying the drawable
                // alpha, e.g. alpha 128 gives 0x80000000, replacing the alpha set just above.
                paint.setColor(alpha << 24);
            }
            canvas.drawPath(buildArcPath(state), paint);
            paint.setAlpha(prevStrokeAlpha);

        }
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public int getChangingConfigurations() {
        return super.getChangingConfigurations() | state.changingConfigurations;
    }

    @Override
    public ConstantState getConstantState() {
        // Stores the combined flags in the state so drawables made from it report the same
        // changes.
        state.changingConfigurations = getChangingConfigurations();
        return state;
    }

    @Override
    public int getIntrinsicHeight() {
        return state.intrinsicHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return state.intrinsicWidth;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public Drawable mutate() {
        // Copies the state at most once; the copy clones the color array, so later setters stop
        // affecting drawables that shared the original.
        if (!mutated && super.mutate() == this) {
            state = new ArcProgressState(state);
            applyColor(state);
            mutated = true;
        }
        return this;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        // A null path forces a rebuild even without level mode, and dirty makes the gradient
        // follow the new bounds.
        path = null;
        pathInvalid = true;
        dirty = true;
    }

    @Override
    protected boolean onLevelChange(int level) {
        super.onLevelChange(level);
        dirty = true;
        pathInvalid = true;
        invalidateSelf();

        // Returning true tells the caller the drawing changed with the level.
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        if (alpha != this.alpha) {
            this.alpha = alpha;
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (colorFilter != this.colorFilter) {
            this.colorFilter = colorFilter;
            invalidateSelf();
        }
    }
}
