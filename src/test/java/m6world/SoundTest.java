/*
 * Checks that unticking the sound box stops SoundFactory from playing the coin sound. It also
 * checks that a newly built MainActivity reads the setting back, and that ticking the box again
 * restores playback.
 */
package m6world;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import m6world.connect.ntuple.math.MainActivity;
import m6world.connect.ntuple.math.R;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {

	@Test
	public void soundSwitchSilencesAndSurvivesARestart() {
		CheckBox sound = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.cbSound);
		assertTrue(sound.isChecked());
		sound.performClick();
		assertFalse(sound.isChecked());
		SoundFactory.coin();
		// The pool is shadowed, so the test can ask whether the coin resource was played.
		assertFalse(shadowOf(SoundFactory.soundPool).wasResourcePlayed(R.raw.coin));

		sound = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.cbSound);
		// A fresh activity shows the stored setting, so the sound stays off across a restart.
		assertFalse(sound.isChecked());
		sound.performClick();
		SoundFactory.coin();
		assertTrue(shadowOf(SoundFactory.soundPool).wasResourcePlayed(R.raw.coin));
	}
}
