/*
 * Robolectric tests of orders on both sides: the user's lists and detail (cancel, delete, comment,
 * time change) and the coach's current order and detail. Orders are made through the API with
 * book, as whichever account signIn last logged in. The static day counter moves each booking to a
 * later weekday, so bookings from different tests do not collide. Each test first builds the main
 * screen and signs in as USER, then switches accounts with signIn where a coach must act. detail
 * and coachDetail open an order's screen and wait until its status text shows. The backend is
 * restarted once for the class, and its orders, like the day counter, carry over from one test to
 * the next.
 */
package com.cyrinix.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.backend.Backend;
import com.zennotro.yzh.bean.order.AppointmentInfo;
import com.zennotro.yzh.bean.order.OrderCompleteResponse;
import com.zennotro.yzh.bean.order.OrderDetailResponse;
import com.zennotro.yzh.bean.order.SubmitCoachOrderExRequest;
import com.zennotro.yzh.bean.order.SubmitCoachOrderExResponse;
import com.zennotro.yzh.bean.order.ZpmsCommonOperationResponse;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.network.ZpmsApi;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/** Order lists, the user's detail (cancel, delete, comment), a time change, the coach's side. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * The default user, whose orders most tests book and inspect.
     */
    static final String USER = "13800000000";
    /** Days ahead of the next booking, so that no two bookings meet. */
    static int day = 2;

    /**
     * Stops and starts the backend once before this class, so its tests begin from the backend's
     * startup state.
     */
    @BeforeClass
    public static void freshBackend() {
        Backend.stop();
        Backend.start();
    }

    @Before
    public void signedIn() throws Exception {
        // The main screen is built before the login.
        Flow.main();
        signIn(USER);
        // as in a new process: the order list loads on its first resume
        MyOrderFragment.needReload = true;
    }

    /** Signs in through the login screen, also over another user, and drops the screens it started. */
    static void signIn(String mobile) throws Exception {
        // Clearing isLoging first makes the login screen log in afresh, even while another user is
        // signed in.
        UserInfoPreferences p = new UserInfoPreferences(Flow.app());
        p.saveBoolean("isLoging", false);
        p.commitEdits();
        Flow.login(mobile);
        // Drains the application's queue of started screens, so later waits only see screens
        // started after this point.
        while (shadowOf(Flow.app()).getNextStartedActivity() != null) {
            continue;
        }
    }

    /** A weekday (c101 works Monday to Friday) at the hour. */
    static Calendar weekday(int hour) {
        // Each call moves day forward, so successive calls give later days. For example, with day
        // 2 and today a Thursday: the first step lands on Saturday, and the loop steps on to
        // Monday. day ends at 5, so the next call starts five days out.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, day++);
        while (c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            c.add(Calendar.DAY_OF_MONTH, 1);
            day++;
        }
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        return c;
    }

    /**
     * Pays in cash (2) unless told otherwise.
     */
    static String book(String coachId, int type, Calendar at) {
        return book(coachId, type, at, 2);
    }

    /** The signed-in user books the coach for an hour, paying in cash (2) or from the balance (31) (the booking screens are the booking area's). */
    static String book(String coachId, int type, Calendar at, int payment) {
        SubmitCoachOrderExRequest r = new SubmitCoachOrderExRequest();
        // The order is for whoever is signed in, taken from the stored userId.
        r.setUserId(new UserInfoPreferences(Flow.app()).getString("userId", ""));
        AppointmentInfo a = new AppointmentInfo();
        a.setCoachId(coachId);
        a.setCoachType(type);
        a.setOrderType(2);
        a.setPaymentMethod(payment);
        a.setDuration(1);
        a.setAppointmentTime(at.getTime());
        a.setAppointmentAddress("朝阳区望京街10号");
        r.setAppointmentInfo(a);
        // Posts the booking and keeps only the new order's id.
        return ((SubmitCoachOrderExResponse) ZpmsApi.postNew(r, SubmitCoachOrderExResponse.class, Flow.app().URL_SUBMIT_ORDER_V_3_2, Flow.app())
                .getBizData()).getOrderId();
    }

    /**
     * The default booking is c101 with type 1001 at 10:00 on the next free weekday.
     */
    static String book() {
        return book("c101", 1001, weekday(10));
    }

    /**
     * The coach id is always c101, so this fits only orders booked with c101.
     */
    static Map<String, String> ids(String orderId) {
        Map<String, String> p = new HashMap<String, String>();
        p.put("coachid", "c101");
        p.put("orderid", orderId);
        return p;
    }

    /**
     * Opens the user's order detail from a bundle holding the order id, then waits until the
     * status text equals status, for example 等待服务 for a new booking.
     */
    static OrderDetailFragment detail(String orderId, final String status) throws Exception {
        Bundle b = new Bundle();
        b.putString("orderid", orderId);
        final OrderDetailFragment a = Flow.open(OrderDetailFragment.class, b);
        Flow.await(new Flow.Until() {
            boolean done() {
                return status.equals(a.statusText.getText().toString());
            }
        });
        return a;
    }

    /** Submits the change-time screen a, which closes once the backend moved the order to the hour at time ("HH:mm"). */
    static void submitMovesTo(final Activity a, String id, Calendar at, String time) {
        // The screen closes once the backend has accepted the change. Only then is the order
        // fetched again.
        a.findViewById(R.id.but_submit_fragment_change_time_user).performClick();
        Flow.await(new Flow.Until() {
            boolean done() {
                return a.isFinishing();
            }
        });
        OrderDetailResponse r = (OrderDetailResponse) ZpmsApi.fetchNewWithAuth(OrderDetailResponse.class,
                Flow.app().URL_GET_ORDER_DETAIL, ids(id), Flow.app()).getBizData();
        // Compares the booked day plus the expected time with the stored start, both written as
        // the ISO date followed by HH:mm.
        assertEquals(String.format("%tF " + time, at), String.format("%1$tF %1$tR", r.getOrderInfo().getAppointmentStartTime()));
    }

    /** The coach's detail of a waiting order. */
    static OrderDetailCocahFragment coachDetail(String orderId) {
        // Waits until the coach's screen shows 等待服务, which is the status of a booked order.
        Bundle b = new Bundle();
        b.putString("orderid", orderId);
        final OrderDetailCocahFragment d = Flow.open(OrderDetailCocahFragment.class, b);
        Flow.await(new Flow.Until() {
            boolean done() {
                return "等待服务".equals(d.statusView.getText().toString());
            }
        });
        return d;
    }

    /** Taps the grid's time with this label ("HH:mm"). */
    static void clickTime(GridView grid, String time) {
        // Each cell is built through the adapter's getView, so its label can be read even when the
        // grid has not been laid out.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            TextView v = (TextView) grid.getAdapter().getView(i, null, grid);
            if (time.equals(v.getText().toString())) {
                grid.performItemClick(v, i, i);
                return;
            }
        }
        throw new AssertionError(time);
    }

    @Test
    public void listsOrdersByStatusInPagesAndOpensOne() throws Exception {
        // A separate user, so the lists hold only the 11 orders booked here.
        signIn("13800000103");
        for (int i = 0; i < 11; i++) {
            book();
        }
        final MyOrderFragment a = Flow.open(MyOrderFragment.class, null);
        Flow.await(new Flow.Until() {
            boolean done() {
                // The first page holds 10 of the 11 orders.
                return a.orderList.size() == 10;
            }
        });
        // scrolled to its end and at rest, the list asks for the next page
        ListView lv = a.orderListView.getRefreshableView();
        // Measuring the list 20000 px tall lays every row out, so the list counts as scrolled to
        // its end.
        lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 480, 20000);
        ((AbsListView.OnScrollListener) ReflectionHelpers.getField(lv, "mOnScrollListener")).onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Flow.await(new Flow.Until() {
            boolean done() {
                return a.orderList.size() == 11;
            }
        });
        // finished and cancelled orders: none yet
        a.findViewById(R.id.rb_hava_complete_order_fragment_my_order).performClick();
        Flow.await(new Flow.Until() {
            boolean done() {
                return a.orderList.isEmpty();
            }
        });
        // Going back to the open tab loads its first page of 10 again.
        a.findViewById(R.id.rb_not_complete_order_fragment_my_order).performClick();
        Flow.await(new Flow.Until() {
            boolean done() {
                return a.orderList.size() == 10;
            }
        });
        lv.performItemClick(null, 0, 0);
        OrderDetailFragment detail = Flow.next(a, OrderDetailFragment.class);
        // The detail opens for the first order in the list.
        assertEquals(a.orderList.get(0).getOrderId(), detail.argBundle.getString("orderid"));
    }

    @Test
    public void cancelsAnOrderThenDeletesIt() throws Exception {
        final String id = book();
        final OrderDetailFragment a = detail(id, "等待服务");
        assertTrue(a.addressText.getText().toString().endsWith("朝阳区望京街10号"));
        // One hour with c101 costs 120.00元.
        assertEquals("120.00元", a.orderMoneyText.getText().toString());
        // Takes the cancel listener off the title view, so the test can click it and confirm its
        // dialog directly.
        CancelOrderClickListener cancel = (CancelOrderClickListener) shadowOf(a.rightTitleView).getOnClickListener();
        cancel.onClick(a.rightTitleView);
        cancel.dialog.onSure();
        Flow.await(new Flow.Until() {
            boolean done() {
                return "已取消".equals(a.statusText.getText().toString());
            }
        });
        final MyOrderFragment list = Flow.open(MyOrderFragment.class, null);
        list.findViewById(R.id.rb_hava_complete_order_fragment_my_order).performClick();
        Flow.await(new Flow.Until() {
            boolean done() {
                // The cancelled order appears in the finished-and-cancelled tab, which loads off
                // the main thread.
                return at(list, id) >= 0;
            }
        });
        ListView rows = list.orderListView.getRefreshableView();
        // A row's child index is its order index plus the header count, minus the first visible
        // position. For example, with one header, the order at index 0 and position 0 at the top,
        // the row is child 1.
        View row = rows.getChildAt(rows.getHeaderViewsCount() + at(list, id) - rows.getFirstVisiblePosition());
        Flow.shown(row.findViewById(R.id.tv_deleteorder_item_lv_orderlist)).performClick();
        // Confirms the delete through the adapter's helper dialog. The order then disappears from
        // the list.
        list.orderListAdapter.helper.onSure();
        Flow.await(new Flow.Until() {
            boolean done() {
                return at(list, id) < 0;
            }
        });
    }

    /** Where the order stands in the list, or -1. */
    static int at(MyOrderFragment list, String id) {
        for (int i = 0; i < list.orderList.size(); i++) {
            if (id.equals(list.orderList.get(i).getOrderId())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void commentsOnAServedOrder() throws Exception {
        // Paid from the balance (31), so the detail later shows no cash owed.
        String id = book("c101", 1001, weekday(10), 31);
        // The coach c101 starts and then finishes the order, and each call must answer code 0.
        signIn("13800000101");
        assertEquals(0, ZpmsApi.fetchNewWithAuth(ZpmsCommonOperationResponse.class, Flow.app().URL_COACH_START_ORDER, ids(id), Flow.app()).getCode());
        assertEquals(0, ZpmsApi.fetchNewWithAuth(OrderCompleteResponse.class, Flow.app().URL_COACH_FINISH_ORDER, ids(id), Flow.app()).getCode());
        signIn(USER);
        OrderDetailFragment a = detail(id, "服务完成");
        // paid from the balance: no cash is owed
        assertEquals("应支付现金：0.00元", a.actualCashText.getText().toString());
        // Tapping the appraise text opens AppraiseFragment.
        a.appraiseText.performClick();
        final AppraiseFragment appraise = Flow.next(a, AppraiseFragment.class);
        ((RatingBar) appraise.findViewById(R.id.ratingbar_coach_fragment_appraise)).setRating(4);
        ((EditText) appraise.findViewById(R.id.et_coach_fragment_appraise)).setText("很耐心");
        appraise.findViewById(R.id.but_submit_fragment_appraise).performClick();
        Flow.await(new Flow.Until() {
            boolean done() {
                return appraise.isFinishing();
            }
        });
        // The detail is opened again to read the comment the backend now holds.
        a = detail(id, "服务完成");
        assertEquals("很耐心", a.userToCoachCommentText.getText().toString());
    }

    @Test
    public void changesTimeToAFreeSlotOnly() throws Exception {
        // The order to be moved is booked at 10:00.
        Calendar at = weekday(10);
        String id = book("c101", 1001, at);
        signIn("13800000102");
        // The same Calendar is moved to 14:00 of that day. User 102's order there takes the slot,
        // and this is the day the change-time screen is turned to.
        at.set(Calendar.HOUR_OF_DAY, 14);
        book("c101", 1001, at);
        signIn(USER);
        ChangeTimeFragmentUserWithDwInfo a = changeTime(id, at);
        // another user's 14:00 is refused; 16:00 for the order's hour is taken
        clickTime(a.timeGridView, "14:00");
        // A slot held by another order cannot be selected.
        assertTrue(a.selectedPositions.isEmpty());
        // Two adjacent half-hour cells, 16:00 and 16:30, make up the order's one hour.
        clickTime(a.timeGridView, "16:00");
        clickTime(a.timeGridView, "16:30");
        // a driving coach's order has no 选择场地 row
        assertTrue(!a.findViewById(R.id.ll_toselectsite_fragment_change_time_user_with_dwinfo).isShown());
        submitMovesTo(a, id, at, "16:00");
    }

    /** The user's time-change screen of the order, opened from its detail and turned to the order's day. */
    private static ChangeTimeFragmentUserWithDwInfo changeTime(String id, Calendar at) throws Exception {
        // The order must still be waiting, or the change-time button would not be used.
        OrderDetailFragment detail = detail(id, "等待服务");
        detail.changeTimeButton.performClick();
        final ChangeTimeFragmentUserWithDwInfo a = Flow.next(detail, ChangeTimeFragmentUserWithDwInfo.class);
        Flow.await(new Flow.Until() {
            boolean done() {
                return a.timeGridView.getAdapter() != null;
            }
        });
        // today offers no time already past
        for (int i = 0; i < a.timeGridView.getAdapter().getCount(); i++) {
            String time = ((TextView) a.timeGridView.getAdapter().getView(i, null, a.timeGridView)).getText().toString();
            assertTrue(time.compareTo(String.format("%tR", new Date())) > 0);
        }
        // Steps forward day by day until the selected date equals the booked day, in ISO form.
        while (!a.dateList.get(a.selectedDayIndex).equals(String.format("%tF", at))) {
            VenuesTest.nextDay(a.findViewById(R.id.tv_after_time_fragment_change_time_user), a.timeGridView);
        }
        // Once the screen is past the first day, the previous-day control shows.
        Flow.shown(a.findViewById(R.id.tv_pre_time_fragment_change_time_user));
        return a;
    }

    @Test
    public void aBarCompanionsTimeChangeOffersTheCitysBarsThroughItsSiteRow() throws Exception {
        // A c102 order of type 1011 at 20:00.
        Calendar at = weekday(20);
        ChangeTimeFragmentUserWithDwInfo a = changeTime(book("c102", 1011, at), at);
        // The site row starts SiteListFragment, with fromWhereEnter 2 in its bundle.
        Flow.shown(a.findViewById(R.id.ll_toselectsite_fragment_change_time_user_with_dwinfo)).performClick();
        Intent site = Flow.started(a);
        assertEquals(SiteListFragment.class.getName(), site.getComponent().getClassName());
        assertEquals(2, site.getBundleExtra("bundle").getInt("fromWhereEnter"));
    }

    @Test
    public void coachMovesAnOrderToAnotherHourOfTheSameLength() throws Exception {
        // Booked at 9:00, then moved within the same day.
        Calendar at = weekday(9);
        String id = book("c101", 1001, at);
        signIn("13800000101");
        OrderDetailCocahFragment d = coachDetail(id);
        // The coach's change-time row opens ChangeTimeFragmentCoach2.
        d.changeTimeLayout.performClick();
        final ChangeTimeFragmentCoach2 a = Flow.next(d, ChangeTimeFragmentCoach2.class);
        Flow.await(new Flow.Until() {
            boolean done() {
                return a.gridTime.getAdapter() != null;
            }
        });
        while (!a.dateList.get(a.currentSelection).equals(String.format("%tF", at))) {
            VenuesTest.nextDay(a.nextDayView, a.gridTime);
        }
        // an hour picked from its end keeps its second half when its first is taken off
        clickTime(a.gridTime, "15:30");
        clickTime(a.gridTime, "15:00");
        clickTime(a.gridTime, "15:00");
        // After 15:30 and 15:00 are picked and 15:00 is tapped again, only 15:30 remains.
        assertEquals(1, a.selectedPositions.size());
        // Tapping 15:30 again empties the selection, so that 15:00 alone can be tried next.
        clickTime(a.gridTime, "15:30");
        // half an hour is not the order's hour
        clickTime(a.gridTime, "15:00");
        a.findViewById(R.id.but_submit_fragment_change_time_user).performClick();
        // Submitting half an hour is refused with a toast, and the screen stays open.
        assertEquals("修改后的时长必须和原定时长相等", AccountsTest.toast());
        // Adding 15:30 makes a full hour starting at 15:00.
        clickTime(a.gridTime, "15:30");
        submitMovesTo(a, id, at, "15:00");
    }

    /** The coach's current order, from the order list's title button. */
    static CoachCurrentOrdeFragmentFromOrderEnter currentOrder() {
        // The title button of the order list opens the coach's current order.
        MyOrderFragment orders = Flow.open(MyOrderFragment.class, null);
        orders.findViewById(R.id.tv_right_titlebar_fragment_my_order).performClick();
        return Flow.next(orders, CoachCurrentOrdeFragmentFromOrderEnter.class);
    }

    @Test
    public void coachCancelsTheCurrentOrderAsTheUserWould() throws Exception {
        // A c104 order of type 302, which user 104 then handles as the coach.
        final String id = book("c104", 302, weekday(10));
        signIn("13800000104");
        final CoachCurrentOrdeFragmentFromOrderEnter current = currentOrder();
        // The wait ends when the current-order screen has loaded this order.
        Flow.await(new Flow.Until() {
            boolean done() {
                return id.equals(current.orderId);
            }
        });
        // 拒绝, in the plain cancel mode
        current.refuseButton.performClick();
        current.cancelDialog.onSure();
        Flow.await(new Flow.Until() {
            boolean done() {
                // After the cancel the screen holds no current order.
                return current.orderInfo == null;
            }
        });
        signIn(USER);
        // The user's detail now shows the order as cancelled.
        detail(id, "已取消");
    }

    @Test
    public void aCallAwaitedTenMinutesLeavesTheCoachToStartTheService() throws Exception {
        book("c104", 302, weekday(10));
        signIn("13800000104");
        // the wait to call the user began eleven minutes ago
        UserInfoPreferences p = new UserInfoPreferences(Flow.app());
        // The value is a time in milliseconds, eleven minutes before now, stored under this key as
        // the start of the wait.
        p.saveString("firstWaitCallSeconds", String.valueOf(System.currentTimeMillis() - 11 * 60 * 1000));
        p.commitEdits();
        final MyOrderFragment status = Flow.open(MyOrderFragment.class, null);
        Flow.await(new Flow.Until() {
            boolean done() {
                // The order list's status check reaches state 4, whose button offers to start the
                // service.
                return status.currentStatus == 4;
            }
        });
        assertEquals("点击开始服务", status.operateButton.getText().toString());
    }

    @Test
    public void coachStartsAndFinishesTheCurrentOrderAndRefusesTheNext() throws Exception {
        // The first order is booked at 19:00.
        Calendar at = weekday(19);
        final String first = book("c102", 1011, at);
        signIn("13800000102");
        final CoachCurrentOrdeFragmentFromOrderEnter current = currentOrder();
        Flow.await(new Flow.Until() {
            boolean done() {
                // The start button only shows once the current-order screen has loaded this order.
                return first.equals(current.orderId) && current.startButton.getVisibility() == View.VISIBLE;
            }
        });
        current.startButton.performClick();
        current.serviceDialog.onSure();
        Flow.await(new Flow.Until() {
            boolean done() {
                // After the confirmed start, the order is in status 20 and the service timer
                // begins at 00:00.
                return current.orderStatus == 20 && "00:00".equals(current.serviceTimeView.getText().toString());
            }
        });
        // the order list follows the service, not a later order waiting: its status check shows the minutes served
        signIn(USER);
        // A later order at 21:00 on the same day, booked by the user.
        at.set(Calendar.HOUR_OF_DAY, 21);
        book("c102", 1011, at);
        signIn("13800000102");
        // needReload makes the new list load on its first resume.
        MyOrderFragment.needReload = true;
        final MyOrderFragment status = Flow.open(MyOrderFragment.class, null);
        Flow.await(new Flow.Until() {
            boolean done() {
                return status.operateButton.getText().toString().startsWith("服务中");
            }
        });
        // Ending the service and confirming it starts SettleAccountFragment.
        current.endButton.performClick();
        current.serviceDialog.onSure();
        Flow.await(new Flow.Until() {
            boolean done() {
                return shadowOf(current).peekNextStartedActivity() != null;
            }
        });
        assertEquals(SettleAccountFragment.class.getName(), shadowOf(current).getNextStartedActivity().getComponent().getClassName());
        // a next order is refused, with its reason
        signIn(USER);
        // The order for the next day at the same hour is the one the coach refuses.
        at.add(Calendar.DAY_OF_MONTH, 1);
        String second = book("c102", 1011, at);
        signIn("13800000102");
        final OrderDetailCocahFragment d = coachDetail(second);
        // The title button opens the reject dialog. The reason is typed into its notice field
        // before confirming.
        d.rightTitleView.performClick();
        ((EditText) d.rejectDialog.findViewById(R.id.tv_notice_view_notice_alert_dialog)).setText("临时有事");
        d.rejectDialog.findViewById(R.id.tv_but_sure_view_notice_alert_dialog).performClick();
        Flow.await(new Flow.Until() {
            boolean done() {
                // A refused order shows 已取消 on the coach's detail.
                return "已取消".equals(d.statusView.getText().toString());
            }
        });
    }
}
