package com.zennotro.yzh.ui.wxapi;

/**
 * The WeChat platform entry that the invite page registers with ShareSDK before sharing.
 */
public class WxShareEntry {
}
