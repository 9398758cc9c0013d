/*
 * Builds eight tiles and hands them, with the layout and view ids, to a pager adapter. The adapter
 * splits the tiles into grid pages. The activity also acts as the click listener for every page's
 * grid and shows the tapped cell's label as a short toast.
 */
package com.android.winphone;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * The home screen: the desert background under a ViewPager of tiles; a tap on a tile shows its label.
 */
public class DesertMain extends Activity implements AdapterView.OnItemClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.desert_main);
		// This same list is passed to the adapter, which appends padding entries to it in place.
		ArrayList<DesertImginfo> data = new ArrayList<DesertImginfo>();
		// Eight tiles are padded to twelve by the adapter, which gives two pages of six.
		data.add(new DesertImginfo("Phone", android.R.drawable.ic_menu_call, android.R.color.holo_orange_dark));
		data.add(new DesertImginfo("Messages", android.R.drawable.ic_dialog_email, android.R.color.holo_red_dark));
		data.add(new DesertImginfo("Camera", android.R.drawable.ic_menu_camera, android.R.color.holo_orange_light));
		data.add(new DesertImginfo("Photos", android.R.drawable.ic_menu_gallery, android.R.color.holo_green_dark));
		data.add(new DesertImginfo("Music", android.R.drawable.ic_media_play, android.R.color.holo_blue_dark));
		data.add(new DesertImginfo("Maps", android.R.drawable.ic_dialog_map, android.R.color.holo_purple));
		data.add(new DesertImginfo("Calendar", android.R.drawable.ic_menu_my_calendar, android.R.color.holo_red_light));
		data.add(new DesertImginfo("Settings", android.R.drawable.ic_menu_preferences, android.R.color.darker_gray));
		// The order is fixed: the adapter reads index 0 as the page layout, 1 as the grid in it, 2
		// as the cell layout, then 3 the icon, 4 the background and 5 the label.
		int [] ids = {R.layout.desert_page, R.id.grid, R.layout.desert_cell, R.id.image, R.id.back, R.id.text};
		((ViewPager) findViewById(R.id.pager)).setAdapter(new DesertPageradapter(this, data, ids, this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The label is read from the tapped cell view rather than looked up by position. The
		// position is relative to that page's grid (0 to 5), not an index into the tile list.
		Toast.makeText(this, ((TextView) view.findViewById(R.id.text)).getText(), Toast.LENGTH_SHORT).show();
	}
}
