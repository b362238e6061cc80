/*
 * Relative layout that draws its children with corners cut to a 40 dp radius. Each draw renders
 * the whole view into an offscreen bitmap and clears the corner area with a cached alpha mask. The
 * result is then copied to the real canvas. Every constructor calls init because draw needs the
 * radius and both paints it sets up.
 */
package com.solvovik.app.UI.Widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

public class RoundedCornerView extends RelativeLayout {

    private Paint maskPaint;
    private Paint clearPaint;
    private Bitmap mask;
    private float cornerRadius; // radius in pixels of the corner to round

    /**
     * Extend the {@link android.widget.RelativeLayout} view.
     */
    public RoundedCornerView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public RoundedCornerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public RoundedCornerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * Create an alpha mask that covers the area outside the rounded rectangle.
     *
     * @return Bitmap covering the corners.
     */
    private Bitmap createMask(int width, int height) {
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(mask);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, width, height, paint);

        // CLEAR wipes the inside of the rounded rectangle, leaving alpha only in the four corner
        // regions outside it.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRoundRect(new RectF(0, 0, width, height), cornerRadius, cornerRadius, paint);

        return mask;
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // 40 dp converted to pixels for the current display, for example 120 px at a density of
        // 3.0.
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40.0f, context.getResources().getDisplayMetrics());

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // With CLEAR, drawing the mask through this paint makes the offscreen pixels transparent
        // wherever the mask has alpha, which is only at the corners.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // Without this a layout with no background would skip drawing itself, and draw would not
        // be run.
        setWillNotDraw(false); // Prevent system from skipping draw method.
    }

    @Override
    public void draw(Canvas canvas) {
        // ARGB_8888 keeps an alpha channel, so the cleared corners stay transparent when the
        // bitmap is copied to the screen.
        Bitmap offscreenBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas offscreenCanvas = new Canvas(offscreenBitmap);
        super.draw(offscreenCanvas);

        // The mask is rebuilt whenever the canvas size changes.
        if (mask == null || mask.getWidth() != canvas.getWidth() || mask.getHeight() != canvas.getHeight()) {
            mask = createMask(canvas.getWidth(), canvas.getHeight());
        }

        // The mask must be applied after super.draw, or the children would paint over the cleared
        // corners.
        offscreenCanvas.drawBitmap(mask, 0f, 0f, clearPaint);
        canvas.drawBitmap(offscreenBitmap, 0f, 0f, maskPaint);
    }




}
