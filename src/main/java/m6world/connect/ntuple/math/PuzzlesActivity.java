/*
 * Shows the 123 puzzle levels in a grid and returns the chosen one to the caller. Each cell
 * derives its tuple size and sum from its position and shows a lock or start icon based on the
 * saved unlocked index. A tap posts a Message to handle_finish, which packs index, tuple and sum
 * into a RESULT_OK intent and finishes. A header shows the unlocked count as a percentage.
 */
package m6world.connect.ntuple.math;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import m6world.SharedPrefStore;
import m6world.Values;

public class PuzzlesActivity extends Activity {
	GridView gridview;
	TextView tvStats;
	Speech speech;
	String lang = "en";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_puzzles);

		tvStats = (TextView) findViewById(R.id.tvStats);
		gridview = (GridView) findViewById(R.id.gridview);
		float curr = SharedPrefStore.getUnlocked(getApplicationContext());
		float tot = 123;
		// E.g. 41 unlocked of 123 gives "41/123 = 33.33% " followed by the completed text.
		float per = curr / tot * 100;
		String s = String.format("%s/%s = %.2f%% " + Values.completed(getApplicationContext()),(int)curr,(int)tot,per);
		tvStats.setText(s);
	}
	
	/**
	 * Built with the no-argument constructor, so it handles messages on the thread that created
	 * the activity, the main thread.
	 */
	Handler handle_finish = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int levelIndex = msg.getData().getInt("index");
			int tuple = msg.getData().getInt("tuple");
			int sum = msg.getData().getInt("sum");
			Intent result = new Intent();
			result.putExtra("index", levelIndex);
			result.putExtra("tuple", tuple);
			result.putExtra("sum", sum);
			setResult(RESULT_OK, result);
			finish();
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Setting a new adapter rebuilds the visible cells, and each cell rereads the unlocked
		// index, so newly unlocked levels show on return.
		gridview.setAdapter(new ImageAdapter(getApplicationContext()));
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			}
		});
		gridview.smoothScrollToPosition(SharedPrefStore.getSelectedPuzzle(getApplicationContext()));		
	}
	
	public class ImageAdapter extends BaseAdapter {
		private Context mContext;

		public ImageAdapter(Context c) {
			mContext = c;
		}

		public int getCount() {
			// Three tuple sizes (2 to 4) times 41 sums (10 to 50).
			return 123;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			
			final View v = getLayoutInflater().inflate(R.layout.puzzle, null);
			TextView 
				tvIndex = (TextView) v.findViewById(R.id.tvLevelIndex),
				tvTupleSum = (TextView) v.findViewById(R.id.tvTupleSum);
			// Position 45 gives sum 14 and tuple 3, the same mapping GameView uses to decide
			// unlocking.
			final int sum = position % 41 + 10;
			final int tuple = position / 41 + 2;

			// Shows e.g. "3_3]=14".
			tvTupleSum.setText(String.format("%s_%s]=%s", tuple, tuple, sum));

			ImageButton bstart = (ImageButton) v.findViewById(R.id.bStartOncePuzzle);
			final int unlockedLevel = SharedPrefStore.getUnlocked(PuzzlesActivity.this);
			// Levels below the unlocked index keep the layout's icon; the unlocked one gets the
			// start icon and later ones the lock.
			if (position >= unlockedLevel) {
				
				int drawable = position == unlockedLevel ? 
						R.drawable.cstart : R.drawable.lock;
				
				try {
					bstart.setImageResource(drawable);
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
			bstart.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Compares against the index read when the cell was built; levels up to and
					// including it are playable.
					if (position <= unlockedLevel) {
						Message msg = new Message();
						Bundle b = new Bundle();
						b.putInt("index", position);
						b.putInt("tuple", tuple);
						b.putInt("sum", sum);
						msg.setData(b);
						handle_finish.sendMessage(msg);
					} else {
						Toast.makeText(PuzzlesActivity.this, Values.value(getApplicationContext(), R.string.locked), Toast.LENGTH_LONG).show();
					}
				}
			});
			tvIndex.setText(""+position);
			return v;
		}
	}

	/**
	 * Takes a View so it can serve as a click handler; it closes the screen without setting a
	 * result.
	 */
	public void finish(View v) {
		finish();
	}

}
