/*
 * Loads drawable resources as bitmaps and rescales each one by Constant.wfactor and
 * Constant.hfactor through getScaleBmp, so those factors must be set before any load. Images are
 * found either by resource id or by building a name from a prefix and a number and looking it up
 * in the com.elnelin.deadgobang package. drawNumberByDigit draws digit images straight onto a
 * canvas and decodes them again on every call. recycledBitmap is the shared release step used by
 * MenuView and ImageButton.
 */
package com.elnelin.deadgobang.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

	/**
	 * 以最省内存的方式读取本地资源的图片
	 */
	public static Bitmap readBitMap(Context context, int resId) {

		BitmapFactory.Options opt = new BitmapFactory.Options();

		// RGB_565 uses half the memory per pixel of ARGB_8888 and has no alpha channel.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;// 分配内存,与下面的inInputShareable共同使用
		opt.inInputShareable = true;
		// With density scaling off, the only resize is the factor scaling below, so the result is
		// the file's pixel size times the factors.
		opt.inScaled = false;
		// 获取资源图片
		InputStream is = context.getResources().openRawResource(resId);
		Bitmap tempBitmap = BitmapFactory.decodeStream(is, null, opt);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return getScaleBmp(tempBitmap, Constant.wfactor, Constant.hfactor);
	}

	//按前缀和序号读取资源图片
	public static Bitmap readBitMap1(Context context, String name,int index) {
		// The name is prefix, underscore and index, so ("level", 3) looks up drawable level_3; a
		// name that does not exist gives id 0, and openRawResource then throws.
		int sourceId=context.getResources().getIdentifier(name + "_" +index, "drawable", "com.elnelin.deadgobang");
		InputStream is = context.getResources().openRawResource(sourceId);
		// Null options mean default decoding here, not readBitMap's memory-saving settings.
		Bitmap resultBitmap = BitmapFactory.decodeStream(is, null, null);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return getScaleBmp(resultBitmap, Constant.wfactor, Constant.hfactor);
	}
	
	public static Bitmap getScaleBmp(Bitmap oldBmp, float scaleX, float scaleY) {
		Matrix matrix = new Matrix();
		// A null source throws here, so every caller depends on the decode succeeding.
		int width = oldBmp.getWidth();
		int height = oldBmp.getHeight();
		// Scales the whole bitmap with filtering; for example, 100x50 pixels with factors 1.5 and
		// 2 gives 150x100.
		matrix.postScale(scaleX, scaleY); // 长和宽放大缩小的比例
		Bitmap tempBitmap = Bitmap.createBitmap(oldBmp, 0, 0, width, height,
				matrix, true);
		return tempBitmap;
	}

	// 创建指定信息的图
	public static Bitmap drawTxtImage(String text, int txtSize) {
		// The width allows one txtSize per character plus a 2-pixel margin on each side; "ab" at
		// size 20 gives a 44x24 bitmap.
		Bitmap mbmpTest = Bitmap.createBitmap(text.length() * txtSize + 4,
				txtSize + 4, Bitmap.Config.ARGB_8888);
		Canvas canvasTemp = new Canvas(mbmpTest);
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setColor(Color.WHITE);
		p.setTextSize(txtSize);
		// Draws at x 2 on baseline txtSize - 2, inside the bitmap's margins.
		canvasTemp.drawText(text, 2, txtSize - 2, p);
		return mbmpTest;
	}

	// 从数字图中截取单个数字
	public static Bitmap readNumberBitmap(Context context, int number,
			int sourceId) {
		InputStream is = context.getResources().openRawResource(sourceId);
		Bitmap tempBitmap = BitmapFactory.decodeStream(is, null, null);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Bitmap resultBitmap = null;
		// The strip holds 34-pixel cells with number 1 at x 0, so most numbers are cut at (number
		// - 1) * 34. The listed numbers get adjusted offsets or widths: 9 cuts 33 pixels from x
		// 276, and 3 cuts 34 from x 68. Every cut is 60 pixels high and is taken before scaling.
		if (number == 2) {
			resultBitmap = Bitmap.createBitmap(tempBitmap, (number - 1) * 34 + 1, 0,
					34, 60, null, false);
		} else if (number == 4) {
			resultBitmap = Bitmap.createBitmap(tempBitmap, (number - 1) * 34, 0,
					30, 60, null, false);
		} else if (number == 5) {
			resultBitmap = Bitmap.createBitmap(tempBitmap, (number - 1) * 34, 0,
					31, 60, null, false);
		} else if (number == 8) {
			resultBitmap = Bitmap.createBitmap(tempBitmap, (number - 1) * 34, 0,
					36, 60, null, false);
		} else if (number == 9) {
			resultBitmap = Bitmap.createBitmap(tempBitmap, (number - 1) * 34 + 4, 0,
					33, 60, null, false);
		} else if (number == 10) {
			resultBitmap = Bitmap.createBitmap(tempBitmap, (number - 1) * 34 + 2, 0,
					33, 60, null, false);
		} else {
			resultBitmap = Bitmap.createBitmap(tempBitmap, (number - 1) * 34, 0,
					34, 60, null, false);
		}
		// The cut is a new bitmap, so the whole strip can go.
		tempBitmap.recycle();
		return getScaleBmp(resultBitmap, Constant.wfactor, Constant.hfactor);
	}

	public static Bitmap readStageNumberBitmap(Context context, int number) {
		// Looks up drawable stagenum followed by the number, for example stagenum7, with no
		// underscore, unlike readBitMap1.
		int sourceId = context.getResources().getIdentifier(
				"stagenum" + number, "drawable", "com.elnelin.deadgobang");
		InputStream is = context.getResources().openRawResource(sourceId);
		Bitmap resultBitmap = BitmapFactory.decodeStream(is, null, null);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return getScaleBmp(resultBitmap, Constant.wfactor, Constant.hfactor);
	}

	public static Bitmap readRecordNumberBitmap(Context context, int number) {
		// Same lookup pattern with the prefix time, for example time4.
		int sourceId = context.getResources().getIdentifier("time" + number,
				"drawable", "com.elnelin.deadgobang");
		InputStream is = context.getResources().openRawResource(sourceId);
		Bitmap resultBitmap = BitmapFactory.decodeStream(is, null, null);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return getScaleBmp(resultBitmap, Constant.wfactor, Constant.hfactor);
	}

	/**
	 * Draws number as four digits from the time images, or, when isHuihe is set, as the lower
	 * three digits from the h images, each scaled and placed left to right from (startX, startY).
	 */
	public static void drawNumberByDigit(Context context, Canvas canvas,
			int number, int startX, int startY, Paint paint, boolean isHuihe) {
		// Splits the number into decimal digits: 1234 gives bai 1, shi 2, ge 3 and sub 4. The
		// number must stay below 10000 for bai to be a single digit.
		int bai = number / 1000;
		int shi = (number - bai * 1000) / 100;
		int ge = (number - bai * 1000 - shi * 100) / 10;
		int sub = (number - bai * 1000 - shi * 100 - ge * 10);

		int sourceId4 = context.getResources().getIdentifier(
				"time" + bai, "drawable", "com.elnelin.deadgobang");
		int sourceId3 = context.getResources().getIdentifier(
				"time" + shi, "drawable", "com.elnelin.deadgobang");
		int sourceId2 = context.getResources().getIdentifier(
				"time" + ge, "drawable", "com.elnelin.deadgobang");
		int sourceId1 = context.getResources().getIdentifier(
				"time" + sub, "drawable", "com.elnelin.deadgobang");

		Bitmap tempBitmap;
		// This branch leaves out the thousands digit, so 1234 shows as 234.
		if (isHuihe) {
			sourceId3 = context.getResources().getIdentifier(
					"h" + shi, "drawable", "com.elnelin.deadgobang");
			sourceId2 = context.getResources().getIdentifier(
					"h" + ge, "drawable", "com.elnelin.deadgobang");
			sourceId1 = context.getResources().getIdentifier(
					"h" + sub, "drawable", "com.elnelin.deadgobang");
			tempBitmap = BitmapFactory.decodeStream(context.getResources()
					.openRawResource(sourceId3), null, null);
			tempBitmap = getScaleBmp(tempBitmap, Constant.wfactor,
					Constant.hfactor);
			canvas.drawBitmap(tempBitmap, startX, startY, paint);
			tempBitmap = BitmapFactory.decodeStream(context.getResources()
					.openRawResource(sourceId2), null, null);
			tempBitmap = getScaleBmp(tempBitmap, Constant.wfactor,
					Constant.hfactor);
			// Each offset uses the width of the digit being drawn, so all digits are assumed to be
			// the same width; with 20-pixel digits this row sits at +0, +21 and +42.
			canvas.drawBitmap(tempBitmap, tempBitmap.getWidth() + startX
					+ 1, startY, paint);
			tempBitmap = BitmapFactory.decodeStream(context.getResources()
					.openRawResource(sourceId1), null, null);
			tempBitmap = getScaleBmp(tempBitmap, Constant.wfactor,
					Constant.hfactor);
			canvas.drawBitmap(tempBitmap,
					(tempBitmap.getWidth() + 1) * 2 + startX
							, startY, paint);

		} else {
			tempBitmap = BitmapFactory.decodeStream(context.getResources()
					.openRawResource(sourceId4), null, null);
			tempBitmap = getScaleBmp(tempBitmap, Constant.wfactor,
					Constant.hfactor);
			canvas.drawBitmap(tempBitmap, startX, startY, paint);
			tempBitmap = BitmapFactory.decodeStream(context.getResources()
					.openRawResource(sourceId3), null, null);
			tempBitmap = getScaleBmp(tempBitmap, Constant.wfactor,
					Constant.hfactor);
			canvas.drawBitmap(tempBitmap, tempBitmap.getWidth() + startX, startY, paint);
			tempBitmap = BitmapFactory.decodeStream(context.getResources()
					.openRawResource(sourceId2), null, null);
			tempBitmap = getScaleBmp(tempBitmap, Constant.wfactor,
					Constant.hfactor);
			// Spacing differs per slot: with 20-pixel digits the four land at +0, +20, +44 and
			// +63.
			canvas.drawBitmap(tempBitmap, (tempBitmap.getWidth() + 2) * 2
					+ startX, startY, paint);

			InputStream is = context.getResources()
					.openRawResource(sourceId1);
			tempBitmap = BitmapFactory.decodeStream(is, null, null);
			tempBitmap = getScaleBmp(tempBitmap, Constant.wfactor,
					Constant.hfactor);
			canvas.drawBitmap(tempBitmap, (tempBitmap.getWidth() + 1) * 3
					+ startX, startY, paint);

			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			tempBitmap.recycle();
		}
	}

	/**
	 * 释放bitmap
	 */
	public static void recycledBitmap(Bitmap src) {
		// Accepts null and already-freed bitmaps, so release paths can call it repeatedly without
		// checks.
		if (src != null && !src.isRecycled()) {
			src.recycle();
		}
	}

}
