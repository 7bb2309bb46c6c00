/*
 * Loads the work schedule for one room on the date picked in SelectTimeOfRoomFragment and fills
 * its time grid. doInBackground sends the room id, the URL-encoded selected date and an afterday
 * value of 1 to the room schedule URL, and onPostExecute reads the response. The returned days are
 * ordered with the selected date first, and that day's slots are built through the fragment's
 * buildWorkTimesForDay. When the day has a 23:30 slot, the following day's slots before 05:00 are
 * appended as next-day slots. Failures clear the grid and either show a toast or go to the
 * fragment's handleErrorCode.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.site.SiteWorkSchedule;
import com.zennotro.yzh.bean.site.SiteWorkScheduleResponse;
import com.zennotro.yzh.bean.site.WorkTime;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Keeps no state beyond the fragment: every input is read from its fields and every result is
 * written back to its views.
 */
public class ScheduleLoadTask2 extends BaseActivityNetworkTask {
   public ScheduleLoadTask2(SelectTimeOfRoomFragment fragment) {
      super(fragment);
      this.fragment = fragment;
   }

   /**
    * Returns the raw response message, or null when the date cannot be encoded; onPostExecute
    * treats null as a server failure.
    */
   protected Object doInBackground(Object... params) {
      ZpmsResponseMessage message;
      ZpmsResponseMessage response;
      fetch: {
         try {
            HashMap requestParams = new HashMap();
            // siteid is sent only when the arguments carry a non-empty roomId; otherwise the
            // request goes without it.
            if(this.fragment.argBundle != null) {
               String roomId = this.fragment.argBundle.getString("roomId");
               if(!StringUtils.isEmpty(roomId)) {
                  requestParams.put("siteid", roomId);
               }
            }

            // The dateList entry at currentPosition is the selected day, and it is URL-encoded
            // before going into the map.
            requestParams.put("date", URLEncoder.encode((String)this.fragment.dateList.get(this.fragment.currentPosition), "utf-8"));
            requestParams.put("afterday", "1");
            String url = ((MyApplication)this.fragment.getApplicationContext()).URL_ROOM_WORKSCHEDULE;
            response = ZpmsApi.fetchNew(SiteWorkScheduleResponse.class, url, requestParams, this.fragment.getApplicationContext());
         } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // An encoding failure leaves the labelled block with a null result instead of a
            // response.
            message = null;
            break fetch;
         }

         message = response;
      }

      return message;
   }

   /**
    * Runs after the fetch and dismisses the progress helper first, so it is gone before any result
    * or error is shown.
    */
   protected void onPostExecute(Object result) {
      super.onPostExecute(result);
      if(this.fragment.activityHelper != null && this.fragment.activityHelper.isShowing()) {
         this.fragment.activityHelper.dismiss();
      }

      ZpmsResponseMessage message = (ZpmsResponseMessage)result;
      boolean firstIsSelectedDate;
      // No response at all: the grid gets an empty adapter so old slots disappear, and a busy
      // toast is shown.
      if(message == null) {
         ArrayList emptyList = new ArrayList();
         TimeSlotAdapter6 emptyAdapter = new TimeSlotAdapter6(this.fragment, emptyList);
         this.fragment.timeGridView.setAdapter(emptyAdapter);
         ToastUtil.showToast(this.fragment.activityContext, "服务器繁忙");
      } else {
         int code = message.getCode();
         SiteWorkScheduleResponse bizData = (SiteWorkScheduleResponse)message.getBizData();
         // Only code 0 makes the main layout visible; a missing bizData or an empty schedule list
         // shows the empty-times state instead.
         if(code == 0) {
            this.fragment.mainLayout.setVisibility(View.VISIBLE);
            if(bizData == null) {
               this.fragment.showEmptyTimes();
            } else {
               List scheduleList = bizData.getWorkScheduleList();
               if(scheduleList != null && scheduleList.size() != 0) {
                  ArrayList orderedSchedules = new ArrayList();
                  // The two returned days are reordered so the selected date comes first. With
                  // only one day, that day is shown on its own.
                  if(scheduleList.size() >= 2) {
                     SiteWorkSchedule firstSchedule = (SiteWorkSchedule)scheduleList.get(0);
                     SiteWorkSchedule secondSchedule = (SiteWorkSchedule)scheduleList.get(1);
                     // The first entry counts as the selected day only when its dateString equals
                     // the dateList entry exactly. Any mismatch, a null entry included, puts the
                     // second entry first.
                     if(firstSchedule != null && firstSchedule.getDateString() != null && firstSchedule.getDateString().equals(this.fragment.dateList.get(this.fragment.currentPosition))) {
                        firstIsSelectedDate = true;
                     } else {
                        firstIsSelectedDate = false;
                     }

                     if(firstIsSelectedDate) {
                        orderedSchedules.add(firstSchedule);
                        orderedSchedules.add(secondSchedule);
                     } else {
                        orderedSchedules.add(secondSchedule);
                        orderedSchedules.add(firstSchedule);
                     }
                  } else {
                     orderedSchedules.add(scheduleList.get(0));
                  }

                  if(orderedSchedules.size() != 0) {
                     // Only the first ordered entry, the selected day, builds the grid; if it is
                     // null the empty state is shown.
                     SiteWorkSchedule schedule = (SiteWorkSchedule)orderedSchedules.get(0);
                     if(schedule == null) {
                        this.fragment.showEmptyTimes();
                     } else {
                        new ArrayList();
                        List workTimes;
                        // buildWorkTimesForDay gets true only for the first date in dateList and
                        // false for every later one, together with the selected date string.
                        if(this.fragment.currentPosition == 0) {
                           workTimes = this.fragment.buildWorkTimesForDay(schedule, true, (String)this.fragment.dateList.get(this.fragment.currentPosition));
                        } else {
                           workTimes = this.fragment.buildWorkTimesForDay(schedule, false, (String)this.fragment.dateList.get(this.fragment.currentPosition));
                        }

                        if(workTimes != null && workTimes.size() > 0) {
                           boolean hasLateSlot;
                           // The labelled blocks scan the slots for a time exactly equal to
                           // "2330", skipping null times; the first match sets hasLateSlot.
                           found: {
                              search: {
                                 Iterator iterator = workTimes.iterator();

                                 String time;
                                 do {
                                    if(!iterator.hasNext()) {
                                       break search;
                                    }

                                    WorkTime workTime = (WorkTime)iterator.next();
                                    time = workTime.getTime();
                                 } while(time == null || !"2330".equals(time));

                                 hasLateSlot = true;
                                 break found;
                              }

                              hasLateSlot = false;
                           }

                           // A 23:30 slot means the day runs past midnight: append the next day's slots before 05:00
                           if(hasLateSlot) {
                              // Without a second non-null schedule, the late day is shown alone,
                              // as at the end of this branch.
                              if(orderedSchedules.size() >= 2 && orderedSchedules.get(1) != null) {
                                 SiteWorkSchedule nextSchedule = (SiteWorkSchedule)orderedSchedules.get(1);
                                 String nextDate;
                                 // The next day's date comes from dateList when an entry follows
                                 // currentPosition; at the last entry it is computed from the
                                 // selected date.
                                 if(1 + this.fragment.currentPosition < this.fragment.dateList.size()) {
                                    nextDate = (String)this.fragment.dateList.get(1 + this.fragment.currentPosition);
                                 } else {
                                    String[] dateParts = ((String)this.fragment.dateList.get(this.fragment.currentPosition)).split("-");
                                    // The selected date is split on "-" into year, month and day.
                                    // The Date constructor counts years from 1900 and months from
                                    // 0, hence the -1900 and -1 offsets, and a string not in this
                                    // three-part numeric form throws here.
                                    Date date = new Date(-1900 + Integer.parseInt(dateParts[0]), -1 + Integer.parseInt(dateParts[1]), Integer.parseInt(dateParts[2]), 0, 0, 0);
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTime(date);
                                    // Calendar field 6 is DAY_OF_YEAR, so adding 1 moves one day
                                    // ahead and rolls month and year over: day 31 of month 12
                                    // becomes day 1 of month 1 of the next year.
                                    calendar.add(6, 1);
                                    StringBuilder builder = new StringBuilder();
                                    // Fields 1, 2 and 5 are YEAR, MONTH (0-based, so +1) and
                                    // DAY_OF_MONTH. Month and day are zero-padded to two digits to
                                    // keep the yyyy-MM-dd form, so month index 2 becomes "03".
                                    int year = calendar.get(1);
                                    StringBuilder dateBuilder = builder.append(year).append("-");
                                    int month = 1 + calendar.get(2);
                                    if(month >= 10) {
                                       dateBuilder = dateBuilder.append(Integer.valueOf(calendar.get(2) + 1)).append("-");
                                    } else {
                                       StringBuilder paddedMonthBuilder = dateBuilder.append("0");
                                       int paddedMonth = 1 + calendar.get(2);
                                       dateBuilder = paddedMonthBuilder.append(paddedMonth).append("-");
                                    }

                                    int day = calendar.get(5);
                                    if(day >= 10) {
                                       dateBuilder = dateBuilder.append(calendar.get(5));
                                    } else {
                                       StringBuilder paddedDayBuilder = dateBuilder.append("0");
                                       int paddedDay = calendar.get(5);
                                       dateBuilder = paddedDayBuilder.append(paddedDay);
                                    }

                                    nextDate = dateBuilder.toString();
                                 }

                                 // The next day's slots are built with the false flag and with the
                                 // listed or computed next date.
                                 List nextWorkTimes = this.fragment.buildWorkTimesForDay(nextSchedule, false, nextDate);
                                 // If the next day yields no slots, the selected day is shown
                                 // unchanged.
                                 if(nextWorkTimes == null || nextWorkTimes.size() <= 0) {
                                    this.fragment.showWorkTimes(workTimes);
                                    return;
                                 }

                                 ArrayList tomorrowTimes = new ArrayList();
                                 boolean hasMidnight = false;
                                 Iterator nextIterator = nextWorkTimes.iterator();

                                 // Each non-null time is parsed as an integer, so "0430" becomes
                                 // 430 and counts as before 05:00; those slots are marked tomorrow
                                 // and collected. A non-numeric time would throw
                                 // NumberFormatException.
                                 while(nextIterator.hasNext()) {
                                    WorkTime nextWorkTime = (WorkTime)nextIterator.next();
                                    String nextTime = nextWorkTime.getTime();
                                    if(nextTime != null) {
                                       // hasMidnight records whether the next day has a slot at
                                       // exactly 0000.
                                       if("0000".equals(nextTime)) {
                                          hasMidnight = true;
                                       }

                                       if(Integer.parseInt(nextTime) < 500) {
                                          nextWorkTime.setTomorrow(true);
                                          tomorrowTimes.add(nextWorkTime);
                                       }
                                    }
                                 }

                                 // Next-day slots are appended only when a 0000 slot exists.
                                 // Otherwise only the selected day is shown, even though the early
                                 // slots were already flagged tomorrow above.
                                 if(!hasMidnight) {
                                    this.fragment.showWorkTimes(workTimes);
                                    return;
                                 }

                                 if(tomorrowTimes != null && tomorrowTimes.size() > 0) {
                                    // The appended slots follow the selected day's, so grid
                                    // positions run on in time order, for example 2330 then 0000
                                    // through 0430.
                                    workTimes.addAll(tomorrowTimes);
                                    this.fragment.showWorkTimes(workTimes);
                                    return;
                                 }

                                 this.fragment.showWorkTimes(workTimes);
                                 return;
                              }

                              this.fragment.showWorkTimes(workTimes);
                              return;
                           }

                           this.fragment.showWorkTimes(workTimes);
                        } else {
                           this.fragment.showEmptyTimes();
                        }
                     }
                  }
               } else {
                  this.fragment.showEmptyTimes();
               }
            }
         } else {
            // A non-zero code empties the grid, and the server's err text, or the busy fallback
            // when it is blank, goes to handleErrorCode with the code.
            ArrayList emptyList = new ArrayList();
            TimeSlotAdapter6 emptyAdapter = new TimeSlotAdapter6(this.fragment, emptyList);
            this.fragment.timeGridView.setAdapter(emptyAdapter);
            SelectTimeOfRoomFragment owner = this.fragment;
            String errorMessage;
            if(StringUtils.isEmpty(message.getErr())) {
               errorMessage = "服务器繁忙";
            } else {
               errorMessage = message.getErr();
            }

            owner.handleErrorCode(code, errorMessage);
         }
      }

   }

   /**
    * Fragment whose fields supply the request inputs and receive the loaded grid.
    */
   final SelectTimeOfRoomFragment fragment;
}
