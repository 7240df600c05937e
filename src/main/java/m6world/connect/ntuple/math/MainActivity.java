/*
 * Hosts the game screen: a GameView with a score board laid over it, started on the stored puzzle
 * once the view is measured. The puzzle chooser, mode and sound buttons all write to the stores
 * before the round restarts, so a rebuilt activity reads the same choice. gameOver and unlocked
 * may arrive off the UI thread, so they switch to it with runOnUiThread before touching views. The
 * lifecycle callbacks pause, resume and kill the GameView. The static context is set first in
 * onCreate, because SoundFactory.init and the store calls read it.
 */
package m6world.connect.ntuple.math;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import java.util.List;

import m6world.FileStore;
import m6world.MyStore_Mode;
import m6world.SharedPrefStore;
import m6world.SoundFactory;
import m6world.Values;
import m6world.scoring.Score;
import m6world.scoring.ScoreView;

public class MainActivity extends Activity {
	/**
	 * The static helpers (stores, sounds, colors, texts) read this context.
	 */
	public static Context context;
	GameView gameView;
	ScoreView scoreView;
	Button bMode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before SoundFactory.init and the posted start, since both read this static
		// field.
		context = getApplicationContext();
		SoundFactory.init(context);
		setContentView(R.layout.activity_main);

		gameView = new GameView(this);
		// Index 0 keeps the score board over the game.
		((ViewGroup) findViewById(R.id.gameArea)).addView(gameView, 0);
		scoreView = new ScoreView(this);
		// Stays hidden until gameOver fills it and shows it.
		scoreView.hide();

		bMode = (Button) findViewById(R.id.bMode);
		bMode.setText(MyStore_Mode.MODE_NAMES[MyStore_Mode.getMode()]);
		((CheckBox) findViewById(R.id.cbSound)).setChecked(MyStore_Mode.getAudio());

		// startGame places the items inside the view, so it waits until the view has its size.
		gameView.post(new Runnable() {
			public void run() {
				// The puzzle index comes from the store, while tuple and sum come from the view's
				// current fields.
				startPuzzle(SharedPrefStore.getSelectedPuzzle(context), gameView.tuple, gameView.sum);
			}
		});
	}

	void startPuzzle(int puzzle, int tuple, int sum) {
		// Hides any board left from the previous round before the new round begins.
		scoreView.hide();
		gameView.puzzle = puzzle;
		gameView.startGame(tuple, sum);
	}

	public void puzzles(View v) {
		startActivityForResult(new Intent(this, PuzzlesActivity.class), 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK)
			return;
		// If an extra is missing, the defaults 0, 2 and 10 give puzzle 0 with pairs that sum to
		// 10.
		int index = data.getIntExtra("index", 0);
		int tuple = data.getIntExtra("tuple", 2);
		int sum = data.getIntExtra("sum", 10);
		// All three values are saved before the start, so a later onCreate or mode switch restores
		// this choice.
		SharedPrefStore.setSelectedPuzzle(this, index);
		SharedPrefStore.setTuple(this, tuple);
		SharedPrefStore.setSum(sum);
		startPuzzle(index, tuple, sum);
	}

	/**
	 * Switches to the other mode, whose store keeps its own puzzle and progress.
	 */
	public void mode(View v) {
		// Subtracting from 1 flips mode 0 to 1 and mode 1 to 0.
		MyStore_Mode.setMode(this, 1 - MyStore_Mode.getMode());
		bMode.setText(MyStore_Mode.MODE_NAMES[MyStore_Mode.getMode()]);
		// The store is read after setMode, so these values belong to the newly selected mode.
		startPuzzle(SharedPrefStore.getSelectedPuzzle(this), SharedPrefStore.getTuple(this), SharedPrefStore.getSum());
	}

	public void sound(View v) {
		// The checkbox state is not passed here; onCreate reads the stored audio setting back into
		// the box.
		MyStore_Mode.setAudio();
	}

	/**
	 * Called by the game's worker thread when a round ends.
	 */
	public void gameOver(final String scoreid, final int tuple, final int sum) {
		runOnUiThread(new Runnable() {
			@SuppressWarnings("unchecked")
			public void run() {
				// Clearing first stops columns from earlier rounds from piling up, so the board
				// always has two columns.
				scoreView.clearScoreView();
				scoreView.setTitle(tuple, sum);
				// The best stored times for this tuple and sum, with the last score passed in so
				// the matching entry is highlighted.
				scoreView.addScoreColumnD(Values.halloffame(), SharedPrefStore.getScores(tuple, sum, context),
						SharedPrefStore.getLastScore(context, tuple, sum));
				// Every time saved under scoreid. The cast from FileStore.read is unchecked, hence
				// the suppression.
				scoreView.addScoreColumn(Values.score(), (List<Score>) FileStore.read(scoreid));
				scoreView.show();
			}
		});
	}

	/**
	 * Called by the game's worker thread when the next puzzle opens.
	 */
	public void unlocked() {
		runOnUiThread(new Runnable() {
			public void run() {
				// Joins the puzzle label to the unlocked count, for example "Unlocked puzzle 1"
				// after the first round.
				Toast.makeText(MainActivity.this,
						Values.puzzle(context) + " " + SharedPrefStore.getUnlocked(context), Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the game timer while the activity is not in front.
		gameView.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		gameView.resume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		gameView.kill();
	}
}
