/*
 * Holds the game's shared static state: screen metrics and layout scale factors, message codes,
 * the shop goods list, unlock flags, score and win count. Every field is mutable and global, so
 * any class can change it. getLevelIndex turns WIN_NUM into a level bucket using the ascending
 * bounds in LEVEL_INDEX.
 */
package com.elnelin.deadgobang.util;

public class Constant {

	public static final String MOGO_ID="YOUR_MOGO_ID";
	
	
	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;

	// 添加移动端状态栏高度
	public static int STATUS_HEIGHT = 0;
	// 添加移动端标题栏高度
	public static int TITLE_HEIGHT = 0;

	/**
	 * Activity消息定义
	 */
	public static class MSG_TYPE {
		public static final int ENTERGAME = 0x00;
		public static final int SHOWGAMEDLG = 0x02;
		public static final int REPLAY = 0x03;
		public static final int SENDGOLD = 0x04;
		public static final int EXITGAME = 0x05;
		public static final int NOGOLD = 0x06;
	}

	/**
	 * Defaults of 1 leave every loaded image and design coordinate unscaled until these fields are
	 * set.
	 */
	public static float wfactor = 1f;// 横向适应因子
	public static float hfactor = 1f;// 纵向适应因子
	public static float zfactor = 1f;// 缩放因子

	public static String TAG = "com.elnelin.deadgobang";
	
	public static int ReferenceW = 480;
	public static int ReferenceH = 800;

	// 设定屏幕尺寸
	public static int RealScreenW = 480;
	public static int RealScreenH = 800;
	
	
	public static String BOUT_INDEX = "boutIndex";
	
	// 各等级所需的胜局数下限
	public static int[] LEVEL_INDEX = {1,20,40,60,80,100,120,150,200,270,360,999};
	public static int JIFEN_VALUE = 0;
	public static int WIN_NUM = 0;
	
	
	/**
	 * 游戏商品列表
	 */
	public static final GoodsInfo[] GOODSLIST = {
			new GoodsInfo("悔棋", 50,1),
			new GoodsInfo("提示", 50,1),
			new GoodsInfo("去广告", 88,1),
			new GoodsInfo("中级区", 50,1),
			new GoodsInfo("高级区", 50,1),
			new GoodsInfo("终极禁手区", 50,1)
		};
	//提示工具购买
	public static boolean mOpenTishi=false;
	//悔棋工具购买
	public static boolean mOpenHuiqi=false;
	//去广告工具购买
	public static boolean mDeleteAd=false;
	//中级工具购买
	public static boolean mOpenZhongji=false;
	public static boolean mOpenGaoji=false;
	//禁手工具购买
	public static boolean mOpenJinshou=false;
	
	public static int getLevelIndex(){
		int [] temp = Constant.LEVEL_INDEX;
		int result = 0;

		// Scans adjacent bounds for lower <= WIN_NUM < upper: 25 wins falls in [20,40) and gives
		// 1. Fewer than 1 win, or 999 and more, matches no range, so the result stays 0.
		for(int i =0;i<=temp.length-2;i++){
			if(Constant.WIN_NUM <temp[i+1] && Constant.WIN_NUM>=temp[i]){
				result = i;
				break;
			}
		}
		return result;
	}
}
