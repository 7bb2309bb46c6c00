/*
 * Response message that declares no fields of its own; it carries only what the base message type
 * provides.
 */
package com.zennotro.yzh.bean.coach;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

/**
 * 更新教练员工作安排响应
 */
public class SaveCoachWorkScheduleResponse extends AbstractZpmsMessage {

	private static final long serialVersionUID = 1L;

}
