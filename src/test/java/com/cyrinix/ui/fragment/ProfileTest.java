/*
 * Robolectric tests that drive the personal profile and real-name verification screens by clicking
 * through them, then check the result on screen and by reading it back from the backend. The
 * Backend is started once before all tests in the class and stopped after them. Before each test,
 * `login` opens the main screen and signs in, so the app holds a user id and token for later
 * requests. `shoot` answers a screen's camera request with a real picture file. `user` reaches
 * into the backend's store so a test can change a review status directly. Steps that finish
 * asynchronously are waited on with `Flow.await`.
 */
package com.cyrinix.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.backend.Backend;
import com.zennotro.yzh.backend.Store;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.auther.ExamineStatusEnum;
import com.zennotro.yzh.bean.user.UserInfo;
import com.zennotro.yzh.bean.user.UserInfoResponse;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.network.ZpmsApi;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Profile and real-name check, from the personal centre, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @BeforeClass
    public static void server() {
        Backend.start();
    }

    @AfterClass
    public static void stopServer() {
        Backend.stop();
    }

    MyApplication app;

    @Before
    public void login() throws Exception {
        app = login("13800000000");
    }

    /** The program's main screen, then a login through the login screen. */
    static MyApplication login(String mobile) throws Exception {
        // Marks external storage as mounted before any screen starts, so code that checks the
        // storage state finds it available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Flow.main();
        Flow.login(mobile);
        return Flow.app();
    }

    static UserInfo info(MyApplication app) {
        Map<String, String> p = new HashMap<String, String>();
        // Uses the user id the login saved under "userId", falling back to an empty string if none
        // was stored.
        p.put("userid", new UserInfoPreferences(app).getString("userId", ""));
        // Sends an authenticated request with the app's current login, so it reads what the
        // backend now holds rather than what the screens show.
        ZpmsResponseMessage<UserInfoResponse> r = ZpmsApi.fetchWithAuth(UserInfoResponse.class, app.URL_GET_USER_INFO, p, app);
        return r.getBizData().getUserInfo();
    }

    /** Answers the camera request the screen made with a small picture at the path it asked for. */
    static void shoot(Activity a) throws Exception {
        // `getNextStartedActivity` takes the pending intent off the queue, so it must be the
        // camera request; each call to `shoot` needs its own camera click first.
        Intent camera = shadowOf(a).getNextStartedActivity();
        String path = ((android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        // The output path's folders may not exist yet, and `ImageIO.write` does not create them.
        new File(path).getParentFile().mkdirs();
        // Uses an RGB image with no alpha channel, which the standard JPEG writer accepts; the
        // screen then finds a 4×4 file at the path it asked for.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", new File(path));
        // Returns RESULT_OK with no data, because the picture is already at the screen's own
        // output path.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void profileIsShownEditedWithANewPictureAndSaved() throws Exception {
        MyFragmentYn my = Robolectric.buildActivity(MyFragmentYn.class).setup().get();
        my.findViewById(R.id.rl_my_icon_fragment_yn).performClick();
        // Continues on the UserInfoFragment that the icon row opened, which shows the seeded name
        // and sex.
        UserInfoFragment info = Flow.next(my, UserInfoFragment.class);
        assertEquals("测试用户", text(info, R.id.user_info_name));
        assertEquals("男", text(info, R.id.user_info_sex));
        info.rightTitleView.performClick();
        final UserInfoEditFragment edit = Flow.next(info, UserInfoEditFragment.class);
        edit.nameEdit.setText("新名字");
        // The sex row reuses `photoPopup`, and its second button picks the other sex, which turns
        // 男 into the FEMALE checked below.
        edit.findViewById(R.id.ll_select_sex_fragment_user_info_edit).performClick();
        edit.photoPopup.getContentView().findViewById(R.id.tv_but_select_pictrue_pupop_window).performClick();
        edit.findViewById(R.id.lin_user_info_pick_date_edit).performClick();
        // Confirms the date wheel without turning it; the date it leaves in `birthText` is what
        // the backend must store.
        edit.datePopup.getContentView().findViewById(R.id.but_select_view_my_wheelview).performClick();
        String birthday = edit.birthText.getText().toString();
        edit.findViewById(R.id.user_info_icon_edit).performClick();
        edit.photoPopup.getContentView().findViewById(R.id.tv_but_camare_pupop_window).performClick();
        // Sets the new portrait, then saves; the screen closes only after the submission finishes,
        // which is why the test waits for `isFinishing`.
        shoot(edit);
        edit.rightTitleView.performClick();
        Flow.await(new Flow.Until() {
            boolean done() {
                return edit.isFinishing();
            }
        });
        assertEquals("提交信息成功！", ShadowToast.getTextOfLatestToast());
        UserInfo saved = info(app);
        assertEquals("新名字", saved.getDisplayName());
        assertEquals("FEMALE", saved.getGender().name());
        // Formats the stored birthday the same way the edit screen shows it, so the two strings
        // match only if the chosen date was saved.
        assertEquals(birthday, new SimpleDateFormat("yyyy年MM月dd日").format(saved.getBirthday()));
        // The uploaded portrait URL must also be cached on the device under "headPhotoUrl".
        assertEquals(saved.getPortraitUrl().getUri(), new UserInfoPreferences(app).getString("headPhotoUrl", ""));
    }

    @Test
    public void anUnchangedProfileIsNotSent() throws Exception {
        UserInfoEditFragment edit = Robolectric.buildActivity(UserInfoEditFragment.class).setup().get();
        edit.rightTitleView.performClick();
        // Both checks run right after the click with no wait, so an unchanged form is refused and
        // the screen closed synchronously.
        assertEquals("信息未改动", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
    }

    /**
     * Builds a fresh info screen and opens the attest screen from it each time, so every call
     * reads the current verification status from the backend. It waits until `activityHelper`
     * stops showing, which marks the end of that load.
     */
    UserAttestFragment attest() throws Exception {
        UserInfoFragment info = Robolectric.buildActivity(UserInfoFragment.class).setup().get();
        info.findViewById(R.id.lin_user_info_attest).performClick();
        final UserAttestFragment a = Flow.next(info, UserAttestFragment.class);
        Flow.await(new Flow.Until() {
            boolean done() {
                return !a.activityHelper.isShowing();
            }
        });
        return a;
    }

    @Test
    public void realNameIsSubmittedThenReadBackWaitingPassedOrRefused() throws Exception {
        final UserAttestFragment a = attest();
        a.nameEdit.setText("张三");
        a.cardEdit.setText("11010119900307123X");
        // Front and back ID photos each go through the picker popup's camera button and `shoot`.
        a.frontCardImage.performClick();
        a.pickerPopup.getContentView().findViewById(R.id.tv_but_camare_pupop_window).performClick();
        shoot(a);
        a.backCardImage.performClick();
        a.pickerPopup.getContentView().findViewById(R.id.tv_but_camare_pupop_window).performClick();
        shoot(a);
        a.rightTitleView.performClick();
        Flow.await(new Flow.Until() {
            boolean done() {
                return "提交信息成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A new attest screen shows the submission as under review.
        assertEquals("审核中", attest().verifyText.getText().toString());
        Store.User u = user("u100");
        assertEquals(2, u.authentication.getIdCardPhotoUrls().size());
        // Changing the backend record directly stands for the examiner's decision, and the next
        // `attest()` reads it back.
        u.authentication.setStatus(ExamineStatusEnum.FINISHEXAMINE);
        UserAttestFragment passed = attest();
        assertEquals("审核完成", passed.verifyText.getText().toString());
        // Once the review is complete, the submit button is hidden; after a refusal it shows again
        // so the user can resubmit.
        assertEquals(View.GONE, passed.rightTitleView.getVisibility());
        u.authentication.setStatus(ExamineStatusEnum.FAILEDEXAMINE);
        UserAttestFragment refused = attest();
        assertEquals("审核失败", refused.verifyText.getText().toString());
        assertEquals(View.VISIBLE, refused.rightTitleView.getVisibility());
    }

    @Test
    public void aSubmissionRefusedForAnExpiredLoginLeadsToTheLogin() throws Exception {
        UserAttestFragment a = attest();
        a.nameEdit.setText("张三");
        a.cardEdit.setText("11010119900307123X");
        // the photos are up, and the login runs out on the server before the form is sent
        UserInfoPreferences prefs = new UserInfoPreferences(app);
        // Replacing the saved token makes the next authenticated request fail as an expired login.
        prefs.saveString("token", "stale");
        prefs.commitEdits();
        // Starts the submit task directly, skipping the photo uploads.
        new AuthenticationSubmitTask(a).startTask();
        Flow.await(new Flow.Until() {
            boolean done() {
                return "因长时间未登录，请重新登录".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The screen's next started activity must be the login screen.
        assertEquals(UserLogingFragment.class.getName(), Flow.started(a).getComponent().getClassName());
    }

    @Test
    public void aMalformedIdNumberIsRefused() throws Exception {
        UserAttestFragment a = attest();
        a.nameEdit.setText("张三");
        a.cardEdit.setText("1101011990");
        a.rightTitleView.performClick();
        // Checked without waiting, so the 10-digit number is rejected on the device before any
        // request is sent.
        assertEquals("请填写正确的身份证号码格式", ShadowToast.getTextOfLatestToast());
    }

    /** The examiner's side: the backend's record of a user. */
    static Store.User user(String id) throws Exception {
        // A linear search by user id through the backend's users; returns null when no user
        // matches.
        for (Store.User u : Flow.store().users) {
            if (id.equals(u.info.getUserId())) {
                return u;
            }
        }
        return null;
    }
}
