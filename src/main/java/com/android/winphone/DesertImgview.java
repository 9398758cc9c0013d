/*
 * Pans a widened copy of the view's src image slowly to the left in an endless loop. A Timer
 * thread posts a message every 10 ms to a Handler on the constructing thread. That Handler moves
 * the shared offset startX and requests a redraw, and onDraw paints the copy at that offset. The
 * timer runs until the view is detached from its window.
 */
package com.android.winphone;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import java.util.Timer;
import java.util.TimerTask;

public class DesertImgview extends ImageView {

	
	private Bitmap mBitmap;
	private Bitmap back;
	
	/**
	 * Horizontal draw offset in pixels, running from 0 down to -80 and then snapping back to 0. At
	 * 0.09 per tick it takes 889 ticks to reach -80, so one sweep lasts about 8.9 s at the nominal
	 * 10 ms rate.
	 */
	private double startX = 0;
	private Timer timer = new Timer();

	public DesertImgview(Context context, AttributeSet attrs) {
		super(context,attrs);
		// The image is scaled to the display size, not to the view's own measured size.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		// The src image, 80 px wider than the screen so that panning never shows its edge.
		mBitmap = ((BitmapDrawable) getDrawable()).getBitmap();
		back = Bitmap.createScaledBitmap(mBitmap, screenWidth + 80, screenHeight, true);

		   // This Handler has no Looper argument, so it binds to the constructing thread's looper.
		   // startX and invalidate are therefore only touched on that thread, never on the Timer
		   // thread.
		   final Handler handler = new Handler() {
	            public void handleMessage(Message msg) {
	                if (msg.what == 1) {
	                	if(startX <= -80) startX = 0;
	                	else startX-=0.09;
	                }
	                // A redraw is requested for every message, including the tick that resets the
	                // offset.
	                invalidate();
	            }
	        };

		    // Fires every 10 ms with no initial delay, until the view leaves its window.
		    timer.schedule(new TimerTask() {
	            public void run() {
	                handler.sendEmptyMessage(1);
	            }
	        }, 0, 10);
	    }

		@Override
		public void onDraw(Canvas canvas) {
			canvas.drawBitmap(back, (float) startX, 0, null);
		}

		@Override
		protected void onDetachedFromWindow() {
			super.onDetachedFromWindow();
			// Cancelling stops the Timer thread, so no further messages are posted for a view that
			// is gone.
			timer.cancel();
		}
}
