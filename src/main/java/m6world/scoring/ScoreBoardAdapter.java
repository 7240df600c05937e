/*
 * Feeds a list of Score objects to a ListView, one row per score showing its 1-based rank and its
 * value.
 */
package m6world.scoring;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import m6world.connect.ntuple.math.R;

public class ScoreBoardAdapter extends BaseAdapter {
	Activity activity;
	private List<Score> scores;
	private int selectedPos = -1;

	public ScoreBoardAdapter(Activity activity
			, List<Score> scores) {
		this.activity = activity;
		this.scores = scores;
	}

	public void setSelectedPosition(int pos) {
		selectedPos = pos;
		// inform the view of this change
		notifyDataSetChanged();
	}

	public int getSelectedPosition() {
		return selectedPos;
	}

	public int getCount() {
		return scores.size();
	}

	public Object getItem(int position) {
		return scores.get(position);
	}

	public long getItemId(int position) {
		// The row id is simply the list position.
		return position;
	}
	
	// create a new row view for each score referenced by the Adapter
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Score score = scores.get(position);
		// A new row is inflated on every call, because convertView is not reused.
		View v = activity.getLayoutInflater().inflate(R.layout.score_item,
				null);
		TextView tvRank = (TextView) v.findViewById(R.id.tvRank);
		TextView tvScore = (TextView) v.findViewById(R.id.tvScore);
		tvRank.setText((position + 1) + ": ");
		tvScore.setText(score.getValue());
		// A selected score is highlighted yellow; other rows alternate light gray at even
		// positions and white at odd ones.
		if (score.isSelected) {
			v.setBackgroundColor(Color.YELLOW);
		} else if (position % 2 == 0) { 
			v.setBackgroundColor(Color.LTGRAY);
		} else {
			v.setBackgroundColor(Color.WHITE);
		}
		
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		v.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Returning false leaves the long press unconsumed, so other handling can still
				// receive it.
				return false;
			}
		});

		v.invalidate();
		return v;
	}
}
