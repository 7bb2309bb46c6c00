/*
 * Pairs a text label with a float amount and keeps its owning fragment.
 */
package com.cyrinix.ui.fragment;

/**
 * 详情
 */
class OrderDetailEntry {
	public String label;
	public float amount;

	final OrderDetailFragment orderFragment;

	OrderDetailEntry(OrderDetailFragment fragment) {
		this.orderFragment = fragment;
	}

}
