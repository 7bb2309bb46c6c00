/*
 * Robolectric tests of the wallet: bills, recharge, withdrawal and the bound account. Before each
 * test the backend is restarted on fresh seed data, both payment SDK stubs are set to unpaid, the
 * main screen is built and a user logs in. Screens are reached by reading the intent the previous
 * screen started and building that activity from it, through next and click. await drives all
 * asynchronous work by idling the main looper between checks, and fails after about five seconds
 * of polling. The helpers paidTopUp and Backend.markPaid change the balance on the backend
 * directly, without going through the screens.
 */
package com.cyrinix.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.evradex.yn1001.R;
import cn.evradex.yn1001.wxapi.WXPayEntryActivity;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.backend.Backend;
import com.zennotro.yzh.bean.balance.SubmitOrderBalanceRequest;
import com.zennotro.yzh.bean.balance.SubmitOrderResponse;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Wallet and bills, recharge, withdrawal and bound accounts; each from the main screen on. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * This polling condition is separate from Flow.Until, and await checks it after each idle of
     * the main looper.
     */
    interface Until {
        boolean done();
    }

    /**
     * The main screen is rebuilt before every test and is the start point for fromMy.
     */
    static MainActivity main;

    /** Fresh seed data (user 13800000000 with ¥500 and a bound account), payments unpaid, the main screen, logged in. */
    @Before
    public void start() throws Exception {
        // Each test begins with both payment SDK stubs reporting unpaid. A test sets them to paid
        // itself where it needs that.
        WXAPIFactory.setPaid(false);
        PayTask.setPaid(false);
        Backend.stop();
        Backend.start();
        // setup runs the full create, start and resume sequence on the main screen.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(new Until() {
            public boolean done() {
                // the last of the databases the main screen puts in place
                return new java.io.File(app().getFilesDir(), "ypl_message").exists();
            }
        });
        login("13800000000");
    }

    /** The next test class starts the backend on fresh seed data again. */
    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    static void login(String mobile) throws Exception {
        // Clearing the stored user info makes the login start from a logged-out state.
        new UserInfoPreferences(app()).clearUserInfo();
        UserLogingFragment login = Robolectric.buildActivity(UserLogingFragment.class).setup().get();
        ((EditText) login.findViewById(R.id.login_edit_phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.login_edit_password)).setText("123456");
        login.findViewById(R.id.loging_btn_loging).performClick();
        await(new Until() {
            public boolean done() {
                // Login is complete once the stored isLoging flag turns true.
                return new UserInfoPreferences(app()).getBoolean("isLoging", false);
            }
        });
    }

    static void await(Until until) throws Exception {
        // The loop runs 500 rounds with 10 ms sleeps, about five seconds of waiting plus the
        // looper work.
        for (int n = 0; n < 500; n++) {
            // Idling the main looper runs tasks posted to it, so callbacks from background work
            // reach the screens before the check.
            ShadowLooper.idleMainLooper();
            if (until.done()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    static void awaitText(final TextView view, final String text) throws Exception {
        await(new Until() {
            public boolean done() {
                return text.equals(view.getText().toString());
            }
        });
    }

    static void awaitToast(final String text) throws Exception {
        await(new Until() {
            public boolean done() {
                // A missing toast gives null, which never equals the text, so the wait continues.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** The screen that {@code from} started last, which must be a cls. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity takes the intent off the queue, so a second call sees the next
        // one or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The screen is built from the intent itself, so its extras reach the new activity.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static <T extends Activity> T click(Activity screen, int id, Class<T> cls) {
        // Each call pops one queued intent until none are left, so next later reads only the
        // intent started by this click.
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // screens started before this click (the queue is shared)
        }
        screen.findViewById(id).performClick();
        return next(screen, cls);
    }

    /** Main screen, "my", then the entry with this id. */
    static <T extends Activity> T fromMy(int id, Class<T> cls) {
        return click(click(main, R.id.iv_entermy_activity_main, MyFragmentYn.class), id, cls);
    }

    static UserWalletFragment wallet() {
        return fromMy(R.id.ll_enter_user_wallet_fragment_my_yn, UserWalletFragment.class);
    }

    static void clickSure(Dialog dialog) {
        // The sure button is looked up by the id shared by these alert dialogs.
        dialog.findViewById(R.id.tv_but_sure_view_notice_alert_dialog).performClick();
    }

    /** A top-up of one yuan, paid as the gateway's notice would. */
    static void paidTopUp() {
        SubmitOrderBalanceRequest req = new SubmitOrderBalanceRequest();
        req.setUserId("u100");
        // 100 is in fen, which is one yuan, as eleven top-ups turning ¥500.00 into ¥511.00 shows.
        req.setAmount(100);
        Object order = ZpmsApi.postWithAuth(req, SubmitOrderResponse.class, app().URL_SUBMIT_BANLANCE, app())
                .getBizData();
        // markPaid must accept the order id the submit returned, or the top-up counts for nothing.
        assertTrue(Backend.markPaid(((SubmitOrderResponse) order).getOrderId()));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void walletShowsTheFiguresAndPagesTheBillsOfAKind() throws Exception {
        // Eleven one-yuan top-ups give one more income bill than a page of ten holds.
        for (int i = 0; i < 11; i++) {
            paidTopUp();
        }
        UserWalletFragment wallet = wallet();
        awaitText(wallet.balanceText, "¥511.00");
        awaitText(wallet.factorageText, "¥11.00");
        assertEquals(View.VISIBLE, wallet.factorageLayout.getVisibility());

        BillTypeOfBalanceFragment kinds = click(wallet, R.id.ll_enter_balance_bill_fragment_user_wallet,
                BillTypeOfBalanceFragment.class);
        final BillListOFBalanceFragment bills = click(kinds, R.id.tv_income_fragment_bill_type_of_balance,
                BillListOFBalanceFragment.class);
        // The income entry opens the list with billType 1.
        assertEquals(1, bills.billType);
        await(new Until() {
            public boolean done() {
                return bills.balanceItems != null && bills.balanceItems.size() == 10;
            }
        });
        assertTrue(bills.canLoadMore);
        ListView list = bills.listView.getRefreshableView();
        // a tall screen shows every row, so the list stands at its end
        new BillListScrollListener(bills).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        await(new Until() {
            public boolean done() {
                return bills.balanceItems.size() == 11;
            }
        });
        // After the second page there are no more bills, so loading more is switched off.
        assertTrue(!bills.canLoadMore);

        UserBalanceFragment balance = Robolectric.buildActivity(UserBalanceFragment.class).setup().get();
        assertEquals("当前余额", balance.middleTitleView.getText().toString());
    }

    @Test
    public void rechargeRefusesAnEmptyOrZeroAmount() throws Exception {
        SelectAddNumFragment amount = click(wallet(), R.id.ll_enter_add_user_balance_fragment_user_wallet,
                SelectAddNumFragment.class);
        // With no text the screen refuses with a toast; "0" gets a different refusal.
        amount.submitButton.performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        amount.numberEditText.setText("0");
        amount.submitButton.performClick();
        assertEquals("输入金额错误", ShadowToast.getTextOfLatestToast());
        // Neither refusal starts a screen.
        assertEquals(null, shadowOf(amount).getNextStartedActivity());
    }

    @Test
    public void rechargeByAlipayOrWechatStaysUnpaid() throws Exception {
        SelectAddNumFragment amount = click(wallet(), R.id.ll_enter_add_user_balance_fragment_user_wallet,
                SelectAddNumFragment.class);
        amount.numberEditText.setText("50");
        SelectAddBalanceWayFragment way = click(amount, R.id.but_next_fragment_select_add_num,
                SelectAddBalanceWayFragment.class);
        // The amount is passed on as a double in the bundle.
        assertEquals(50.0, way.argBundle.getDouble("addBalanceNum"), 0);

        way.alipayLayout.performClick();
        awaitToast("支付失败");
        // The failed Alipay payment leaves havaAddNum at zero.
        assertEquals(0.0, app().havaAddNum, 0);

        final Activity from = way;
        way.weixinLayout.performClick();
        await(new Until() {
            public boolean done() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        // The WeChat path always ends on its result screen, here showing the failure icon.
        WXPayEntryActivity result = next(way, WXPayEntryActivity.class);
        android.widget.ImageView icon = (android.widget.ImageView) result.findViewById(R.id.iv_pay_result);
        assertEquals(R.drawable.smile_do_fail, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // The unpaid amount stays in havaAddNum until the result screen is left.
        assertEquals(50.0, app().havaAddNum, 0);
        // The volume keys go on to the system.
        assertFalse(result.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // Leaving the result by the back key forgets the amount that was not paid.
        result.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0.0, app().havaAddNum, 0);
        // Neither attempt changed the backend balance.
        awaitText(wallet().balanceText, "¥500.00");
    }

    @Test
    public void paidRechargesGoOutAndAreAddedToTheFen() throws Exception {
        MyFragmentYn my = click(main, R.id.iv_entermy_activity_main, MyFragmentYn.class);
        my.findViewById(R.id.ll_enter_user_wallet_fragment_my_yn).performClick();
        // The wallet is built through a controller from the intent "my" started, so it can be
        // paused and resumed to reload.
        ActivityController<UserWalletFragment> wallet = Robolectric.buildActivity(UserWalletFragment.class,
                shadowOf(my).getNextStartedActivity()).setup();
        awaitText(wallet.get().balanceText, "¥500.00");
        String[] amounts = {"37.55", "66.60"};
        // 500 + 37.55 = 537.55, then 537.55 + 66.60 = 604.15.
        String[] shown = {"¥537.55", "¥604.15"};
        for (int i = 0; i < 2; i++) {
            SelectAddNumFragment amount = click(wallet.get(), R.id.ll_enter_add_user_balance_fragment_user_wallet,
                    SelectAddNumFragment.class);
            amount.numberEditText.setText(amounts[i]);
            SelectAddBalanceWayFragment way = click(amount, R.id.but_next_fragment_select_add_num,
                    SelectAddBalanceWayFragment.class);
            // Only the gateway used in each round reports paid: WeChat in round 0 and Alipay in
            // round 1.
            WXAPIFactory.setPaid(i == 0);
            PayTask.setPaid(i == 1);
            (i == 0 ? way.weixinLayout : way.alipayLayout).performClick();
            await(new Until() {
                public boolean done() {
                    // A nonzero havaAddNum shows the payment path has run.
                    return app().havaAddNum != 0;
                }
            });
            // the gateway's notice of the order's amount
            assertTrue(Backend.markPaid(Backend.lastTopUp()));
            wallet.pause().resume();
            // This is checked with no wait, so the new figure must already be shown once resume
            // returns.
            assertEquals(shown[i], wallet.get().balanceText.getText().toString());
        }
        // A wallet opened afresh from the main screen shows the total of both top-ups.
        awaitText(wallet().balanceText, "¥604.15");
    }

    @Test
    public void withdrawTakesTheAmountFromTheBalanceAndBooksABill() throws Exception {
        OutBalanceFragment out = click(wallet(), R.id.ll_enter_out_balance_fragment_user_wallet,
                OutBalanceFragment.class);
        awaitText(out.canWithdrawText, "¥500.00");
        // 300 is the smallest amount allowed, and it is within the ¥500.00 balance.
        out.amountEdit.setText("300");
        final SelectOutBalanceWayFragment way = click(out, R.id.but_out_balance, SelectOutBalanceWayFragment.class);
        awaitText(way.aliAccountText, "test@example.com");
        way.findViewById(R.id.but_submit_fragment_out_balance_select_way).performClick();
        await(new Until() {
            public boolean done() {
                // The extra dialog shows once the submit has gone through, and confirming it
                // returns to the wallet.
                return way.extraDialog != null && way.extraDialog.isShowing();
            }
        });
        clickSure(way.extraDialog);
        UserWalletFragment wallet = next(way, UserWalletFragment.class);
        // 500 − 300 leaves ¥200.00.
        awaitText(wallet.balanceText, "¥200.00");

        BillTypeOfBalanceFragment kinds = click(wallet, R.id.ll_enter_balance_bill_fragment_user_wallet,
                BillTypeOfBalanceFragment.class);
        final BillListOFBalanceFragment bills = click(kinds, R.id.tv_all_fragment_bill_type_of_balance,
                BillListOFBalanceFragment.class);
        await(new Until() {
            public boolean done() {
                return bills.balanceItems != null && bills.balanceItems.size() == 1;
            }
        });
        // The withdrawal's bill records 30000 fen, which is ¥300.
        assertEquals(30000, bills.balanceItems.get(0).getExpenses());
    }

    @Test
    public void withdrawRefusesMoreThanTheBalanceOrLessThan300() throws Exception {
        OutBalanceFragment out = click(wallet(), R.id.ll_enter_out_balance_fragment_user_wallet,
                OutBalanceFragment.class);
        awaitText(out.canWithdrawText, "¥500.00");
        // 600 is more than the ¥500.00 available.
        out.amountEdit.setText("600");
        out.withdrawButton.performClick();
        assertEquals("可提现金额不足", ShadowToast.getTextOfLatestToast());
        // 299 is below the 300 minimum.
        out.amountEdit.setText("299");
        out.withdrawButton.performClick();
        assertEquals("单次提现金额应不低于300元", ShadowToast.getTextOfLatestToast());
        // No screen is started for either refusal.
        assertEquals(null, shadowOf(out).getNextStartedActivity());
    }

    @Test
    public void boundAccountIsUnboundAfterConfirmingAndAnotherBound() throws Exception {
        BoundAccountFragment bound = click(wallet(), R.id.ll_enter_bound_account_fragment_user_wallet,
                BoundAccountFragment.class);
        // The account shows shortened with a trailing "..." on this screen.
        awaitText(bound.accountText, "test@example.c...");
        bound.findViewById(R.id.tv_but_unbind_fragment_bound_account).performClick();
        clickSure(bound.unbindDialog);
        awaitToast("解除绑定成功");
        // After unbinding, the entry to bind an Alipay account is shown.
        assertEquals(View.VISIBLE, bound.boundAliLayout.getVisibility());

        BoundAliFragment ali = click(bound, R.id.ll_bound_ali_fragment_bound_account, BoundAliFragment.class);
        ali.aliAccountEdit.setText("new@example.com");
        ali.findViewById(R.id.but_sure_fragment_bound_ali).performClick();
        awaitToast("绑定成功");
        // A successful bind closes the binding screen.
        assertTrue(ali.isFinishing());
        BoundAccountFragment again = click(wallet(), R.id.ll_enter_bound_account_fragment_user_wallet,
                BoundAccountFragment.class);
        awaitText(again.accountText, "new@example.com");
    }

    @Test
    public void withdrawToAnAccountUnboundMeanwhileAsksToBindOne() throws Exception {
        OutBalanceFragment out = click(wallet(), R.id.ll_enter_out_balance_fragment_user_wallet,
                OutBalanceFragment.class);
        awaitText(out.canWithdrawText, "¥500.00");
        out.amountEdit.setText("300");
        // The withdrawal screen is opened while the account is still bound and keeps showing it.
        final SelectOutBalanceWayFragment way = click(out, R.id.but_out_balance, SelectOutBalanceWayFragment.class);
        awaitText(way.aliAccountText, "test@example.com");

        BoundAccountFragment bound = click(wallet(), R.id.ll_enter_bound_account_fragment_user_wallet,
                BoundAccountFragment.class);
        awaitText(bound.accountText, "test@example.c...");
        // unbindAccount is called directly, with no confirming dialog.
        bound.unbindAccount();
        awaitToast("解除绑定成功");

        // The backend refuses (code 121), and the screen asks to bind an account.
        way.findViewById(R.id.but_submit_fragment_out_balance_select_way).performClick();
        await(new Until() {
            public boolean done() {
                return way.bindAccountDialog != null && way.bindAccountDialog.isShowing();
            }
        });
        clickSure(way.bindAccountDialog);
        // Confirming the dialog opens the bound-account screen.
        next(way, BoundAccountFragment.class);
    }
}
