/*
 * Drives the app's list and picker widgets inside a bare Activity: city beans sorted by pinyin
 * initial with the 热门 group first, pull-to-refresh drags in both directions, a tap on a swipe-menu
 * button, and a wheel adapter with its change listener. Each callback appends a string to calls,
 * and each test compares that list whole, so it checks both which callbacks ran and how often.
 * Views are laid out at a fixed size before touches or child lookups.
 */
package com.zennotro.yzh.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zennotro.yzh.ui.pulltorefreshview.OnRefreshListener;
import com.zennotro.yzh.ui.pulltorefreshview.PullToRefreshBase;
import com.zennotro.yzh.ui.pulltorefreshview.PullToRefreshListView;
import com.zennotro.yzh.ui.sortlistview.CharacterParser;
import com.zennotro.yzh.ui.sortlistview.CityBean;
import com.zennotro.yzh.ui.sortlistview.PinyinComparator;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenu;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuCreator;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuItem;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuItemClickListener;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuListView;
import com.zennotro.yzh.ui.wheelview.OnWheelChangedListener;
import com.zennotro.yzh.ui.wheelview.WheelView;
import com.zennotro.yzh.ui.wheelview.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The widgets need no app state, so a plain Application stands in for the app's own. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetsTest {

    /**
     * Field initializers run for each test, because JUnit makes a new instance per test method, so
     * every test gets its own resumed activity and an empty calls list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> calls = new ArrayList<String>();

    private static CityBean city(String name, String sortLetter) {
        CityBean city = new CityBean();
        city.setName(name);
        city.setSortLetter(sortLetter);
        return city;
    }

    /**
     * EXACTLY specs force 480x800 px whatever the content wants; a ListView only creates row views
     * during layout, so the drags and the menu lookup need this.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /**
     * Sends one gesture of down, two moves and up, 50 ms apart at x = 100: drag(v, 100, 400) sends
     * y 100, 250, 400, 400, so the up adds no movement.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        float[] ys = { fromY, (fromY + toY) / 2, toY, toY };
        int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
        for (int i = 0; i < ys.length; i++) {
            // All events share downTime t, which marks them as one gesture; recycle returns each
            // event to the pool after dispatch.
            MotionEvent event = MotionEvent.obtain(t, t + i * 50, actions[i], 100, ys[i], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private PullToRefreshListView pullList() {
        PullToRefreshListView view = new PullToRefreshListView(activity, null);
        // Two rows in 800 px leave the list at its top and its end at once, which both drag tests
        // rely on.
        view.getRefreshableView().setAdapter(new ArrayAdapter<String>(activity,
                android.R.layout.simple_list_item_1, new String[] { "a", "b" }));
        view.setPullLoadEnabled(true);
        view.setOnRefreshListener(new OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                calls.add("down");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                calls.add("up");
            }
        });
        layOut(view);
        return view;
    }

    @Test
    public void citiesSortHotFirstThenByPinyinInitial() {
        CharacterParser parser = CharacterParser.getInstance();
        List<CityBean> cities = new ArrayList<CityBean>();
        for (String name : new String[] { "上海市", "北京市" }) {
            // The sort letter is the uppercased first pinyin letter, B for 北京市 and S for 上海市.
            cities.add(city(name, parser.getPinyin(name).substring(0, 1).toUpperCase()));
        }
        // This label is not a single letter; the comparator is expected to put it ahead of all
        // letters.
        cities.add(city("广州市", "热门"));
        Collections.sort(cities, new PinyinComparator());
        List<String> order = new ArrayList<String>();
        for (CityBean c : cities) {
            order.add(c.getSortLetter() + c.getName());
        }
        assertEquals(Arrays.asList("热门广州市", "B北京市", "S上海市"), order);
    }

    @Test
    public void pullingDownAtTheTopRefreshes() {
        drag(pullList(), 100, 400);
        assertEquals(Arrays.asList("down"), calls);
    }

    @Test
    public void pullingUpAtTheEndLoadsMore() {
        drag(pullList(), 400, 100);
        assertEquals(Arrays.asList("up"), calls);
    }

    @Test
    public void tapOnMenuItemTellsPositionMenuAndIndex() {
        SwipeMenuListView list = new SwipeMenuListView(activity, null);
        list.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                for (String title : new String[] { "选Ta", "删除" }) {
                    SwipeMenuItem item = new SwipeMenuItem(activity);
                    item.setWidth(90);
                    item.setTitle(title);
                    menu.addMenuItem(item);
                }
            }
        }, 0);
        // A one-slot array lets the anonymous listener hand the menu back to the test.
        final SwipeMenu[] menus = new SwipeMenu[1];
        list.setOnMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                menus[0] = menu;
                calls.add(position + ":" + index);
            }
        });
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                new String[] { "a", "b", "c" }));
        layOut(list);
        // Row 1 is the second item, since all three rows are on screen; the lookup treats each row
        // as a group whose second child is the menu, and child 1 of that menu is the second
        // button.
        ViewGroup menuView = (ViewGroup) ((ViewGroup) list.getChildAt(1)).getChildAt(1);
        // performClick fires the button without swiping the menu open first.
        menuView.getChildAt(1).performClick();
        assertEquals(Arrays.asList("1:1"), calls);
        assertNotNull(menus[0]);
    }

    @Test
    public void wheelShowsAdapterItemsAndReportsChanges() {
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(activity, new String[] { "8点", "9点" });
        assertEquals(2, adapter.getItemsCount());
        assertEquals("9点", adapter.getItemText(1));
        WheelView wheel = new WheelView(activity, null);
        wheel.setViewAdapter(adapter);
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onWheelChanged(WheelView w, int oldValue, int newValue) {
                calls.add(oldValue + ">" + newValue);
            }
        });
        // The wheel starts at item 0, so one change to 1 reports 0>1.
        wheel.setCurrentItem(1);
        assertEquals(Arrays.asList("0>1"), calls);
    }
}
