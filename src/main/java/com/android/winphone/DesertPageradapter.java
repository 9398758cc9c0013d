/*
 * Splits a tile list into ViewPager pages of six, each shown as a two-column grid. The constructor
 * first pads the caller's list in place to a whole number of pages, so getCount can divide evenly.
 * Each page's inner adapter maps a cell position to list index index*6+position. Taps go to the
 * caller's listener, and long presses vibrate.
 */
package com.android.winphone;

import android.app.Activity;
import android.os.Vibrator;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class DesertPageradapter extends PagerAdapter{

	/**
	 * Cells per page. padData, both getCount methods and the index arithmetic in getView all
	 * depend on it.
	 */
	int pagesize = 6;
	int source = 0;
	/**
	 * Number of padding entries appended, or 0 when the list already fills its pages.
	 */
	int add = 0;
	Activity activity;
	ArrayList<DesertImginfo> data;
	int [] ids;
	Vibrator vibrator;
	ViewGroup.LayoutParams params;
	
	AdapterView.OnItemClickListener listener;
	
	public DesertPageradapter(Activity activity, ArrayList<DesertImginfo> data,int []ids,AdapterView.OnItemClickListener listener){
		this.activity = activity;
		this.data = data;
		Log.v("DESERT","data size = " +data.size());
		this.ids = ids;
		this.listener = listener;
		// Padding has to happen before the pager first asks for getCount.
		padData();
		vibrator = (Vibrator)activity.getSystemService(Activity.VIBRATOR_SERVICE);
	}

	// Pads the list with "add" entries up to a multiple of pagesize
	private void padData() {

		int source = data.size();
		if(source%pagesize != 0){
			// Example: 8 tiles gives (8/6+1)*6-8 = 12-8 = 4 padding entries.
			add = (source/pagesize+1)*pagesize-source;
			// Padding copies the last tile's icon and background. An empty list gives 0%6 == 0, so
			// this branch, and get(-1), is never reached.
			DesertImginfo info = data.get(source-1);
			// The label "add" is what getView checks to hide these cells on the last page.
			for(int i=0;i<add;i++) data.add(source+i,new DesertImginfo("add", info.imageId, info.bgId));
			Log.v("DESERT","data size = " +data.size());
		}
	}

	
	@Override
	public int getCount() {
		// One page for each six entries after padding.
		return data.size()/pagesize;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page is keyed by its root view, which instantiateItem returns as the page object.
		if(view == object) return true;
		return false;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int index) {
		Log.v("DESERT","page item = " +index);
		View view = activity.getLayoutInflater().inflate(ids[0], null);
		GridView gridview = (GridView) view.findViewById(ids[1]);
		gridview.setNumColumns(2);
		gridview.setVerticalSpacing(5);
		gridview.setHorizontalSpacing(5);
		gridview.setAdapter(new BaseAdapter(){

			@Override
			public int getCount() {
				// Every page reports six cells; padding guarantees the data holds all six for each
				// page.
				return pagesize;
			}

			@Override
			public Object getItem(int position) {
				return position;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				// convertView is ignored, so a fresh cell is inflated on every call.
				View content = LayoutInflater.from(activity).inflate(ids[2], null);
				ImageView image = (ImageView) content.findViewById(ids[3]);
				
				RelativeLayout back = (RelativeLayout) content.findViewById(ids[4]);

				final TextView label = (TextView) content.findViewById(ids[5]);
				Log.v("DESERT","index = "+index+",position = " + position);

				// Example: page 1, position 2 maps to index 8, which is the first padding entry
				// when there are eight tiles.
				image.setImageResource(data.get(index*pagesize+position).imageId);
				
				back.setBackgroundResource(data.get(index*pagesize+position).bgId);
				// Alpha 225 out of 255 leaves the colored background slightly translucent.
				back.getBackground().setAlpha(225);
				label.setText(data.get(index*pagesize+position).imageMsg);
				// Padding cells on the last page are hidden.
				if(DesertPageradapter.this.getCount()-1 == index && "add".equals(label.getText().toString())) back.setVisibility(View.GONE);
				return content;
			}});

		// One listener is shared by all pages, and the position it receives is within the page.
		gridview.setOnItemClickListener(listener);
		gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() { 

			 @Override
			 public boolean onItemLongClick(AdapterView<?> parent, 
					 View view, int position, long id) { 
				 Log.v("DESERT","item = "+position);
				 // Vibrates for 2500 ms. Returning true consumes the long press, so no ordinary
				 // click follows it.
				 vibrator.vibrate(2500);
				 return true;
			 }
			});
		// The adapter must add the page to the container itself before returning it.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the root view that instantiateItem returned for this page.
		container.removeView((View) object);
	}

	
	
}
