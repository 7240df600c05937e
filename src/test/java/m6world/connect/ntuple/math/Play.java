package m6world.connect.ntuple.math;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import m6world.fun.factory.Item;

/**
 * Test helper: starts MainActivity and plays its rounds through GameView's own touch handling.
 */
class Play {
	static ActivityController<MainActivity> start() throws InterruptedException {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		settle();
		return controller;
	}

	/** Runs what was posted to the UI thread, then lets the worker start and the items float home. */
	static void settle() throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(1000);
	}

	static void touch(GameView view, int action, Item item) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, item.getX(), item.getY(), 0));
	}

	static void drag(GameView view, List<Item> chain) {
		for (int i = 0; i < chain.size(); i++)
			touch(view, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, chain.get(i));
		touch(view, MotionEvent.ACTION_UP, chain.get(chain.size() - 1));
	}

	/** Finds each tuple in the order it was made, then waits for the worker to end the round. */
	static void round(GameView view) throws InterruptedException {
		int n = view.itemFactory.getN();
		for (int i = 0; i < view.items.size(); i += n)
			drag(view, view.items.subList(i, i + n));
		view.work.join(5000);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
