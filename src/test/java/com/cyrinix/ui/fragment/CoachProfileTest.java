/*
 * Robolectric tests of the coach side of the app: applying for a skill, editing the yoga and car
 * profiles with a photo and a recorded video, and the two address-input screens. Each test logs a
 * seeded mobile in through ProfileTest.login and clicks views on the screen. It builds the next
 * screen from the intent the previous one started, and waits with Flow.await for work on
 * background threads to reach the screen. Results are checked on the screen (toasts, finishing
 * screens) and in the backend through qual. The backend starts once for the whole class, so
 * whatever one test saves is still there for the tests after it.
 */
package com.cyrinix.ui.fragment;

import static com.cyrinix.ui.fragment.ProfileTest.login;
import static com.cyrinix.ui.fragment.ProfileTest.shoot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.backend.Backend;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.coach.CoachInfoResponse;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.InputAddressNoticeActivity;
import com.zennotro.yzh.ui.activity.InputSearMapAddreNoticeActivity;
import com.zennotro.yzh.ui.activity.PlayVideoActivity;
import com.zennotro.yzh.ui.activity.RecoderVideoActivity2;

import java.util.HashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Becoming a coach, the coach's own profiles with pictures and video, and address input. */
@RunWith(RobolectricTestRunner.class)
public class CoachProfileTest {
    /**
     * Runs once before any test, so every test of the class talks to the same backend.
     */
    @BeforeClass
    public static void server() {
        Backend.start();
    }

    /**
     * Runs once after the last test, so the backend outlives each single test.
     */
    @AfterClass
    public static void stopServer() {
        Backend.stop();
    }

    /**
     * Builds an intent for c whose extra "bundle" holds a single string. For example, with(app,
     * CoachCarFragment.class, "coachType", "1001") gives a "bundle" holding coachType=1001.
     */
    static Intent with(MyApplication app, Class<?> c, String key, String value) {
        Bundle b = new Bundle();
        b.putString(key, value);
        return new Intent(app, c).putExtra("bundle", b);
    }

    /** The personal centre's "add work" button. */
    ApplyCoachFragment apply() {
        // setup() takes the personal centre through create, start and resume before the click, so
        // its views exist. Flow.next then asserts that ApplyCoachFragment is the last screen
        // started and builds it from that intent.
        MyFragmentYn my = Robolectric.buildActivity(MyFragmentYn.class).setup().get();
        my.findViewById(R.id.tv_but_add_job_fragment_my_yn).performClick();
        return Flow.next(my, ApplyCoachFragment.class);
    }

    @Test
    public void aCoachApplicationNeedsASkillAndIsRecorded() throws Exception {
        MyApplication app = login("13800000000");
        final ApplyCoachFragment a = apply();
        // Pressed before any skill is chosen, the apply button only shows a toast and the screen
        // stays open.
        a.findViewById(R.id.but_apply_fragment_apply_coach).performClick();
        assertEquals("请先选择技能", ShadowToast.getTextOfLatestToast());
        // Once the skill row has been tapped, the second press of the apply button submits.
        a.findViewById(R.id.ll_skill_fragment_apply_coach).performClick();
        a.findViewById(R.id.but_apply_fragment_apply_coach).performClick();
        // The submit runs off the main thread, so the test idles the main looper until the screen
        // closes itself.
        Flow.await(new Flow.Until() {
            boolean done() {
                return a.isFinishing();
            }
        });
        assertEquals("添加技能成功", ShadowToast.getTextOfLatestToast());
        // On success the screen goes on to the work-time screen.
        assertEquals(SetWorkTimeFragment.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The user's info, as ProfileTest.info fetches it, now lists 1011 as the first coach
        // identity.
        assertEquals(1011, ProfileTest.info(app).getCoachIdentitys().get(0).getIdentity());
    }

    @Test
    public void aSecondApplicationForTheSameSkillIsRefused() throws Exception {
        MyApplication app = login("13800000102");
        final ApplyCoachFragment a = apply();
        a.findViewById(R.id.ll_skill_fragment_apply_coach).performClick();
        a.findViewById(R.id.but_apply_fragment_apply_coach).performClick();
        Flow.await(new Flow.Until() {
            boolean done() {
                return "重复的申请".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("重复的申请", ShadowToast.getTextOfLatestToast());
        // A refused application leaves the apply screen open.
        assertTrue(!a.isFinishing());
    }

    /**
     * Asks the backend for a coach's info with usertype "2", using the logged-in app's auth, so a
     * login must come first. It returns the qualification map keyed by qualification name. As the
     * tests read it, "introduction" maps to a plain qualDesc string, while the photo and video
     * entries hold a qualDesc map with a "uri".
     */
    static Map<String, Object> qual(MyApplication app, String coachId) {
        Map<String, String> p = new HashMap<String, String>();
        p.put("coachid", coachId);
        p.put("usertype", "2");
        ZpmsResponseMessage<CoachInfoResponse> r = ZpmsApi.fetchNewWithAuth(CoachInfoResponse.class, app.URL_QUERY_COACH_INFO, p, app);
        return r.getBizData().getQualificationInfos();
    }

    @Test
    public void yogaProfileIsEditedWithAPictureAndARecordedVideoSavedAndPlayed() throws Exception {
        MyApplication app = login("13800000102");
        MyFragmentYn my = Robolectric.buildActivity(MyFragmentYn.class).setup().get();
        ListView work = (ListView) my.findViewById(R.id.swipe_listview_fragment_my_yn);
        // Clicking row 0 of the work list opens that coach profile.
        work.performItemClick(work, 0, 0);
        // The controller is kept so the test can pause and resume the screen around the camera.
        ActivityController<CoachYogaFragment> c = Robolectric.buildActivity(CoachYogaFragment.class,
                shadowOf(my).getNextStartedActivity()).setup();
        final CoachYogaFragment y = c.get();
        // The right title reads 编辑 only once the profile has loaded.
        Flow.await(new Flow.Until() {
            boolean done() {
                return "编辑".equals(y.rightTitleView.getText().toString());
            }
        });
        assertEquals("三里屯酒吧常客，陪吃喝玩乐，气氛担当。", y.introductionEdit.getText().toString());
        // The first click of the title switches to editing. The second click, further down, saves.
        y.rightTitleView.performClick();
        y.introductionEdit.setText("新的简介");
        y.personalImage.performClick();
        y.pickPhotoPopup.getContentView().findViewById(R.id.tv_but_camare_pupop_window).performClick();
        // Pausing, delivering the shot from ProfileTest.shoot and resuming imitates leaving for
        // the camera and coming back.
        c.pause();
        shoot(y);
        c.resume();
        y.videoImage.performClick();
        y.videoPopup.getContentView().findViewById(R.id.tv_but_camare_pupop_window).performClick();
        // The recorder's intent is kept so its result can later be returned as the answer to that
        // exact request.
        Intent record = shadowOf(y).getNextStartedActivity();
        final RecoderVideoActivity2 r = Robolectric.buildActivity(RecoderVideoActivity2.class, record).setup().get();
        r.findViewById(R.id.start_recoder_activity_recoder_video).performClick();
        // The recorder runs for a short while between the start press and the stop press.
        Thread.sleep(300);
        r.findViewById(R.id.start_recoder_activity_recoder_video).performClick();
        Flow.await(new Flow.Until() {
            boolean done() {
                return r.isFinishing();
            }
        });
        // Hands the recorder's result code and intent back to the profile screen as the result of
        // the request it made.
        shadowOf(y).receiveResult(record, shadowOf(r).getResultCode(), shadowOf(r).getResultIntent());
        y.rightTitleView.performClick();
        Flow.await(new Flow.Until() {
            boolean done() {
                return y.isFinishing();
            }
        });
        assertEquals("修改信息成功", ShadowToast.getTextOfLatestToast());
        // The backend now holds the new introduction, a video uri, and a photo uri under the
        // backend's base address.
        Map<String, Object> q = qual(app, "c102");
        assertEquals("新的简介", ((Map<?, ?>) q.get("introduction")).get("qualDesc"));
        String video = (String) ((Map<?, ?>) ((Map<?, ?>) q.get("personal_video_one")).get("qualDesc")).get("uri");
        assertTrue(((Map<?, ?>) ((Map<?, ?>) q.get("personal_photo_one")).get("qualDesc")).get("uri").toString().startsWith(Backend.BASE));
        // Registers the video's data source with ShadowMediaPlayer, with a 1000 ms duration and no
        // preparation delay. Without this, the shadow player has no media info for that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(1000, 0));
        final PlayVideoActivity play = Robolectric.buildActivity(PlayVideoActivity.class,
                new Intent(app, PlayVideoActivity.class).putExtra("videoUrl", video)).setup().get();
        // The control bar becomes visible only once the player screen has taken the video up.
        Flow.await(new Flow.Until() {
            boolean done() {
                return play.findViewById(R.id.ll_control_activity_play_video).isShown();
            }
        });
        assertTrue(play.findViewById(R.id.ll_control_activity_play_video).isShown());
        play.finish();
    }

    @Test
    public void carProfileIsLoadedEditedAndSaved() throws Exception {
        MyApplication app = login("13800000101");
        // The car profile reads coachType 1001 from the "bundle" extra.
        ActivityController<CoachCarFragment> c = Robolectric.buildActivity(CoachCarFragment.class,
                with(app, CoachCarFragment.class, "coachType", "1001")).setup();
        final CoachCarFragment car = c.get();
        // The loading dialog of the screen's activity helper stays up until the profile has
        // arrived.
        Flow.await(new Flow.Until() {
            boolean done() {
                return !car.activityHelper.isShowing();
            }
        });
        assertEquals("十年驾龄，陪练新手上路，耐心细致。", car.introductionEdit.getText().toString());
        Flow.shown(car.rightTitleView);
        // This screen shows no go-home button in its title bar.
        assertTrue(!car.findViewById(R.id.tv_go_home_title_bar).isShown());
        car.rightTitleView.performClick();
        car.introductionEdit.setText("周末可约");
        car.frontImage.performClick();
        car.pictureSelectPopup.getContentView().findViewById(R.id.tv_but_camare_pupop_window).performClick();
        c.pause();
        shoot(car);
        c.resume();
        // Tapping the production date opens a wheel popup, and its select button confirms the
        // wheel's current value.
        car.findViewById(R.id.coach_car_info_production_date).performClick();
        car.timePopup.getContentView().findViewById(R.id.but_select_view_my_wheelview).performClick();
        car.rightTitleView.performClick();
        Flow.await(new Flow.Until() {
            boolean done() {
                return car.isFinishing();
            }
        });
        // The saved introduction is read back from the backend for coach c101.
        assertEquals("周末可约", ((Map<?, ?>) qual(app, "c101").get("introduction")).get("qualDesc"));
        // opened again, it shows the car's new front picture
        final CoachCarFragment again = Robolectric.buildActivity(CoachCarFragment.class,
                with(app, CoachCarFragment.class, "coachType", "1001")).setup().get();
        Flow.await(new Flow.Until() {
            boolean done() {
                return !again.activityHelper.isShowing();
            }
        });
        // After the reload, entry "2" of serverImages points at a picture the backend serves.
        assertTrue(again.serverImages.get("2").startsWith(Backend.BASE));
    }

    @Test
    public void aTypedAddressListsMatchingPlacesAndTheChosenOneIsHandedBack() throws Exception {
        MyApplication app = login("13800000000");
        UserInfoPreferences prefs = new UserInfoPreferences(app);
        // Three addresses are stored joined by ";,;". Typing 望京 matches two of them, 望京SOHO and
        // 望京西园, and the first row shown is 望京西园.
        prefs.saveString("addressNoticeStr", "望京SOHO;,;国贸大厦;,;望京西园");
        prefs.commitEdits();
        Activity a = Robolectric.buildActivity(InputAddressNoticeActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_address_fragment_input_address)).setText("望京");
        ListView list = (ListView) a.findViewById(R.id.lv_address_fragment_input_address_notice);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(list, 0, 0);
        // Choosing a row closes the screen with result code 1 and the address in the "address"
        // extra.
        assertEquals(1, shadowOf(a).getResultCode());
        assertEquals("望京西园", shadowOf(a).getResultIntent().getStringExtra("address"));
    }

    @Test
    public void aTypedMapPlaceOfTheRegionIsHandedBackWithItsPosition() throws Exception {
        MyApplication app = login("13800000000");
        UserInfoPreferences prefs = new UserInfoPreferences(app);
        // One place is stored as name::longitude::latitude, so before any typing the list shows
        // that single row.
        prefs.saveString("addressNoticeStrFromBd", "国贸::116.46::39.909");
        prefs.commitEdits();
        // as the route screen asks, for Beijing
        Intent ask = new Intent(app, InputSearMapAddreNoticeActivity.class).putExtra("region", "131");
        final Activity a = Robolectric.buildActivity(InputSearMapAddreNoticeActivity.class, ask).setup().get();
        final ListView list = (ListView) a.findViewById(R.id.lv_address_fragment_input_address_notice);
        assertEquals(1, list.getAdapter().getCount());
        ((EditText) a.findViewById(R.id.et_address_fragment_input_address)).setText("天安");
        // The search for the typed text finishes off the main thread, so the test waits until the
        // list has grown from one row to two.
        Flow.await(new Flow.Until() {
            boolean done() {
                return list.getAdapter().getCount() == 2;
            }
        });
        // The second row is the search result, and its name and coordinates come back as string
        // extras.
        list.performItemClick(list, 1, 1);
        Intent back = shadowOf(a).getResultIntent();
        assertEquals("天安门广场", back.getStringExtra("address"));
        assertEquals("116.3976", back.getStringExtra("longitude"));
        assertEquals("39.9055", back.getStringExtra("latitude"));
    }
}
