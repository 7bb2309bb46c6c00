/*
 * Robolectric tests of a coach's own settings, each driven through the screens and checked on
 * screen and, where needed, in the backend store. The areas covered are weekly work times, one
 * day's half-hour slots and the timetable that shows them, free-ride routes with paging, free-ride
 * preferences, and the online switch with its location report and online count. The backend is
 * stopped and started again before every test, so each test begins from seeded data and may change
 * the store freely. Helpers sign in and navigate (`my`, `routes`), turn and confirm wheel pickers
 * (`pick`), and submit settings screens (`save`). `Flow.await` waits on results that arrive
 * asynchronously.
 */
package com.cyrinix.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.LocationService;
import com.zennotro.yzh.backend.Backend;
import com.zennotro.yzh.backend.Store;
import com.zennotro.yzh.bean.ride.RouteInfo;
import com.zennotro.yzh.ui.activity.MainActivity;
import com.zennotro.yzh.ui.wheelview.WheelView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The coach's work times, free-ride settings, online status and location. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    /** Each test starts from the seeded data. */
    @Before
    public void freshBackend() {
        // Stopping first ends the previous test's backend, so that `start` seeds a fresh one.
        Backend.stop();
        Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    /** The personal page of a coach, from the main screen. */
    private static MyFragmentYn my(String mobile) {
        MainActivity main = Flow.main();
        Flow.login(mobile);
        main.findViewById(R.id.iv_entermy_activity_main).performClick();
        // Opens the personal page from the main screen's entry icon after signing in with the
        // given mobile number.
        return Flow.next(main, MyFragmentYn.class);
    }

    /** Turns a wheel of the picker to a row and confirms it. */
    private static void pick(PopupWindow popup, int wheel, int row) {
        View picker = popup.getContentView();
        ((WheelView) picker.findViewById(wheel)).setCurrentItem(row);
        picker.findViewById(R.id.but_select_view_my_wheelview).performClick();
    }

    @Test
    public void weeklyWorkTimesLoadedChangedAndSaved() {
        // coach c102 of u102 works every day from 18:00 to 23:30
        MyFragmentYn my = my("13800000102");
        my.findViewById(R.id.tv_but_setting_fragment_my_yn).performClick();
        final SetWorkTimeFragment set = Flow.next(my, SetWorkTimeFragment.class);
        Flow.await(new Flow.Until() {
            boolean done() {
                return "18:00".equals(set.startTimeText.getText().toString());
            }
        });
        assertEquals("23:30", set.endTimeText.getText().toString());
        assertEquals("北京市", set.cityText.getText().toString());
        CheckBox sunday = (CheckBox) set.findViewById(R.id.checkbox_seven);
        assertTrue(sunday.isChecked());
        set.findViewById(R.id.set_time_lin_start).performClick();
        // Row 18 reads 09:00 below, which fits half-hour rows counted from 00:00. By that count,
        // row 47 is 23:30, the same as the end time, so the save is refused.
        pick(set.timePopup, R.id.wheel1_view_my_wheelview, 47);
        set.findViewById(R.id.save_setting).performClick();
        assertEquals("开始时间必须早于结束时间", ShadowToast.getTextOfLatestToast());
        set.findViewById(R.id.set_time_lin_start).performClick();
        pick(set.timePopup, R.id.wheel1_view_my_wheelview, 18);
        assertEquals("09:00", set.startTimeText.getText().toString());
        // Unticks Sunday so the saved week differs from the seeded every-day schedule.
        sunday.setChecked(false);
        set.findViewById(R.id.save_setting).performClick();
        Flow.await(new Flow.Until() {
            boolean done() {
                // `saveSuccessDialog` stays null until the screen first shows it, so the null
                // check comes before `isShowing`.
                return set.saveSuccessDialog != null && set.saveSuccessDialog.isShowing();
            }
        });
        // A second save with nothing changed is refused at once, with no wait.
        set.findViewById(R.id.save_setting).performClick();
        assertEquals("信息没有修改，无需保存", ShadowToast.getTextOfLatestToast());

        // A newly opened screen must load 09:00 and no Sunday from the backend, while Saturday
        // stays ticked.
        final SetWorkTimeFragment again = Flow.open(SetWorkTimeFragment.class, null);
        Flow.await(new Flow.Until() {
            boolean done() {
                return "09:00".equals(again.startTimeText.getText().toString());
            }
        });
        assertTrue(!((CheckBox) again.findViewById(R.id.checkbox_seven)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.checkbox_six)).isChecked());
    }

    @Test
    public void oneDaysTimesAdjustedAndShownInTheTimetable() {
        MyFragmentYn my = my("13800000102");
        my.findViewById(R.id.tv_but_set_oneday_time_fragment_my_yn).performClick();
        final SetOneDayWordTimeFragment one = Flow.next(my, SetOneDayWordTimeFragment.class);
        // tomorrow, from the date picker
        one.dateText.performClick();
        // The date picker is the app's latest popup window; row 1 of its second wheel is tomorrow.
        pick(shadowOf(Flow.app()).getLatestPopupWindow(), R.id.wheel2_view_my_wheelview, 1);
        Flow.await(new Flow.Until() {
            boolean done() {
                // Waits for all 48 half-hour slots to load. Slot 36 is 36×30 min = 18:00, which is
                // working (status 1), and slot 35 (17:30) is resting (status 4).
                return one.timeSlotItems.size() == 48 && one.timeSlotItems.get(36).getStatus() == 1;
            }
        });
        assertEquals(4, one.timeSlotItems.get(35).getStatus());
        // 16:00 and 17:30 to work, 18:00 to rest; 16:30 and 17:00 between stay rest
        one.timeGridView.performItemClick(null, 32, 32);
        one.timeGridView.performItemClick(null, 35, 35);
        one.timeGridView.performItemClick(null, 36, 36);
        // The rest text lists each newly rested slot followed by a space, hence the trailing
        // space.
        assertEquals("18:00 ", one.restTimeText.getText().toString());
        one.findViewById(R.id.set_one_day_time_save).performClick();
        Flow.await(new Flow.Until() {
            boolean done() {
                // After the save, the earliest working slot is 16:00, kept without a colon as
                // "1600".
                return "保存成功".equals(ShadowToast.getTextOfLatestToast()) && "1600".equals(one.firstSlotTime);
            }
        });
        // Slot 33 (16:30) was not tapped, so it keeps its resting status 4.
        assertEquals(4, one.timeSlotItems.get(33).getStatus());

        my.findViewById(R.id.tv_but_show_work_time_fragment_my_yn).performClick();
        final ShowWorkingTimeFragment table = Flow.next(my, ShowWorkingTimeFragment.class);
        Flow.worded(table.findViewById(R.id.work_time_previous), "前一天");
        // `Flow.worded` checks each button's label; the next-day button moves the timetable to
        // tomorrow, the day just edited.
        Flow.worded(table.findViewById(R.id.work_time_next), "后一天").performClick();
        Flow.await(new Flow.Until() {
            boolean done() {
                return table.timeSlots.size() == 48 && table.timeSlots.get(35).getStatus() == 1;
            }
        });
        assertEquals(4, table.timeSlots.get(34).getStatus());
        assertEquals(4, table.timeSlots.get(36).getStatus());
        // Slots 34 (17:00) and 36 (18:00) are resting, while 35 (17:30) and 37 (18:30) work, which
        // matches the edit above.
        assertEquals(1, table.timeSlots.get(37).getStatus());
    }

    /** The route screen with a place picked for each end, at the time picked on the wheels. */
    private static void fillRoute(RouteFragment route, int hourIndex) {
        // Each entry holds a view-id prefix, a place name, a latitude and a longitude, all as
        // strings.
        String[][] places = {{"tv_startplace", "望京", "39.99", "116.47"}, {"tv_destination", "西单", "39.91", "116.37"}};
        for (String[] place : places) {
            // Finds the view id by name from the prefix, and the click opens the place picker.
            route.findViewById(route.getResources().getIdentifier(place[0] + "_fragment_route", "id", route.getPackageName())).performClick();
            // Answers the picker with the address and coordinates as extras, the way the route
            // screen reads them back.
            shadowOf(route).receiveResult(Flow.started(route), Activity.RESULT_OK,
                    new Intent().putExtra("address", place[1]).putExtra("latitude", place[2]).putExtra("longitude", place[3]));
        }
        route.findViewById(R.id.tv_starttime_fragment_route).performClick();
        // On this wheel the row is the hour: row 7 shows 07:00, and row 9 is stored as "0900".
        pick(route.timePopup, R.id.wheel1_view_my_wheelview, hourIndex);
    }

    /** The driving coach's route list, as the free-ride row of the coach's car page opens it. */
    private static FreeRideListFragment routes(final int count) {
        final FreeRideListFragment list = Flow.open(FreeRideListFragment.class, null);
        Flow.await(new Flow.Until() {
            boolean done() {
                // `routeList` is null until the first load returns, then must reach the expected
                // size.
                return list.routeList != null && list.routeList.size() == count;
            }
        });
        return list;
    }

    @Test
    public void routesAddedEditedAndDeleted() throws Exception {
        Flow.main();
        Flow.login("13800000101");
        // the login keeps the driving coach's id on the device, which the routes are kept under
        FreeRideListFragment list = routes(1);
        list.findViewById(R.id.but_add_route_fragment_freeride_list).performClick();
        final RouteFragment add = Flow.next(list, RouteFragment.class);
        // Pressing add with no departure time picked is refused at once.
        add.findViewById(R.id.but_add_route_fragment_route).performClick();
        assertEquals("请选择出发时间", ShadowToast.getTextOfLatestToast());
        fillRoute(add, 7);
        assertEquals("07:00", add.startTimeText.getText().toString());
        add.findViewById(R.id.but_add_route_fragment_route).performClick();
        Flow.await(new Flow.Until() {
            boolean done() {
                return add.isFinishing();
            }
        });
        list = routes(2);
        // The seeded route stays at index 0, and the new route follows it.
        assertEquals("西单", list.routeList.get(1).getTargetPlace());

        // Builds row 1's view from the adapter and clicks its entry area, which opens the route
        // screen for editing that route.
        list.routeAdapter.getView(1, null, list.listView.getRefreshableView())
                .findViewById(R.id.ll_enter_set_route_item_lv_freeride_list).performClick();
        final RouteFragment edit = Flow.next(list, RouteFragment.class);
        assertEquals("西单", edit.destinationText.getText().toString());
        fillRoute(edit, 9);
        edit.findViewById(R.id.but_add_route_fragment_route).performClick();
        Flow.await(new Flow.Until() {
            boolean done() {
                return edit.isFinishing();
            }
        });
        list = routes(2);
        assertEquals("0900", list.routeList.get(1).getDepartureTime());

        list.routeAdapter.getView(1, null, list.listView.getRefreshableView())
                .findViewById(R.id.ll_enter_set_route_item_lv_freeride_list).performClick();
        final RouteFragment delete = Flow.next(list, RouteFragment.class);
        delete.findViewById(R.id.but_delete_route_fragment_route).performClick();
        // Deleting needs the confirm button of the dialog that the delete button opens.
        delete.deleteRouteDialog.findViewById(R.id.tv_but_sure_view_notice_alert_dialog).performClick();
        Flow.await(new Flow.Until() {
            boolean done() {
                return delete.isFinishing();
            }
        });
        // eleven routes: a page of ten and one more
        List<RouteInfo> kept = Flow.coach("c101").routes;
        for (int i = 0; i < 10; i++) {
            kept.add(kept.get(0));
        }
        final FreeRideListFragment paged = routes(10);
        // stopped at the end again before the next page has come, the list asks for it once
        Flow.restAtEndTwice(paged.listView.getRefreshableView());
        assertEquals(2, paged.pageNo);
        Flow.await(new Flow.Until() {
            boolean done() {
                return paged.routeList.size() == 11;
            }
        });
        // Removes the ten copies, leaving only the original route at index 0.
        kept.subList(1, 11).clear();
    }

    @Test
    public void freeRideDaysDegreeAndHopedLevelSavedAndReadBack() {
        Flow.main();
        Flow.login("13800000101");
        FreeRideListFragment list = routes(1);
        list.rightTitleView.performClick();
        // Builds the settings screen with the intent the list started, so it gets the same extras.
        // The controller is kept so the screen can later be paused and resumed.
        ActivityController<RouteOrderSettingFragment> screen = Robolectric.buildActivity(RouteOrderSettingFragment.class,
                Flow.started(list)).setup();
        final RouteOrderSettingFragment settings = screen.get();
        final TextView level = settings.hopeUserLevelText;
        Flow.await(new Flow.Until() {
            boolean done() {
                return "只接：有驾照，且驾驶次数40次以上用户".equals(level.getText().toString());
            }
        });

        // the days of the week: Monday to Friday, and now Sunday
        settings.findViewById(R.id.ll_set_routedays_fragment_route_order_setting).performClick();
        // Waiting for Friday's box to be ticked confirms the saved days have loaded.
        SetFreeRideDaysFragment days = freeRideDays(settings, R.id.cb5_fragment_set_freeride_days);
        days.findViewById(R.id.ll7_fragment_set_freeride_days).performClick();
        save(days, R.id.but_fragment_set_freeride_days);
        settings.findViewById(R.id.ll_set_routedays_fragment_route_order_setting).performClick();
        // Reopening shows Sunday ticked, read back after the save.
        freeRideDays(settings, R.id.cb7_fragment_set_freeride_days);

        // how far off the route: the first degree, and now the third
        settings.findViewById(R.id.ll_set_freeride_degree_fragment_route_order_setting).performClick();
        SetFreeRideDegreeFragment degree = degree(settings, R.id.cb1_fragment_set_freeride_degree);
        degree.findViewById(R.id.ll3_fragment_set_freeride_degree).performClick();
        save(degree, R.id.but_fragment_set_freeride_degree);
        settings.findViewById(R.id.ll_set_freeride_degree_fragment_route_order_setting).performClick();
        // The degree choice is single: after the third is saved and the screen reopened, the first
        // is no longer ticked.
        assertTrue(!((CheckBox) degree(settings, R.id.cb3_fragment_set_freeride_degree)
                .findViewById(R.id.cb1_fragment_set_freeride_degree)).isChecked());

        // the users' driving level hoped for: 40 drives, and now 80
        settings.findViewById(R.id.ll_set_hopeuserlevel_fragment_route_order_setting).performClick();
        final SetHopeUserLevelFragment hope = Flow.next(settings, SetHopeUserLevelFragment.class);
        final SeekBar bar = (SeekBar) hope.findViewById(R.id.sb_viewgroup_my_seekbar);
        Flow.await(new Flow.Until() {
            boolean done() {
                return bar.getProgress() == 40;
            }
        });
        bar.setProgress(80);
        // `setProgress` does not call `onStopTrackingTouch`, so the listener is called directly to
        // update the notice as a finished drag would.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals("只接：有驾照，且驾驶次数80次以上用户", hope.noticeText.getText().toString());
        save(hope, R.id.but_fragment_hope_user_level);
        // Pausing and resuming the settings screen brings it to show 80, read back after the save.
        screen.pause().resume();
        Flow.await(new Flow.Until() {
            boolean done() {
                return "只接：有驾照，且驾驶次数80次以上用户".equals(level.getText().toString());
            }
        });
    }

    private static SetFreeRideDaysFragment freeRideDays(RouteOrderSettingFragment from, final int checked) {
        final SetFreeRideDaysFragment days = Flow.next(from, SetFreeRideDaysFragment.class);
        Flow.await(new Flow.Until() {
            boolean done() {
                // A ticked box is the sign that the screen's saved values have loaded.
                return ((CheckBox) days.findViewById(checked)).isChecked();
            }
        });
        return days;
    }

    private static SetFreeRideDegreeFragment degree(RouteOrderSettingFragment from, final int checked) {
        final SetFreeRideDegreeFragment degree = Flow.next(from, SetFreeRideDegreeFragment.class);
        Flow.await(new Flow.Until() {
            boolean done() {
                return ((CheckBox) degree.findViewById(checked)).isChecked();
            }
        });
        return degree;
    }

    /** Submits a settings screen, which closes once the backend has it. */
    private static void save(final Activity screen, int button) {
        screen.findViewById(button).performClick();
        Flow.await(new Flow.Until() {
            boolean done() {
                // The screen finishes only once the backend has accepted the save, so this waits
                // for that.
                return screen.isFinishing();
            }
        });
    }

    /** The backend's record of coach c102. */
    private static Store.Coach c102() throws Exception {
        return Flow.coach("c102");
    }

    /** What the make-order page shows of the online "eat, drink and play" companions. */
    private static String onlineCount() {
        final SelectMakeOrderWayFragment way = Flow.orderWay(Flow.main(), "1011");
        Flow.await(new Flow.Until() {
            boolean done() {
                // The suffix appears only once the count has loaded, so the whole text is compared
                // only after that.
                return way.onlineCoachNumText.getText().toString().endsWith("名陪练可提供服务");
            }
        });
        return way.onlineCoachNumText.getText().toString();
    }

    /** Confirms the order page's take or stop button and waits for the button it leads to. */
    private static void switchOnline(final MyOrderFragment orders, final String next) {
        orders.operateButton.performClick();
        // Taking or stopping orders goes through a confirm dialog, and the button's label changes
        // only after the backend answers.
        orders.currentDialog.findViewById(R.id.tv_but_sure_view_notice_alert_dialog).performClick();
        Flow.await(new Flow.Until() {
            boolean done() {
                return next.equals(orders.operateButton.getText().toString());
            }
        });
    }

    @Test
    public void onlineStatusSwitchedLocationReportedAndTheCountFollows() throws Exception {
        // coach c102 of u102 is online; c103, the other companion in Beijing, is not
        MyFragmentYn my = my("13800000102");
        my.findViewById(R.id.ll_enter_order_fragment_my_yn).performClick();
        final MyOrderFragment orders = Flow.next(my, MyOrderFragment.class);
        Flow.await(new Flow.Until() {
            boolean done() {
                // This label means the coach is taking orders, so the seeded online state has
                // loaded.
                return "点击退出接单".equals(orders.operateButton.getText().toString());
            }
        });
        assertEquals("1名陪练可提供服务", onlineCount());

        // the location service that the main screen started reports the position while online
        Intent service = shadowOf(Flow.app()).getNextStartedService();
        assertEquals(LocationService.class.getName(), service.getComponent().getClassName());
        // Creates the service and delivers one start command, with flags 0 and start id 1.
        Robolectric.buildService(LocationService.class, service).create().startCommand(0, 1);
        final Store.Coach coach = c102();
        Flow.await(new Flow.Until() {
            boolean done() {
                // Waits until the backend holds a latitude within 1e-4 of 39.9087 for coach c102.
                return coach.info.getLocation() != null && Math.abs(coach.info.getLocation().getLatitude() - 39.9087) < 1e-4;
            }
        });

        switchOnline(orders, "点击开始接单");
        // With c102 offline and c103 not online, the count drops to 0, and it returns to 1 when
        // c102 goes back online.
        assertEquals("0名陪练可提供服务", onlineCount());
        switchOnline(orders, "点击退出接单");
        assertEquals("1名陪练可提供服务", onlineCount());
    }
}
