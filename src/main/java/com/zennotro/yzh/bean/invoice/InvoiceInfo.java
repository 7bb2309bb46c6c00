/*
 * Holds one invoice request, covering type, title type, title, content type, amount, mailing
 * contact, creation time and remark, as a Serializable bean. Getters and setters only move field
 * values. The three enum fields hold constants directly, with no conversion from codes here, and
 * nothing checks that the fields fit each other.
 */
package com.zennotro.yzh.bean.invoice;

import java.io.Serializable;
import java.util.Date;

/** 开票信息 */
public class InvoiceInfo implements Serializable {
	/**
	 * A fixed version UID; the subclass InvoiceInfoWithDetail declares its own for its serialized
	 * form.
	 */
	private static final long serialVersionUID = 1L;

	/** 开票类型 */
	private InvoiceTypeEnum type;

	/** 开票抬头类型 */
	private InvoiceTitleTypeEnum titleType;

	/** 抬头 */
	private String title;

	/** 开票内容类型 */
	private InvoiceContentTypeEnum contentType;

	/** 金额 */
	private int amount;

	/** 联系人姓名 */
	private String contactName;

	/** 联系人电话 */
	private String contactMobile;

	/** 邮寄地址 */
	private String contactAddress;

	/** 邮政编码 */
	private String contactPostalcode;

	/** 创建时间 */
	private Date createTime;

	/** 备注 */
	private String remark;

	/**
	 * The amount is a plain int with no unit or range check here, and an unset amount reads as 0.
	 */
	public int getAmount() {
		return amount;
	}

	public String getContactAddress() {
		return contactAddress;
	}

	public String getContactMobile() {
		return contactMobile;
	}

	public String getContactName() {
		return contactName;
	}

	public String getContactPostalcode() {
		return contactPostalcode;
	}

	public InvoiceContentTypeEnum getContentType() {
		return contentType;
	}

	/**
	 * Returns the Date object itself, not a copy.
	 */
	public Date getCreateTime() {
		return createTime;
	}

	public String getRemark() {
		return remark;
	}

	public String getTitle() {
		return title;
	}

	public InvoiceTitleTypeEnum getTitleType() {
		return titleType;
	}

	/**
	 * Returns null until a type is set; UNSET is a separate constant, not the default.
	 */
	public InvoiceTypeEnum getType() {
		return type;
	}

	/**
	 * Accepts any int, including negative values.
	 */
	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setContactAddress(String contactAddress) {
		this.contactAddress = contactAddress;
	}

	public void setContactMobile(String contactMobile) {
		this.contactMobile = contactMobile;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public void setContactPostalcode(String contactPostalcode) {
		this.contactPostalcode = contactPostalcode;
	}

	public void setContentType(InvoiceContentTypeEnum contentType) {
		this.contentType = contentType;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleType(InvoiceTitleTypeEnum titleType) {
		this.titleType = titleType;
	}

	public void setType(InvoiceTypeEnum type) {
		this.type = type;
	}
}
