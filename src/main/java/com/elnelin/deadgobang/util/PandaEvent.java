/*
 * Holds the string event ids passed to MobclickAgent.onEvent; OfferWall and MyHandler send the buy
 * success and failure ids with a label naming the feature or the failure.
 */
package com.elnelin.deadgobang.util;

//添加的一些自定义事件标签（用于统计成功与失败案例）
public class PandaEvent {

	/**
	 * These are Umeng event ids.
	 */
	public static final String OFFERWALL_EVENT = "100";
	public static final String SHOP_EVENT = "101";
	public static final String BUYSUCCESS_EVENT = "102";
	public static final String BUYFAIL_EVENT = "103";
	public static final String OFFERWALL_NOTDOWN_EVENT = "104";
	public static final String OFFERWALL_STARTDOWN_EVENT = "105";
	public static final String OFFERWALL_INSTALL_EVENT = "106";
}
