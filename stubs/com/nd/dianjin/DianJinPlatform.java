package com.nd.dianjin;

import android.content.Context;
import android.util.Log;

import com.nd.dianjin.webservice.WebServiceListener;

/**
 * Stand-in for the billing offer wall. It keeps a coin balance that starts at 0 and that nothing
 * here raises, so every purchase is refused as unpaid (6002, balance too low). It reaches no
 * server and shows no offer wall; showOfferWall only logs that it was asked.
 */
public class DianJinPlatform {
	private static final String TAG = "DianJinPlatform";
	private static float balance = 0f;

	public enum Oriention {
		PORTRAIT
	}

	public static void initialize(Context context, int appId, String appKey) {
		Log.i(TAG, "initialize " + appId);
	}

	public static void getBalance(Context context, WebServiceListener<Float> listener) {
		listener.onResponse(0, balance);
	}

	public static void consume(Context context, String orderSerial, Float price, int act,
			WebServiceListener<Integer> listener) {
		if (balance < price) {
			listener.onResponse(6002, null);
		} else {
			balance -= price;
			listener.onResponse(0, act);
		}
	}

	public static void showOfferWall(Context context, Oriention oriention) {
		Log.i(TAG, "showOfferWall " + oriention);
	}
}
