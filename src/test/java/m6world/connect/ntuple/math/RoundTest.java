/*
 * Plays whole rounds through Play and checks what a round's end produces: the score board and its
 * title, a single unlock toast, the unlocked count, the highlighted last score, and the times
 * saved to file. It also checks that wrong, short and undone chains are released, and that
 * setScores keeps only the five lowest times. The last test checks that all-ones boards of threes
 * and fours become solvable again once the correct flag is set.
 */
package m6world.connect.ntuple.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import m6world.FileStore;
import m6world.SharedPrefStore;
import m6world.fun.factory.Item;
import m6world.scoring.Score;

@RunWith(RobolectricTestRunner.class)
public class RoundTest {

	@Test
	public void roundEndShowsTheBoardAndUnlocksTheNextPuzzleOnce() throws Exception {
		MainActivity main = Play.start().get();
		Play.round(main.gameView);
		// The time of the first round, kept for comparison with the replay.
		double first = main.gameView.score;
		assertEquals(View.VISIBLE, main.findViewById(R.id.llScoreLayout).getVisibility());
		assertEquals("[2__2]=10  Best Scores", ((TextView) main.findViewById(R.id.scoreTitle)).getText());
		// The first finish unlocks puzzle 1 and shows a toast.
		assertEquals("Unlocked puzzle 1", ShadowToast.getTextOfLatestToast());
		assertEquals(1, SharedPrefStore.getUnlocked(main));

		// Replays puzzle 0, which is already solved, so it must not unlock again.
		main.startPuzzle(0, 2, 10);
		assertEquals(View.INVISIBLE, main.findViewById(R.id.llScoreLayout).getVisibility());
		Play.settle();
		// The extra wait makes the second time longer than the first.
		Thread.sleep(500);
		Play.round(main.gameView);
		double second = main.gameView.score;
		assertTrue(second > first);
		// The toast count stays at 1, so the replay shows no second toast.
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(1, SharedPrefStore.getUnlocked(main));

		ViewGroup columns = main.findViewById(R.id.scoreContent);
		assertEquals(2, columns.getChildCount());
		ListView best = columns.getChildAt(0).findViewById(R.id.lvScoreBox);
		// Both times are on the board. The faster first time sits on top, and the second is
		// highlighted because it is the last score.
		assertEquals(2, best.getCount());
		Score top = (Score) best.getItemAtPosition(0), next = (Score) best.getItemAtPosition(1);
		assertEquals(String.format("%.2f", first), top.getValue());
		assertFalse(top.isSelected);
		assertTrue(next.isSelected);
		@SuppressWarnings("unchecked")
		List<Score> saved = (List<Score>) FileStore.read("0_2_10");
		assertEquals(2, saved.size());
		// Saved times are sorted ascending, so the slower second time is at index 1.
		assertEquals(String.format("%.2f", second), saved.get(1).getValue());
		assertEquals(2, ((ListView) columns.getChildAt(1).findViewById(R.id.lvScoreBox)).getCount());
	}

	@Test
	public void wrongShortAndUndoneChainsAreReleased() throws Exception {
		GameView game = Play.start().get().gameView;
		List<Item> items = game.items;
		// 1 + 2 = 3, not 10, so this pair must be dropped.
		items.get(0).setValue(1);
		items.get(1).setValue(2);
		Play.drag(game, items.subList(0, 2));
		// A chain of one item is shorter than a pair, so it is released.
		Play.drag(game, items.subList(2, 3));
		for (Item item : items.subList(0, 3))
			assertFalse(item.found || item.isSelected());

		Play.touch(game, MotionEvent.ACTION_DOWN, items.get(4));
		Play.touch(game, MotionEvent.ACTION_MOVE, items.get(5));
		// Moving back onto the previous item undoes item 5, leaving only item 4 in the chain.
		Play.touch(game, MotionEvent.ACTION_MOVE, items.get(4));
		assertEquals(Arrays.asList(items.get(4)), game.sitems);
		assertFalse(items.get(5).isSelected());
	}

	@Test
	public void setScoresKeepsTheFiveLowestInOrder() throws Exception {
		MainActivity main = Play.start().get();
		for (double time : new double[] { 7, 3, 9, 1, 5, 8, 2 })
			SharedPrefStore.setScores(main, 3, 20, time);
		assertEquals(Arrays.asList(1.0, 2.0, 3.0, 5.0, 7.0), SharedPrefStore.getScores(3, 20, main));
	}

	@Test
	public void unsolvableBoardsOfThreeAndFourAreCorrected() throws Exception {
		MainActivity main = Play.start().get();
		for (int tuple = 3; tuple <= 4; tuple++) {
			// Puzzles 41 and 82 give rounds of threes and fours that sum to 10.
			main.startPuzzle(41 * (tuple - 2), tuple, 10);
			Play.settle();
			GameView game = main.gameView;
			// Holding the view's monitor keeps the worker off the items while every value is set
			// to 1.
			synchronized (game) {
				for (Item item : game.items)
					item.setValue(1);
				// Raising correct asks the worker to repair the board, and 200 ms later it must be
				// solvable again.
				game.correct = true;
				assertFalse(game.itemFactory.isSolvable(game.items));
			}
			Thread.sleep(200);
			synchronized (game) {
				assertTrue(game.itemFactory.isSolvable(game.items));
			}
		}
	}
}
