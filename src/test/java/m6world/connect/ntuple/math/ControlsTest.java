/*
 * Drives MainActivity's buttons through Robolectric. One test opens the puzzle chooser, checks the
 * icons for solved, open and locked puzzles, backs out, then passes the chosen puzzle back to
 * MainActivity and confirms it was both started and stored. The other test switches modes and
 * checks that each mode keeps its own unlocked count, tuple, sum and puzzle.
 */
package m6world.connect.ntuple.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import m6world.SharedPrefStore;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest {

	@Test
	public void puzzlesChooserStartsTheChosenPuzzle() throws Exception {
		MainActivity main = Play.start().get();
		// With 45 unlocked the stats read 45/123, which is 36.59% after rounding 36.585.
		SharedPrefStore.setUnlocked(main, 45);
		main.findViewById(R.id.bPuzzles).performClick();
		ShadowActivity shadowMain = shadowOf(main);
		Intent chooser = shadowMain.getNextStartedActivityForResult().intent;
		PuzzlesActivity puzzles = Robolectric.buildActivity(PuzzlesActivity.class, chooser).setup().get();
		assertEquals("45/123 = 36.59% completed", ((TextView) puzzles.findViewById(R.id.tvStats)).getText());

		GridView grid = puzzles.findViewById(R.id.gridview);
		// Index 44 lies below the unlocked count, so it shows as solved. Index 45 equals the
		// count, so it is open, and 46 is beyond it, so it is locked.
		View solved = grid.getAdapter().getView(44, null, grid), open = grid.getAdapter().getView(45, null, grid),
				locked = grid.getAdapter().getView(46, null, grid);
		assertEquals(R.drawable.solved, drawn(solved));
		assertEquals(R.drawable.cstart, drawn(open));
		assertEquals(R.drawable.lock, drawn(locked));
		locked.findViewById(R.id.bStartOncePuzzle).performClick();
		assertEquals("This puzzle is locked", ShadowToast.getTextOfLatestToast());
		// Clicking a locked puzzle only shows a toast, and the chooser stays open.
		assertFalse(puzzles.isFinishing());

		PuzzlesActivity back = Robolectric.buildActivity(PuzzlesActivity.class, chooser).setup().get();
		((ViewGroup) back.findViewById(R.id.gridview).getParent()).getChildAt(2).performClick();
		assertTrue(back.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());

		open.findViewById(R.id.bStartOncePuzzle).performClick();
		// Runs what the click posted to the main looper, because the chooser finishes only after
		// that.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(puzzles.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(puzzles).getResultCode());
		// Hands the chooser's result intent to MainActivity as if the chooser had returned.
		shadowMain.receiveResult(chooser, Activity.RESULT_OK, shadowOf(puzzles).getResultIntent());
		assertEquals(45, main.gameView.puzzle);
		// Puzzle 45 is a round of threes that sum to 14.
		assertEquals(3, main.gameView.tuple);
		assertEquals(14, main.gameView.sum);

		// A new activity must read the stored choice and build its items from it.
		GameView restarted = Play.start().get().gameView;
		assertEquals(45, restarted.puzzle);
		assertEquals(3, restarted.itemFactory.getN());
		assertEquals(14, restarted.itemFactory.getSum());
	}

	static int drawn(View puzzle) {
		return shadowOf(((ImageButton) puzzle.findViewById(R.id.bStartOncePuzzle)).getDrawable())
				.getCreatedFromResId();
	}

	@Test
	public void modeSwitchesToTheOtherStore() throws Exception {
		MainActivity main = Play.start().get();
		// This state is written while the Endless mode is active, so it belongs to that mode's
		// store.
		SharedPrefStore.setUnlocked(main, 5);
		SharedPrefStore.setTuple(main, 3);
		SharedPrefStore.setSum(12);
		SharedPrefStore.setSelectedPuzzle(main, 43);
		Button mode = main.findViewById(R.id.bMode);
		assertEquals("Endless", mode.getText());

		mode.performClick();
		assertEquals("Timed", mode.getText());
		// The Timed store starts empty: 0 unlocked, pairs, and puzzle 0.
		assertEquals(0, SharedPrefStore.getUnlocked(main));
		assertEquals(1, main.gameView.mode);
		assertEquals(2, main.gameView.tuple);
		assertEquals(0, main.gameView.puzzle);

		mode.performClick();
		assertEquals("Endless", mode.getText());
		// Switching back restores every Endless value set above.
		assertEquals(5, SharedPrefStore.getUnlocked(main));
		assertEquals(3, main.gameView.tuple);
		assertEquals(12, main.gameView.sum);
		assertEquals(43, main.gameView.puzzle);
	}
}
