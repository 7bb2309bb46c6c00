/*
 * Drives the coach screens end to end under Robolectric, against the in-process backend that
 * startBackend launches once for the class. Each test enters from the main screen or opens a
 * screen directly, clicks through with Flow, and waits on fields that the screens fill when their
 * background loads finish. Several tests grow the backend's Store lists to force a second page of
 * ten, then trim them back with subList(...).clear() so that later tests meet the seeded rows
 * again. search and ids serve the coach-list tests, and rows counts the data rows behind a
 * pull-to-refresh list.
 */
package com.cyrinix.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zennotro.yzh.backend.Backend;
import com.zennotro.yzh.backend.Store;
import com.zennotro.yzh.bean.coach.CoachInfo;
import com.zennotro.yzh.bean.company.PracticeCompany;
import com.zennotro.yzh.bean.user.UserComment;
import com.zennotro.yzh.ui.activity.MainActivity;
import com.zennotro.yzh.ui.activity.SpaceImageDetailActivity;
import com.zennotro.yzh.ui.coach.CoachCollectView;
import com.zennotro.yzh.ui.pulltorefreshview.PullToRefreshBase;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuItemClickListener;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Finding coaches, a coach's info, collections and companies, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class CoachesTest {

    /**
     * Runs once before any test here. Every test in the class reads or changes the same backend's
     * Store.
     */
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    /**
     * Counts only data rows. The pull-to-refresh list wraps its adapter in a HeaderViewListAdapter
     * for its header and footer, and the wrapped adapter holds just the coaches or comments. A
     * list with no adapter yet counts as 0, so awaits on rows(...) keep polling instead of failing
     * on null.
     */
    private static int rows(PullToRefreshBase<?> list) {
        ListView view = list.getRefreshableView();
        return view.getAdapter() == null ? 0 : ((HeaderViewListAdapter) view.getAdapter()).getWrappedAdapter().getCount();
    }

    /** The companions (1011) that the order form, entered by the given way, lists for two hours at an address. */
    private static SearchCoachFragment search(int way) {
        // Flow.orderWay opens the type's make-order page from the main grid. Flow.next below
        // asserts that the way clicked leads to SuijiaoFragment, so any way id passed in must
        // start that form.
        SelectMakeOrderWayFragment ways = Flow.orderWay(Flow.main(), "1011");
        ways.findViewById(way).performClick();
        SuijiaoFragment form = Flow.next(ways, SuijiaoFragment.class);
        form.durationText.setText("2小时");
        ((TextView) form.findViewById(R.id.et_address2_fragment_suilian)).setText("望京街10号");
        // Submitting the form starts the coach search screen. Flow.next builds it from the intent
        // the form started, so the search conditions reach it through that intent.
        form.findViewById(R.id.but_enter_select_coach_fragment_suilian).performClick();
        final SearchCoachFragment list = Flow.next(form, SearchCoachFragment.class);
        // The search runs as a background task. coachList stays null until a result arrives, so
        // null, not an empty list, means "not loaded yet".
        Flow.await(new Flow.Until() {
            boolean done() {
                return list.coachList != null;
            }
        });
        return list;
    }

    @Test
    public void onCallListsTheCompanionsOnlineNow() {
        // For the same type and form, the on-call way lists only c102, while the appointment way
        // in the next test also returns c103.
        assertEquals("[c102]", ids(search(R.id.ll_enter_suijiao_fragment_select_make_order_way).coachList));
    }

    @Test
    public void findsCoachesOfTheTypeSortsThemAndShowsNoResult() throws Exception {
        final SearchCoachFragment list = search(R.id.ll_enter_appoint_fragment_select_make_order_way);
        assertEquals("[c102, c103]", ids(list.coachList));
        // Two results fit in one page of ten, so the list must not offer another page.
        assertTrue("all loaded, no more pages", !list.hasMoreData);

        // The third sort button reloads the results in another order. The await passes once the
        // reload has reversed them to c103, c102.
        list.findViewById(R.id.tv_but3_change_sorttype_fragment_search_coach).performClick();
        Flow.await(new Flow.Until() {
            boolean done() {
                return "[c103, c102]".equals(ids(list.coachList));
            }
        });

        // ten more companions: a first page of ten, and the rest loaded when the list stops at its end
        Store store = Flow.store();
        // Index 1 of the seeded coaches is taken as c102. Copying its userId, qual and info makes
        // the ten new rows match the same search.
        Store.Coach c102 = store.coaches.get(1);
        for (int i = 0; i < 10; i++) {
            Store.Coach c = new Store.Coach();
            c.userId = c102.userId;
            c.qual = c102.qual;
            // Each added coach gets c102's info converted to a CoachInfo with
            // FAIL_ON_UNKNOWN_PROPERTIES off. It then gets its own coachId, from more0 to more9.
            c.info = new ObjectMapper().disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES).convertValue(c102.info, CoachInfo.class);
            c.info.setCoachId("more" + i);
            store.coaches.add(c);
        }
        // Re-sorting reloads from page 1. With 12 matching coaches, the first page holds 10 and
        // hasMoreData turns true.
        list.findViewById(R.id.tv_but3_change_sorttype_fragment_search_coach).performClick();
        Flow.await(new Flow.Until() {
            boolean done() {
                return list.coachList.size() == 10;
            }
        });
        assertTrue(list.hasMoreData);
        ListView rows = list.coachListView.getRefreshableView();
        // Selecting row 9, then measuring and laying the list out at its current size, brings the
        // last data row into view. That lets getLastVisiblePosition reach the end the scroll
        // listener looks for.
        rows.setSelection(9);
        rows.measure(View.MeasureSpec.makeMeasureSpec(rows.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rows.getHeight(), View.MeasureSpec.EXACTLY));
        rows.layout(rows.getLeft(), rows.getTop(), rows.getRight(), rows.getBottom());
        // A new CoachListScrollListener2 for this fragment is called directly with an idle state,
        // as the list would be on stopping. It loads page 2, which holds the remaining 12 - 10 = 2
        // coaches. Because that page is short, hasMoreData then turns false.
        new CoachListScrollListener2(list).onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Flow.await(new Flow.Until() {
            boolean done() {
                return list.coachList.size() == 12;
            }
        });
        assertEquals(2, list.pageIndex);
        assertTrue(!list.hasMoreData);
        // Given six seeded coaches, indexes 6 to 15 are exactly the ten added rows, so only they
        // are removed.
        store.coaches.subList(6, 16).clear();

        // With the app's type set to 1002, the first sort button reloads a search that finds no
        // coach. The empty result hides the list view (GONE) rather than showing an empty list.
        Flow.app().typeOfCoach = "1002";
        list.findViewById(R.id.tv_but1_change_sorttype_fragment_search_coach).performClick();
        Flow.await(new Flow.Until() {
            boolean done() {
                return list.coachList.isEmpty();
            }
        });
        assertEquals(View.GONE, list.coachListView.getRefreshableView().getVisibility());
    }

    /**
     * Joins coach ids as "[a, b]". The separator goes only before each id after the first, so an
     * empty list gives "[]".
     */
    static String ids(java.util.List<com.zennotro.yzh.bean.coach.CoachInfo> coaches) {
        StringBuilder sb = new StringBuilder();
        for (com.zennotro.yzh.bean.coach.CoachInfo c : coaches) {
            sb.append(sb.length() == 0 ? "" : ", ").append(c.getCoachId());
        }
        return "[" + sb + "]";
    }

    @Test
    public void keywordSearchLeadsToCoachInfoWithPicturesAndComments() throws Exception {
        // eleven comments: a page of ten and one more
        List<UserComment> said = Flow.coach("c102").comments;
        // said starts with one comment, so the ten copies of it land at indexes 1 to 10, the range
        // cleared after the checks.
        for (int i = 0; i < 10; i++) {
            said.add(said.get(0));
        }
        MainActivity main = Flow.main();
        main.findViewById(R.id.tv_goto_search_activity_main).performClick();
        SearchYnFragment search = Flow.next(main, SearchYnFragment.class);
        search.searchEditText.setText("王丽");
        // IME_ACTION_SEARCH fires the search as the keyboard's search key would.
        search.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final SearchCoachFragmentFromHead found = Flow.next(search, SearchCoachFragmentFromHead.class);
        Flow.await(new Flow.Until() {
            boolean done() {
                return found.coachList != null;
            }
        });
        assertEquals("[c102]", ids(found.coachList));

        found.coachListView.getRefreshableView().performItemClick(null, 0, 0);
        final CoachInfoFragment info = Flow.next(found, CoachInfoFragment.class);
        // The info screen loads the coach in the background. The shown name is the sign that the
        // load has arrived.
        Flow.await(new Flow.Until() {
            boolean done() {
                return "王丽".equals(info.nameView.getText().toString());
            }
        });
        // pages.get(1) is the pictures tab. The first child of its root holds one view per
        // picture, two for this coach.
        ViewGroup pictures = (ViewGroup) ((ViewGroup) info.pages.get(1).getView()).getChildAt(0);
        assertEquals(2, pictures.getChildCount());
        pictures.getChildAt(0).performClick();
        // Tapping a picture starts the viewer with every picture of the coach in the "bundle"
        // extra. Building ShowPicturesOfCoachInfoFragment from that same intent checks that the
        // pager gets one page per picture.
        Intent pager = Flow.started(info);
        assertEquals(2, pager.getBundleExtra("bundle").getStringArrayList("coachPicsList").size());
        ShowPicturesOfCoachInfoFragment shown = org.robolectric.Robolectric
                .buildActivity(ShowPicturesOfCoachInfoFragment.class, pager).setup().get();
        assertEquals(2, ((ViewPager) shown.findViewById(R.id.vp_fragment_show_pictrue_of_coach_info)).getAdapter().getCount());

        // The head picture opens SpaceImageDetailActivity, and Flow.next asserts that the started
        // intent names it.
        info.headView.performClick();
        Flow.next(info, SpaceImageDetailActivity.class);

        ((ViewPager) info.findViewById(R.id.vp_fragment_coach_info_all)).setCurrentItem(2);
        // Switching to tab 2 starts the comments page's first load. Its list is found inside that
        // page's view.
        final PullToRefreshBase<?> comments = (PullToRefreshBase<?>) info.pages.get(2).getView()
                .findViewById(R.id.lv_user_comment_fragment_coach_info);
        Flow.await(new Flow.Until() {
            boolean done() {
                return rows(comments) == 10;
            }
        });
        // stopped at the end again before the next page has come, the list asks for it once
        Flow.restAtEndTwice((ListView) comments.getRefreshableView());
        // restAtEndTwice reports two idle stops at the list's end before the next page arrives. A
        // pageIndex of 2, not 3, shows that the running load kept the second stop from asking
        // again.
        assertEquals(2, (int) ReflectionHelpers.getField(info.pages.get(2), "pageIndex"));
        Flow.await(new Flow.Until() {
            boolean done() {
                return rows(comments) == 11;
            }
        });
        // Trims c102 back to its one comment for the tests after this one.
        said.subList(1, 11).clear();
        // With comments listed, the no-comment notice must stay hidden.
        assertTrue(!info.pages.get(2).getView().findViewById(R.id.tv_havano_comment_view_coach_comment).isShown());

        // Confirming on the info screen leads on to choosing a time.
        info.findViewById(R.id.but_sure_fragment_coach_info_all).performClick();
        Flow.next(info, SelectTimeFragment.class);
    }

    @Test
    public void aGuestsCollectLogsInAndBringsTheSameCoachBack() throws Exception {
        Flow.main();
        Bundle coach = new Bundle();
        coach.putString("coachId", "c104");
        final CoachInfoFragment info = Flow.open(CoachInfoFragment.class, coach);
        Flow.await(new Flow.Until() {
            boolean done() {
                return "赵敏".equals(info.nameView.getText().toString());
            }
        });
        // Flow.worded checks that the word 收藏 sits over the button before the click. For a guest,
        // the click brings up a notice dialog instead of collecting.
        Flow.worded(info.goHomeButton, "收藏").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_but_sure_view_notice_alert_dialog).performClick();
        // Confirming the notice starts the login screen from the info screen.
        assertEquals(UserLogingFragment.class.getName(), Flow.started(info).getComponent().getClassName());
        // Flow.login signs a seeded user in and returns the intent the login screen starts next,
        // which must lead back to CoachInfoFragment.
        Intent back = Flow.login("13800000101");
        assertEquals(CoachInfoFragment.class.getName(), back.getComponent().getClassName());
        // brought back as it is, closing the login screen above it
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, Flow.app().getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        // info is the same object built before the login, so it still shows the coach.
        assertEquals("赵敏", info.nameView.getText().toString());
        // Now logged in, the same button collects. The await passes once the backend's answer sets
        // collected, and the button then reads 已收藏.
        info.goHomeButton.performClick();
        Flow.await(new Flow.Until() {
            boolean done() {
                return info.collected;
            }
        });
        Flow.worded(info.goHomeButton, "已收藏");
    }

    @Test
    public void collectsACoachListsAndRemovesTheCollection() throws Exception {
        MainActivity main = Flow.main();
        // Logging in first lets the first tap on the button collect without a dialog.
        Flow.login("13800000000");
        Bundle coach = new Bundle();
        coach.putString("coachId", "c104");
        final CoachInfoFragment info = Flow.open(CoachInfoFragment.class, coach);
        Flow.await(new Flow.Until() {
            boolean done() {
                // Waits until the screen holds the coach's id before collecting.
                return info.coachId != null;
            }
        });
        info.goHomeButton.performClick();
        Flow.await(new Flow.Until() {
            boolean done() {
                return info.collected;
            }
        });

        // the personal centre's collections: a row opens the coach, a category its collected coaches
        main.findViewById(R.id.iv_entermy_activity_main).performClick();
        MyFragmentYn my = Flow.next(main, MyFragmentYn.class);
        my.findViewById(R.id.ll_enter_user_collect_fragment_my_yn).performClick();
        final MyCollectFragment sorted = Flow.next(my, MyCollectFragment.class);
        // Flow.shown asserts that the category list is visible when the collections page opens.
        // After whole_order and a row tap it is hidden, as checked below.
        ListView types = (ListView) Flow.shown(sorted.findViewById(R.id.sort_order_listView2));
        sorted.findViewById(R.id.whole_order).performClick();
        Flow.await(new Flow.Until() {
            boolean done() {
                return sorted.coachList != null && sorted.coachList.size() == 1;
            }
        });
        // Across all categories, the single collected coach c104 is row 0. Tapping it opens its
        // info with coachId in argBundle.
        sorted.swipeListView.performItemClick(null, 0, 0);
        assertEquals("c104", Flow.next(sorted, CoachInfoFragment.class).argBundle.getString("coachId"));
        assertTrue(!types.isShown());
        // sort_order shows the category list again, and its row 2 opens the collected coaches of
        // type 300.
        sorted.findViewById(R.id.sort_order).performClick();
        Flow.shown(types);
        types.performItemClick(null, 2, 2);
        SortCollectCoachFragment sport = Flow.next(sorted, SortCollectCoachFragment.class);
        assertEquals("300", sport.coachType);
        // The home button, worded 首页, leads back to MainActivity.
        Flow.worded(sorted.goHomeButton, "首页").performClick();
        Flow.next(sorted, MainActivity.class);

        // Page 0 of MyCollectFragment2's pager is a CoachCollectView. Its view is the
        // PullToRefreshSwipeMenuListView it created, so rows can count it.
        MyCollectFragment2 mine = Flow.open(MyCollectFragment2.class, null);
        final CoachCollectView page = (CoachCollectView) mineCollect(mine);
        final PullToRefreshBase<?> list = (PullToRefreshBase<?>) page.getView();
        // Page 1 loads on its own, and its one row is the coach collected above.
        Flow.await(new Flow.Until() {
            boolean done() {
                return rows(list) == 1;
            }
        });
        // The row's swipe menu button: the list hands its click to the screen's listener.
        SwipeMenuItemClickListener swipe = ReflectionHelpers.getField(list.getRefreshableView(), "menuItemClickListener");
        // Calls the list's stored menu listener as a tap on position 0, menu index 0.
        // CoachCollectView.create adds a single item, the remove button, so index 0 is the
        // removal. The await passes once the row is gone.
        swipe.onMenuItemClick(0, null, 0);
        Flow.await(new Flow.Until() {
            boolean done() {
                return rows(list) == 0;
            }
        });

    }

    /**
     * Reads the private "pages" list of the pager adapter through ReflectionHelpers and returns
     * its first entry. A renamed field fails here at run time, not at compile time.
     */
    private static Object mineCollect(MyCollectFragment2 mine) {
        ViewPager pager = (ViewPager) mine.findViewById(R.id.vp_fragment_mycollect);
        return ((java.util.List<?>) ReflectionHelpers.getField(pager.getAdapter(), "pages")).get(0);
    }

    @Test
    public void searchesCompaniesByCountyAndShowsACompanyAndItsCoaches() throws Exception {
        // eleven companies: a page of ten and one more
        List<PracticeCompany> all = Flow.store().companies;
        // If several companies share the name, the last one is kept, and the ten additions below
        // are that same object.
        PracticeCompany anda = null;
        for (PracticeCompany c : all) {
            if ("北京安达驾校".equals(c.getCompanyName())) {
                anda = c;
            }
        }
        for (int i = 0; i < 10; i++) {
            all.add(anda);
        }
        // Type 1001's order page offers the company way that opens the company search.
        SelectMakeOrderWayFragment way = Flow.orderWay(Flow.main(), "1001");
        way.findViewById(R.id.ll_enter_company_fragment_select_make_order_way).performClick();
        final SearchCompanyFragment companies = Flow.next(way, SearchCompanyFragment.class);
        Flow.await(new Flow.Until() {
            boolean done() {
                return companies.companies != null;
            }
        });
        assertEquals(10, companies.companies.size());
        // stopped at the end again before the next page has come, the list asks for it once
        Flow.restAtEndTwice(companies.companyListView.getRefreshableView());
        // nextPage at 2 means only one second-page request: the second stop came while the first
        // request was still running.
        assertEquals(2, companies.nextPage);
        Flow.await(new Flow.Until() {
            boolean done() {
                return companies.companies.size() == 11;
            }
        });
        // Removes the ten copies appended at the end, leaving the seeded list for later tests.
        all.subList(all.size() - 10, all.size()).clear();

        companies.countyButton.performClick();
        ListView counties = (ListView) companies.countyPopupWindow.getContentView()
                .findViewById(R.id.lv_select_pupop_window_select_county);
        // The county is found by its text in the popup's ArrayAdapter, so the test does not depend
        // on the list's order.
        @SuppressWarnings("unchecked") int dongcheng = ((android.widget.ArrayAdapter<String>) counties.getAdapter()).getPosition("东城区");
        counties.performItemClick(null, dongcheng, dongcheng);
        // No company is in the chosen county, so the list empties. The county button then shows
        // the chosen name.
        Flow.await(new Flow.Until() {
            boolean done() {
                return companies.companies.isEmpty();
            }
        });
        assertEquals("东城区", companies.countyButton.getText().toString());

        // Row 0 of the county list brings the one company back.
        counties.performItemClick(null, 0, 0);
        Flow.await(new Flow.Until() {
            boolean done() {
                return companies.companies.size() == 1;
            }
        });
        // The call icon asks first, and confirming starts a tel: intent with the company's phone.
        Flow.worded(companies.findViewById(R.id.iv_call_company_item_listview_companylist), "呼叫").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_but_sure_view_notice_alert_dialog).performClick();
        assertEquals("tel:010-64000000", Flow.started(companies).getDataString());
        ListView rows = companies.companyListView.getRefreshableView();
        // getView builds a fresh row from the adapter, and clicking its icon opens the company
        // page.
        View row = rows.getAdapter().getView(0, null, rows);
        row.findViewById(R.id.iv_company_icon).performClick();
        final CompanyInfoFragment company = Flow.next(companies, CompanyInfoFragment.class);
        // phone being set marks the company details as loaded.
        Flow.await(new Flow.Until() {
            boolean done() {
                return company.phone != null;
            }
        });
        assertEquals("北京安达驾校", company.companyName.getText().toString());
        assertEquals("北京市朝阳区望京街10号", company.companyAddress.getText().toString());
        assertEquals(1, company.galleryView.getAdapter().getCount());
        company.findViewById(R.id.but_call_fragment_company_info).performClick();
        // onSure is called on the dialog directly, as its confirm button would call it.
        company.callDialog.onSure();
        assertEquals("tel:010-64000000", Flow.started(company).getDataString());

        // The coaches button lists the company's coaches, and c101 is the only one.
        company.findViewById(R.id.but_coaches_fragment_company_info).performClick();
        final CoachListOfCompanyFragment coaches = Flow.next(company, CoachListOfCompanyFragment.class);
        Flow.await(new Flow.Until() {
            boolean done() {
                return coaches.coachList != null;
            }
        });
        assertEquals("[c101]", ids(coaches.coachList));
    }
}
