/*
 * Drives the launcher's splash and guide screens and the main screen under Robolectric, against
 * the Backend that the class starts once and stops at the end, so every test shares it. Each test
 * builds its own activities, usually through main(), which waits for the first coach list load.
 * Tests then use await to run the main looper until background results arrive. They read and seed
 * state through the app's UserInfoPreferences, Robolectric's record of started activities,
 * services and dialogs, and in one case Backend's private store.
 */
package com.zennotro.yzh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.evradex.yn1001.R;
import cn.jpush.android.api.JPushInterface;

import com.cyrinix.ui.fragment.ApplyCoachFragment;
import com.cyrinix.ui.fragment.CoachInfoFragment;
import com.cyrinix.ui.fragment.SearchYnFragment;
import com.cyrinix.ui.fragment.WebviewFromShowPicFragment;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zennotro.yzh.LocationService;
import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.backend.Backend;
import com.zennotro.yzh.backend.Store;
import com.zennotro.yzh.bean.coach.CoachInfo;
import com.zennotro.yzh.crash.CrashHandler;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.net.MessageDb;
import com.zennotro.yzh.util.display.ScreenUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** The start area's jobs, from the launcher and the main screen, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class StartAreaTest {

	/**
	 * Robolectric creates the application named in the manifest for each test, so this cast holds
	 * only while that class is MyApplication; prefs wraps that same application.
	 */
	private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
	private final UserInfoPreferences prefs = new UserInfoPreferences(app);

	@BeforeClass
	public static void startBackend() {
		Backend.stop();
		Backend.start();
	}

	@AfterClass
	public static void stopBackend() {
		Backend.stop();
	}

	@After
	public void dropCrashHandler() {
		// The app installs its CrashHandler as the JVM-wide default handler, which outlives this
		// test's application; clearing it keeps it from catching exceptions in later tests.
		Thread.setDefaultUncaughtExceptionHandler(null);
	}

	/** Runs the main looper (and so the tasks' results) until the condition holds, for at most 10 s. */
	private static void await(Callable<Boolean> done) throws Exception {
		// The condition is checked before each round. A round sleeps 50 ms so background threads
		// can finish, then runs 50 ms of main-looper time so posted and delayed work falls due.
		// 200 rounds of 50 ms give the 10 s cap, after which the final assert fails the test.
		for (int i = 0; i < 200 && !done.call(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		}
		assertTrue(done.call());
	}

	private String nextStarted(Activity a) {
		// Robolectric hands out each started activity's intent once, so a second call sees the
		// next one, or null when none is left.
		Intent next = Shadows.shadowOf(a).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	private ActivityController<MainActivity> main() throws Exception {
		// setup() takes the activity through create, start and resume. The wait ends only once
		// coachListTask exists and has finished, so callers start from a loaded first page.
		final ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return c.get().coachListTask != null && c.get().coachListTask.getStatus() == AsyncTask.Status.FINISHED;
			}
		});
		return c;
	}

	@Test
	public void firstThreeStartsShowTheGuideThenSplashGoesStraightToMain() throws Exception {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The manifest's launcher entry must be SplashActivity, or the starts below would exercise
		// the wrong screen.
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
		// Each round is a fresh launch of the same application, so whatever counts starts is kept
		// between rounds; the first three show the guide pager and the fourth goes straight on.
		for (int start = 1; start <= 4; start++) {
			final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
			await(new Callable<Boolean>() {
				public Boolean call() {
					// Either outcome ends the wait: a built pager means the guide is showing, and
					// a finishing splash means it went on to the main screen.
					return splash.viewPager != null || splash.isFinishing();
				}
			});
			if (start == 4) {
				assertNull(splash.viewPager);
				assertEquals(MainActivity.class.getName(), nextStarted(splash));
				return;
			}
			// Five pages, one dot each; after moving to page 1, only that page's dot is enabled.
			assertEquals(5, splash.pointContainer.getChildCount());
			splash.viewPager.setCurrentItem(1);
			assertTrue(splash.pointContainer.getChildAt(1).isEnabled());
			assertFalse(splash.pointContainer.getChildAt(0).isEnabled());
			assertFalse(splash.enterButton.isShown());
			// Index 4 is the last of the five pages and the only one that shows the enter button.
			splash.viewPager.setCurrentItem(4);
			assertTrue(splash.enterButton.isShown());
			assertNotNull(splash.enterButton.getDrawable());
			splash.enterButton.performClick();
			assertEquals(MainActivity.class.getName(), nextStarted(splash));
			assertTrue(splash.isFinishing());
		}
	}

	@Test
	public void guideShowsByTypeAndItsKeysLeadWhereTheCodeSays() {
		Bundle bundle = new Bundle();
		// guideType 1 gives the new-user guide, titled 新手引导, with five pages. The value reaches
		// the activity inside the Bundle stored under the intent extra "bundle".
		bundle.putInt("guideType", 1);
		GuideActivity user = Robolectric.buildActivity(GuideActivity.class,
				new Intent(app, GuideActivity.class).putExtra("bundle", bundle)).setup().get();
		assertEquals("新手引导", ((TextView) user.findViewById(R.id.tv_middle_activity_guide_user)).getText());
		assertEquals(5, user.pointsLayout.getChildCount());
		ImageView start = (ImageView) user.findViewById(R.id.iv_start_use_app_activity_splash);
		assertFalse(start.isShown());
		((ViewPager) user.findViewById(R.id.vp_activity_guide_user)).setCurrentItem(4);
		assertTrue(start.isShown());
		assertNotNull(start.getDrawable());
		start.performClick();
		assertTrue(user.isFinishing());

		// Reusing the bundle with type 3 gives the seven-page guide.
		bundle.putInt("guideType", 3);
		GuideActivity coach = Robolectric.buildActivity(GuideActivity.class,
				new Intent(app, GuideActivity.class).putExtra("bundle", bundle)).setup().get();
		assertEquals(7, coach.pointsLayout.getChildCount());
		// onKeyDown is called directly with a back key-down. In this guide, back opens
		// ApplyCoachFragment at its registration-success entry and closes the guide.
		coach.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent next = Shadows.shadowOf(coach).getNextStartedActivity();
		assertEquals(ApplyCoachFragment.class.getName(), next.getComponent().getClassName());
		assertEquals("UserRegSuccessFragment", next.getBundleExtra("bundle").getString("enterFragmentName"));
		assertTrue(coach.isFinishing());
	}

	@Test
	public void mainScreenShowsCarouselAndCoachesRefreshesPagesAndOpensThem() throws Exception {
		// twelve coaches match the main screen's search: one page of ten and one of two
		Field f = Backend.class.getDeclaredField("store");
		f.setAccessible(true);
		Store store = (Store) f.get(null);
		// The coach at index 1 is the template, so the store must already hold at least two
		// coaches. The ten additions share its user and qualification and get coach ids bar0 to
		// bar9.
		Store.Coach bar = store.coaches.get(1);
		// Unknown properties are ignored when the template's info is converted to CoachInfo
		// through Jackson.
		ObjectMapper json = new ObjectMapper().disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
		for (int i = 0; i < 10; i++) {
			Store.Coach c = new Store.Coach();
			c.userId = bar.userId;
			c.qual = bar.qual;
			c.info = json.convertValue(bar.info, CoachInfo.class);
			c.info.setCoachId("bar" + i);
			store.coaches.add(c);
		}
		final MainActivity m = main().get();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Twelve matches at ten a page: the first load holds exactly ten, and the remaining two
		// come with the next page below.
		assertEquals(10, m.coachList.size());
		await(new Callable<Boolean>() {
			public Boolean call() {
				return m.pageSize == 1000;
			}
		});
		// the content, title first, starts below the status bar's strip; the sort tabs say what they sort by
		int[] at = new int[2];
		m.findViewById(android.R.id.content).getLocationInWindow(at);
		// Checking at[1] > 0 first keeps the equality from passing when both the offset and the
		// status bar height are 0.
		assertTrue(at[1] > 0);
		assertEquals(ScreenUtil.getStatusBarHeight(m), at[1]);
		String tabs = "";
		for (int id : new int[]{R.id.tv_but1_change_sorttype_activity_main, R.id.tv_but2_change_sorttype_activity_main,
				R.id.tv_but3_change_sorttype_activity_main}) {
			// Each label is followed by a space, hence the trailing space in the expected string.
			tabs += ((TextView) m.findViewById(id)).getText() + " ";
		}
		assertEquals("距离 人气 价格 ", tabs);
		// a swipe over the banner stops its auto-scrolling
		for (int x = 300; x > 0; x -= 100) {
			// x runs 300, 200, 100: one ACTION_DOWN, then two ACTION_MOVE events at y 10, a
			// 200-pixel drag to the left.
			m.bannerPager.dispatchTouchEvent(MotionEvent.obtain(0, 0, x == 300 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, 10, 0));
		}
		assertNull(m.handler);
		// Clicking the first banner page opens the web page fragment with the help page's address
		// under Backend.BASE.
		m.bannerPager.getChildAt(0).performClick();
		Intent page = Shadows.shadowOf(m).getNextStartedActivity();
		assertEquals(WebviewFromShowPicFragment.class.getName(), page.getComponent().getClassName());
		assertEquals(Backend.BASE + "/h5/agreement/1001/help_yn1001.html", page.getBundleExtra("bundle").getString("url"));

		final ListView list = m.coachListView.getRefreshableView();
		// setSelection only moves the list at its next layout, which is forced here at the list's
		// current size. A fresh LoadMoreScrollListener then sees the last row visible when
		// scrolling goes idle and asks for page two, bringing the list to 12.
		list.setSelection(m.coachList.size() - 1);
		list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
		new LoadMoreScrollListener(m).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return m.coachList.size() == 12;
			}
		});
		// the location service MainActivity started puts the user's position in; sorting by price reloads near it
		Robolectric.buildService(LocationService.class, Shadows.shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		ShadowLooper.idleMainLooper();
		m.findViewById(R.id.tv_but3_change_sorttype_activity_main).performClick();
		await(new Callable<Boolean>() {
			public Boolean call() {
				// Sorting by price reloads the list. The wait ends when the first coach costs
				// 10000, and a positive distance shows that the reload used the position.
				return m.coachList.get(0).getServicePrice() == 10000;
			}
		});
		assertTrue(m.coachList.get(0).getLocation().getDistance() > 0);
		// A click on row 0 opens that coach's info screen; c103 is the coach that the price sort
		// put first.
		list.performItemClick(null, 0, 0);
		Intent coach = Shadows.shadowOf(m).getNextStartedActivity();
		assertEquals(CoachInfoFragment.class.getName(), coach.getComponent().getClassName());
		assertEquals("c103", coach.getBundleExtra("bundle").getString("coachId"));

		m.findViewById(R.id.tv_goto_search_activity_main).performClick();
		assertEquals(SearchYnFragment.class.getName(), nextStarted(m));
	}

	@Test
	public void locatedCityDifferentFromServiceCityCanBeSwitchedTo() throws Exception {
		prefs.saveString("serviceCityName", "上海市");
		prefs.saveString("serviceCityCode", "310100");
		// Committed before main() so that the activity reads Shanghai as the service city when it
		// starts.
		prefs.commitEdits();
		final MainActivity m = main().get();
		TextView city = (TextView) m.findViewById(R.id.tv_cityname_activity_main);
		// The city label shows the name without its final 市.
		assertEquals("上海", city.getText().toString());
		await(new Callable<Boolean>() {
			public Boolean call() {
				// The city picker appears because the located city, Beijing here, differs from the
				// saved one; its confirm button switches to it.
				return ShadowDialog.getLatestDialog() instanceof CityPickDialog;
			}
		});
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_but_sure_view_notice_alert_dialog).performClick();
		assertEquals("北京", city.getText().toString());
		// Switching updates the application's field and the saved preference alike, then reloads
		// coaches for Beijing, of which there are two.
		assertEquals("110100", app.serviceCityCode);
		assertEquals("110100", prefs.getString("serviceCityCode", ""));
		await(new Callable<Boolean>() {
			public Boolean call() {
				return m.coachList != null && m.coachList.size() == 2;
			}
		});
	}

	@Test
	public void newerVersionOffersTheUpdateDialog() throws Exception {
		// Setting the installed versionCode to 0 before the activity starts makes the version the
		// server reports newer.
		Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
		main();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(update.isShowing());
		assertEquals("发现新版本 1.0", Shadows.shadowOf(update).getTitle().toString());
		// Showing the dialog records today's day of the year under getHaveOrNotForceUpdataDay.
		assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), prefs.getInt("getHaveOrNotForceUpdataDay", 0));
	}

	@Test
	public void pushIdIsSentAndPushedMessagesShowInTenNoticesAndAreKept() throws Exception {
		ActivityController<MainActivity> c = main();
		final MainActivity m = c.get();
		await(new Callable<Boolean>() {
			public Boolean call() {
				// The wait ends once the registration id has been submitted and the flag saved.
				return prefs.getBoolean("havaSubmitPullRegistIdSuccess", false);
			}
		});
		// Each message goes out as a broadcast. Idling runs the receiver, and the pause-resume
		// cycle runs the activity's resume step again after every message.
		for (int i = 1; i <= 11; i++) {
			JPushInterface.deliverMessage(null, "消息" + i);
			ShadowLooper.idleMainLooper();
			c.pause().resume();
		}
		assertTrue(m.noticeDialog1.isShowing() && m.noticeDialog9.isShowing());
		// Eleven messages, ten dialogs: the tenth dialog ends up holding the eleventh message,
		// while all eleven are kept for user -1 in MessageDb.
		assertEquals("消息11", ((TextView) m.noticeDialog10.findViewById(R.id.tv_notice_view_notice_alert_dialog)).getText());
		assertEquals(11, new MessageDb(app).getMessagesByUser("-1").size());
		m.noticeDialog1.findViewById(R.id.tv_but_sure_view_notice_alert_dialog).performClick();
		assertFalse(m.noticeDialog1.isShowing());
	}

	@Test
	public void crashIsCaughtWrittenAndUploadedOnTheNextStart() throws Exception {
		// The application set CrashHandler as the default handler when Robolectric created it for
		// this test.
		assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
		CrashHandler.getInstance().saveCrashLog(new IllegalStateException("测试崩溃"));
		// saveCrashLog keeps the log, message included, under errorLogs in preferences.
		assertTrue(prefs.getString("errorLogs", "").contains("测试崩溃"));
		main();
		await(new Callable<Boolean>() {
			public Boolean call() {
				// The default x makes a missing key fail the wait: the next start must upload the
				// log and leave errorLogs as an empty string.
				return prefs.getString("errorLogs", "x").isEmpty();
			}
		});
	}
}
