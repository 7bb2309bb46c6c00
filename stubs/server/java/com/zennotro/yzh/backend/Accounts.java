// Backend replacement area: verification codes, register, login, password reset, user info, real-name data, coach applications, push ids.
package com.zennotro.yzh.backend;

import com.zennotro.yzh.bean.ZpmsResponseCodeEnum;
import com.zennotro.yzh.bean.address.Location;
import com.zennotro.yzh.bean.auther.Authentication;
import com.zennotro.yzh.bean.auther.AuthenticationResponse;
import com.zennotro.yzh.bean.auther.ExamineStatusEnum;
import com.zennotro.yzh.bean.auther.SaveAuthenticationRequest;
import com.zennotro.yzh.bean.auther.SaveAuthenticationResponse;
import com.zennotro.yzh.bean.coach.CoachInfo;
import com.zennotro.yzh.bean.login.PushChannelResponse;
import com.zennotro.yzh.bean.login.ResetPasswordRequest;
import com.zennotro.yzh.bean.login.ResetPasswordResponse;
import com.zennotro.yzh.bean.login.SaveJPushRequest;
import com.zennotro.yzh.bean.login.UserLoginRequest;
import com.zennotro.yzh.bean.login.UserLoginResponse;
import com.zennotro.yzh.bean.regist.CheckUserExistResponse;
import com.zennotro.yzh.bean.regist.SendMobileVerificationCodeRequest;
import com.zennotro.yzh.bean.regist.SendMobileVerificationCodeResponse;
import com.zennotro.yzh.bean.regist.UserRegisterExRequest;
import com.zennotro.yzh.bean.regist.UserRegisterResponse;
import com.zennotro.yzh.bean.regist.VerifyMobileVerificationCodeRequest;
import com.zennotro.yzh.bean.regist.VerifyMobileVerificationCodeResponse;
import com.zennotro.yzh.bean.user.ApplyCoachRequest;
import com.zennotro.yzh.bean.user.ApplyCoachResponse;
import com.zennotro.yzh.bean.user.InvitationRuleInfoResponse;
import com.zennotro.yzh.bean.user.ModifyUserInfoRequest;
import com.zennotro.yzh.bean.user.ModifyUserInfoResponse;
import com.zennotro.yzh.bean.user.UserInfo;
import com.zennotro.yzh.bean.user.UserInfoResponse;

import java.security.SecureRandom;
import java.util.Date;
import java.util.UUID;

/**
 * Answers the account paths from Backend.store and gives Call.NOT_MINE for any other path, so
 * another area can take it. The verification code is written to the log, not texted to the phone,
 * and each token handed out on register or login is a random UUID kept in Store.tokens.
 */
class Accounts implements Backend.Area {
    private static final SecureRandom RANDOM = new SecureRandom();

    public Object handle(String path, Call c) throws Exception {
        Store s = Backend.store;
        if (path.equals("/util/vcode/mobile/send")) {
            return send(s, c.body(SendMobileVerificationCodeRequest.class));
        } else if (path.equals("/util/vcode/mobile/verify")) {
            VerifyMobileVerificationCodeRequest r = c.body(VerifyMobileVerificationCodeRequest.class);
            check(s, r.getPhoneNumber(), r.getSerialNumber(), r.getVerficationCode(), false);
            return new VerifyMobileVerificationCodeResponse();
        } else if (path.equals("/user/exist")) {
            CheckUserExistResponse r = new CheckUserExistResponse();
            r.setUserExist(s.userByMobile(c.p("username")) != null);
            return r;
        } else if (path.equals("/user/registerex")) {
            return register(s, c, c.body(UserRegisterExRequest.class));
        } else if (path.equals("/user/login")) {
            return login(s, c, c.body(UserLoginRequest.class));
        } else if (path.equals("/user/password/reset")) {
            ResetPasswordRequest r = c.body(ResetPasswordRequest.class);
            check(s, r.getMobile(), r.getSerialNumber(), r.getVerificationCode(), true);
            Store.User u = s.userByMobile(r.getMobile());
            if (u == null) {
                throw Call.fail(ZpmsResponseCodeEnum.USERNAME_NOT_EXIST);
            }
            if (r.getPassword() == null || r.getPassword().length() < 6) {
                throw Call.fail(ZpmsResponseCodeEnum.PASSWORD_CANNOT_BE_EMPTY);
            }
            u.password = r.getPassword();
            return new ResetPasswordResponse();
        } else if (path.equals("/user/info")) {
            return userInfo(s, c.user());
        } else if (path.equals("/user/info/modify")) {
            ModifyUserInfoRequest r = c.body(ModifyUserInfoRequest.class);
            if (r.getUserInfo() == null) {
                throw Call.fail(ZpmsResponseCodeEnum.ILLEGAL_REQUEST_PARAMETER);
            }
            modify(c.user(r.getUserInfo().getUserId()).info, r.getUserInfo());
            return new ModifyUserInfoResponse();
        } else if (path.equals("/ypl/user/authentication/query")) {
            AuthenticationResponse r = new AuthenticationResponse();
            r.setAuthentication(c.user().authentication);
            return r;
        } else if (path.equals("/ypl/user/authentication/save")) {
            SaveAuthenticationRequest r = c.body(SaveAuthenticationRequest.class);
            Authentication a = r.getAuthentication();
            if (a == null || empty(a.getRealName()) || empty(a.getIdCard())) {
                throw Call.fail(ZpmsResponseCodeEnum.ILLEGAL_REQUEST_PARAMETER);
            }
            a.setStatus(ExamineStatusEnum.INEXAMINE);
            a.setCreateTime(new Date());
            c.user(r.getUserId()).authentication = a;
            return new SaveAuthenticationResponse();
        } else if (path.equals("/ypl/user/application")) {
            ApplyCoachRequest r = c.body(ApplyCoachRequest.class);
            return apply(s, c.user(r.getUserId()), r.getCoachType());
        } else if (path.equals("/ypl/coach/delete")) {
            Store.User u = c.user();
            Store.Coach coach = s.coach(c.p("coachid"));
            if (coach == null || !coach.userId.equals(u.info.getUserId())) {
                throw Call.fail(ZpmsResponseCodeEnum.ILLEGAL_REQUEST_PARAMETER);
            }
            s.coaches.remove(coach);
            ApplyCoachResponse r = new ApplyCoachResponse();
            r.setCoachIdentitys(s.identities(u.info.getUserId()));
            return r;
        } else if (path.equals("/user/invitationRuleInfo")) {
            c.user();
            InvitationRuleInfoResponse r = new InvitationRuleInfoResponse();
            r.setTitle("邀请好友");
            r.setImgUrl(Backend.BASE + "/resource/file/invite.png");
            r.setIntroduction(Backend.BASE + "/h5/agreement/1001/invite_yn1001.html");
            return r;
        } else if (path.equals("/data/jpush/save")) {
            SaveJPushRequest r = c.body(SaveJPushRequest.class);
            if (empty(r.getRegId())) {
                throw Call.fail(ZpmsResponseCodeEnum.ILLEGAL_REQUEST_PARAMETER);
            }
            if (empty(r.getUserId())) {
                s.devices.add(r.getRegId());
            } else {
                c.user(r.getUserId()).pushIds.add(r.getRegId());
            }
            return new PushChannelResponse();
        }
        return Call.NOT_MINE;
    }

    private static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    /** Keeps a random code for the mobile and logs it, as the SMS gateway would send it. */
    private static Object send(Store s, SendMobileVerificationCodeRequest r) throws Call.Fail {
        String mobile = r.getPhoneNumber();
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw Call.fail(ZpmsResponseCodeEnum.INVALID_PHONE_NUMBER_FORMAT);
        }
        Store.Code code = new Store.Code();
        code.mobile = mobile;
        // The code is four digits, zero-padded; for example, nextInt giving 42 makes it "0042".
        code.code = String.format("%04d", RANDOM.nextInt(10000));
        // When the request asks for no positive lifetime, the code lasts 300 seconds.
        code.expires = System.currentTimeMillis() + 1000L * (r.getExpires() > 0 ? r.getExpires() : 300);
        String serial = UUID.randomUUID().toString();
        s.codes.put(serial, code);
        s.lastCode.put(mobile, code.code);
        Backend.log("SMS to " + mobile + ": verification code " + code.code);
        SendMobileVerificationCodeResponse out = new SendMobileVerificationCodeResponse();
        out.setSerialNumber(serial);
        return out;
    }

    /** Checks a code against the one sent under this serial number; used up when consume is set. */
    private static void check(Store s, String mobile, String serial, String value, boolean consume) throws Call.Fail {
        Store.Code code = serial == null ? null : s.codes.get(serial);
        if (code == null || !code.mobile.equals(mobile) || !code.code.equals(value)) {
            throw Call.fail(ZpmsResponseCodeEnum.VERIFICATION_CODE_INVALID);
        }
        if (code.expires < System.currentTimeMillis()) {
            throw Call.fail(ZpmsResponseCodeEnum.VERIFICATION_CODE_EXPIRED);
        }
        if (consume) {
            s.codes.remove(serial);
        }
    }

    private static Object register(Store s, Call c, UserRegisterExRequest r) throws Call.Fail {
        check(s, r.getMobile(), r.getSerialNumber(), r.getVerificationCode(), false);
        if (s.userByMobile(r.getMobile()) != null) {
            throw Call.fail(ZpmsResponseCodeEnum.USERNAME_ALREADY_EXIST);
        }
        if (r.getPassword() == null || r.getPassword().length() < 6) {
            throw Call.fail(ZpmsResponseCodeEnum.PASSWORD_CANNOT_BE_EMPTY);
        }
        if (empty(r.getDisplayName())) {
            throw Call.fail(ZpmsResponseCodeEnum.DISPLAYNAME_CANNOT_BE_EMPTY);
        }
        s.codes.remove(r.getSerialNumber());
        Store.User u = new Store.User();
        u.password = r.getPassword();
        u.info = new UserInfo();
        u.info.setUserId(s.id("u"));
        u.info.setMobile(r.getMobile());
        u.info.setDisplayName(r.getDisplayName().trim());
        u.info.setGender(r.getGender());
        u.info.setStatus(ExamineStatusEnum.UNSET);
        u.info.setRecommendCode("R" + u.info.getUserId());
        s.users.add(u);
        c.replyHeaders.put("x-zpms-token", token(s, u));
        UserRegisterResponse out = new UserRegisterResponse();
        out.setUserId(u.info.getUserId());
        return out;
    }

    private static Object login(Store s, Call c, UserLoginRequest r) throws Call.Fail {
        Store.User u = r.getUserName() == null ? null : s.userByMobile(r.getUserName());
        if (u == null) {
            throw Call.fail(ZpmsResponseCodeEnum.USERNAME_NOT_EXIST);
        }
        if (!u.password.equals(r.getPassword())) {
            throw Call.fail(ZpmsResponseCodeEnum.INVALID_PASSWORD);
        }
        c.replyHeaders.put("x-zpms-token", token(s, u));
        UserLoginResponse out = new UserLoginResponse();
        out.setUserId(u.info.getUserId());
        out.setDisplayName(u.info.getDisplayName());
        out.setGender(u.info.getGender());
        return out;
    }

    private static String token(Store s, Store.User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        s.tokens.put(token, u.info.getUserId());
        return token;
    }

    static UserInfoResponse userInfo(Store s, Store.User u) {
        u.info.setCoachIdentitys(s.identities(u.info.getUserId()));
        u.info.setAuthentication(u.authentication != null && u.authentication.getStatus() == ExamineStatusEnum.FINISHEXAMINE);
        UserInfoResponse r = new UserInfoResponse();
        r.setUserInfo(u.info);
        return r;
    }

    private static void modify(UserInfo to, UserInfo from) {
        if (!empty(from.getDisplayName())) {
            to.setDisplayName(from.getDisplayName().trim());
        }
        if (from.getGender() != null) {
            to.setGender(from.getGender());
        }
        if (from.getBirthday() != null) {
            to.setBirthday(from.getBirthday());
        }
        to.setDriveLevel(from.getDriveLevel());
        if (!empty(from.getNewPortraitUrl())) {
            to.setPortraitUrl(Store.image(from.getNewPortraitUrl()));
        }
    }

    /** Makes the user a coach of this type; the identity is valid once its coach info is saved. */
    private static Object apply(Store s, Store.User u, String type) throws Call.Fail {
        if (type == null || !type.matches("\\d+")) {
            throw Call.fail(ZpmsResponseCodeEnum.ILLEGAL_REQUEST_PARAMETER);
        }
        for (Store.Coach c : s.coachesOf(u.info.getUserId())) {
            if (String.valueOf(c.info.getCoachType()).equals(type)) {
                throw Call.fail(ZpmsResponseCodeEnum.DUPLICATE_APPLICATION);
            }
        }
        Store.Coach coach = new Store.Coach();
        coach.userId = u.info.getUserId();
        coach.valid = 0;
        coach.info = new CoachInfo();
        coach.info.setCoachId(s.id("c"));
        coach.info.setCoachType(Integer.parseInt(type));
        coach.info.setUserInfo(u.info);
        coach.info.setTeachStartTime(new Date());
        coach.info.setLeastAppointmentTime(1);
        coach.info.setServiceCity(u.city);
        Location at = new Location();
        at.setLatitude((float) u.lati);
        at.setLongtitude((float) u.longti);
        coach.info.setLocation(at);
        coach.ride.setCoachId(coach.info.getCoachId());
        coach.ride.setUserId(coach.userId);
        s.coaches.add(coach);
        ApplyCoachResponse r = new ApplyCoachResponse();
        r.setCoachIdentitys(s.identities(u.info.getUserId()));
        return r;
    }
}
