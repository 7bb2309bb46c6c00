/*
 * Covers the personal centre, the more page, pushed messages, service cities, search filters, the
 * main type grid and the shared web pages. Screens are opened, clicked and settled through
 * AccountsTest's static helpers. The backend starts once before the class and stops once after it,
 * and countTasks runs AccountsTest's per-test setup before each test. signIn, sure, dialogText,
 * start and screenOf are small steps the tests chain: log in, confirm or read the latest notice
 * dialog, build a screen from an intent with a "bundle" extra, and read which screen was started
 * last.
 */
package com.cyrinix.ui.fragment;

import static com.cyrinix.ui.fragment.AccountsTest.click;
import static com.cyrinix.ui.fragment.AccountsTest.my;
import static com.cyrinix.ui.fragment.AccountsTest.open;
import static com.cyrinix.ui.fragment.AccountsTest.page;
import static com.cyrinix.ui.fragment.AccountsTest.settle;
import static com.cyrinix.ui.fragment.AccountsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import cn.jpush.android.api.JPushInterface;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.backend.Backend;
import com.zennotro.yzh.bean.GenderEnum;
import com.zennotro.yzh.bean.coach.CoachInfo;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.ui.activity.LocationActivity;
import com.zennotro.yzh.ui.activity.MainActivity;
import com.zennotro.yzh.ui.pulltorefreshview.PullToRefreshSwipeMenuListView;
import com.zennotro.yzh.ui.sortlistview.CityBean;
import com.zennotro.yzh.ui.wheelview.WheelView;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Personal centre, more, messages, service city, search, home extras and sharing. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {
    /**
     * Set again before each test, because Robolectric gives every test a new application.
     */
    private MyApplication app;

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        // Pairs with startBackend, so the backend runs only while this class's tests do.
        Backend.stop();
    }

    @Before
    public void countTasks() {
        // Builds an AccountsTest only to run its per-test setup, so each test here starts from the
        // state that setup gives.
        new AccountsTest().countTasks();
        app = (MyApplication) RuntimeEnvironment.getApplication();
    }

    /** Logs a seeded user in from the personal centre, which the login then opens again. */
    static MyFragmentYn signIn(String mobile) {
        // AccountsTest.login opens the login screen. After the login click, the screen it starts
        // must be MyFragmentYn again.
        UserLogingFragment login = AccountsTest.login();
        login.phoneEdit.setText(mobile);
        login.passwordEdit.setText("123456");
        return open(click(login, R.id.loging_btn_loging), MyFragmentYn.class);
    }

    static void sure() {
        // Confirms the latest notice dialog. settle then lets whatever the confirm started finish
        // before the test reads results.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_but_sure_view_notice_alert_dialog).performClick();
        settle();
    }

    static String dialogText() {
        // Reads the message line of the most recent notice dialog.
        return ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_notice_view_notice_alert_dialog))
                .getText().toString();
    }

    static <T extends Activity> T start(Class<T> screen, Bundle args) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Arguments go in a "bundle" extra, the same key Flow.open uses.
        if (args != null) {
            intent.putExtra("bundle", args);
        }
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // settle runs the work the screen started while it was set up, before the screen is
        // returned.
        settle();
        return activity;
    }

    static String screenOf(Activity from) {
        // getNextStartedActivity takes the intent off the queue, so each call reads the next start
        // in order. With none pending it returns null, and this line throws NullPointerException.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aGuestIsAskedToLogIn() {
        MyFragmentYn my = my();
        // A guest sees the not-logged-in block and none of the four coach-only buttons.
        assertTrue(my.findViewById(R.id.ll_hava_not__login_fragment_my_yn).isShown());
        for (int coachButton : new int[]{R.id.tv_but_setting_fragment_my_yn, R.id.tv_but_show_work_time_fragment_my_yn,
                R.id.tv_but_set_oneday_time_fragment_my_yn, R.id.tv_but_add_job_fragment_my_yn}) {
            assertFalse(my.findViewById(coachButton).isShown());
        }
        // Opening orders as a guest shows a notice instead. Confirming it opens login and records
        // MyFragmentYn as the screen to return to.
        click(my, R.id.ll_enter_order_fragment_my_yn);
        assertEquals("您还未登录，请先登录", dialogText());
        sure();
        open(my, UserLogingFragment.class);
        assertEquals(MyFragmentYn.class, app.currToLoginActivityClzz);
    }

    @Test
    public void theCentreShowsTheUserAndOpensEachEntry() throws Exception {
        MyFragmentYn my = signIn("13800000102");
        assertEquals("王丽", text(my, R.id.tv_user_name_fragment_my_yn));
        assertEquals("信誉值：90", text(my, R.id.tv_credit_fragment_my_yn));
        // 8600 points fill eight tenths of the blue diamond
        RatingBar diamond = (RatingBar) my.findViewById(R.id.rating_bar_diamond_blue_fragment_my_yn);
        // Comparing rating over star count, rather than the raw rating, keeps the check right
        // whatever star count the layout gives the bar.
        assertEquals(0.8f, diamond.getRating() / diamond.getNumStars(), 0.001f);
        // Opening the job section is what puts the coach buttons on screen for the loop below.
        click(my, R.id.ll_my_job_fragment_yn);
        int[] rows = {R.id.ll_enter_order_fragment_my_yn, R.id.ll_enter_user_wallet_fragment_my_yn,
                R.id.ll_enter_user_collect_fragment_my_yn, R.id.ll_enter_msg_manager_fragment_my_yn,
                R.id.ll_enter_more_fragment_my_yn, R.id.tv_but_add_job_fragment_my_yn,
                R.id.tv_but_setting_fragment_my_yn, R.id.tv_but_show_work_time_fragment_my_yn};
        Class<?>[] screens = {MyOrderFragment.class, UserWalletFragment.class, MyCollectFragment.class,
                MessageFragment.class, MoreFragment.class, ApplyCoachFragment.class, SetWorkTimeFragment.class,
                ShowWorkingTimeFragment.class};
        // rows and screens pair by index. Flow.shown requires each row to be on screen before the
        // click, and screenOf takes that click's start off the queue, so each check reads only its
        // own start.
        for (int i = 0; i < rows.length; i++) {
            Flow.shown(my.findViewById(rows[i])).performClick();
            assertEquals(screens[i].getName(), screenOf(my));
        }
        WebviewRegistFragment intro = open(click(my, R.id.ll_credit_an_diamond_fragment_my_yn), WebviewRegistFragment.class);
        // The explanation page is checked by the text of what its web view last loaded.
        assertTrue(page(shadowOf(intro.webView).getLastLoadedUrl()).contains("信用与钻石"));
    }

    /** The screen that the only job row of the coach's personal centre opens. */
    private static String jobRowOf(String mobile) {
        MyFragmentYn my = signIn(mobile);
        // A coach with one job gets one row. The screen it opens depends on the job's type, as the
        // two tests below show.
        assertEquals(1, my.coachListView.getCount());
        my.coachListView.performItemClick(null, 0, 0);
        return screenOf(my);
    }

    @Test
    public void aCarCoachsJobRowOpensTheCarProfile() {
        assertEquals(CoachCarFragment.class.getName(), jobRowOf("13800000101"));
    }

    @Test
    public void aYogaCoachsJobRowOpensItsProfile() {
        assertEquals(CoachYogaFragment.class.getName(), jobRowOf("13800000104"));
    }

    @Test
    public void moreChecksTheVersionAndShowsHelpContactAndTheQrCode() throws Exception {
        // The version check finds nothing newer and says so in a dialog.
        MoreFragment more = open(click(my(), R.id.ll_enter_more_fragment_my_yn), MoreFragment.class);
        click(more, R.id.ll_version_fragment_more);
        assertEquals("当前已是最新版本", dialogText());
        int[] rows = {R.id.ll_enter_webview_common_question, R.id.ll_enter_constract_us_fragment_more};
        String[] titles = {"常见问题", "联系我们"};
        String[] pages = {"帮助", "联系我们"};
        // rows, titles and pages pair by index. Each row opens the same web screen with its own
        // title and page text.
        for (int i = 0; i < rows.length; i++) {
            WebviewRegistFragment web = open(click(more, rows[i]), WebviewRegistFragment.class);
            assertEquals(titles[i], web.middleTitleView.getText().toString());
            assertTrue(page(shadowOf(web.webView).getLastLoadedUrl()).contains(pages[i]));
        }
        TwoDimensionCodeFragment qr = open(click(more, R.id.ll_enter_two_dimension_code_fragment_more), TwoDimensionCodeFragment.class);
        // The download notice carries the application's appName.
        assertEquals("扫描二维码即可下载" + app.appName + "APP", text(qr, R.id.tv_noticedownloadapp_fragment_twodimensioncode));
    }

    @Test
    public void logOutAsksFirstThenClearsTheStoredUser() {
        MoreFragment more = open(click(signIn("13800000000"), R.id.ll_enter_more_fragment_my_yn), MoreFragment.class);
        // Logging out asks first. The stored login survives until the dialog is confirmed, and
        // after that isLoging is false and userId is empty.
        click(more, R.id.ll_out_login_fragment_more);
        assertEquals("您确定要退出?", dialogText());
        assertTrue(new UserInfoPreferences(app).getBoolean("isLoging", false));
        sure();
        assertFalse(new UserInfoPreferences(app).getBoolean("isLoging", false));
        assertEquals("", new UserInfoPreferences(app).getString("userId", ""));
        open(more, UserLogingFragment.class);
    }

    @Test
    public void pushedMessagesAreListedAndClearedAfterAsking() {
        MyFragmentYn my = signIn("13800000000");
        // The message is pushed before the messages page opens, so it is the one row listed.
        JPushInterface.deliverMessage(app, "您的订单已确认");
        MessageFragment messages = open(click(my, R.id.ll_enter_msg_manager_fragment_my_yn), MessageFragment.class);
        ListView list = messages.messageListView.getRefreshableView();
        assertEquals(1, messages.messages.size());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("您的订单已确认", ((android.widget.TextView) row.findViewById(R.id.tv_msg_receive_list_item)).getText().toString());
        // The title's right button clears every message only after confirming, and the empty-state
        // view then shows.
        messages.rightTitleView.performClick();
        assertEquals("您确定要清空全部消息？", dialogText());
        sure();
        assertTrue(messages.messages.isEmpty());
        assertTrue(messages.findViewById(R.id.view_no_date_fragment_message).isShown());
    }

    @Test
    public void serviceCitiesSortByPinyinJumpByLetterAndTheChosenOneIsTheAppsCity() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServiceCityFragment cities = open(click(main, R.id.ll_cityname_activity_main), ServiceCityFragment.class);
        AdapterView<?> list = cities.cityListView;
        assertEquals("热门", ((CityBean) list.getItemAtPosition(0)).getSortLetter());
        String previous = "A";
        String read = "";
        int s = -1;
        // Rows from index 4 on must have sort letters that never go back in order. s records the
        // first row whose letter is S.
        for (int i = 4; i < list.getCount(); i++) {
            String letter = ((CityBean) list.getItemAtPosition(i)).getSortLetter();
            assertTrue(letter.compareTo(previous) >= 0);
            previous = letter;
            s = s < 0 && letter.equals("S") ? i : s;
            String name = ((CityBean) list.getItemAtPosition(i)).getName();
            // read gathers only these two cities, each with its letter, so one assertion checks
            // both.
            read += name.equals("长沙市") || name.equals("厦门市") ? name + letter : "";
        }
        // each city under the letter of its name as it is read
        assertEquals("长沙市C厦门市X", read);
        View side = cities.findViewById(R.id.sidrbar);
        // The touch lands in the middle of the twentieth of 27 equal bands of the side bar. The
        // assertion expects that band to select the first S row.
        side.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5,
                side.getHeight() * 19.5f / 27, 0));
        assertEquals(s, cities.cityListView.getSelectedItemPosition());
        CityBean city = (CityBean) list.getItemAtPosition(s);
        // Choosing the city sets the app's service city, and its code from cityMap, then closes
        // the screen.
        list.performItemClick(null, s, s);
        assertEquals(city.getName(), app.serviceCity);
        assertEquals(cities.cityMap.get(city.getName()), app.serviceCityCode);
        assertTrue(cities.isFinishing());
    }

    @Test
    public void theMapShowsTheLocationStandInsPlace() {
        LocationActivity map = Robolectric.buildActivity(LocationActivity.class).setup().get();
        // After settle, the title shows the located address.
        settle();
        assertEquals("北京市东城区东长安街", text(map, R.id.tv_middle_fragment_map));
    }

    @Test
    public void searchFiltersGoBackToTheMainScreenWhoseListOpensACoach() {
        // The type is set before the main screen is built.
        app.typeOfCoach = "1011";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SearchYnFragment search = open(click(main, R.id.tv_goto_search_activity_main), SearchYnFragment.class);
        click(search, R.id.but_search_fragment_search_yn);
        // A search with no keyword is refused with a toast.
        assertEquals("搜索内容不能为空", AccountsTest.toast());
        search.femaleRadio.performClick();
        click(search, R.id.tv_age_fragment_search_yn);
        ((WheelView) search.popupWindow.getContentView().findViewById(R.id.wheel1_view_my_wheelview)).setCurrentItem(3);
        // Wheel row 3 makes the minimum age 30.
        search.popupWindow.getContentView().findViewById(R.id.but_select_view_my_wheelview).performClick();
        assertEquals("30", search.minAgeValue);
        // drinks "少量", the second row after "不限"
        click(search, R.id.tv_wine_degree_fragment_search_yn);
        ((WheelView) search.popupWindow.getContentView().findViewById(R.id.wheel1_view_my_wheelview)).setCurrentItem(2);
        search.popupWindow.getContentView().findViewById(R.id.but_select_view_my_wheelview).performClick();
        // Wheel row 2 gives wineDegreeValue "1".
        assertEquals("1", search.wineDegreeValue);
        // The right title button returns the filters as an activity result rather than searching.
        // Sex "2" is the female choice clicked above.
        search.rightTitleView.performClick();
        Intent result = shadowOf(search).getResultIntent();
        assertEquals("2", result.getStringExtra("sexForSearch"));
        // Feeds that result to the main screen as the answer to the request it started, with
        // result code 1.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, 1, result);
        settle();
        // coachList is private and is read through ReflectionHelpers. Every coach listed must be
        // female and at least 30, and the one match must sit at index 0.
        List<CoachInfo> coaches = ReflectionHelpers.getField(main, "coachList");
        int wang = -1;
        for (int i = 0; i < coaches.size(); i++) {
            assertEquals(GenderEnum.FEMALE, coaches.get(i).getUserInfo().getGender());
            assertTrue(coaches.get(i).getUserInfo().getAge() >= 30);
            wang = "王丽".equals(coaches.get(i).getUserInfo().getDisplayName()) ? i : wang;
        }
        assertEquals(0, wang);
        assertEquals(1, coaches.size());
        ((PullToRefreshSwipeMenuListView) main.findViewById(R.id.lv_coach_list_activity_main)).getRefreshableView()
                .performItemClick(null, wang, wang);
        assertEquals("c102", open(main, CoachInfoFragment.class).argBundle.getString("coachId"));
    }

    @Test
    public void theMainScreensTypeGridOpensATypeOrACategoryAndAddsMoreTypes() {
        // Keeping the controller lets the test pause and resume this same main screen later.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.gv_coach_type_activity_main);
        // Cell 0 opens type 1001's order page and sets 1001 as the app's type.
        grid.performItemClick(null, 0, 0);
        assertEquals("汽车陪练", open(main, SelectMakeOrderWayFragment.class).argBundle.getString("typeText"));
        assertEquals("1001", app.typeOfCoach);
        // the sports category, shown as 更多运动, lists its types; one opens its order ways
        assertEquals("更多运动", ((TextView) grid.getAdapter().getView(15, null, grid).findViewById(R.id.item_text)).getText());
        // Cell 15 opens the category page. Its second item opens the order page of that item's own
        // type.
        grid.performItemClick(null, 15, 15);
        TwoRankHeadFragment head = open(main, TwoRankHeadFragment.class);
        ((AdapterView<?>) head.findViewById(R.id.gv_fragment_two_rank_head)).performItemClick(null, 1, 1);
        assertEquals(head.rankItems.get(1).get("coach_type_desc"), open(head, SelectMakeOrderWayFragment.class).argBundle.getString("typeText"));
        assertEquals(head.rankItems.get(1).get("coach_type"), app.typeOfCoach);
        // the last cell offers the types not on the grid; the one chosen joins it, now and at the next start
        int count = grid.getCount();
        // The last cell opens the picker of types not yet on the grid, so 300 and 304 must not be
        // offered.
        grid.performItemClick(null, count - 1, count - 1);
        AddMoreIconFragment icons = open(main, AddMoreIconFragment.class);
        assertFalse(icons.sportList.contains("300") || icons.sportList.contains("304"));
        String chosen = icons.sportList.get(0);
        ((AdapterView<?>) icons.findViewById(R.id.apply_coach_grid_sport)).performItemClick(null, 0, 0);
        // Saving, then pausing and resuming, refreshes the grid to one more cell. The grid shows
        // two cells beyond selectIconInfoList, the fixed cell 5 and the last cell, so index count
        // - 2 is the list's new last entry.
        icons.rightTitleView.performClick();
        c.pause().resume();
        assertEquals(count + 1, grid.getCount());
        assertEquals(chosen, app.selectIconInfoList.get(count - 2).get("coach_type"));
        assertFalse(app.notSelectCoachTypeList.contains(chosen));
        // Clearing the in-memory lists and building a new main screen shows that the added type
        // was stored, not just held in memory.
        app.selectIconInfoList.clear();
        app.selectCoachTypeList.clear();
        grid = (AdapterView<?>) Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.gv_coach_type_activity_main);
        assertEquals(count + 1, grid.getCount());
    }

    @Test
    public void theInviteTakesItsRulesFromTheBackendAndSharesToWechat() throws Exception {
        signIn("13800000000");
        Bundle args = new Bundle();
        args.putString("titleName", "邀请好友");
        args.putString("url", Backend.BASE + "/h5/agreement/1001/invite_yn1001.html");
        WebviewInviteNewUserFragment invite = start(WebviewInviteNewUserFragment.class, args);
        // The share title is taken from the titleName argument.
        assertEquals("邀请好友", invite.shareTitle);
        assertTrue(page(shadowOf(invite.webView).getLastLoadedUrl()).contains("邀请好友"));
        // A link to the backend's share page, followed inside the invite page, opens the share
        // screen with that URL.
        shadowOf(invite.webView).getWebViewClient().shouldOverrideUrlLoading(invite.webView, Backend.BASE + "/h5/share");
        WebviewShareInviteFragment share = open(invite, WebviewShareInviteFragment.class);
        assertEquals(Backend.BASE + "/h5/share", shadowOf(share.webView).getLastLoadedUrl());
        for (int id : new int[] {R.id.ll_share_wechat_friends_shareinvita, R.id.ll_share_wechat_moments_shareinvita}) {
            // performClick returns true only when a click listener ran, so each share row must
            // have one.
            assertTrue(share.findViewById(id).performClick());
        }
    }

    @Test
    public void theCarouselsPageCarriesTheLoginAndTheFindPageLoadsItsUrl() {
        signIn("13800000000");
        Bundle args = new Bundle();
        args.putString("url", Backend.BASE + "/h5/agreement/1001/help_yn1001.html");
        WebviewFromShowPicFragment pic = start(WebviewFromShowPicFragment.class, args);
        // On the backend's host, the page gets the user id and token appended as query parameters.
        // The find screen loads the same URL unchanged.
        assertEquals(args.getString("url") + "?userid=u100&token=" + new UserInfoPreferences(app).getString("token", ""),
                shadowOf(pic.webView).getLastLoadedUrl());
        assertEquals(args.getString("url"), shadowOf(start(WebviewFromFindFragment.class, args).webView).getLastLoadedUrl());
        // a page on another host is loaded without them
        args.putString("url", "https://pages.example/help.html");
        assertEquals(args.getString("url"), shadowOf(start(WebviewFromShowPicFragment.class, args).webView).getLastLoadedUrl());
    }
}
