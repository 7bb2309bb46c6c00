/*
 * Saves a logged-in user's profile to UserInfoPreferences and their coach identities to the coach
 * table through RegionCoachDao. A null user does nothing. Missing text fields are stored as "", a
 * missing gender as 1, and the login flag as true. Preference edits are committed before the
 * database writes, so a failure in those writes leaves the profile already saved.
 */
package com.zennotro.yzh.manager;

import android.content.Context;

import com.zennotro.yzh.bean.coach.CoachIdentity;
import com.zennotro.yzh.bean.common.Image;
import com.zennotro.yzh.bean.user.UserInfo;
import com.zennotro.yzh.net.RegionCoachDao;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 用户信息保存
 */
public class UserInfoStore {
	
	/**
	 * 上下文,Android环境
	 */
	private Context context;
	
	public UserInfoStore(Context context) {
		this.context = context;
	}

	/**
	 * 保存用户信息
	 * @param user
	 */
	public void saveUserInfo(UserInfo user) {
		
		if (user != null) {
			UserInfoPreferences p = new UserInfoPreferences(context);

			// Null text fields are stored as "" so that later reads never see null.
			String userPhoneNum = user.getMobile() == null ? "" : user.getMobile();
			p.saveString("userPhoneNum", userPhoneNum);
			String displayName = user.getDisplayName() == null ? "" : user.getDisplayName();
			p.saveString("userName", displayName);
			String userId = user.getUserId() == null ? "" : user.getUserId();
			p.saveString("userId", userId);
			// 保存性别，缺省为1
			int gcode = user.getGender() == null ? 1 : user.getGender().getCode();
			p.saveInt("genderCode", gcode);
			// 保存登录状态
			p.saveBoolean("isLoging", true);
			
			// These four counts are stored as ints whatever the user object holds for them.
			p.saveInt("integral", user.getIntegral());
			p.saveInt("credit", user.getCreditValue());
			p.saveInt("driveLevel", user.getDriveLevel());
			p.saveInt("memberIntegral", user.getMemberIntegral());
			String memberName = user.getMemberName() == null ? "" : user.getMemberName();
			p.saveString("memberName", memberName);
			// 认证状态
			if (user.isAuthentication()) {
				p.saveBoolean("isAuthentication", true);
			}else {
				p.saveBoolean("isAuthentication", false);
			}

			Date birthday = user.getBirthday();
			if (birthday == null) {
				p.saveString("userBirthStr", "");
			} else {
				// The pattern gives a four-digit year and two-digit month and day, each followed
				// by its Chinese unit character, in the device's default time zone.
				p.saveString("userBirthStr", new SimpleDateFormat("yyyy年MM月dd日").format(birthday));
			}
			
			Image portraitUrl_ = user.getPortraitUrl();
			// With no portrait or an empty URI, headPhotoUrl is not written, so a value stored
			// earlier stays.
			if (portraitUrl_ != null) {
				String portraitUrl = portraitUrl_.getUri();
				if (!StringUtils.isEmpty(portraitUrl)) {
					// 个人头像路径
					p.saveString("headPhotoUrl", portraitUrl);
				}
			}
			
			
			
			// Commits every saved field at once; nothing above is persisted until this call.
			p.commitEdits();
			
			List<CoachIdentity> coachIdentitys = user.getCoachIdentitys();
			RegionCoachDao coachDao = new RegionCoachDao(context); 
			
			// A null or empty identity list makes no database writes.
			if (coachIdentitys != null && coachIdentitys.size() > 0) {
				for (CoachIdentity iden : coachIdentitys) {
					String coachId = iden.getCoachId();
					// Entries with no coach id or an identity of 0 are skipped and not written.
					if (StringUtils.isEmpty(coachId) || iden.getIdentity() == 0) {
						continue;
					}
					
					// Both codes are passed to updateCoachApply as decimal strings, for example
					// identity 2 becomes "2".
					int idenCode = iden.getIdentity();
					int isValidCode = iden.getIsValid();
					
					// Every identity is written to the coach table, whose rows the personal
					// centre shows.
					coachDao.updateCoachApply("" + idenCode, 
							coachId, "" + isValidCode);
				}
			}
			
		}
	}

	public void save(UserInfo user) {
		saveUserInfo(user);
	}
}
