package com.zalnenex.pipcollege.multitouchzoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Draws a photo only where the mask is opaque. At zoom 1 the photo covers the view, centred; a
 * one-finger drag pans it and a pinch zooms it.
 */
public class PanZoomViewDraw extends View {

    private Bitmap image, mask;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final PorterDuffXfermode dstIn = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float zoom = 1f, panX, panY, lastX, lastY;

    public PanZoomViewDraw(Context context) {
        this(context, null);
    }

    public PanZoomViewDraw(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom = Math.max(1f, Math.min(zoom * detector.getScaleFactor(), 5f));
                invalidate();
                return true;
            }
        });
    }

    public void setImageBitmap(Bitmap bitmap) {
        image = bitmap;
        zoom = 1f;
        panX = panY = 0;
        invalidate();
    }

    public void setMask(Bitmap bitmap) {
        mask = bitmap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        if (image == null || mask == null || w == 0 || h == 0) {
            return;
        }
        float cover = Math.max((float) w / image.getWidth(), (float) h / image.getHeight());
        matrix.setScale(cover, cover);
        matrix.postTranslate((w - image.getWidth() * cover) / 2, (h - image.getHeight() * cover) / 2);
        matrix.postScale(zoom, zoom, w / 2f, h / 2f);
        matrix.postTranslate(panX, panY);

        int layer = canvas.saveLayer(0, 0, w, h, null);
        canvas.drawBitmap(image, matrix, paint);
        paint.setXfermode(dstIn);
        canvas.drawBitmap(mask, null, new Rect(0, 0, w, h), paint);
        paint.setXfermode(null);
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        int index = event.getActionIndex();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Continue the drag with a finger that stays down.
                int keep = index == 0 ? 1 : 0;
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    panX += event.getX() - lastX;
                    panY += event.getY() - lastY;
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
        }
        return true;
    }
}
