/*
 * Robolectric tests that drive the venue screens against an in-process backend, which is restarted
 * once for the whole class and signed into before every test. Each test opens a screen through the
 * Flow helpers, then polls with Flow.await until the asynchronous loads reach that screen's fields
 * before it clicks and asserts on started intents, dialogs and toasts. The backend's store is
 * shared by all the tests in the class. Two tests grow a seeded list in that store to force a
 * second page, and then trim it back so the later tests see the seed counts again. The static
 * helpers venue, window and nextDay hold the steps that several tests repeat.
 */
package com.cyrinix.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.backend.Backend;
import com.zennotro.yzh.backend.Store;
import com.zennotro.yzh.bean.site.VenueComment;
import com.zennotro.yzh.manager.RedirectRouter;
import com.zennotro.yzh.net.RegionCoachDao;
import com.zennotro.yzh.ui.activity.SpaceImageDetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Finding a venue, its details, pictures and comments, booking a room's time and moving it. */
@RunWith(RobolectricTestRunner.class)
public class VenuesTest {

    @BeforeClass
    public static void freshBackend() {
        // Stopping before starting makes the class begin on fresh seed data, whatever an earlier
        // class left running.
        Backend.stop();
        Backend.start();
    }

    @Before
    public void signedIn() throws Exception {
        // This runs before every test, so each test starts from the main flow and is signed in as
        // the same seeded user.
        Flow.main();
        OrdersTest.signIn("13800000000");
    }

    @Test
    public void findsVenuesByCountyAndType() throws Exception {
        // the booking's "choose a venue" opens the list this way
        Bundle b = new Bundle();
        b.putInt("fromWhereEnter", 0);
        final SiteListFragment a = Flow.open(SiteListFragment.class, b);
        Flow.await(new Flow.Until() {
            boolean done() {
                // Two is the seeded venue count, so the wait ends only once the full unfiltered
                // list has arrived.
                return a.venueList != null && a.venueList.size() == 2;
            }
        });
        assertEquals("约陪练体验馆", a.venueList.get(0).getVenueName());
        // This button opens the county popup. The popup's list view is then reached through its
        // content view.
        a.sortButton1.performClick();
        ListView counties = (ListView) a.countyPopup.getContentView().findViewById(R.id.lv_select_pupop_window_select_county);
        int i = 0;
        // The county's position is found by its item text rather than a fixed index, so the
        // adapter's order doesn't matter.
        while (!"海淀区".equals(counties.getAdapter().getItem(i))) {
            i++;
        }
        // The click passes a null view, and the position and id are both the found index.
        counties.performItemClick(null, i, i);
        Flow.await(new Flow.Until() {
            boolean done() {
                // The county filter leaves exactly one venue, whose id is v2.
                return a.venueList.size() == 1 && "v2".equals(a.venueList.get(0).getVenueId());
            }
        });
        // bars only: 海淀区 has none
        a.rightTitleView.performClick();
        // The type is chosen first. The list is filtered only once the sure button on the next
        // line is clicked.
        a.optionsPopup.getContentView().findViewById(R.id.rb_winebar_sitetype_pupopwindow_optionssitelist).performClick();
        a.optionsPopup.getContentView().findViewById(R.id.but_sure_minpricetype_pupopwindow_optionssitelist).performClick();
        Flow.await(new Flow.Until() {
            boolean done() {
                // The county stays selected, so the bar type together with 海淀区 matches nothing and
                // the list empties.
                return a.venueList.isEmpty();
            }
        });
    }

    /** This app's own venue, as a carousel's "ypl://sites" link opens it. */
    static SiteInfoFragmentFromHead venue() throws Exception {
        // The router maps the link to an activity class, and Flow.open starts that class with no
        // arguments.
        Class<? extends Activity> target = new RedirectRouter(Flow.app()).route("ypl://sites");
        final SiteInfoFragmentFromHead a = (SiteInfoFragmentFromHead) Flow.open(target, null);
        Flow.await(new Flow.Until() {
            boolean done() {
                // The details load asynchronously, so callers get a screen whose venueInfo is
                // already set.
                return a.venueInfo != null;
            }
        });
        return a;
    }

    @Test
    public void showsVenueDetailsPicturesAndComments() throws Exception {
        // eleven comments: a page of ten and one more
        List<VenueComment> said = Flow.store().venues.get(0).comments;
        // Ten references to the same first comment are added to the store's list. They are removed
        // again at the end of the test.
        for (int i = 0; i < 10; i++) {
            said.add(said.get(0));
        }
        SiteInfoFragmentFromHead a = venue();
        assertEquals("约陪练体验馆", a.siteNameView.getText().toString());
        assertEquals("北京市朝阳区三里屯路19号", a.addressView.getText().toString());
        Flow.worded(a.findViewById(R.id.iv_call_fragment_siteinfo), "呼叫").performClick();
        // onSure is called on the dialog directly, not through its button. The dial intent should
        // follow.
        a.callDialog.onSure();
        // The dial request goes out as a started activity whose data is a tel: URI carrying the
        // venue's number.
        assertEquals("tel:010-65000000", shadowOf(a).getNextStartedActivity().getData().toString());
        // Opening the picture popup at index 0 only checks that the popup shows.
        a.showImagePopup(0);
        assertTrue(a.popupWindow.isShowing());
        a.findViewById(R.id.ll_enter_usercomments_fragment_siteinfo).performClick();
        final UserCommentsForSiteFragment comments = Flow.next(a, UserCommentsForSiteFragment.class);
        Flow.await(new Flow.Until() {
            boolean done() {
                // The first page holds ten of the eleven comments.
                return comments.comments != null && comments.comments.size() == 10;
            }
        });
        // stopped at the end again before the next page has come, the list asks for it once
        Flow.restAtEndTwice(comments.listView.getRefreshableView());
        // A pageIndex of 2 shows the second request was made exactly once, even though the list
        // rested at its end twice.
        assertEquals(2, comments.pageIndex);
        Flow.await(new Flow.Until() {
            boolean done() {
                return comments.comments.size() == 11;
            }
        });
        assertEquals("环境不错，包厢干净。", comments.comments.get(0).getComment());
        // This clears indices 1 to 10, which are the ten copies, so the one seeded comment stays
        // for the class's other tests.
        said.subList(1, 11).clear();
    }

    @Test
    public void booksARoomTimeRefusesItTwiceAndMovesIt() throws Exception {
        SiteInfoFragmentFromHead info = venue();
        info.selectRoomButton.performClick();
        final RoomListFragmentFromHead rooms = Flow.next(info, RoomListFragmentFromHead.class);
        Flow.await(new Flow.Until() {
            boolean done() {
                // The venue has one seeded room.
                return rooms.siteList != null && rooms.siteList.size() == 1;
            }
        });
        // The row is built straight from the adapter so its child views can be clicked.
        View row = rooms.roomAdapter.getView(0, null, rooms.roomListView.getRefreshableView());
        row.findViewById(R.id.iv_item_lv_roomlist).performClick();
        // Clicking the room's picture opens the image viewer.
        assertEquals(SpaceImageDetailActivity.class.getName(), shadowOf(rooms).getNextStartedActivity().getComponent().getClassName());
        // the room chosen; its times open with the same arguments, through the companion search
        row.findViewById(R.id.tv_select_item_lv_roomlist).performClick();
        // The times screen's arguments travel in the intent's "bundle" extra.
        Bundle args = shadowOf(rooms).getNextStartedActivity().getBundleExtra("bundle");
        assertEquals("s12", args.getString("roomId"));
        // The times screen is opened directly with the same bundle rather than by following the
        // intent.
        final SelectTimeOfRoomFragment times = Flow.open(SelectTimeOfRoomFragment.class, args);
        Flow.await(new Flow.Until() {
            boolean done() {
                return times.timeGridView.getAdapter() != null;
            }
        });
        // nextDay waits for a new adapter. After the move the previous-day control must be
        // visible.
        nextDay(times.afterTimeView, times.timeGridView);
        Flow.shown(times.preTimeView);
        OrdersTest.clickTime(times.timeGridView, "10:00");
        OrdersTest.clickTime(times.timeGridView, "12:30");
        // The two clicks mark the 10:00 slot through the 12:30 slot, six half-hour slots counted
        // as 3.0 hours, so the last slot runs on to 13:00.
        assertEquals(3.0, times.selectedHours, 0);
        // the city switched to by its located name, as the switch prompt stores it: Beijing's province row
        Flow.app().serviceCityCode = new RegionCoachDao(Flow.app()).getAreaCodeByName("北京市");
        times.findViewById(R.id.but_submit_order_fragment_select_time_ofroom).performClick();
        Flow.await(new Flow.Until() {
            boolean done() {
                // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on
                // the following line still returns it.
                return shadowOf(times).peekNextStartedActivity() != null;
            }
        });
        Intent paid = shadowOf(times).getNextStartedActivity();
        assertEquals(PaySuccessFragment.class.getName(), paid.getComponent().getClassName());
        // A resCode of 0 is the result expected for a booking that succeeded.
        assertEquals(0, paid.getBundleExtra("bundle").getInt("resCode"));
        // the same time again is refused
        times.findViewById(R.id.but_submit_order_fragment_select_time_ofroom).performClick();
        Flow.await(new Flow.Until() {
            boolean done() {
                return ShadowDialog.getLatestDialog() instanceof OrderResultDialog;
            }
        });
        // The refusal shows a dialog, and no payment screen is started.
        assertNull(shadowOf(times).getNextStartedActivity());
        // the rooms offered for a time leave out the ones held then (the tasks run one after another)
        RoomListFragmentFromHead held = Flow.open(RoomListFragmentFromHead.class, window(args, times.dateList.get(1), "1100"));
        // The window 1500 to 1600 does not overlap the booking, so the room is offered.
        final RoomListFragmentFromHead free = Flow.open(RoomListFragmentFromHead.class, window(args, times.dateList.get(1), "1500"));
        Flow.await(new Flow.Until() {
            boolean done() {
                return free.siteList != null && free.siteList.size() == 1;
            }
        });
        // The tasks run in order, so once free has its list, held's request is finished. A null
        // list therefore means the held window set none.
        assertNull(held.siteList);
        // the booking moves to the evening from its detail
        OrderDetailFragment detail = OrdersTest.detail(paid.getBundleExtra("bundle").getString("orderId"), "等待服务");
        detail.changeTimeButton.performClick();
        final ChangeTimeFragmentDw dw = Flow.next(detail, ChangeTimeFragmentDw.class);
        Flow.await(new Flow.Until() {
            boolean done() {
                return dw.timeGridView.getAdapter() != null;
            }
        });
        nextDay(dw.afterTimeView, dw.timeGridView);
        Flow.shown(dw.preTimeView);
        OrdersTest.clickTime(dw.timeGridView, "18:00");
        // 18:00 through 20:30 is the same three-hour length as the original booking.
        OrdersTest.clickTime(dw.timeGridView, "20:30");
        dw.findViewById(R.id.but_submit_fragment_changetime_dw).performClick();
        Flow.await(new Flow.Until() {
            boolean done() {
                // The change screen finishes once the move has gone through.
                return dw.isFinishing();
            }
        });
    }

    @Test
    public void theCoachsTimeScreenTakesAFreeRoomOnToPaymentAndRefusesATakenOne() throws Exception {
        Bundle coach = new Bundle();
        coach.putString("coachId", "c102");
        // The coach type is set on the application before the time screen is built, so the screen
        // reads it at setup.
        Flow.app().typeOfCoach = "1011";
        // An ActivityController is kept so this same instance can later be stopped and then
        // restarted with the room chosen.
        ActivityController<SelectTimeFragment> c = Robolectric.buildActivity(SelectTimeFragment.class,
                new Intent(Flow.app(), SelectTimeFragment.class).putExtra("bundle", coach)).setup();
        final SelectTimeFragment time = c.get();
        // today's times first, so that they do not come in over the next day's
        Flow.await(new Flow.Until() {
            boolean done() {
                // The adapter must be set and the progress helper hidden, so that today's load has
                // ended.
                return time.timeGrid.getAdapter() != null && !time.activityHelper.isShowing();
            }
        });
        nextDay(time.afterTimeView, time.timeGrid);
        // Each time click starts its own load, and the loop waits for the helper to hide before
        // the next click.
        for (String at : new String[]{"21:00", "22:30"}) {
            OrdersTest.clickTime(time.timeGrid, at);
            Flow.await(new Flow.Until() {
                boolean done() {
                    return !time.activityHelper.isShowing();
                }
            });
        }
        // 选择场地, the venue, 选择包间, the room's 选择; then back on the time screen
        Flow.shown(time.findViewById(R.id.ll_toselectsite_fragment_selecttime)).performClick();
        // Pausing and stopping stands in for the screen being covered while the venue and room are
        // chosen.
        c.pause().stop();
        final SiteListFragment venues = Flow.next(time, SiteListFragment.class);
        Flow.await(new Flow.Until() {
            boolean done() {
                return venues.venueList != null && !venues.venueList.isEmpty();
            }
        });
        // Clicking position 0 with a null view opens the first venue's details.
        venues.siteListView.getRefreshableView().performItemClick(null, 0, 0);
        final SiteInfoFragment info = Flow.next(venues, SiteInfoFragment.class);
        Flow.await(new Flow.Until() {
            boolean done() {
                return info.venueInfo != null;
            }
        });
        // eleven of each room: a page of ten and one more
        List<Store.Room> held = null;
        // This finds the store venue whose id matches the shown venue. If none matches, held stays
        // null.
        for (Store.Venue v : Flow.store().venues) {
            if (v.info.getVenueId().equals(info.venueInfo.getVenueId())) {
                held = v.rooms;
            }
        }
        int seeded = held.size();
        for (int i = 0; i < 10 * seeded; i++) {
            // Cycling by i % seeded adds ten copies of each seeded room. With one seeded room that
            // makes 1 + 10 = 11 rows: a page of ten and then one.
            held.add(held.get(i % seeded));
        }
        info.selectRoomButton.performClick();
        final RoomListFragment rooms = Flow.next(info, RoomListFragment.class);
        Flow.await(new Flow.Until() {
            boolean done() {
                return rooms.siteList != null && rooms.siteList.size() == 10;
            }
        });
        // stopped at the end again before the next page has come, the list asks for it once
        Flow.restAtEndTwice(rooms.roomListView.getRefreshableView());
        // Page 2 was requested once, as with the comments list.
        assertEquals(2, rooms.pageIndex);
        Flow.await(new Flow.Until() {
            boolean done() {
                return rooms.siteList.size() == 11;
            }
        });
        // Everything after the seeded rooms is dropped so the store returns to its seed state.
        held.subList(seeded, held.size()).clear();
        rooms.roomAdapter.getView(0, null, rooms.roomListView.getRefreshableView()).findViewById(R.id.tv_select_item_lv_roomlist).performClick();
        // Choosing a room sends the flow back to the time screen.
        assertEquals(SelectTimeFragment.class.getName(), Flow.started(rooms).getComponent().getClassName());
        // The same time-screen instance is resumed. The submit that follows relies on the room it
        // now holds.
        c.restart().resume();
        time.findViewById(R.id.but_submit_order_fragment_select_time).performClick();
        PayWayFragment pay = Flow.next(time, PayWayFragment.class);
        // The payment screen's arguments carry the first listed room's id.
        assertEquals(rooms.siteList.get(0).getSiteId(), pay.argBundle.getString("roomId"));
        // ll3_fragment_pay_way is chosen before submitting.
        pay.findViewById(R.id.ll3_fragment_pay_way).performClick();
        pay.submitButton.performClick();
        Flow.next(pay, PaySuccessFragment.class);
        // the same time again: the room is taken
        time.findViewById(R.id.but_submit_order_fragment_select_time).performClick();
        Flow.await(new Flow.Until() {
            boolean done() {
                // String.valueOf turns a missing toast into "null", so the check fails instead of
                // throwing until the refusal appears.
                return String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("在该时间段已被预约，请重新选择时间");
            }
        });
    }

    /** The room list's arguments for an hour from the time on the day, as the booking's time screen passes them. */
    static Bundle window(Bundle room, String day, String from) {
        Bundle b = new Bundle();
        // The venue id is copied from the room screen's arguments. fromWhereEnter 1 asks the list
        // for rooms free in a time window.
        b.putString("siteId", room.getString("siteId"));
        b.putInt("fromWhereEnter", 1);
        b.putString("dateTimeStr", day);
        b.putString("reserveStartTime", from);
        // Adding 100 to the HHmm number moves it one hour on; for example "1100" gives "1200" and
        // "1500" gives "1600".
        b.putString("reserveEndTime", String.valueOf(Integer.parseInt(from) + 100));
        return b;
    }

    /** Goes to the next day and waits for its times. */
    static void nextDay(View next, final GridView grid) throws Exception {
        // The current adapter's identity is kept, because the screen is expected to set a new
        // adapter for the new day.
        final Object shown = grid.getAdapter();
        next.performClick();
        Flow.await(new Flow.Until() {
            boolean done() {
                // This compares references, so a change only to the same adapter's data would
                // never end the wait.
                return grid.getAdapter() != shown;
            }
        });
    }
}
