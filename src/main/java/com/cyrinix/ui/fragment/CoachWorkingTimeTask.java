/*
 * Loads one coach's schedule for the date shown in the fragment and turns it into a grid of time
 * slots. load passes the coach id to startTask, and doInBackground sends that id, a fixed user
 * type and the normalised date. onPostExecute rebuilds fragment.timeSlots from
 * fragment.halfHourTimes and installs a new MyGridViewAdapter over it. A slot the server lists as
 * booked takes the server's status, coach type and order id. Any other slot gets status 1 if it
 * falls inside the working hours of a work day, and status 4 otherwise.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.coach.CoachWorkScheduleListResponseV2_1_1;
import com.zennotro.yzh.bean.coach.WorkTime;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/* Show the available working time of a coach */
class CoachWorkingTimeTask extends BaseActivityNetworkTask {

	final ShowWorkingTimeFragment fragment;

	CoachWorkingTimeTask(ShowWorkingTimeFragment context) {
		super(context);
		fragment = context;
	}

	void load(String coachId) {
		startTask(coachId);
	}

	@Override
	protected Object doInBackground(Object... params) {
		Map<String, String> parameters = new HashMap<String, String>();

		// params[0] is the coach id passed to load. String.valueOf turns a null into the text
		// "null" instead of failing.
		parameters.put("coachid", String.valueOf(params[0]));
		parameters.put("usertype", "2");
		// The displayed date uses year, month and day characters. The replace calls turn text like
		// Y年M月D日 into Y-M-D and add no zero padding.
		parameters.put(
				"date",
				fragment.dateView.getText().toString().trim()
						.replace("年", "-").replace("月", "-").replace("日", ""));

		return ZpmsApi.fetchNewWithAuth(
				CoachWorkScheduleListResponseV2_1_1.class,
				((MyApplication) fragment.getApplicationContext()).URL_QUERY_COACH_WORK_TIME_LIST_V_2_1_1,
				parameters, fragment.getApplicationContext());
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);

		ZpmsResponseMessage mResult = (ZpmsResponseMessage) result;

		// The progress helper is closed before any branching, so it goes away on failure as well
		// as on success.
		if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
			fragment.activityHelper.dismiss();
		}

		// A null result shows only a toast, and the grid keeps whatever it showed before.
		if (mResult == null) {
			ToastUtil.showToast(fragment.activityContext, "服务器繁忙");

		} else {
			int code = mResult.getCode();

			CoachWorkScheduleListResponseV2_1_1 coachWorkScheduleListResponse = (CoachWorkScheduleListResponseV2_1_1) mResult
					.getBizData();

			if (code == 0) {
				// The slot list is replaced rather than appended to, so every successful load
				// starts from an empty grid. The clear calls below act on this fresh list.
				fragment.timeSlots = new ArrayList<WorkTimeItem2>();
				fragment.rootLayout8
						.setVisibility(View.VISIBLE);
				
				// A code of 0 with no business data shows an empty grid.
				if (coachWorkScheduleListResponse == null) {
					// Show empty layout
					if (fragment.timeSlots != null) {
						fragment.timeSlots.clear();

					}
					fragment.timeGridView.setAdapter(fragment.new MyGridViewAdapter(fragment.timeSlots));

				} else {

					// Every candidate slot comes from halfHourTimes, in order. Each string must be
					// digits with at least two characters, e.g. 0930. It is parsed as an int and
					// also split after two characters, which gives 09:30.
					List<String> itemList = Arrays.asList(fragment.halfHourTimes);

					if (coachWorkScheduleListResponse.isWorkDay()) {

						List<Map<String, String>> workTimeList = coachWorkScheduleListResponse
								.getWorkTime();

						if (workTimeList == null || workTimeList.size() <= 0) {
							if (fragment.timeSlots != null) {
								fragment.timeSlots.clear();
							}
							fragment.timeGridView.setAdapter(fragment.new MyGridViewAdapter(fragment.timeSlots));

						} else {

							// Only the first working-time range is used. A list with several
							// ranges still yields one start and one end.
							Map<String, String> hm = workTimeList.get(0);

							if (hm == null || hm.get("startTime") == null
									|| hm.get("endTime") == null) {
								// Show empty layout
								if (fragment.timeSlots != null) {
									fragment.timeSlots.clear();

								}
								fragment.timeGridView.setAdapter(fragment.new MyGridViewAdapter(fragment.timeSlots));

							} else {

								// Slots are compared with the bounds as plain integers, and both
								// bounds are inclusive. With 900 and 1800, slot 0930 (930) is
								// inside and 1830 is outside. A non-numeric value makes parseInt
								// throw.
								int startTime = Integer.parseInt(hm
										.get("startTime"));
								int endTime = Integer
										.parseInt(hm.get("endTime"));

								List<WorkTime> booked = coachWorkScheduleListResponse
										.getWorkTimes();


								if (booked != null && booked.size() > 0) {

									// bookedList mirrors booked index for index, so indexOf on a
									// slot string finds the matching WorkTime. If two entries
									// share a time, the first one is used.
									List<String> bookedList = new ArrayList<String>();

									for(WorkTime hmItem : booked){
										String time = hmItem.getTime();

										bookedList.add(time);

									}

									for (String time : itemList) {

										if (bookedList.contains(time)) {
											WorkTime book = booked
													.get(bookedList
															.indexOf(time));
											WorkTimeItem2 hItem = new WorkTimeItem2(fragment);
											// A booked slot keeps the server's status, which must
											// be a numeric string, along with the server's coach
											// type.
											hItem.setStatus(Integer
													.parseInt(book.getStatus()));
											hItem.setTime(book.getTime()
													.substring(0, 2)
													+ ":"
													+ book.getTime().substring(
															2));
											hItem.setCoachType(book
													.getCoachType());

											// orderId stays null unless the server sends a
											// non-empty one. The item click listener opens order
											// details only when it is set.
											if (book.getOrderId() != null && !"".equals(book.getOrderId())) {
												hItem.setOrderId(book.getOrderId());
											}

											fragment.timeSlots.add(hItem);
										} else {
											int intTime = Integer
													.parseInt(time);

											if (intTime >= startTime
													&& intTime <= endTime) {
												WorkTimeItem2 myItem = new WorkTimeItem2(fragment);
												myItem.setTime(time.substring(
														0, 2)
														+ ":"
														+ time.substring(2));
												// A free slot inside working hours gets status 1 and
												// coach type 0.
												myItem.setStatus(1);
												myItem.setCoachType(0);
												
												fragment.timeSlots.add(myItem);

											} else {

												WorkTimeItem2 myItem = new WorkTimeItem2(fragment);
												myItem.setTime(time.substring(
														0, 2)
														+ ":"
														+ time.substring(2));
												// A slot outside working hours gets status 4 and
												// coach type 0.
												myItem.setStatus(4);
												myItem.setCoachType(0);
												
												fragment.timeSlots.add(myItem);

											}
										}
									}

								} else {
									// getWorkTimes() is null or empty

									for (String time : itemList) {

										int intTime = Integer.parseInt(time);

										if (intTime >= startTime
												&& intTime <= endTime) {

											WorkTimeItem2 myItem = new WorkTimeItem2(fragment);
											myItem.setTime(time.substring(0, 2)
													+ ":" + time.substring(2));
											myItem.setStatus(1);
											myItem.setCoachType(0);
											
											fragment.timeSlots.add(myItem);

										} else {

											WorkTimeItem2 myItem = new WorkTimeItem2(fragment);
											myItem.setTime(time.substring(0, 2)
													+ ":" + time.substring(2));
											myItem.setStatus(4);
											myItem.setCoachType(0);
											
											fragment.timeSlots.add(myItem);

										}
									}
								}

								fragment.timeGridView.setAdapter(fragment.new MyGridViewAdapter(fragment.timeSlots));


							}

						}

					} else {
						// coachWorkScheduleListResponse.isWorkDay() == false
						List<WorkTime> booked = coachWorkScheduleListResponse
								.getWorkTimes();
						// On a non-work day the working hours are ignored. Booked times still show
						// their server data, and every other slot gets status 4.
						if (booked != null && booked.size() > 0) {

							List<String> bookedList = new ArrayList<String>();
							for(WorkTime hmItem : booked){
								String time = hmItem.getTime();
								bookedList.add(time);
							}

							for (String time : itemList) {

								if (bookedList.contains(time)) {

									WorkTime book = booked.get(bookedList
											.indexOf(time));

									WorkTimeItem2 hItem = new WorkTimeItem2(fragment);
									hItem.setStatus(Integer.parseInt(book
											.getStatus()));
									hItem.setTime(book.getTime().substring(0, 2)
											+ ":"
											+ book.getTime().substring(2));
									hItem.setCoachType(book.getCoachType());

									if (!(book.getOrderId() == null) && !"".equals(book.getOrderId())) {
										hItem.setOrderId(book.getOrderId());
									}

									fragment.timeSlots.add(hItem);
								} else {

									WorkTimeItem2 myItem = new WorkTimeItem2(fragment);
									myItem.setTime(time.substring(0, 2) + ":"
											+ time.substring(2));
									myItem.setStatus(4);
									myItem.setCoachType(0);
									
									fragment.timeSlots.add(myItem);

								}

							}

							fragment.timeGridView.setAdapter(fragment.new MyGridViewAdapter(fragment.timeSlots));

						} else {

							// A non-work day with no bookings shows every slot with status 4.
							for (String time : itemList) {

								WorkTimeItem2 myItem = new WorkTimeItem2(fragment);
								myItem.setTime(time.substring(0, 2) + ":"
										+ time.substring(2));
								myItem.setStatus(4);
								myItem.setCoachType(0);
								
								fragment.timeSlots.add(myItem);

							}

							fragment.timeGridView.setAdapter(fragment.new MyGridViewAdapter(fragment.timeSlots));
						}
					}
				}

			} else {
				// Non-zero codes go to the fragment's handler with the server's error text, or
				// with the fixed busy message when that text is empty.
				fragment.handleErrorCode(code,
						StringUtils.isEmpty(mResult.getErr()) ? "服务器繁忙"
								: mResult.getErr());
			}
		}
	}
}
