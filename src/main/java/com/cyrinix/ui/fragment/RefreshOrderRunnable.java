/*
 * Runnable that calls fragment.setStatus(4) when run, on whichever thread runs it.
 */
package com.cyrinix.ui.fragment;

class RefreshOrderRunnable implements Runnable{
	
	final MyOrderFragment fragment;

	RefreshOrderRunnable(MyOrderFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		fragment.setStatus(4);
	}
}
