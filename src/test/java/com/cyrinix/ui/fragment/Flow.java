package com.cyrinix.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.backend.Backend;
import com.zennotro.yzh.backend.Store;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;

/**
 * Drives the screens as Android would: the program's main screen first, then each screen from the
 * intent the one before it started; the app's tasks run on background threads, so waits idle the
 * main looper until the screen shows their result.
 */
final class Flow {

    abstract static class Until {
        abstract boolean done();
    }

    static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    /** The launcher's main screen, which also puts the app's databases in place. */
    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A screen opened by openActivity(cls, bundle). */
    static <T extends Activity> T open(Class<T> cls, Bundle bundle) {
        Intent intent = new Intent(app(), cls);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The make-order page of a type, opened by its cell on the main screen's grid. */
    static SelectMakeOrderWayFragment orderWay(MainActivity main, String type) {
        AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.gv_coach_type_activity_main);
        for (int i = 0; i < app().selectIconInfoList.size(); i++) {
            if (type.equals(app().selectIconInfoList.get(i).get("coach_type"))) {
                // the fixed dance cell 5 stands before the list's sixth type
                grid.performItemClick(null, i < 5 ? i : i + 1, 0);
                return next(main, SelectMakeOrderWayFragment.class);
            }
        }
        throw new AssertionError(type + " is not on the grid");
    }

    /** The intent that from started last, once it started one (earlier ones are passed over). */
    static Intent started(final Activity from) {
        await(new Until() {
            boolean done() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        Intent last = null;
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            last = i;
        }
        return last;
    }

    /** The screen that from started last, which must be a cls. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = started(from);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** A view as a user meets it: on the screen, showing its word or picture. */
    static View shown(View v) {
        assertTrue("not on the screen", v.isShown());
        if (v instanceof TextView) {
            assertTrue("no word", ((TextView) v).getText().length() > 0);
        } else if (v instanceof ImageView) {
            assertTrue("no picture", ((ImageView) v).getDrawable() != null);
        }
        return v;
    }

    /** A placeholder button on the screen with the given word over it. */
    static View worded(View v, String word) {
        ViewGroup frame = (ViewGroup) shown(v).getParent();
        for (int i = 0; i < frame.getChildCount(); i++) {
            View w = frame.getChildAt(i);
            if (w instanceof TextView && w.isShown() && word.equals(((TextView) w).getText().toString())) {
                return v;
            }
        }
        throw new AssertionError("no word " + word);
    }

    static void await(Until until) {
        for (int n = 0; n < 500; n++) {
            ShadowLooper.idleMainLooper();
            if (until.done()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** Logs a seeded user in through the login screen; the screen it then starts. */
    static Intent login(String mobile) {
        final UserLogingFragment login = open(UserLogingFragment.class, null);
        ((EditText) login.findViewById(R.id.login_edit_phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.login_edit_password)).setText("123456");
        login.findViewById(R.id.loging_btn_loging).performClick();
        Intent next = started(login);
        assertTrue(new UserInfoPreferences(app()).getBoolean("isLoging", false));
        return next;
    }

    /** The backend's records, which a test adds rows to. */
    static Store store() throws Exception {
        Field f = Backend.class.getDeclaredField("store");
        f.setAccessible(true);
        return (Store) f.get(null);
    }

    /** The backend's record of a coach. */
    static Store.Coach coach(String coachId) throws Exception {
        for (Store.Coach c : store().coaches) {
            if (coachId.equals(c.info.getCoachId())) {
                return c;
            }
        }
        return null;
    }

    /**
     * Lays a list out tall enough to show every row and brings it to rest at its end twice, as a
     * user does who stops there again before the next page has come.
     */
    static void restAtEndTwice(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }
}
