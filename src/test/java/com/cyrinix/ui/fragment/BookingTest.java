/*
 * Robolectric tests of booking a coach's time and paying for it, WeChat's pay result, and
 * free-ride orders, against the local backend. The tests drive screens through the Flow helpers,
 * logging in as numbers the backend knows and waiting on Until conditions until the screens' data
 * has loaded. tomorrowOfC102 opens coach c102's time screen and turns it to tomorrow.
 * twoHoursTomorrow then taps four free half hours and fills in the address through the address
 * screen's result. submitTime and payWay submit the order and wait until the pay screen holds both
 * the price and the balance, which the tests then pay from and compare.
 */
package com.cyrinix.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import cn.evradex.yn1001.R;
import cn.evradex.yn1001.wxapi.WXPayEntryActivity;

import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zennotro.yzh.backend.Backend;
import com.zennotro.yzh.ui.activity.InputAddressNoticeActivity;
import com.zennotro.yzh.ui.activity.MainActivity;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuItemClickListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Booking a coach's time, paying by balance, WeChat's answer, and free-ride orders. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    /** The time screen of coach c102 (evenings, two hours at least) on tomorrow's page. */
    private static SelectTimeFragment tomorrowOfC102() throws Exception {
        // The coach id and an hourly price of 150 yuan; two hours at that price give the 300 yuan
        // checked later.
        Bundle coach = new Bundle();
        coach.putString("coachId", "c102");
        coach.putInt("priceByHourYuan", 150);
        // The coach type is set on the application before the screen opens, and the screen reads
        // it from there.
        Flow.app().typeOfCoach = "1011";
        final SelectTimeFragment time = Flow.open(SelectTimeFragment.class, coach);
        // today's times and venue counts first, as a user sees them before turning the day
        Flow.Until loaded = new Flow.Until() {
            boolean done() {
                return !time.activityHelper.isShowing();
            }
        };
        Flow.await(loaded);
        // The next-day arrow starts a second load, which is awaited before the screen is returned.
        time.afterTimeView.performClick();
        Flow.await(loaded);
        return time;
    }

    /** Taps the first four free half hours of the day shown, then types the address. */
    private static SelectTimeFragment twoHoursTomorrow() throws Exception {
        final SelectTimeFragment time = tomorrowOfC102();
        Flow.Until loaded = new Flow.Until() {
            boolean done() {
                return !time.activityHelper.isShowing();
            }
        };
        GridView grid = time.timeGrid;
        ListAdapter adapter = grid.getAdapter();
        // Stops after four picks or at the end of the grid; four half hours make the 2.0 hours
        // checked below, and a day with fewer free cells fails at that check.
        for (int pos = 0, picked = 0; pos < adapter.getCount() && picked < 4; pos++) {
            // Binding the cell first is what puts a taken slot in unavailablePositions before the
            // test looks at it.
            View cell = adapter.getView(pos, null, grid);
            // Binding a cell puts the taken ones among the screen's unselectable slots.
            if (!time.unavailablePositions.contains(pos)) {
                grid.performItemClick(cell, pos, pos);
                // A tap may reload the day's venue counts; the next tap waits for it, as a hand would.
                Flow.await(loaded);
                picked++;
            }
        }
        assertEquals(2.0, time.duration, 0);
        time.findViewById(R.id.et_address).performClick();
        // The address tap starts the input screen; that screen is built from the same intent and
        // filled in.
        Intent address = Flow.started(time);
        InputAddressNoticeActivity typed = Robolectric.buildActivity(InputAddressNoticeActivity.class, address).setup().get();
        ((TextView) typed.findViewById(R.id.et_address_fragment_input_address)).setText("三里屯路19号");
        Flow.shown(typed.findViewById(R.id.tv_sure_fragment_input_address)).performClick();
        // Hands the input screen's result code and intent back to the time screen, as if it had
        // returned to it.
        shadowOf(time).receiveResult(address, shadowOf(typed).getResultCode(), shadowOf(typed).getResultIntent());
        return time;
    }

    private static PayWayFragment payWay(Activity from) throws Exception {
        final PayWayFragment pay = Flow.next(from, PayWayFragment.class);
        Flow.await(new Flow.Until() {
            boolean done() {
                // Both the price and the user's balance are in.
                return pay.orderPrice > 0 && pay.balanceText.getText().toString().contains("可用余额");
            }
        });
        return pay;
    }

    private static PayWayFragment submitTime(SelectTimeFragment time) throws Exception {
        time.findViewById(R.id.but_submit_order_fragment_select_time).performClick();
        return payWay(time);
    }

    @Test
    public void booksTwoHoursOfTomorrowAndPaysByBalance() throws Exception {
        Flow.main();
        Flow.login("13800000000");
        SelectTimeFragment empty = tomorrowOfC102();
        empty.findViewById(R.id.but_submit_order_fragment_select_time).performClick();
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        // The back arrow returns to today, page index 0.
        Flow.shown(empty.preTimeView).performClick();
        assertEquals(0, empty.currentDayIndex);

        PayWayFragment pay = submitTime(twoHoursTomorrow());
        assertEquals(300.0, pay.orderPrice, 0);
        // The balance before paying is kept; a fresh pay screen built from the same intent must
        // show 300 less.
        double before = pay.walletBalance;
        Intent payIntent = pay.getIntent();
        pay.submitButton.performClick();
        PaySuccessFragment done = Flow.next(pay, PaySuccessFragment.class);
        assertEquals("余额付款", ((TextView) done.findViewById(R.id.pay_success_pay_mode)).getText().toString());
        // Advancing the clock six seconds lets the success screen move on to the main screen by
        // itself.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), Flow.started(done).getComponent().getClassName());

        // A new pay screen built from the first one's intent reloads the balance from the backend.
        final PayWayFragment after = Robolectric.buildActivity(PayWayFragment.class, payIntent).setup().get();
        Flow.await(new Flow.Until() {
            boolean done() {
                return after.balanceText.getText().toString().contains("可用余额");
            }
        });
        assertEquals(before - 300, after.walletBalance, 0.001);
    }

    @Test
    public void aTakenTimeIsRefusedWithTheCodesMessage() throws Exception {
        Flow.main();
        Flow.login("13800000104");
        PayWayFragment first = submitTime(twoHoursTomorrow());
        Intent same = first.getIntent();
        // Built from the same intent, so both screens order the same hours of the same coach.
        final PayWayFragment second = Robolectric.buildActivity(PayWayFragment.class, same).setup().get();
        for (PayWayFragment pay : new PayWayFragment[]{first, second}) {
            // The ll3 row is the face-to-face way (当面付), as the free-ride test shows; both screens
            // choose it and submit.
            pay.findViewById(R.id.ll3_fragment_pay_way).performClick();
            pay.submitButton.performClick();
        }
        // The first order succeeds; the second submission finds the slots taken and gets the error
        // dialog.
        Flow.next(first, PaySuccessFragment.class);
        Flow.await(new Flow.Until() {
            boolean done() {
                return second.errorDialog != null && second.errorDialog.isShowing();
            }
        });
        assertTrue(second.errorDialog instanceof SubmitOrderErrorDialog);
        assertEquals("您选择的时间段已被预约，请选择其他时间段",
                ((TextView) second.errorDialog.findViewById(R.id.tv_notice_view_notice_alert_dialog)).getText().toString());
    }

    @Test
    public void aBalanceTooSmallLeadsToTheRechargePrompt() throws Exception {
        Flow.main();
        Flow.login("13800000103");
        // For this account the balance is below the 300 yuan price.
        PayWayFragment pay = submitTime(twoHoursTomorrow());
        pay.submitButton.performClick();
        assertTrue(pay.tipDialog instanceof RechargeDialog && pay.tipDialog.isShowing());
        // Confirming the recharge prompt leads to the screen for choosing an amount.
        pay.tipDialog.onSure();
        Flow.next(pay, SelectAddNumFragment.class);
    }

    private static int icon(WXPayEntryActivity result) {
        // The resource the result icon was created from tells which outcome the screen shows.
        return shadowOf(((ImageView) result.findViewById(R.id.iv_pay_result)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void weChatAnswersUnpaidUnlessATestSetsPaid() throws Exception {
        Flow.main();
        WXPayEntryActivity unpaid = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        // Unless a test says otherwise, WeChat's answer is "unpaid": the fail icon shows and the
        // button only closes the screen.
        assertEquals(R.drawable.smile_do_fail, icon(unpaid));
        unpaid.findViewById(R.id.but_sure_pay_result).performClick();
        assertTrue(unpaid.isFinishing());

        // Set back in finally, so later tests see the unpaid default again even if an assertion
        // here fails.
        WXAPIFactory.setPaid(true);
        try {
            WXPayEntryActivity paid = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
            assertEquals(R.drawable.smile_do_ok, icon(paid));
            paid.findViewById(R.id.but_sure_pay_result).performClick();
            // After a paid answer the button opens the wallet.
            assertEquals(UserWalletFragment.class.getName(), Flow.started(paid).getComponent().getClassName());
        } finally {
            WXAPIFactory.setPaid(false);
        }
    }

    @Test
    public void makesAFreeRideOrderWithACoachOnTheRoute() throws Exception {
        MainActivity main = Flow.main();
        Flow.login("13800000000");
        SelectMakeOrderWayFragment way = Flow.orderWay(main, "1001");
        way.findViewById(R.id.ll_make_freeride_order_fragment_select_make_order_way).performClick();
        MakeFreeRideOrderFragment ride = Flow.next(way, MakeFreeRideOrderFragment.class);
        // Each row gives a view id prefix, a place name, its latitude and its longitude; the full
        // id is the prefix plus _fragment_make_freeride_order, looked up by name.
        String[][] places = {{"tv_startplace", "望京", "39.99", "116.47"}, {"tv_destination", "国贸", "39.91", "116.46"}};
        for (String[] place : places) {
            int id = ride.getResources().getIdentifier(place[0] + "_fragment_make_freeride_order", "id", ride.getPackageName());
            ride.findViewById(id).performClick();
            // Answers the picker the tap started with the place's name and its coordinates as
            // strings.
            shadowOf(ride).receiveResult(Flow.started(ride), Activity.RESULT_OK,
                    new Intent().putExtra("address", place[1]).putExtra("latitude", place[2]).putExtra("longitude", place[3]));
        }
        // The time picker's choice: 08:00 on the next working day, a day of the coach's free rides.
        Calendar day = Calendar.getInstance();
        // The do-while moves at least one day and passes over weekends: from a Friday it lands on
        // Monday.
        do {
            day.add(Calendar.DAY_OF_MONTH, 1);
        } while (day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
        // The fields the time picker would fill are set directly, with the date in the format
        // PickerOptions uses for its day rows.
        ride.dateText = new SimpleDateFormat("yyyy年MM月dd日").format(day.getTime());
        ride.hourText = "08";
        ride.minuteText = "00";
        ride.findViewById(R.id.but_enter_select_coach_fragment_make_freeride_order).performClick();
        final SearchCoachFragment coaches = Flow.next(ride, SearchCoachFragment.class);
        Flow.await(new Flow.Until() {
            boolean done() {
                // A non-null list means the search reply has arrived.
                return coaches.coachList != null;
            }
        });
        // Only coach c101 is found for this route and time.
        assertEquals("[c101]", CoachesTest.ids(coaches.coachList));

        // The row's "选Ta" swipe button.
        SwipeMenuItemClickListener choose = ReflectionHelpers.getField(coaches.coachListView.getRefreshableView(), "menuItemClickListener");
        // Row 0 and menu button 0, the first coach's 选Ta button.
        choose.onMenuItemClick(0, null, 0);
        PayWayFragment pay = payWay(coaches);
        ViewGroup faceToFace = (ViewGroup) pay.findViewById(R.id.ll3_fragment_pay_way);
        assertEquals("当面付", ((TextView) faceToFace.getChildAt(0)).getText().toString());
        faceToFace.performClick();
        pay.submitButton.performClick();
        PaySuccessFragment done = Flow.next(pay, PaySuccessFragment.class);
        assertEquals("当面付", ((TextView) done.findViewById(R.id.pay_success_pay_mode)).getText().toString());
    }

    @Test
    public void theCoachAgreesAndSwitchesARouteOff() throws Exception {
        Flow.main();
        Flow.login("13800000101");
        // Opened with no bundle; the page it loads is fetched again to check its text.
        WebviewFreeRideAgreement agreement = Flow.open(WebviewFreeRideAgreement.class, null);
        assertTrue(AccountsTest.page(shadowOf(agreement.webView).getLastLoadedUrl()).contains("顺风车协议"));
        // The right title button is the agreement's accept, which leads to the coach's route list.
        agreement.rightTitleView.performClick();
        final FreeRideListFragment routes = Flow.next(agreement, FreeRideListFragment.class);
        Flow.await(new Flow.Until() {
            boolean done() {
                return routes.routeList != null;
            }
        });
        // The coach has exactly one route, and it starts switched on.
        assertEquals(1, routes.routeList.size());
        assertEquals(1, routes.routeList.get(0).getIsOpen());
        // The first tap switches the route off (0) and the second back on (1), each time waiting
        // until the list shows the new state.
        for (final int open : new int[]{0, 1}) {
            // A fresh row view is bound each round, so its toggle shows the route's current state.
            View row = routes.routeAdapter.getView(0, null, routes.listView.getRefreshableView());
            row.findViewById(R.id.tb_isopen_item_lv_freeride_list).performClick();
            Flow.await(new Flow.Until() {
                boolean done() {
                    return routes.routeList.get(0).getIsOpen() == open;
                }
            });
        }
    }
}
