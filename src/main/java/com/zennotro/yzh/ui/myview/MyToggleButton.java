package com.zennotro.yzh.ui.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch that shows the state it is given; a tap only reaches the click listener, which
 * sets the state (for example once the server has confirmed it).
 */
public class MyToggleButton extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean curState;

    public MyToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getCurState() {
        return curState;
    }

    /**
     * Only redraws; the click listener is not called.
     */
    public void setCurState(boolean on) {
        curState = on;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 50x30 dp. For example, at density 2 that is 100x60 pixels.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        float radius = height / 2;
        // Green when on, grey when off.
        paint.setColor(curState ? 0xFF4CD964 : 0xFFCCCCCC);
        canvas.drawRoundRect(0, 0, getWidth(), height, radius, radius, paint);
        paint.setColor(0xFFFFFFFF);
        // The knob sits at the right end when on and the left end when off. It is 2 pixels smaller
        // so the track shows round it.
        canvas.drawCircle(curState ? getWidth() - radius : radius, radius, radius - 2, paint);
    }
}
