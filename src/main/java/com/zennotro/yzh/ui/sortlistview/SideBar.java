/*
 * Draws 27 section titles, "热门" and then A to Z, in equal slots down its height, and maps a
 * touch's y position to a slot. The listener and the dialog are told only when the slot changes.
 * Lifting or cancelling hides the dialog and resets the slot, so touching the same title again
 * reports it again.
 */
package com.zennotro.yzh.ui.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The column of section titles beside the city list. Touching a title tells the listener and
 * shows the title in the dialog text view until the finger lifts.
 */
public class SideBar extends View {

    private static final String[] SECTIONS = { "热门", "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SectionListener listener;
    private TextView dialog;
    /**
     * Index of the slot under the finger, or -1 while nothing is touched.
     */
    private int touched = -1;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0xFF666666);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTextView(TextView dialog) {
        this.dialog = dialog;
    }

    public void setOnTouchingLetterChangedListener(SectionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float slot = getHeight() / (float) SECTIONS.length;
        for (int i = 0; i < SECTIONS.length; i++) {
            // Each baseline sits three quarters of the way down its slot: with a slot of 20 the
            // first title is drawn at 15.
            canvas.drawText(SECTIONS[i], getWidth() / 2f, slot * (i + 1) - slot / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touched = -1;
            if (dialog != null) {
                dialog.setVisibility(INVISIBLE);
            }
            return true;
        }
        // Example: height 540, y 30 gives 30 / 540 * 27 = 1.5, so index 1, which is "A".
        int index = (int) (event.getY() / getHeight() * SECTIONS.length);
        // A finger dragged above or below the bar still selects the first or last slot.
        index = Math.max(0, Math.min(index, SECTIONS.length - 1));
        if (index != touched) {
            touched = index;
            if (listener != null) {
                listener.onSectionSelected(SECTIONS[index]);
            }
            if (dialog != null) {
                dialog.setText(SECTIONS[index]);
                dialog.setVisibility(VISIBLE);
            }
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
