package com.zennotro.yzh.ui.wheelview.adapters;

import android.content.Context;

/**
 * The same array adapter, under the package name that some callers import.
 */
public class ArrayWheelAdapter<T> extends com.zennotro.yzh.ui.wheelview.adapter.ArrayWheelAdapter<T> {

    /**
     * Adds nothing of its own: both names build the same adapter.
     */
    public ArrayWheelAdapter(Context context, T[] items) {
        super(context, items);
    }
}
