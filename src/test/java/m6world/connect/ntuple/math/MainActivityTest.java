/*
 * Checks that MainActivity starts a round of pairs summing to 10 with a running timer. It also
 * checks that pausing and resuming the activity stops and restarts the GameView worker's clock.
 * The last test forces a resume into the gap between the worker reading the pause flag and calling
 * wait(), and requires the worker to keep ticking after it.
 */
package m6world.connect.ntuple.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startPutsARoundOnTheBoard() throws Exception {
		GameView game = Play.start().get().gameView;
		assertEquals(2, game.tuple);
		assertEquals(10, game.sum);
		// 20 / 2 * 2 gives 20 items, and consecutive items form each pair.
		assertEquals(20 / 2 * 2, game.items.size());
		for (int i = 0; i < game.items.size(); i += 2)
			assertEquals(10, game.items.get(i).getValue() + game.items.get(i + 1).getValue());
		assertTrue(game.playing);
		// Play.start waits about a second, so the clock should be past 0.5.
		assertTrue(game.time > 0.5);
	}

	@Test
	public void pauseStopsTheTimerAndResumeGoesOn() throws Exception {
		ActivityController<MainActivity> controller = Play.start();
		GameView game = controller.get().gameView;
		controller.pause();
		// Gives the worker time to notice the pause before the reference time is taken.
		Thread.sleep(100);
		double stopped = game.time;
		Thread.sleep(300);
		// A delta of 0 means the clock did not move at all while paused.
		assertEquals(stopped, game.time, 0);
		controller.resume();
		Thread.sleep(300);
		assertTrue(game.time > stopped + 0.1);
	}

	@Test
	public void resumeBetweenTheWorkersPauseCheckAndItsWaitStillWakesIt() throws Exception {
		GameView game = Play.start().get().gameView;
		boolean raced = false;
		while (!raced) {
			while (game.work.getState() != Thread.State.TIMED_WAITING) Thread.sleep(1);
			double before;
			// Holding the view's monitor keeps the worker from ticking while pause is set, once it
			// has already read the flag as clear.
			synchronized (game) {
				// Blocked after its sleep, the worker waits to tick and has read the flag as clear.
				while (game.work.getState() != Thread.State.BLOCKED) Thread.sleep(1);
				game.pause();
				before = game.time;
			}
			// Loops until the time changes, which shows that the held-back tick has gone through.
			boolean ticked = false;
			while (!ticked) synchronized (game) {
				ticked = game.time != before;
				while (ticked && game.work.getState() == Thread.State.RUNNABLE) Thread.onSpinWait();
				// Blocked after that tick, it has read the flag as set and is on its way to wait().
				raced = ticked && game.work.getState() == Thread.State.BLOCKED;
				// A resume at this moment is the one that must not be lost. The outer loop retries
				// until this interleaving is actually reached.
				if (ticked) game.resume();
			}
		}
		double resumed = game.time;
		Thread.sleep(300);
		// The worker woke up and kept ticking instead of waiting forever.
		assertTrue(game.time > resumed + 0.1);
	}
}
