/*
 * Handles the delete item of a collected-coach row's swipe menu. For index 0 on a row inside the
 * list it saves the position, shows the progress dialog and starts DeleteCollectTask2 with that
 * coach's id.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.ui.swipemenulistview.SwipeMenu;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuItemClickListener;

class CoachMenuItemClickListener3 implements SwipeMenuItemClickListener{
	
	final SortCollectCoachFragment fragment;
	
	CoachMenuItemClickListener3(SortCollectCoachFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onMenuItemClick(int position, SwipeMenu menu, int index) {
		if(position<fragment.coachList.size()){
		switch (index) {
			case 0:
				
				// DeleteCollectTask2 reads this back when its reply arrives, to pick the row to
				// remove.
				fragment.deletePosition=position;
				if (null!=fragment.coachList&&fragment.coachList.size()>0) {
					if ((null!=fragment.activityHelper)&&(!fragment.activityHelper.isShowing())) {
						fragment.activityHelper.show();
					}
					fragment.deleteTask = new DeleteCollectTask2(fragment);
					fragment.deleteTask.startTask(fragment.coachList.get(position).getCoachId());
				}
				break;
		}
		}
	}
}
