package audit.mbp.apm;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Base of the list screens. After onCreate it watches the list from getListView(): a tap on a
 * row calls onItemClickListener, a horizontal fling over a row calls getSwipeItem.
 */
public abstract class SwipeListViewActivity extends Activity {

	private static final int SWIPE_MIN_DISTANCE = 100;
	private static final int SWIPE_MIN_VELOCITY = 200;

	public abstract ListView getListView();

	public abstract void getSwipeItem(boolean isRight, int position);

	public abstract void onItemClickListener(ListAdapter adapter, int position);

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		final ListView list = getListView();
		final GestureDetector detector = new GestureDetector(this,
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
						float dx = e2.getX() - e1.getX();
						int position = list.pointToPosition((int) e1.getX(), (int) e1.getY());
						if (Math.abs(dx) < SWIPE_MIN_DISTANCE || Math.abs(dx) < Math.abs(e2.getY() - e1.getY())
								|| Math.abs(velocityX) < SWIPE_MIN_VELOCITY || position == ListView.INVALID_POSITION) {
							return false;
						}
						getSwipeItem(dx > 0, position);
						return true;
					}
				});
		list.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A swipe ends as a cancel for the list, so it is not also taken as a tap.
				if (detector.onTouchEvent(event)) {
					event.setAction(MotionEvent.ACTION_CANCEL);
				}
				return false;
			}
		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onItemClickListener(list.getAdapter(), position);
			}
		});
	}
}
