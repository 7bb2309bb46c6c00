/*
 * Handles taps on a swipe-menu button of the coach list. Button index 0 stores the row position,
 * shows the host's progress helper and starts a CancelCollectTask with that coach's id; other
 * indexes do nothing.
 */
package com.zennotro.yzh.ui.coach;

import com.cyrinix.ui.fragment.MyCollectFragment2;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenu;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuItemClickListener;

class MenuItemClickListener implements SwipeMenuItemClickListener {
	final CoachCollectView collectView;

	MenuItemClickListener(CoachCollectView collectView) {
		this.collectView = collectView;
	}

	@Override
	public void onMenuItemClick(int position, SwipeMenu menu, int index) {
		if(position < collectView.coaches.size()){
			switch (index) {
				case 0:
					// CancelCollectTask reads this position when its response arrives, to choose
					// which row to remove.
					collectView.pendingCount = position;
					if (collectView.coaches != null && collectView.coaches.size() > 0) {
						if (((MyCollectFragment2) collectView.activity).activityHelper != null && !((MyCollectFragment2) collectView.activity).activityHelper.isShowing()) {
							((MyCollectFragment2) collectView.activity).activityHelper.show();
						}
						collectView.countTask = new CancelCollectTask(collectView);
						collectView.countTask.executeIfOnline(collectView.coaches.get(position).getCoachId());
					}
					break;
				default:
					break;
			}
		}
	}
}
