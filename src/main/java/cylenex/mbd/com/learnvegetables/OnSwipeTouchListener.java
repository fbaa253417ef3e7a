package cylenex.mbd.com.learnvegetables;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a horizontal fling into onSwipeLeft (right to left) or onSwipeRight (left to right); a tap
 * or a mostly vertical move calls neither.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {
	/**
	 * A fling must be more horizontal than vertical, at least 100 px across and faster than 100
	 * px/s across; if the two sides are equal, the fling is refused.
	 */
	private static final int SWIPE_DISTANCE = 100;
	private static final int SWIPE_VELOCITY = 100;
	private final GestureDetector gestureDetector;

	public OnSwipeTouchListener(Context context) {
		gestureDetector = new GestureDetector(context,
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onDown(MotionEvent e) {
						// the gesture is only followed to its fling when its down is taken
						return true;
					}

					@Override
					public boolean onFling(MotionEvent e1, MotionEvent e2,
							float velocityX, float velocityY) {
						float distanceX = e2.getX() - e1.getX();
						float distanceY = e2.getY() - e1.getY();
						if (Math.abs(distanceX) <= Math.abs(distanceY)
								|| Math.abs(distanceX) < SWIPE_DISTANCE
								|| Math.abs(velocityX) < SWIPE_VELOCITY) {
							return false;
						}
						// A positive distance means the finger was lifted to the right of where it
						// went down.
						if (distanceX > 0) {
							onSwipeRight();
						} else {
							onSwipeLeft();
						}
						return true;
					}
				});
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	public void onSwipeLeft() {
	}

	public void onSwipeRight() {
	}
}
