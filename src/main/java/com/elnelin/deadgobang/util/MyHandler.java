/*
 * Turns a successful purchase message into an unlocked feature. It reads the int "msgtype" from
 * the message's Bundle and, for each known OfferWall code, sets a flag in Constant, shows a
 * confirmation dialog, saves the flag under its own preference key through XmlUtils and logs a
 * purchase-success event with a label. OfferWall posts these messages after a consume call
 * succeeds. Codes outside the listed constants match no case and do nothing.
 */
package com.elnelin.deadgobang.util;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

//消息处理 
class MyHandler extends Handler {
	/**
	 * The OfferWall that supplies the context for the dialogs and preferences, and whose ad bar is
	 * hidden on ad removal; only the OfferWall constructor sets it.
	 */
	OfferWall father;
	public MyHandler( OfferWall f )
	{
		father = f;
	}
	public MyHandler(Looper L) {
		super(L);
	}

	@Override
	public void handleMessage(Message msg) {
		Log.i("MyHandler", "handleMessage......");
		super.handleMessage(msg);
		// A message without a "msgtype" key yields 0, which matches no case, so it is ignored.
		int msgtype = msg.getData().getInt("msgtype");
		switch (msgtype) {
		case OfferWall.OPEN_TISHI:
		{
			// The Constant flag makes the unlock visible to the running game at once, while the
			// stored preference is what outlives the process.
			Constant.mOpenTishi = true;
			new AlertDialog.Builder( father.mContext )
					.setMessage("提示开启")
					.setPositiveButton("确定", null).show();
			XmlUtils.putBooleanData(father.mContext, "open_tishi", true);
			MobclickAgent.onEvent(father.mContext, PandaEvent.BUYSUCCESS_EVENT, "开启提示");
		}
			break;
		case OfferWall.OPEN_HUIQI:
		{
			Constant.mOpenHuiqi = true;
			new AlertDialog.Builder( father.mContext )
					.setMessage("悔棋开启")
					.setPositiveButton("确定", null).show();
			XmlUtils.putBooleanData(father.mContext, "open_huiqi", true);
			MobclickAgent.onEvent(father.mContext, PandaEvent.BUYSUCCESS_EVENT, "开启悔棋");
		}
			break;
		case OfferWall.OPEN_GAOJI:
		{
			Constant.mOpenGaoji = true;
			new AlertDialog.Builder( father.mContext )
					.setMessage("高级区开启")
					.setPositiveButton("确定", null).show();
			XmlUtils.putBooleanData(father.mContext, "open_gaoji", true);
			MobclickAgent.onEvent(father.mContext, PandaEvent.BUYSUCCESS_EVENT, "开启高级区");
		}
			break;
		case OfferWall.OPEN_JINSHOU:
		{
			Constant.mOpenJinshou = true;
			new AlertDialog.Builder( father.mContext )
					.setMessage("终极禁手区开启")
					.setPositiveButton("确定", null).show();
			XmlUtils.putBooleanData(father.mContext, "open_jinshou", true);
			MobclickAgent.onEvent(father.mContext, PandaEvent.BUYSUCCESS_EVENT, "开启终极禁手区");
		}
		break;
		case OfferWall.DELETE_AD:
		{
			Constant.mDeleteAd = true;
			new AlertDialog.Builder( father.mContext )
					.setMessage("开启成功,请关闭游戏重新进入一次")
					.setPositiveButton("确定", null).show();
			// No bar was handed on when none has been added yet.
			if (father.ad != null) {
				father.ad.invisibled();
			}
			XmlUtils.putBooleanData(father.mContext, "delete_ad", true);
			MobclickAgent.onEvent(father.mContext, PandaEvent.BUYSUCCESS_EVENT, "开启去广告");
		}
			break;
			
		case OfferWall.OPEN_ZHONGJI:
		{
			Constant.mOpenZhongji = true;
			new AlertDialog.Builder( father.mContext )
					.setMessage("中级区开启")
					.setPositiveButton("确定", null).show();
			XmlUtils.putBooleanData(father.mContext, "open_zhongji", true);
			MobclickAgent.onEvent(father.mContext, PandaEvent.BUYSUCCESS_EVENT, "开启中级区");
		}
			break;
		}
	}
}
