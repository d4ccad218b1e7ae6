/*
 * Places a banner ad from the com.admogo library on the hosting activity's screen, and lets
 * callers hide, show or release it. Each add method lays a new full-screen LinearLayout over the
 * activity content through addContentView and puts a fresh ad layout in it, so the context passed
 * in must be an Activity. The field keeps only the latest ad layout, and invisibled and visibled
 * act on that one.
 */
package com.elnelin.deadgobang.game;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.admogo.AdMogoLayout;
import com.admogo.AdMogoManager;

public class AdView extends View {
	/**
	 * Null until one of the add methods runs. invisibled and visibled dereference it, so call them
	 * only after an add method.
	 */
	private com.admogo.AdMogoLayout adMogoLayoutCode = null;
	private Context mContext=null;
    public AdView(Context context) {
        super(context);
        mContext=context;
        
    }
    /**
     * The wrapper fills the screen, so Gravity.TOP pins the wrap-content ad to the top edge.
     */
    public void addToTop(){
    	LinearLayout  layout=new LinearLayout(mContext);
    	layout.setGravity(Gravity.TOP);
    	LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		 ((Activity)mContext).addContentView(layout, lParams);
		
    	 adMogoLayoutCode = new com.admogo.AdMogoLayout((Activity) mContext,"YOUR_ADMOGO_APP_ID",1);
		 
		 LinearLayout.LayoutParams adParames = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

		 layout.addView(adMogoLayoutCode, adParames);
    }
    
    /**
     * Works the same way as addToTop, but BOTTOM gravity pushes the ad to the lower edge.
     */
    public void addToBottom(){
      	 LinearLayout  layout=new LinearLayout(mContext);
         layout.setGravity(Gravity.BOTTOM  );
         LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
    				ViewGroup.LayoutParams.MATCH_PARENT,
    				ViewGroup.LayoutParams.MATCH_PARENT);
    				
    		 ((Activity)mContext).addContentView(layout, lParams);
    		 
    		 adMogoLayoutCode = new com.admogo.AdMogoLayout((Activity) mContext,"YOUR_ADMOGO_APP_ID",1);

    		 LinearLayout.LayoutParams  adParames = new LinearLayout.LayoutParams(
    					ViewGroup.LayoutParams.WRAP_CONTENT,
    					ViewGroup.LayoutParams.WRAP_CONTENT);

    			layout.addView(adMogoLayoutCode, adParames);
      }
    /**
     * No gravity is set here, so the ad starts at the wrapper's top-left corner and is shifted by
     * the margins. x and y are therefore pixel offsets inside the activity content area.
     */
    public void addByXY(int x ,int y){
    	 LinearLayout  layout=new LinearLayout(mContext);
         LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
    				ViewGroup.LayoutParams.MATCH_PARENT,
    				ViewGroup.LayoutParams.MATCH_PARENT);
    				
    		 ((Activity)mContext).addContentView(layout, lParams);
    		 
    		 adMogoLayoutCode = new com.admogo.AdMogoLayout((Activity) mContext,"YOUR_ADMOGO_APP_ID",1);

    		 LinearLayout.LayoutParams  adParames = new LinearLayout.LayoutParams(
    					ViewGroup.LayoutParams.WRAP_CONTENT,
    					ViewGroup.LayoutParams.WRAP_CONTENT);
    			adParames.leftMargin=x;
    			adParames.topMargin=y;
    			layout.addView(adMogoLayoutCode, adParames);  
    }
    public void invisibled(){
    	 adMogoLayoutCode.setVisibility(View.INVISIBLE);
    	
    }
    
    public void visibled(){
    	 adMogoLayoutCode.setVisibility(View.VISIBLE);
    }
    
    public void setCloseAd(boolean flag){
    	
    }
    public void checkClosead(){
    	
    }
    /**
     * Clears the library's shared manager. This method does not itself remove the layouts that
     * were added to the activity.
     */
    public void recycle() {
        AdMogoManager.clear();
    }
}
