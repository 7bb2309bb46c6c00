/*
 * Holds one carousel entry: the image to show, the link it leads to, and two int flags. Each value
 * is set and read through plain accessors with no checks, so the class serves as a Serializable
 * data carrier.
 */
package com.zennotro.yzh.bean.showpicture;

import com.zennotro.yzh.bean.common.Image;

import java.io.Serializable;

/**
 * 轮播图
 */
public class CarouselPhoto implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 图片路径
	 */
	private Image photoUrl;
	/**
	 * 要显示的url
	 */
	private String redirectUrl;
	/**
	 * 是否支持分享
	 */
	private int supportSharing;
	/**
	 * 是否强制登录
	 */
	private int compulsoryLogin;

	/**
	 * Returns the flag exactly as stored; no range is enforced, so 0, 1 or any other int passes
	 * through unchanged.
	 */
	public int getCompulsoryLogin() {
		return compulsoryLogin;
	}

	public Image getPhotoUrl() {
		return photoUrl;
	}

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public int getSupportSharing() {
		return supportSharing;
	}

	public void setCompulsoryLogin(int compulsoryLogin) {
		this.compulsoryLogin = compulsoryLogin;
	}

	public void setPhotoUrl(Image photoUrl) {
		this.photoUrl = photoUrl;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}

	public void setSupportSharing(int supportSharing) {
		this.supportSharing = supportSharing;
	}

}
