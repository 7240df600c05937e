/*
 * Keeps game settings and scores in the SharedPreferences file whose name
 * MyStore_Mode.getMyStoreName builds from the current mode, so changing the mode switches to a
 * separate set of values. Settings are plain ints. Score lists are saved as comma-joined strings
 * keyed by tuple and sum. setScores reads a list through getScores, adds to it, sorts it
 * ascending, keeps only the first MAX_TOP_SCORE_COUNT entries and writes it back.
 */
package m6world;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import m6world.connect.ntuple.math.MainActivity;

public class SharedPrefStore {

	
	final static String FROM = "FROM";
	final static String TO = "TO";
	final static String TUPLE = "TUPLE";
	final static String SUM = "SUM";
	final static String LAST_SCORE = "LAST_SCORE";
	/**
	 * Used both as the default for getFrom and as the prefix of score-list keys, so the list for
	 * tuple 2 and sum 10 is stored under "0_2_10".
	 */
	final static int SCORE = 0;
	static int MIN = 20;
	static int DEFAULT = 50;
	static int STEP = 10;
	public static int MAX_TOP_SCORE_COUNT = 5;

	private static String UNLOCKED_LEVEL = "UNLOCKED_LEVEL";
	private static String SELECTED_PUZZLE = "SELECTED_PUZZLE";

	
	
	static SharedPreferences getStore(Context context) {

		return context.getSharedPreferences(
				MyStore_Mode.getMyStoreName(), Context.MODE_PRIVATE);
	}

	static void setString(Context context, String key, String value) {

		SharedPreferences.Editor e = getStore(context).edit();
		e.putString(key, value);
		e.commit();

	}

	static void setInt(Context context, String key, int value) {

		SharedPreferences.Editor e = getStore(context).edit();
		e.putInt(key, value);
		e.commit();

	}

	static String getString(Context context, String key) {

		return getStore(context).getString(key, "0");

	}

	static String getString(Context context, String key, String defValue) {

		return getStore(context).getString(key, defValue);

	}

	public static void setFrom(Context context, int level) {

		setInt(context, FROM, level);

	}

	public static int getFrom(Context context) {
		return getStore(context).getInt(FROM, SCORE);

	}

	public static void setTuple(Context context, int tuple) {
		setInt(context, TUPLE, tuple);

	}

	public static int getTuple(Context context) {
		return getStore(context).getInt(TUPLE, 2);

	}

	/**
	 * Unlike the Context-taking accessors, this uses MainActivity.context. An unset sum reads as
	 * 10.
	 */
	public static int getSum() {
		return getStore(MainActivity.context).getInt(SUM, 10);

	}

	public static void setSum(int sum) {

		setInt(MainActivity.context, SUM, sum);
	}


	public static void setScores(Context context, int tuple, int sum, double score) {

	    // Lower scores rank first. After the new score is added and the list is sorted ascending,
	    // entries beyond MAX_TOP_SCORE_COUNT are removed from the high end. For example, stored
	    // 3.0,5.0 plus 4.0 gives 3.0,4.0,5.0.
	    List<Double> r = getScores(tuple, sum, context);
	    
	    r.add(score);
	    
		Collections.sort(r);

		while (r.size() > MAX_TOP_SCORE_COUNT)
			r.remove(r.size() - 1);

		// List.toString gives "[3.0, 4.0, 5.0]". Cutting the brackets and removing spaces leaves
		// "3.0,4.0,5.0", the format that getScores splits.
		String scores = r + "";
		  scores = scores.substring(1, scores.length() - 1).replace(" ",
		  "");

		setString(context, SCORE + "_" + tuple + "_"+ sum , scores);
		
	}


	
	
	public static List<Double> getScores(int tuple, int sum, Context context) {

		String scores = getStore(context).getString(SCORE + "_" + tuple + "_"+ sum, "");
		
		List<Double> r = new ArrayList<>();
		
		// An absent key yields "", which this check turns into an empty list.
		if(!scores.equals("")){
			
			
			
			String[] scoresParsed = scores.split(",");
			// A malformed entry stops parsing at that point, and the values parsed before it stay
			// in the list.
			try {
				
				for(String score : scoresParsed)
					r.add(Double.parseDouble(score));
			
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			
			
		}
		
		


		// Also trims a stored string that holds more than MAX_TOP_SCORE_COUNT entries.
		while (r.size() > MAX_TOP_SCORE_COUNT)
			r.remove(r.size() - 1);

		return r;
	}

	public static void setLastScore(Context context, int tuple, int sum, double score) {
		
		String key = LAST_SCORE + "_" + tuple + "_" + sum;
		SharedPreferences.Editor e = getStore(context).edit();
		e.putString(key, score + "");
		e.commit();

	   
	}

	
	public static double getLastScore(Context context, int tuple, int sum) {

		
		String key = LAST_SCORE + "_" + tuple + "_" + sum;
		// An unset last score for this tuple and sum reads as 999.
		String score = getStore(context).getString(key, "999");
		
		return Double.parseDouble(score);

	}
	
	
	
	
	public static boolean setUnlocked(Context context, int level) {

		setInt(context, UNLOCKED_LEVEL, level);
		// Always reports true; the result of the commit is not checked.
		return true;
	}
	
	public static int getUnlocked(Context context) {
		return getStore(context).getInt(UNLOCKED_LEVEL, 0);
	}

	public static void setSelectedPuzzle(Context context, int level) {

		setInt(context, SELECTED_PUZZLE, level);
	}
	
	public static int getSelectedPuzzle(Context context) {
		return getStore(context).getInt(SELECTED_PUZZLE, 0);
	}

	
	public static void setLastScore(Context context, double score) {

		
		// Unlike the tuple/sum overload, this stores under the bare LAST_SCORE key in the same
		// per-mode file.
		setString(context, LAST_SCORE, score+"");
		
	}

	public static double getLastScore(Context context) {

		
		try {
			// A missing key reads as 0, and an unparseable value also falls back to 0 through the
			// catch.
			String score = getString(context, LAST_SCORE, "0");
			return Double.parseDouble(score);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;

	}
	
}
