/*
 * Handles the swipe menu's delete item. It records the row, shows the progress dialog and starts a
 * DeleteCollectTask with that row's coach id.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.bean.coach.CoachInfo;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenu;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuItemClickListener;

class CollectSwipeMenuItemListener implements SwipeMenuItemClickListener {

	final MyCollectFragment fragment;
	CollectSwipeMenuItemListener(MyCollectFragment fragment){
		this.fragment = fragment;
	}

    @Override
    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        if (position < fragment.coachList.size()) {
            switch (index) {
                case 0:
                    // 进行删除收藏
                    fragment.deletePosition = position;
                    // deletePosition holds one pending row; DeleteCollectTask removes that index
                    // once the server answers with code 0.
                    if (fragment.coachList != null && fragment.coachList.size() > 0) {
                        if (fragment.activityHelper != null && !fragment.activityHelper.isShowing()) {
                            // The dialog opened here is closed in DeleteCollectTask.onPostExecute.
                            fragment.activityHelper.show();
                        }
                        fragment.deleteTask = new DeleteCollectTask(fragment);
                        fragment.deleteTask.startTask(((CoachInfo) fragment.coachList.get(position)).getCoachId());
                    }

                    break;
            }
        }
    }

}
