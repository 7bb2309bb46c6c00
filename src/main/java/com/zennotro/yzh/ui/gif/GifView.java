/*
 * Draws a GIF resource as a looping animation, or as a still bitmap when it has no animation.
 * setGifImage decodes the resource and starts drawing. onDraw picks the frame from the time since
 * the first drawn frame and, while drawing is on, asks to be redrawn after 100 ms, which keeps the
 * loop going. setShowDimension fixes the measured size, and COVER scales the picture to fill the
 * view.
 */
package com.zennotro.yzh.ui.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays an animated GIF from a resource, in a loop until destoryDrawThread; a picture that is no
 * animation shows still.
 */
public class GifView extends View {

    /** How the picture fills the view: COVER stretches it over the whole show dimension. */
    public enum GifImageType {
        COVER
    }

    private GifImageType imageType = GifImageType.COVER;
    private int showWidth;
    private int showHeight;
    private Movie movie;
    private Bitmap still;
    private long startTime;
    private boolean drawing;

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifImageType(GifImageType type) {
        imageType = type;
    }

    /** The size in pixels the picture is shown at. */
    public void setShowDimension(int width, int height) {
        showWidth = width;
        showHeight = height;
        requestLayout();
    }

    public void setGifImage(int resId) {
        InputStream in = getResources().openRawResource(resId);
        try {
            movie = Movie.decodeStream(in);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                // nothing more to read
            }
        }
        // A failed decode or a zero duration means no animation, so the same resource is decoded
        // again as a still bitmap.
        if (movie == null || movie.duration() == 0) {
            movie = null;
            still = BitmapFactory.decodeResource(getResources(), resId);
        }
        // Zero marks the loop start as unset, so the next draw restarts from the first frame.
        startTime = 0;
        drawing = true;
        invalidate();
    }

    /** Stops the animation. */
    public void destoryDrawThread() {
        // onDraw then stops posting redraws, which ends the loop after the current frame.
        drawing = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (showWidth > 0 && showHeight > 0) {
            // resolveSize lets the parent's limit win: a 300 width under an at-most 200 spec
            // becomes 200.
            setMeasuredDimension(resolveSize(showWidth, widthMeasureSpec), resolveSize(showHeight, heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = movie != null ? movie.width() : still != null ? still.getWidth() : 0;
        int height = movie != null ? movie.height() : still != null ? still.getHeight() : 0;
        // Nothing decoded yet, or a picture with no size, draws nothing.
        if (width == 0 || height == 0) {
            return;
        }
        canvas.save();
        if (imageType == GifImageType.COVER) {
            // Each axis is stretched on its own: a 100 by 50 picture in a 300 by 300 view is
            // scaled 3 across and 6 down.
            canvas.scale(getWidth() / (float) width, getHeight() / (float) height);
        }
        if (movie != null) {
            long now = SystemClock.uptimeMillis();
            if (startTime == 0) {
                startTime = now;
            }
            // Time wraps by the duration: 2500 ms after the start of a 1000 ms movie, frame time
            // 500 is shown.
            movie.setTime((int) ((now - startTime) % movie.duration()));
            movie.draw(canvas, 0, 0);
            if (drawing) {
                postInvalidateDelayed(100);
            }
        } else {
            canvas.drawBitmap(still, 0, 0, null);
        }
        canvas.restore();
    }
}
