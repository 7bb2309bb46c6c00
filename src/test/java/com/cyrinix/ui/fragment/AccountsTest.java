/*
 * Robolectric tests that walk the account screens (register, log in, reset a password, open the
 * agreements) against a local backend started once for the class. Before each test every AsyncTask
 * the screens start is sent to one worker thread and counted, and settle() turns the main looper
 * until that count is zero and the looper is idle. The helpers build on this: click taps and
 * settles, and open checks which screen the last one started and builds it from that intent, so
 * the tests read as a chain of taps. Most tests begin from the main screen and reach the login
 * screen through the personal centre.
 */
package com.cyrinix.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.account.AccountLoginApi;
import com.zennotro.yzh.backend.Backend;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.ui.activity.GuideActivity;
import com.zennotro.yzh.ui.activity.MainActivity;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Register, log in, reset a password and read the agreements, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    /**
     * Tasks handed to the executor that have not finished yet; the worker lowers it while settle
     * reads it from the test thread, which is why it is atomic.
     */
    private static final AtomicInteger PENDING = new AtomicInteger();
    /**
     * A single thread, so tasks run one after another in the order they were handed over; every
     * test in the class shares it.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    /**
     * Runs once before any test, and 510 stops the backend after the last one, so every test talks
     * to the same running backend.
     */
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    /** Runs the screens' AsyncTasks one after another, counting those not done yet. */
    @Before
    public void countTasks() {
        // Set again before each test, so every AsyncTask a screen executes goes through the
        // counting executor below.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            public void execute(final Runnable task) {
                // Counting before the hand-over means settle cannot see zero in the gap between
                // submitting a task and its start.
                PENDING.incrementAndGet();
                WORKER.execute(new Runnable() {
                    public void run() {
                        try {
                            task.run();
                        } finally {
                            // In finally, so a task that throws still lowers the count; otherwise
                            // settle would spin through all its rounds.
                            PENDING.decrementAndGet();
                        }
                    }
                });
            }
        });
    }

    /** Runs the main looper until every task is done and nothing is due on the looper. */
    static void settle() {
        // At most 2000 rounds with a 5 ms sleep each, about ten seconds plus the looper's work. If
        // the limit is reached it returns quietly, and the assertion after it is the one that
        // fails.
        for (int i = 0; i < 2000 && !(PENDING.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle()); i++) {
            // Runs what is due on the main looper, such as results that tasks post back; these may
            // start new tasks, so the condition is checked again each round.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt ends the wait at once instead of sleeping on.
                return;
            }
        }
    }

    /** Checks that the screen started the given one and builds it from that intent. */
    static <T extends Activity> T open(Activity from, Class<T> screen) {
        // Settling first lets a screen that is started from a task's result be recorded before it
        // is read.
        settle();
        // Takes the next started intent off the queue; when nothing was started this is null and
        // getComponent throws rather than the assertion failing.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the very intent that was started gives the new screen the extras the
        // previous one put in.
        T next = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return next;
    }

    static <T extends Activity> T click(T screen, int id) {
        screen.findViewById(id).performClick();
        settle();
        return screen;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String page(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        try {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one token; an empty body throws NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            in.close();
        }
    }

    /** The personal centre, opened from the program's main screen. */
    static MyFragmentYn my() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Flow.worded(main.findViewById(R.id.iv_entermy_activity_main), "我的");
        // The tap on the entry icon starts the personal centre, which open then checks and builds.
        return open(click(main, R.id.iv_entermy_activity_main), MyFragmentYn.class);
    }

    static UserLogingFragment login() {
        // The login button of the personal centre leads to the login screen.
        return open(click(my(), R.id.but_enter_login_fragment_my_yn), UserLogingFragment.class);
    }

    @Test
    public void registerSendsACodeCountsDownAndMakesTheAccount() {
        UserRegisterFragment reg = open(click(login(), R.id.loging_btn_registering), UserRegisterFragment.class);
        reg.phoneEdit.setText("13900000001");
        click(reg, R.id.register_btn_message_fragment_register);
        // A non-empty token shows the backend accepted the number and sent a code.
        assertFalse(reg.verifyToken.isEmpty());
        // The send button is locked while the countdown runs.
        assertFalse(reg.sendCodeButton.isClickable());
        // Advancing the looper clock by one second moves the countdown; its text is then a
        // two-digit number from 50 to 59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(reg.sendCodeButton.getText().toString().matches("5\\d"));
        // codeFor gives the code the backend issued for this number, so the check passes without
        // any message being read.
        reg.codeEdit.setText(Backend.codeFor("13900000001"));
        click(reg, R.id.but_check_regist_code);
        UserRegisterInputUserInfoFragment info = open(reg, UserRegisterInputUserInfoFragment.class);
        info.nameEdit.setText("小新");
        info.passwordEdit.setText("abc123");
        click(info, R.id.register_btn);
        UserRegSuccessFragment done = open(info, UserRegSuccessFragment.class);
        assertTrue(text(done, R.id.tv_comeon_fragment_reg_success).contains(done.app.appName));
        // The name typed at registration is stored under userName.
        assertEquals("小新", new UserInfoPreferences(done).getString("userName", ""));
        // becoming a coach goes through the coach guide to the application
        GuideActivity guide = open(click(done, R.id.reg_success_btn2), GuideActivity.class);
        guide.findViewById(R.id.iv_start_use_app_activity_splash).performClick();
        // The application screen is told through enterFragmentName which screen led to it.
        assertEquals("UserRegSuccessFragment", open(guide, ApplyCoachFragment.class).argBundle.getString("enterFragmentName"));
    }

    @Test
    public void registerRefusesAnEmptyOrMalformedPhoneOrCode() {
        // Built directly, with no navigation; the four toasts are checked in order: empty phone,
        // short phone, empty code, short code.
        UserRegisterFragment reg = Robolectric.buildActivity(UserRegisterFragment.class).setup().get();
        click(reg, R.id.register_btn_message_fragment_register);
        assertEquals("请输入11位手机号码", toast());
        reg.phoneEdit.setText("1380000");
        click(reg, R.id.register_btn_message_fragment_register);
        assertEquals("请输入正确的手机号格式", toast());
        // A well-formed phone is set first, so that only the code rules decide the next two
        // toasts.
        reg.phoneEdit.setText("13900000002");
        click(reg, R.id.but_check_regist_code);
        assertEquals("验证码不能为空！", toast());
        reg.codeEdit.setText("12");
        click(reg, R.id.but_check_regist_code);
        assertEquals("请输入正确的验证码格式", toast());
    }

    @Test
    public void aRegisteredNumberIsToldSo() {
        UserRegisterFragment reg = Robolectric.buildActivity(UserRegisterFragment.class).setup().get();
        // The backend already knows this number; the login tests use the same account.
        reg.phoneEdit.setText("13800000000");
        click(reg, R.id.register_btn_message_fragment_register);
        assertEquals("该手机号已注册", toast());
        // The token stays empty when the number is refused, so no code was sent.
        assertTrue(reg.verifyToken.isEmpty());
    }

    @Test
    public void loginKeepsTheTokenAndUserAndReturnsToTheAskingScreen() {
        UserLogingFragment login = login();
        login.phoneEdit.setText("13800000000");
        login.passwordEdit.setText("123456");
        // After login the personal centre is started again, now showing the logged-in user.
        MyFragmentYn my = open(click(login, R.id.loging_btn_loging), MyFragmentYn.class);
        assertEquals("测试用户", text(my, R.id.tv_user_name_fragment_my_yn));
        UserInfoPreferences prefs = new UserInfoPreferences(my);
        assertEquals("u100", prefs.getString("userId", ""));
        // The stored token is 32 characters long.
        assertEquals(32, prefs.getString("token", "").length());
    }

    @Test
    public void aWrongPasswordShowsTheBackendsMessage() {
        UserLogingFragment login = Robolectric.buildActivity(UserLogingFragment.class).setup().get();
        login.phoneEdit.setText("13800000000");
        login.passwordEdit.setText("654321");
        click(login, R.id.loging_btn_loging);
        assertEquals("密码错误", toast());
        // A failed login leaves isLoging false.
        assertFalse(new UserInfoPreferences(login).getBoolean("isLoging", false));
    }

    @Test
    public void resetPasswordWithACodeReplacesTheOldOne() {
        ResetPasswordFragment reset = open(click(login(), R.id.login_text_forget), ResetPasswordFragment.class);
        reset.phoneEdit.setText("13800000103");
        click(reset, R.id.register_btn_message);
        reset.codeEdit.setText(Backend.codeFor("13800000103"));
        reset.passwordEdit.setText("new321");
        ((EditText) reset.findViewById(R.id.register_edit_password_again)).setText("new321");
        click(reset, R.id.register_btn);
        assertEquals("修改密码成功", toast());
        // A successful reset closes the screen.
        assertTrue(reset.isFinishing());
        AccountLoginApi api = new AccountLoginApi();
        // Logging in through the API checks the backend itself: code 0 for the new password, and
        // 112 as the answer for the old one.
        assertEquals(0, api.login("13800000103", "new321", reset).getCode());
        assertEquals(112, api.login("13800000103", "123456", reset).getCode());
    }

    @Test
    public void theAgreementsShowTheBackendsPages() throws Exception {
        // The agreement URLs come from the application object, the same fields the screens load.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        MoreFragment more = open(click(my(), R.id.ll_enter_more_fragment_my_yn), MoreFragment.class);
        UserAgreementFragment agreements = open(click(more, R.id.ll_enter_user_agreement_fragment_my), UserAgreementFragment.class);
        int[] rows = {R.id.ll_enter_user_regest_fragment_user_agreement, R.id.ll_enter_pay_fragment_user_agreement};
        String[] urls = {app.URL_AGREEMENT_USER_REGIST, app.URL_AGREEMENT_PAY_AUTHORIZATION};
        String[] titles = {"会员注册协议", "支付授权协议"};
        // For each agreement row: the web screen's title and the URL it loaded are checked, and
        // then the page fetched from that URL must contain the same title.
        for (int i = 0; i < 2; i++) {
            WebviewRegistFragment web = open(click(agreements, rows[i]), WebviewRegistFragment.class);
            assertEquals(titles[i], web.middleTitleView.getText().toString());
            assertEquals(urls[i], shadowOf(web.webView).getLastLoadedUrl());
            assertTrue(page(urls[i]).contains(titles[i]));
        }
    }
}
