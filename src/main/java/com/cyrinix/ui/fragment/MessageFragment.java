/*
 * Shows the message centre for the logged-in user, or for user id "-1" when nobody is logged in.
 * loadMessages reads that user's messages from MessageDb into the shared messages list, then
 * either attaches a new MessageListAdapter or switches to the empty layout. initData wires the
 * pull-to-refresh, item-click and title-bar clear listeners and then starts a pull refresh.
 * formatMessageTime and toHalfWidth are standalone text helpers.
 */
package com.cyrinix.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.net.MessageDb;
import com.zennotro.yzh.manager.NoticeDialog;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.ui.pulltorefreshview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * 消息中心
 */
public class MessageFragment extends BaseActivity {
	PullToRefreshListView messageListView;
	ArrayList<HashMap<String, String>> messages;
	MessageListAdapter messageAdapter;
	private LinearLayout emptyLayout;
	UserInfoPreferences userPrefs;
	NoticeDialog clearConfirmDialog;

	/**
	 * Converts full-width text to half-width. The ideographic space U+3000 becomes an ASCII space,
	 * and U+FF01 to U+FF5E move down by 65248 (0xFEE0) to ASCII 0x21 to 0x7E, so 'Ａ' (U+FF21)
	 * becomes 'A'. Other characters are kept, and a null argument throws.
	 */
	public static String toHalfWidth(String content) {
		char[] charArray = content.toCharArray();

		for (int i = 0; i < charArray.length; i++) {
			if (charArray[i] == '\u3000') {
				charArray[i] = ' ';
			} else if (charArray[i] > 0xFF00 && charArray[i] < 0xFF5F) {
				charArray[i] = (char) (charArray[i] - 65248);
			}
		}
		return new String(charArray);
	}

	/**
	 * 格式化消息的时间。 例如：今天00:00、昨天00:00、其他直接列出日期
	 * 
	 * @param time
	 */
	final String formatMessageTime(String time) {
		// Expects at least 16 characters laid out as yyyy?MM?dd?HH:mm; shorter or non-numeric
		// input throws. The time part keeps the separator at index 10, so a time of 08:30 today
		// with a space separator gives "今天 08:30".
		int year = Integer.parseInt(time.substring(0, 4));
		int month = Integer.parseInt(time.substring(5, 7));
		int day = Integer.parseInt(time.substring(8, 10));

		String hourAndMiniute = time.substring(10, 16);

		Calendar calendar = Calendar.getInstance();
		// 当天时间
		int yearNow = calendar.get(Calendar.YEAR);
		int monthNow = calendar.get(Calendar.MONTH) + 1;
		int dayNow = calendar.get(Calendar.DAY_OF_MONTH);

		String displayTime = null;
		if (year == yearNow && month == monthNow && day == dayNow) {
			displayTime = "今天" + hourAndMiniute;

		} else {
			// 昨天时间
			calendar.add(Calendar.DAY_OF_MONTH, -1);
			yearNow = calendar.get(Calendar.YEAR);
			monthNow = calendar.get(Calendar.MONTH) + 1;
			dayNow = calendar.get(Calendar.DAY_OF_MONTH);
			if (year == yearNow && month == monthNow && day == dayNow) {
				displayTime = "昨天" + hourAndMiniute;
			} else {
				displayTime = time.substring(0, 16);
			}

		}
		return displayTime;
	}

	/**
	 * 初始化消息列表
	 */
	final void loadMessages() {
		MessageDb messageDB = new MessageDb(getApplicationContext());
		// Without a login, or with no stored userId, messages are read for id "-1".
		boolean isLoging = userPrefs
				.getBoolean("isLoging", false);
		if (isLoging) {
			String userId = userPrefs.getString("userId",
					"-1");
			messages = messageDB.getMessagesByUser(userId);
		} else {
			messages = messageDB.getMessagesByUser("-1");
		}
		// The clear button is disabled whenever there is nothing to list.
		if (messages == null || messages.size() == 0) {
			// 无任何消息，显示空白界面。
			rightTitleView.setEnabled(false);
			showEmptyState();
		} else {
			rightTitleView.setEnabled(true);
			messageAdapter = new MessageListAdapter(this);
			messageListView.getRefreshableView().setAdapter(messageAdapter);
		}
		// Completion is signalled on both paths so the pull-down indicator stops.
		messageListView.onPullDownRefreshComplete();
	}

	/**
	 * 隐藏消息界面，显示空白提示
	 */
	final void showEmptyState() {
		messageListView.setVisibility(View.INVISIBLE);
		emptyLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public View createContentView(LayoutInflater inflater) {
		View view = View.inflate(activityContext, R.layout.fragment_message,
				null);
		messageListView = (PullToRefreshListView) view
				.findViewById(R.id.pulv_msg_list_fragment_message);
		emptyLayout = (LinearLayout) view
				.findViewById(R.id.view_no_date_fragment_message);
		return view;
	}

	@Override
	public void initData() {
		userPrefs = new UserInfoPreferences(this.getApplicationContext());
		messageListView.setPullLoadEnabled(true);
		messageListView.setPullRefreshEnabled(true);
		messageListView.setOnRefreshListener(new MessageRefreshListener(this));
		messageListView.getRefreshableView().setOnItemClickListener(
				new MessageItemClickListener(this));
		rightTitleView.setOnClickListener(new ClearMessagesClickListener(this));
		// Starts a pull refresh at once; the refresh listener set above handles it.
		messageListView.doPullRefreshing(true, 0);
	}

	@Override
	public void onResume() {
		setTitleBar(0, 0, "消息中心", 0, "清空列表");
		super.onResume();
	}
}
