/*
 * Controls the best-scores panel of MainActivity. The constructor looks up the panel, its title
 * and the container for score columns. Each column is an inflated score_column layout whose
 * ListView is backed by a ScoreBoardAdapter. Columns are added with addScoreColumn or
 * addScoreColumnD and removed with clearScoreView, while show slides the panel in and hide makes
 * it invisible.
 */
package m6world.scoring;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import m6world.connect.ntuple.math.MainActivity;
import m6world.connect.ntuple.math.R;

public class ScoreView {
	MainActivity main;
	ScoreBoardAdapter sbAdapter;
	LinearLayout scoreContent;
	TextView scoreTitle;
	LinearLayout llScoreLayout ;
	public ScoreView(MainActivity main) {
		super();
		this.main = main;
		scoreContent = (LinearLayout) main.findViewById(R.id.scoreContent);
		llScoreLayout = (LinearLayout) main.findViewById(R.id.llScoreLayout);
		scoreTitle=(TextView) main.findViewById(R.id.scoreTitle);
	}
	public void setTitle(int tuple,int sum){
		// For example, tuple=4 and sum=10 produce "[4__4]=10  Best Scores".
		scoreTitle.setText(String.format("[%s__%s]=%s", tuple,tuple,sum)+"  Best Scores");
	}
	public void hide() {
		llScoreLayout.setVisibility(LinearLayout.INVISIBLE);
	}
	public void show() {
		showViewModes(llScoreLayout);
	}	
	public void showViewModes(final View view) {
		// The view starts one view height above its place and slides down over 800 ms. Without
		// fill-after it ends at its layout position, and it is made visible right after the
		// animation starts.
		TranslateAnimation animate = new TranslateAnimation(0, 0, -1 * view.getHeight(),
				0);
		animate.setDuration(800);
		animate.setFillAfter(false);
		animate.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});
		view.startAnimation(animate);
		view.setVisibility(LinearLayout.VISIBLE);
	}
	public void test() {
		// Fills the panel with six sample columns from Score.createScores, holding 20, 20, 15, 10,
		// 5 and 1 entries.
		scoreContent.addView(creatScoreColumn("Local\nAll time", Score
				.createScores(20)));
		scoreContent.addView(creatScoreColumn("Local\n30 days", Score
				.createScores(20)));
		scoreContent.addView(creatScoreColumn("Local\n7 days", Score
				.createScores(15)));
		scoreContent.addView(creatScoreColumn("World\nAll Time", Score
				.createScores(10)));
		scoreContent.addView(creatScoreColumn("World\n7 Days", Score
				.createScores(5)));
		scoreContent.addView(creatScoreColumn("World\n1 Dyas", Score
				.createScores(1)));
	}
	

	private View creatScoreColumn(String title, List<Score> data) {
		View v = main.getLayoutInflater().inflate(
				R.layout.score_column, null);
		ListView lvScoreBox = (ListView) v.findViewById(R.id.lvScoreBox);
	    TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
    	tvTitle.setText(title);
    	lvScoreBox.setAdapter(new ScoreBoardAdapter(main, data));
		
		return v;
	}
	public void clearScoreView() {
		scoreContent.removeAllViews();
	}
	public void addScoreColumn(String title, List<Score> data) {
		scoreContent.addView(creatScoreColumn(title, data));
	}	
	public void addScoreColumnD(String title, List<Double> data, double lastscore) {
		List<Score> t=new ArrayList<Score>();
		boolean is=false;
		for (double d:data){
			Score sc;
			// lastscore is passed only until one entry comes out selected. Later entries use the
			// one-argument constructor, so lastscore cannot set the highlight again.
			if (!is){
			  sc = new Score(d,lastscore);
		      if (sc.isSelected)
			     is=true;
			}else
			  sc=new Score(d);
			t.add(sc);
		}
		scoreContent.addView(creatScoreColumn(title,t));
	}
}
