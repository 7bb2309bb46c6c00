/*
 * Serializable record of an identity check: the real name and ID card number, photos held as Image
 * items, the creation and handling times, and the review state. The review state is an
 * ExamineStatusEnum, whose fromCode never returns null.
 */
package com.zennotro.yzh.bean.auther;

import com.zennotro.yzh.bean.common.Image;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Authentication implements Serializable{
	private static final long serialVersionUID = 1L;
	private String realName;//真实姓名
	private String idCard;//身份证号
	private List<Image> idCardPhotoUrls;//身份证照片,头像
	private Date createTime;//创建时间
	private Date handleTime;//处理时间
	/**
	 * Stays null until setStatus is called. Converting an int through ExamineStatusEnum.fromCode
	 * gives UNSET, not null, for unknown codes.
	 */
	private ExamineStatusEnum status;//审核状态
	public Date getCreateTime() {
		return createTime;
	}
	public Date getHandleTime() {
		return handleTime;
	}
	public String getIdCard() {
		return idCard;
	}
	public List<Image> getIdCardPhotoUrls() {
		return idCardPhotoUrls;
	}
	public String getRealName() {
		return realName;
	}
	public ExamineStatusEnum getStatus() {
		return status;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	public void setHandleTime(Date handleTime) {
		this.handleTime = handleTime;
	}
	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}
	public void setIdCardPhotoUrls(List<Image> idCardPhotoUrls) {
		this.idCardPhotoUrls = idCardPhotoUrls;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public void setStatus(ExamineStatusEnum status) {
		this.status = status;
	}
}
