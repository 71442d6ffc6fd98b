/*
 * Shows the map file in a WebView, using the downloaded copy or else the bundled asset. A
 * transparent overlay view on top of it marks a home point read from the line passed in the intent
 * extras. That point is kept in unzoomed map coordinates, and each draw converts it to screen
 * position using the WebView's current scale and scroll offsets. Scroll and zoom callbacks
 * invalidate the overlay so that the marker stays on the same map spot.
 */
package com.solviro.MMPhone;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import java.io.File;

public class actMap extends Activity {
	 public String Line="";
	 WebView wv;
	 Paint mPaint;
	 Paint tPaint;
	 String Name="";
	 
	 Point Home;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		if (extras != null){
			// If extras exist they must contain the line key, because trim on a missing value
			// throws NullPointerException.
			Line = extras.getString(clsGeneral.PREFS_LINE).trim();
		}
		clsDetails itm = new clsDetails(Line,"");
		// The line's home coordinates are multiplied by the map scale constants and rounded, so an
		// x of 100 with a scale of 1.5 becomes 150.
		Home = new Point(Math.round(itm.DATA_HOME_X * clsGeneral.MAP_X_SCALE), Math.round(itm.DATA_HOME_Y * clsGeneral.MAP_Y_SCALE));
		Name = itm.DATA_HOME_DESC;
		
		mPaint = new Paint();
		mPaint.setColor(Color.BLUE);
		mPaint.setStyle(Style.STROKE);
		mPaint.setStrokeWidth(5);
		
		tPaint = new Paint();
		tPaint.setColor(Color.RED);
		tPaint.setTextSize(70);		

		wv = new WebView(this);
		File file = new File(clsGeneral.FILE_DEST + clsGeneral.FILE_MAP);	 
		if (file.exists()){		
			// The file: scheme followed by the absolute path loads the downloaded copy.
			wv.loadUrl("file:" + clsGeneral.FILE_DEST + clsGeneral.FILE_MAP);
		} else
	  	    wv.loadUrl("file:///android_asset/" + clsGeneral.FILE_MAP);
		wv.getSettings().setBuiltInZoomControls(true); // Enable multitouch zoom if supported
		wv.getSettings().setLoadWithOverviewMode(true);
		wv.getSettings().setUseWideViewPort(true);
		wv.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));

		RelativeLayout rl = new RelativeLayout(this);
		this.setContentView(rl);
		rl.addView(wv);
		// Added after the WebView, so the RelativeLayout draws it on top of the map.
		final HomeMarkerView overlay = new HomeMarkerView(this);
		rl.addView(overlay);
		// the marker follows the map: redrawn whenever the web view scrolls or zooms
		wv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
			public void onScrollChange(View v, int x, int y, int oldx, int oldy) { overlay.invalidate(); }
		});
		wv.setWebViewClient(new WebViewClient() {
			@Override
			public void onScaleChanged(WebView view, float oldScale, float newScale) { overlay.invalidate(); }
		});

	}

	public class HomeMarkerView extends View {
		public HomeMarkerView(Context c) {
			super(c);
		}

		 @Override
		 protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		 super.onSizeChanged(w, h, oldw, oldh);
		 }

		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			// Maps the stored point to screen space: home (150,200) at scale 2 with scroll
			// (100,50) is drawn at (200,350). The 100-pixel circle radius and the text size do not
			// scale with zoom.
			float scale = wv.getScale();
		    int leftx = wv.getScrollX();
		    int lefty = wv.getScrollY();

			mPaint.setColor(Color.BLUE);
			
			// A zero in either coordinate means no home point, and nothing is drawn.
			if (Home.x != 0 && Home.y != 0){
				canvas.drawCircle(Home.x * scale - leftx , Home.y * scale - lefty , 100, mPaint);
				// The label's baseline starts at the circle centre.
				canvas.drawText(Name, (Home.x * scale) - leftx , (Home.y * scale) - lefty ,tPaint);
			}

		}


	}
}
