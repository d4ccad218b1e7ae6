/*
 * Shows one loading bitmap over a black background and lets its owner release the bitmap through
 * recycle.
 */
package com.elnelin.deadgobang.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.elnelin.deadgobang.R;
import com.elnelin.deadgobang.util.BitmapUtils;

public class LoadingView extends View {
    private Context mContext = null;
    private Bitmap loadingBitmap = null;
    private Paint paint=null;

    public LoadingView(Context context) {
        super(context);
        mContext = context;
        loadingBitmap = BitmapUtils.readBitMap(mContext, R.drawable.loadview);
    }

    /**
     * A new Paint is made on each draw; the black fill covers any part of the view that the
     * bitmap, drawn at its own size from the top-left corner, does not reach.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        canvas.drawColor(Color.BLACK);
        canvas.drawBitmap(loadingBitmap, 0, 0, paint);
    }

    public void recycle() {
        BitmapUtils.recycledBitmap(loadingBitmap);
    }
}
