/*
 * Robolectric tests that launch the activity anew for each test, then check the paged tile grid,
 * taps and long presses, swipes between pages, and a desert background that is drawn and panned.
 * The grid and label helpers reach a page's grid through the pager's children, so they rely on
 * both pages already being laid out at child indexes 0 and 1. Idling the main looper runs pending
 * UI work, and the native-graphics test also sleeps real time so the panning can advance.
 */
package com.android.winphone;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DesertMainTest {

	DesertMain main;
	ViewPager pager;

	@Before
	public void launch() {
		// setup() takes the activity through create, start, resume and visible, so views are
		// measured and laid out before each test.
		main = Robolectric.buildActivity(DesertMain.class).setup().get();
		pager = (ViewPager) main.findViewById(R.id.pager);
	}

	GridView grid(int page) {
		return (GridView) pager.getChildAt(page).findViewById(R.id.grid);
	}

	String label(int page, int i) {
		return ((TextView) grid(page).getChildAt(i).findViewById(R.id.text)).getText().toString();
	}

	@Test
	public void launchShowsPagerOfTilesOverFullScreenDesert() {
		View desert = main.findViewById(R.id.desert);
		assertEquals(pager.getWidth(), desert.getWidth());
	}

	@Test
	public void pageShowsSixTilesInTwoColumns() {
		assertEquals(2, grid(0).getNumColumns());
		assertEquals(6, grid(0).getChildCount());
		assertEquals("Messages", label(0, 1));
		View back = grid(0).getChildAt(1);
		assertEquals(225, back.getBackground().getAlpha());
		assertEquals(android.R.drawable.ic_dialog_email,
				shadowOf(((ImageView) back.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void secondPageHidesPaddingCopiesOfLastTile() {
		// Eight real tiles (six on the first page plus Calendar and Settings) are padded to 12, so
		// the list holds two full pages including the four padding entries.
		assertEquals(12, ((DesertPageradapter) pager.getAdapter()).data.size());
		assertEquals("Calendar", label(1, 0));
		assertEquals("Settings", label(1, 1));
		assertEquals(View.VISIBLE, grid(1).getChildAt(1).getVisibility());
		for (int i = 2; i < 6; i++) {
			assertEquals("add", label(1, i));
			assertEquals(View.GONE, grid(1).getChildAt(i).getVisibility());
		}
	}

	@Test
	public void fullPagesGetNoPadding() {
		ArrayList<DesertImginfo> data = new ArrayList<DesertImginfo>();
		for (int i = 0; i < 18; i++) data.add(new DesertImginfo("tile" + i, 0, 0));
		// Eighteen tiles fill three pages exactly, so the count is 3 and the list stays at 18 with
		// nothing appended.
		assertEquals(3, new DesertPageradapter(main, data, null, main).getCount());
		assertEquals(18, data.size());
	}

	@Test
	public void tapShowsTileLabel() {
		grid(1).performItemClick(grid(1).getChildAt(1), 1, 1);
		assertEquals("Settings", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void longPressVibratesAndIsNoTap() {
		View cell = grid(0).getChildAt(0);
		// An offset of 10 px inside the cell's top-left corner makes the touch land on item 0.
		float x = cell.getLeft() + 10, y = cell.getTop() + 10;
		grid(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		// Idling one second between down and up lets the long-press timeout fire first.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		grid(0).dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(getMainLooper()).idle();
		// The shadow vibrator records the last requested duration, here 2500 ms; having no toast
		// shows the release was not treated as a click.
		assertEquals(2500, shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertNull(ShadowToast.getLatestToast());
	}

	void swipe(float by) {
		pager.beginFakeDrag();
		// Drag distance is a fraction of the pager width; negative moves toward the next page, and
		// 0.6 passes halfway so the pager settles on the adjacent page.
		pager.fakeDragBy(by * pager.getWidth());
		pager.endFakeDrag();
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void swipeToSecondPageAndBack() {
		swipe(-0.6f);
		assertEquals(1, pager.getCurrentItem());
		swipe(0.6f);
		assertEquals(0, pager.getCurrentItem());
		pager.getAdapter().destroyItem(pager, 1, pager.getChildAt(1));
		assertEquals(1, pager.getChildCount());
	}

	int duneEdge(View desert) {
		Bitmap shot = Bitmap.createBitmap(desert.getWidth(), desert.getHeight(), Bitmap.Config.ARGB_8888);
		desert.draw(new Canvas(shot));
		// Scans the row at three quarters of the height until a pixel differs from column 0; that
		// column is the dune edge, or the full width if the row is uniform.
		int y = shot.getHeight() * 3 / 4, x = 0;
		while (x < shot.getWidth() && shot.getPixel(x, y) == shot.getPixel(0, y)) x++;
		return x;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void desertShowsAndPansLeft() throws InterruptedException {
		View desert = main.findViewById(R.id.desert);
		int start = duneEdge(desert);
		assertTrue(start > 0 && start < desert.getWidth());
		// Polls up to 200 times, 10 ms apart, about two seconds, until the edge moves.
		for (int i = 0; i < 200 && duneEdge(desert) == start; i++) {
			Thread.sleep(10);
			shadowOf(getMainLooper()).idle();
		}
		assertTrue(duneEdge(desert) < start);
		((ViewGroup) desert.getParent()).removeView(desert);
		Thread.sleep(50);
		shadowOf(getMainLooper()).idle();
		start = duneEdge(desert);
		Thread.sleep(500);
		shadowOf(getMainLooper()).idle();
		assertEquals(start, duneEdge(desert));
	}
}
