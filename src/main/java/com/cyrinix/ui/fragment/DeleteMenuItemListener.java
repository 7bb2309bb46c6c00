package com.cyrinix.ui.fragment;

import com.zennotro.yzh.ui.swipemenulistview.SwipeMenu;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuItemClickListener;

/**
 * Handles swipe-menu clicks; only index 0, the delete item, does anything.
 */
class DeleteMenuItemListener implements SwipeMenuItemClickListener {
	final MyFragmentYn fragment;

	DeleteMenuItemListener(MyFragmentYn fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMenuItemClick(int position, SwipeMenu menu, int index) {

		switch (index) {
		case 0:
			// Stores the row so the confirm dialog and delete task can find it later.
			fragment.deletePosition = position;
			fragment.showDeleteDialog();
			break;
		}
	}
}
