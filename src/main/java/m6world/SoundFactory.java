/*
 * Plays short sound effects through a shared SoundPool once init has loaded five raw resources
 * into it. init replaces the pool and fills soundPoolMap, which maps each raw resource id to the
 * pool's sample id. Each effect method looks up its sample there and plays it only while
 * MyStore_Mode.getAudio reports sound on. The effect methods are synchronized on the class.
 */
package m6world;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

import m6world.connect.ntuple.math.R;

public class SoundFactory {

	public final static int S_APPLAUSE = R.raw.applause;
		
	public static final int S_COIN = R.raw.coin;
	public static final int S_COIN2 = R.raw.coin2;
	public static final int S_PICK = R.raw.pick;
	public static final int S_ENDING = R.raw.endingx;

	
	
	/**
	 * init releases and replaces this pool. init must run before any sound method, because
	 * soundPoolMap is null until then.
	 */
	static SoundPool soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 100);

	/** Maps raw sound resource ids to soundPool IDs */
	static HashMap<Integer, Integer> soundPoolMap;

	/**
	 * Loads the soundPool with the sound effects.
	 */
	public static void init(Context context) {
		// Releasing the old pool frees samples loaded by any earlier init before new ones are
		// loaded.
		soundPool.release();
		soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 100);

		soundPoolMap = new HashMap<Integer, Integer>(5);

		soundPoolMap.put(R.raw.applause, soundPool.load(context, R.raw.applause, 1));
		soundPoolMap.put(R.raw.coin, soundPool.load(context, R.raw.coin, 1));
		soundPoolMap.put(R.raw.coin2, soundPool.load(context, R.raw.coin2, 1));
		soundPoolMap.put(R.raw.pick, soundPool.load(context, R.raw.pick, 1));
		soundPoolMap.put(R.raw.endingx, soundPool.load(context, R.raw.endingx, 1));

	}

	public static synchronized void applause(){
		
		if(MyStore_Mode.getAudio()){
			int id = soundPoolMap.get(S_APPLAUSE);
			play(id);
		}
	
	}
	
	public static synchronized void coin(){
		
		
		if(MyStore_Mode.getAudio()){
			int id = soundPoolMap.get(S_COIN);
			play(id);
		}
	}
	
	public static synchronized void pick(){
		
		if(MyStore_Mode.getAudio()){
			int id = soundPoolMap.get(S_PICK);
			// Plays quieter than play's default and louder on the right: left 0.25, right 0.4, no
			// loop, normal rate.
			soundPool.play(id, 0.25f, 0.4f, 1, 0, 1f);

		}
	}
	
	public static synchronized void ending(){
		
		if(MyStore_Mode.getAudio()){
			int id = soundPoolMap.get(S_ENDING);
			soundPool.play(id, 0.3f, 0.2f, 1, 0, 1f);
		}
	}
	
	public static synchronized void coin(int i){
		
		if(MyStore_Mode.getAudio()){
		
			// The rate drops by 0.1 for each step of i: i=0 plays at 1.0 and i=3 at 0.7.
			float rate = 1-(float)i/10;
			int id = soundPoolMap.get(S_COIN);
			play(id, rate);
			
		}
		
	}
	
	public static synchronized void coin2(){
		
		if(MyStore_Mode.getAudio()){
			int id = soundPoolMap.get(S_COIN2);
			play(id);
		}
	}

	
	
	private static void play(int id){
		
		if(MyStore_Mode.getAudio()){
			play(id, 1);
		}
		
	}
	
	private static void play(int id, float rate){
		
		if(MyStore_Mode.getAudio())
			soundPool.play(id, 0.5f, 0.6f, 1, 0, rate);
		
	}
	
}
