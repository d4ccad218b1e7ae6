/*
 * Static helpers for scaling between design and screen coordinates with the factors in Constant,
 * building a device identifier, small file operations, splitting a number into digits and reading
 * the channel meta-data. getNewX and getNewY round to nearest, while NewRect, scalingTheX,
 * scalingTheY and newRectangle truncate, so the same input can differ by one pixel between them.
 * getOldX and getOldY undo the scaling with the same rounding.
 */
package com.elnelin.deadgobang.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Util {

	public static Rect NewRect(int x, int y, int x1, int y1) {
		return new Rect((int) (x * Constant.wfactor),
				(int) (y * Constant.hfactor),
				(int) (x1 * Constant.wfactor), (int) (y1 * Constant.hfactor));
	}

	// 获取新的X坐标
	public static int getNewX(int oldX) {
		// Adding 0.5 before the cast rounds non-negative values to nearest: 101 at wfactor 1.5
		// gives 151.5 + 0.5 = 152.
		return (int) (oldX * Constant.wfactor + 0.5f);
	}

	// 获取新的Y坐标
	public static int getNewY(int oldY) {
		return (int) (oldY * Constant.hfactor + 0.5f);
	}

	// 获取新的Z坐标
	public static int GetNewZ(int oldZ) {
		return (int) (oldZ * Constant.zfactor + 0.5f);
	}

	public static int getOldX(int newx) {
		// Inverse of getNewX: 152 at wfactor 1.5 gives 101.33 + 0.5, which becomes 101.
		return (int) (newx / Constant.wfactor + 0.5f);
	}

	public static int getOldY(int newy) {
		return (int) (newy / Constant.hfactor + 0.5f);
	}

	// 获取手机唯一ID
	public static String GetPDMacID(Context context) {
		String s = "";
		// 获取设备ID
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Concatenating with "" turns a null result into the text "null", which is then hashed
		// like any other value.
		String strDeviceId = "" + tm.getDeviceId();
		// 获取SUBSCRIBERID
		String strSubscriberId = "" + tm.getSubscriberId();
		// 获取MAC 地址//需要添加权限android.permission.ACCESS_WIFI_STATE
		WifiManager wifi = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		String strMac = "" + info.getMacAddress();
		if (strDeviceId.equals("") && strSubscriberId.equals("")
				&& strMac.equals("")) {
			s = "";
		} else {
			// The device id hash fills the high 32 bits of both halves, and the subscriber and MAC
			// hashes are added into the low bits. A negative int hash is sign-extended, so it also
			// lowers the high part. Removing the dashes leaves 32 hex characters.
			UUID Uuid = new UUID(((long) strDeviceId.hashCode() << 32)
					+ strSubscriberId.hashCode(),
					((long) strDeviceId.hashCode() << 32) + strMac.hashCode());
			s = Uuid.toString();
			s = s.replaceAll("-", "");
		}
		return s;
	}

	/**
	 * 根据文件路径删除已存在的文件
	 */
	public static boolean DeleteFileByPath(String path) {
		File file = new File(path);
		if (file.exists()) {// 判断文件是否存在
			return file.delete();// 删除文件
		}
		return false;
	}

	// 判断文件夹目录下是否有某个文件
	public static boolean isHasFile(File dir, String fileName) {
		if (dir.isDirectory()) {
			String[] list = dir.list();
			// Only exact names directly inside dir match; subfolders are not searched.
			for (int i = 0; i < list.length; i++) {
				if (list[i].equals(fileName)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 将输入流的内容复制到目标文件，完成后关闭两个流
	 * 
	 * @param instream
	 *            InputStream 源数据
	 * @param distFile
	 *            File 目标文件
	 * @return boolean
	 */
	public static boolean copyFile(InputStream instream, File distFile)
			throws Exception {

		int byteread;
		byte[] buffer = new byte[1024];
		// The finally block closes both streams whether the copy completes or a read or write
		// throws. An exception propagates to the caller, so the method never returns false.
		FileOutputStream outstream = new FileOutputStream(distFile);

		try {
			// read returns -1 at end of stream, and each chunk of up to 1024 bytes is written
			// using the count actually read.
			while ((byteread = instream.read(buffer)) != -1) {
				outstream.write(buffer, 0, byteread);
			}
		} finally {
			instream.close();
			outstream.close();
		}

		return true;
	}

	// 将数字字符串拆分为各位数字（从高位到低位）
	public static List<Object> parseNumber(String numstr) {
		int size = numstr.length();
		int num = Integer.parseInt(numstr);
		// Builds 10^(length-1) as the top place value: "305" gives factor 100 and digits 3, 0, 5.
		// Leading zeros are kept, so "007" gives 0, 0, 7. parseInt throws for non-digits or values
		// beyond the int range.
		String factorstr = "1";
		for (int i = 1; i < size; ++i) {
			factorstr += "0";
		}
		int factor = Integer.parseInt(factorstr);
		List< Object > nums = new ArrayList<Object>();
		while (factor > 0) {
			nums.add( num / factor);
			num %= factor;
			factor /= 10;
		}
		return nums;
	}

	public static int scalingTheX( int x )
	{
		return ( int )( x * Constant.wfactor);
	}
	public static int scalingTheY( int y )
	{
		return ( int )(y *Constant.hfactor);
	}
	public static Rect newRectangle( int l,int t,int r,int b)
	{
		Rect rect = new Rect();
		rect.left = scalingTheX(l);
		rect.top=scalingTheY(t);
		rect.right=scalingTheX(r);
		rect.bottom=scalingTheY(b);
		return rect;
	}
	public static double getMoveUnit(int x1 , int x2 , int loopCount)
	{
		double distX = x1 - x2;
		// This is the signed step from x2 toward x1: with x1 100, x2 40 and 4 loops it is 15.0.
		// Since the division is in double, a loopCount of 0 yields infinity or NaN rather than
		// throwing.
		double unitX = distX / loopCount;
		return unitX;
	}
	public static String readChannel(Context context){
		PackageManager pm = context.getPackageManager();
		ApplicationInfo appInfo;
		String msg = null;
		try {
			appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// A manifest without meta-data makes metaData null, and that exception is caught
			// below; a missing key returns null as is. Both caught failures end with "".
			msg = appInfo.metaData.getString("UMENG_CHANNEL");
			return msg;
		} catch (PackageManager.NameNotFoundException e) { 
			Log.e(Constant.TAG, "readChannel.NameNotFoundException:" + e.getMessage());
			
		}catch(NullPointerException e)
		{
			Log.e(Constant.TAG, "readChannel.NullPointerException:" + e.getMessage());
			
		}		
		return "";
	}
}
