/*
 * Fixed set of numeric response codes, each paired with a description text, which
 * ZpmsResponseMessage copies into its code and err fields. A static map is built once when the
 * class loads, so fromCode can turn an int back into its constant. The codes fall into ranges,
 * such as 11-13 for tokens, 100-114 for users and 400-407 for orders.
 */
package com.zennotro.yzh.bean;

import java.util.HashMap;
import java.util.Map;

public enum ZpmsResponseCodeEnum {
	SUCCESS(0, "成功"),
	ILLEGAL_REQUEST_PARAMETER(1, "请求参数非法或格式错误"),
	DATABASE_ERROR(2, "数据库错误"),
	SERVER_ERROR(3, "服务器发生未知错误"),
	INVALID_TOKEN(11, "无效的Token"),
	TOKEN_EXPIRED(12, "Token已过期"),
	UNMATCHED_TOKEN_USER(13, "Token与用户身份不匹配"),
	VERIFICATION_CODE_EXPIRED(21, "验证码已过期"),
	VERIFICATION_CODE_INVALID(22, "无效的验证码"),
	INVALID_PHONE_NUMBER_FORMAT(31, "无效的手机号码格式"),
	INVALID_PROVINCE_CODE(41, "无效的省份编码"),
	USERNAME_ALREADY_EXIST(100, "用户名已存在"),
	PASSWORD_CANNOT_BE_EMPTY(101, "密码规则不符合要求"),
	DISPLAYNAME_CANNOT_BE_EMPTY(102, "称呼规则不符合要求"),
	USERNAME_NOT_EXIST(110, "用户名不存在"),
	INVALID_USER_ID(111, "用户ID不存在"),
	INVALID_PASSWORD(112, "密码错误"),
	INVALID_USER_NAME_FORMAT(113, "网站注册用户名不符合规范"),
	INVALID_CM_USER_ID(114, "客户经理ID不存在"),
	TOO_MANY_CONSIGNEE_INFOS(150, "常用收货地址数量超过限制"),
	UMATCHED_USER_ID_CONSIGNEE_ID(151, "用户ID与收货信息ID不匹配"),
	INVALID_CONSIGNEE_ID(152, "收货信息ID不存在"),
	DUPLICATE_APPLICATION(161, "重复的申请"),
	INVALID_SALES_PRODUCT_ID(200, "无效的销售品ID"),
	INVALID_PRODUCT_ID(201, "无效的产品ID"),
	OUT_OF_STOCK(202, "销售品已下架"),
	UNDERSTOCK(203, "销售品(id=%l)库存不足"),
	INVALID_ORDER_ID(400, "无效的订单ID"),
	UNMATCHED_USERID_ORDERID(401, "用户ID与订单ID不匹配"),
	ORDER_ID_EXIST(402, "订单ID已存在"),
	USER_ID_EMPTY(403, "用户ID不可为空"),
	SHOP_ID_EMPTY(404, "店铺ID不可为空"),
	/**
	 * The description contains a %s placeholder, so it is a format template rather than finished
	 * text.
	 */
	INVALID_STATUS_FOR_DELETE(405, "订单不符合删除条件（%s）"),
	NOT_ENOUGH_BALANCE(406, "余额不足"),
	DUPLICATE_ORDER_OPERATION(407, "重复的订单操作"),
	UNCOMPLETED_SHIPMENT_INFO(410, "收货信息缺失或不完整"),
	UNCOMPLETED_INVOICE_INFO(420, "发票信息缺失或不完整"),
	ORDER_GOODS_HAVE_BEEN_PICKUPED(430, "货物已被提取"),
	UNMATCHED_FEEDBACK_AMOUNT(440, "支付反馈的订单金额与订单不匹配"),
	RECHARGE_AMOUNT_TOO_LOW(450, "金额必须大于0"),
	CMUSER_IN_SERVICE(460, "客户经理正在服务中");
	
	private int code;
	private String description;
	
	/**
	 * Filled only in the static block below, keyed by getCode(). All constants are built before
	 * that block runs, so values() returns every one of them there.
	 */
	private static Map<Integer, ZpmsResponseCodeEnum> CODE_TO_ENUMS;
	
	static {
		CODE_TO_ENUMS = new HashMap<>();
		ZpmsResponseCodeEnum[] rces = ZpmsResponseCodeEnum.values();
		for(ZpmsResponseCodeEnum rce : rces) {
			CODE_TO_ENUMS.put(rce.getCode(), rce);
		}
	}
	
	ZpmsResponseCodeEnum(int code, String description) {
		this.code = code;
		this.description = description;
	}
	
	/**
	 * Looks up the map built at class load. Any code not listed gives null, for example
	 * fromCode(5). fromCode(202) gives OUT_OF_STOCK.
	 */
	public static ZpmsResponseCodeEnum fromCode(int code) {
		return CODE_TO_ENUMS.get(code);
	}

	public int getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Each constant is a single shared instance, so this change is seen by every holder of the
	 * constant. CODE_TO_ENUMS keeps the key the constant was stored under when the class loaded.
	 */
	public void setCode(int code) {
		this.code = code;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	
}
