/*
 * Robolectric tests that drive the start screen and the tuner screen through clicks, key presses
 * and lifecycle calls. Each string's state is read from its toggle button, from the drawable
 * resource its background was inflated from, and from the MediaPlayer taken out of the activity's
 * mediaPlayer field. Ad behaviour is judged only by counting log lines that the ad stubs write.
 * Tuner screens are built with tuner(), which runs the main looper so that posted ad loads finish
 * before any check.
 */
package com.ZalteNix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.State.*;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ToggleButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TunerTest {
	// The strings from low E to high E: button, on and off backgrounds, sound.
	static final int[] IDS = { R.id.ee, R.id.a, R.id.d, R.id.g, R.id.b, R.id.e };
	static final int[] ON = { R.drawable.epressed, R.drawable.apressed, R.drawable.dpressed,
			R.drawable.gpressed, R.drawable.bpressed, R.drawable.eepressed };
	static final int[] OFF = { R.drawable.e, R.drawable.a, R.drawable.d, R.drawable.g, R.drawable.b, R.drawable.ee };
	static final int[] RAW = { R.raw.ee, R.raw.a, R.raw.d, R.raw.g, R.raw.b, R.raw.e };

	@Before
	public void giveMediaInfo() {
		// Every data source gets media info with a 1000 ms duration and no preparation delay, so
		// the shadow player can prepare any raw sound the tuner sets.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/** The README's start command: Main opens, and each tap on its label opens a tuner screen. */
	@Test
	public void startScreen() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		main.findViewById(R.id.start).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		// A second tap starts a second activity, so the label is not disabled after the first tap.
		main.findViewById(R.id.start).performClick();
		assertNotNull(shadowOf(main).getNextStartedActivity());

		// The tuner is built from the intent Main sent, and all six strings must start off.
		MainActivity tuner = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		for (int i = 0; i < 6; i++) {
			assertEquals(OFF[i], background(tuner.findViewById(IDS[i])));
		}
	}

	@Test
	public void onlyTheLastTappedStringPlays() {
		MainActivity tuner = tuner();
		assertEquals(tuner.getString(R.string.app_name), tuner.getTitle());
		for (int i = 0; i < 6; i++) {
			// Every ordered pair of different strings is tried, 30 in all.
			for (int j = 0; j < 6; j++) {
				if (i == j) continue;
				tuner.findViewById(IDS[i]).performClick();
				MediaPlayer first = playing(tuner, i);
				tuner.findViewById(IDS[j]).performClick();
				// Switching to another string releases the old player, so it ends in END, while
				// tapping the playing string again only stops its player, which is left in
				// STOPPED.
				assertOff(tuner, i, first, END);
				MediaPlayer next = playing(tuner, j);
				tuner.findViewById(IDS[j]).performClick();
				assertOff(tuner, j, next, STOPPED);
			}
		}

		// Home pauses the tone, and coming back plays it again.
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
		home.get().findViewById(R.id.g).performClick();
		// Index 3 is R.id.g.
		MediaPlayer player = playing(home.get(), 3);
		home.pause().stop();
		assertEquals(PAUSED, shadowOf(player).getState());
		home.restart().start().resume();
		// The same player instance must come back and be started again, so resuming plays the
		// paused player rather than creating a new one.
		assertSame(player, playing(home.get(), 3));
	}

	static MediaPlayer playing(MainActivity tuner, int string) {
		ToggleButton button = tuner.findViewById(IDS[string]);
		// The player is read by reflection from the private field, so renaming mediaPlayer breaks
		// these helpers.
		MediaPlayer player = player(tuner);
		assertTrue(button.isChecked());
		assertEquals(ON[string], background(button));
		assertEquals(RAW[string], shadowOf(player).getSourceResId());
		assertTrue(player.isLooping());
		assertEquals(STARTED, shadowOf(player).getState());
		return player;
	}

	static void assertOff(MainActivity tuner, int string, MediaPlayer player, ShadowMediaPlayer.State state) {
		ToggleButton button = tuner.findViewById(IDS[string]);
		assertFalse(button.isChecked());
		assertEquals(OFF[string], background(button));
		assertEquals(state, shadowOf(player).getState());
	}

	@Test
	public void interstitialShowsOnceLoadedUnlessAdsRemoved() {
		tuner();
		assertEquals(1, logs("MobileCore started: YOUR_MOBILECORE_DEV_HASH"));
		assertEquals(1, logs("Interstitial loaded"));
		assertEquals(1, logs("Interstitial shown: ca-app-pub-0000000000000000/0000000000"));

		// commit() writes synchronously, so the next tuner reads adsremoved as true when it
		// starts.
		RuntimeEnvironment.getApplication().getSharedPreferences("prefs", 0).edit()
				.putBoolean("adsremoved", true).commit();
		MainActivity noAds = tuner();
		assertEquals(2, logs("Interstitial loaded"));
		// The prefix also matches the first tuner's show line, so a count of 1 means the second
		// tuner loaded an ad but never showed it.
		assertEquals(1, logs("Interstitial shown"));
		// Twenty taps turn D off ten times, which gives the reload path chances to run, yet no
		// show may follow.
		for (int t = 0; t < 20; t++) {
			noAds.findViewById(R.id.d).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(1, logs("Interstitial shown"));
	}

	/** D and high E reload an ad 40% of the times they are turned off; expected 80 of 200. */
	@Test
	public void onlyDAndHighEReloadAds() {
		MainActivity tuner = tuner();
		for (int i = 0; i < 6; i++) {
			int before = logs("Interstitial loaded");
			// The even count of 400 taps turns each string off 200 times and leaves it off before
			// the next string starts. The open bounds of 40 and 120 allow for random spread around
			// the expected 80.
			for (int t = 0; t < 400; t++) {
				tuner.findViewById(IDS[i]).performClick();
				shadowOf(Looper.getMainLooper()).idle();
			}
			int reloads = logs("Interstitial loaded") - before;
			if (IDS[i] == R.id.d || IDS[i] == R.id.e) {
				assertTrue("reloads: " + reloads, reloads > 40 && reloads < 120);
			} else {
				assertEquals(0, reloads);
			}
		}
	}

	@Test
	public void keys() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity tuner = controller.get();
		tuner.findViewById(R.id.a).performClick();
		MediaPlayer player = player(tuner);
		// The repeat count of 1 makes this a held Back key, which must neither close the screen
		// nor stop the tone.
		tuner.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 1));
		assertFalse(tuner.isFinishing());
		assertEquals(STARTED, shadowOf(player).getState());
		press(tuner, KeyEvent.KEYCODE_BACK);
		assertEquals(END, shadowOf(player).getState());
		assertTrue(tuner.isFinishing());
		// As on a device, a released player takes no more calls as the screen closes.
		shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
		controller.pause().stop().destroy();

		MainActivity silent = tuner();
		AudioManager audio = (AudioManager) silent.getSystemService(Context.AUDIO_SERVICE);
		// Starting at 5, Volume Up must raise the music stream to 6 and Volume Down must bring it
		// back to 5, without closing the screen.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		press(silent, KeyEvent.KEYCODE_VOLUME_UP);
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		press(silent, KeyEvent.KEYCODE_VOLUME_DOWN);
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertFalse(silent.isFinishing());
		// No string was tapped here, so Back closes the screen even when no player exists.
		press(silent, KeyEvent.KEYCODE_BACK);
		assertTrue(silent.isFinishing());
	}

	static MainActivity tuner() {
		MainActivity tuner = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Running the main looper here executes the load that the InterstitialAd stub posted,
		// which is what logs the loaded and shown lines.
		shadowOf(Looper.getMainLooper()).idle();
		return tuner;
	}

	static MediaPlayer player(MainActivity tuner) {
		return ReflectionHelpers.getField(tuner, "mediaPlayer");
	}

	static int background(android.view.View view) {
		// getCreatedFromResId gives the drawable resource id the background was inflated from,
		// which is matched against ON and OFF.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	static void press(MainActivity tuner, int keyCode) {
		// This constructor gives a repeat count of 0, a fresh press rather than a held key.
		tuner.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	static int logs(String start) {
		// All log messages from any tag are matched by prefix. ShadowLog holds only the current
		// test's lines, so counts grow across calls within one test.
		return (int) ShadowLog.getLogs().stream().filter(log -> log.msg.startsWith(start)).count();
	}
}
