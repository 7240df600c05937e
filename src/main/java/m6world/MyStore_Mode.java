/*
 * Keeps app-wide settings in one private SharedPreferences file named by STORE: the play mode, the
 * audio toggle and a launch counter. Most accessors reach the Context through
 * MainActivity.context, so that static must be set first. getMyStoreName turns the current mode
 * into a preference file name, which SharedPrefStore uses so that its settings and scores are kept
 * apart for each mode.
 */
package m6world;

import android.content.Context;
import android.content.SharedPreferences;

import m6world.connect.ntuple.math.MainActivity;

public class MyStore_Mode {

	public final static String STORE = "STORE_22";
	public final static String MODE = "MODE";
	public final static String CONTINENT = "CONTINENT";
	public final static String MODE_DEFAULT = "MODE_DEFAULT";
	public final static String MODE_TODDLER = "MODE_TODDLER";
	public final static String MODE_KIDS = "MODE_KIDS";
	public final static String[] MODE_NAMES = { "Endless", "Timed" };
	final static String FIRST = "FIRST";

	private static SharedPreferences getStore(Context context) {

		return context.getSharedPreferences(STORE,
				Context.MODE_PRIVATE);
	}

	public static String getMyStoreName(){
		
		int mode = getMode();
		// With mode 1 this gives "1_STORE_22", and with the default mode 0 it gives "0_STORE_22".
		return mode + "_" + STORE;
		
	}
	
	static void setString(Context context, String key, String value) {

		SharedPreferences.Editor e = getStore(context).edit();
		e.putString(key, value);
		e.commit();

	}

	static String getString(Context context, String key) {

		// A missing key reads as the string "0", not null.
		return getStore(context).getString(key, "0");

	}

	static String getString(Context context, String key, String defValue) {

		return getStore(context).getString(key, defValue);

	}

	static void setInt(Context context, String key, int value) {

		SharedPreferences.Editor e = getStore(context).edit();
		e.putInt(key, value);
		e.commit();

	}

	public static int getMode() {
		return getStore(MainActivity.context).getInt(MODE, 0);
	}

	public static void setMode(Context context, int mode) {

		setInt(context, MODE, mode);


	}

	public static void setAudio(){
		
		
		// Flips the flag: a stored 1, which is also the value when nothing is set, becomes 0, and
		// 0 becomes 1.
		setInt(MainActivity.context, "AUDIO", getAudio() ? 0 : 1);
		
	}
	
	
	public static boolean getAudio() {

		return getStore(MainActivity.context).getInt("AUDIO", 1) == 1;
	}


	public static int getFirstTime() {

		// Reading also writes the counter back incremented. The first call ever returns 0 and the
		// next returns 1, so the caller always sees the count from before this call.
		int time = getStore(MainActivity.context).getInt(FIRST, 0);
		setFirstTime(time);
		return time;

	}

	public static void setFirstTime(int time) {

		setInt(MainActivity.context, FIRST, ++time);

	}
	
}
