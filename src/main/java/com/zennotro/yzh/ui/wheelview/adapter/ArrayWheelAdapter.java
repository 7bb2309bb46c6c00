package com.zennotro.yzh.ui.wheelview.adapter;

import android.content.Context;

/**
 * The items of a wheel, from an array; each shows as its toString().
 */
public class ArrayWheelAdapter<T> {

    private final T[] items;

    /**
     * The context is not kept, and the array is held as passed, so later changes to its elements
     * show in the wheel.
     */
    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    /**
     * index must lie in 0 to getItemsCount() - 1. A null item shows as the text "null".
     */
    public CharSequence getItemText(int index) {
        return String.valueOf(items[index]);
    }
}
