/*
 * Wraps the DianJin points wall. init stores the context and ad bar, initializes the platform
 * unless dianjin_init is true, requests the balance and creates the MyHandler. SendGetBalance
 * stores the coin balance asynchronously, and GetBalance returns the last value fetched. Consume
 * sends a charge whose order serial joins the device id and the current time. On success it posts
 * the returned value to the handler and refetches the balance; on failure it logs an event per
 * code. init must run before Consume because Consume's success path uses the handler that init
 * creates.
 */
package com.elnelin.deadgobang.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.nd.dianjin.DianJinPlatform;
import com.nd.dianjin.webservice.WebServiceListener;
import com.elnelin.deadgobang.game.AdView;
import com.umeng.analytics.MobclickAgent;

//点金积分墙与相关处理（金币购买）。
public class OfferWall {
	/**
	 * Starts at 0 and changes only when a getBalance response with code 0 arrives, including the
	 * refetch after a successful Consume.
	 */
	Float balance = 0f;
	Context mContext = null;
	AdView ad = null;
	private MyHandler mh = null;
	boolean dianjin_init = false;

	/**
	 * These codes are the msgtype values MyHandler switches on. The Integer in a successful
	 * consume response is used directly as msgtype, so only responses equal to one of these codes
	 * unlock anything.
	 */
	public final static int OPEN_TISHI = 100;
	public final static int OPEN_HUIQI = 101;
	public final static int DELETE_AD = 102;
	public final static int OPEN_ZHONGJI = 103;
	public final static int OPEN_GAOJI = 104;
	public final static int OPEN_JINSHOU = 105;
	
	/**
	 * Eager singleton; an instance made with the public Context constructor has no handler or ad
	 * bar until its init runs.
	 */
	private static final OfferWall single = new OfferWall();
	private OfferWall() {
	}
	public OfferWall(Context context) {
		mContext = context;
	}

	public static OfferWall getInstance() {
		return single;
	}
	public void init(Activity context, AdView ad_) {
		mContext = context;
		this.ad = ad_;
		if (dianjin_init == false) {
			DianJinPlatform.initialize(context, 0 /* app id */,
					"YOUR_APP_KEY");
		}
		SendGetBalance(); // 发起get请求获取用户余额

		// The handler is created after the balance request has been sent, and Consume's success
		// callback relies on it.
		mh = new MyHandler(this);
	}

	public void SendGetBalance() {
		// 调用 DianJinPlatform 的 getBalance 方法，可以获取用户金币余额
		DianJinPlatform.getBalance(mContext,
				new WebServiceListener<Float>() {
					@Override
					public void onResponse(int responseCode, Float value) {
						switch (responseCode) {
						case 0:
							// Code 0 stores the value; -1 and any other code leave the previous
							// balance in place.
							balance = value;
							Log.i(Constant.TAG, "get balance = " + balance);
							break;
						case -1:
							Log.i("OfferWall", "get balance failed! ");
							break;
						default:
							break;
						}
					}
				});
	}
		
	public Float GetBalance() {
		return balance;
	}
	
	// 调用 DianJinPlatform 的 consume 方法，发起扣费请求
	public void Consume(float moneyTotal,int act) {
		TelephonyManager tm = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		// The serial is the device id followed by the millisecond clock, so two consumes on one
		// device within the same millisecond would send the same serial, which the platform
		// reports as 6004.
		String order_serial = tm.getDeviceId() + "" + System.currentTimeMillis();
		Log.i("OfferWall", "消费:order_serial=" + order_serial + ",moneyTotal="
				+ moneyTotal + ",act=" + act);
		DianJinPlatform.consume(mContext, order_serial,
				moneyTotal,act,
				new WebServiceListener<Integer>() {
			@Override
			public void onResponse(int responseCode, Integer value) {
				switch (responseCode) {
				case 0:
					Log.i("OfferWall","消费成功,t="+value);		
					
					// The code travels in a Bundle rather than msg.what because MyHandler reads it
					// with getData().getInt("msgtype").
					Message msg = new Message();
					Bundle b = new Bundle();
					b.putInt("msgtype", value);
					msg.setData(b);
                    mh.sendMessage(msg);
					
					//再get请求一次
					SendGetBalance();
					break;
				case 6001:// 支付请求失败
					MobclickAgent.onEvent(mContext, PandaEvent.BUYFAIL_EVENT, "支付请求失败");
					break;
				case 6002://余额不足
					MobclickAgent.onEvent(mContext, PandaEvent.BUYFAIL_EVENT, "余额不足");
					break;
				case 6003://账号不存在
					MobclickAgent.onEvent(mContext, PandaEvent.BUYFAIL_EVENT, "账号不存在");
					break;
				case 6004://订单号重复
					MobclickAgent.onEvent(mContext, PandaEvent.BUYFAIL_EVENT, "订单号重复");
					break;
				case 6005://超过最大限定
					MobclickAgent.onEvent(mContext, PandaEvent.BUYFAIL_EVENT, "超过最大限定");
					break;
				case 6006://不存在动作ID
					MobclickAgent.onEvent(mContext, PandaEvent.BUYFAIL_EVENT, "不存在动作ID");
					break;
				default:
					// Any unlisted response code is recorded with its number appended to the
					// label.
					MobclickAgent.onEvent(mContext, PandaEvent.BUYFAIL_EVENT, "未知错误,错误码为："+responseCode);
					break;
				}
			}
		});
	}

	

	public void showToast(String message) {
		Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
	}
}
