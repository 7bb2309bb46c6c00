/*
 * Starts the app under Robolectric from its manifest launch intent and follows each activity it
 * starts until it reaches the main activity or a screen that starts nothing more; on first launch
 * it also steps through the guide pager. The backend stays up for that whole sequence. Then the
 * visible texts are printed depth-first and the decor view is rendered to a PNG.
 */
package com.zennotro.yzh;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennotro.yzh.backend.Backend;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start command (README): mvn -B test -Dtest=StartApp -Dstart=true. Starts the backend replacement, the
 * launcher activity of the manifest as Android would, lets the splash run on to the main screen, prints the
 * texts that screen shows and writes a screenshot. Skipped in the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		Assume.assumeTrue(Boolean.getBoolean("start"));
		Backend.start();
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity screen = run(intent);
		// 首次启动: 闪屏之后是引导页, 翻到最后一页点"进入"
		ViewPager guide = (ViewPager) screen.findViewById(cn.evradex.yn1001.R.id.vp_activity_splash);
		// run returns the first screen that starts nothing more within its wait; null here means
		// that screen has no guide pager, so the clicks are skipped.
		if (guide != null) {
			guide.setCurrentItem(guide.getAdapter().getCount() - 1);
			screen.findViewById(cn.evradex.yn1001.R.id.iv_start_use_app_activity_splash).performClick();
			screen = run(Shadows.shadowOf(app).getNextStartedActivity());
		}
		Backend.stop();
		System.out.println("Screen: " + screen.getClass().getName());
		View root = screen.getWindow().getDecorView();
		print(root);
		// The qualifiers give 360x640 dp at xhdpi (2x), so the decor view is 720x1280 pixels;
		// NATIVE graphics mode makes draw produce real pixels.
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		File png = new File("target/start-screen.png").getAbsoluteFile();
		FileOutputStream out = new FileOutputStream(png);
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: " + png);
	}

	/** Builds the activity the intent names and lets it run (its animations, tasks) for a few seconds. */
	@SuppressWarnings("unchecked")
	private static Activity run(Intent intent) throws Exception {
		Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity a = Robolectric.buildActivity(c, intent).setup().get();
		// At most 40 rounds of 100 ms (about 4 s), ending early once another activity is started;
		// the real sleep lets background threads run, and the looper idle fires delayed posts.
		for (int i = 0; i < 40 && Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		}
		Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		// MainActivity ends the chain, and an intent without a component cannot be loaded by class
		// name.
		if (next != null && next.getComponent() != null && !(a instanceof com.zennotro.yzh.ui.activity.MainActivity)) {
			// Popped before recursing, or the nested run would peek the same intent and stop
			// waiting at once.
			Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			return run(next);
		}
		return a;
	}

	private static void print(View v) {
		// Skipping a hidden or off-screen group also skips its whole subtree.
		if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println("  " + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
