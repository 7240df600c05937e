/*
 * Resolves localized UI strings from resources, either through a supplied context or through the
 * activity's static context, which must already be set.
 */
package m6world;

import android.content.Context;

import m6world.connect.ntuple.math.MainActivity;
import m6world.connect.ntuple.math.R;

public class Values {

	/**
	 * getStringRes and value return the string for any resource id the caller passes, while the
	 * named methods each use one fixed id.
	 */
	public static String getStringRes(Context context, int rid){
		
		return context.getString(rid);
		
	}
	
	public static String score(){
		return MainActivity.context.getResources().getString(
				R.string.score);
	}

	public static String halloffame(){
		return MainActivity.context.getResources().getString(
				R.string.halloffame);
	}

	public static String havefun(){
		return MainActivity.context.getResources().getString(
				R.string.havefun);
	}

	
	public static String seconds(){
		return MainActivity.context.getResources().getString(
				R.string.seconds);
	}

	
	public static String completed(Context context){
		
		return context.getString(R.string.completed);

		
	}

	
	public static String value(Context context, int rid){
		
		return context.getString(rid);

		
	}

	public static String puzzle(Context context){
		return context.getString(R.string.puzzle);

	}


	
}
