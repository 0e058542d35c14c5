/*
 * Checks that DragViewUtil moves a laid-out 100 by 50 view by the finger's movement. It also
 * checks that moves made before the optional delay, or moves the util does not take as horizontal,
 * are dropped.
 */
package com.dravilio.sdk.util;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DragViewUtilTest {
	private View view;

	@Before
	public void layOutView() {
		view = new View(RuntimeEnvironment.getApplication());
		view.layout(0, 0, 100, 50);
	}

	private void touch(int action, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void horizontalMoveMovesTheView() {
		DragViewUtil.drag(view);
		touch(MotionEvent.ACTION_DOWN, 10, 10);
		touch(MotionEvent.ACTION_MOVE, 30, 12);

		// Down at (10,10) and a move to (30,12) apply both offsets: left 0+20, top 0+2, right
		// 100+20.
		assertEquals(20, view.getLeft());
		assertEquals(2, view.getTop());
		assertEquals(120, view.getRight());
	}

	@Test
	public void movesBeforeTheDelayOrNotHorizontalAreIgnored() throws InterruptedException {
		DragViewUtil.drag(view, 500);
		touch(MotionEvent.ACTION_DOWN, 10, 10);
		touch(MotionEvent.ACTION_MOVE, 30, 10);
		assertEquals(0, view.getLeft());

		// The events' times are all 0, so the delay is counted in real time and the test has to
		// sleep.
		Thread.sleep(500);
		touch(MotionEvent.ACTION_MOVE, 30, 20);
		// A move 20 across and 10 down is dropped as not horizontal. The next, purely horizontal
		// move applies 20, still measured from the down point.
		assertEquals(0, view.getLeft());
		touch(MotionEvent.ACTION_MOVE, 30, 10);
		assertEquals(20, view.getLeft());
	}
}
