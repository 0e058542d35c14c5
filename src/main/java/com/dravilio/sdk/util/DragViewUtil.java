/*
 * Makes a view draggable by attaching a touch listener that shifts the view's layout bounds while
 * a finger moves, optionally only after a hold delay.
 */
package com.dravilio.sdk.util;

import android.view.MotionEvent;
import android.view.View;

public class DragViewUtil {

	public static void drag(View view) {
		drag(view, 0l);
	}

	public static void drag(View view, long timeMillis) {
		view.setOnTouchListener(new TouchListener(timeMillis));
	}

	private static class TouchListener implements View.OnTouchListener {
		private float lastX, lastY;
		private long downTime, delayMillis;

		private TouchListener(){}
		private TouchListener(long delayMillis) {
			this.delayMillis = delayMillis;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					lastX = event.getX();
					lastY = event.getY();
					downTime = System.currentTimeMillis();
					break;
				case MotionEvent.ACTION_MOVE:
					// Movement starts only once delayMillis have passed since ACTION_DOWN; the
					// default of 0 allows it at once. Deltas are measured against the down
					// position, because lastX and lastY are set only on ACTION_DOWN.
					if(System.currentTimeMillis() - downTime >= delayMillis) {
						float deltaX = event.getX() - lastX;
						float deltaY = event.getY() - lastY;

						// 仅在水平滑动时移动视图
						if (Math.abs(deltaX) > 5 && Math.abs(deltaY) < 5) {
							// The same deltas are added to opposite edges, so width and height are
							// kept.
							v.layout((int) (v.getLeft() + deltaX), (int) (v.getTop() + deltaY), (int) (v.getRight() + deltaX), (int) (v.getBottom() + deltaY));
						}
					}
					break;
				case MotionEvent.ACTION_UP:
					break;
				default:
					break;
			}

			// Returning false leaves the event unconsumed, so the view's own touch handling still
			// runs.
			return false;
		}
	}
}
