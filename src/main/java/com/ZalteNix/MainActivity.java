/*
 * Plays one looping tone at a time from six toggle buttons and shows interstitial ads. onCreate
 * begins loading an interstitial and reads an ads-removed preference. It then wires every toggle
 * so that checking it unchecks the other five and swaps in a fresh looping player for its raw
 * sound, while unchecking stops that player. All listeners, key handling and lifecycle methods act
 * on the one shared MediaPlayer field. onPause and onResume pause and restart a playing tone, Back
 * finishes the screen, and onDestroy releases the player.
 */
package com.ZalteNix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mobilcore.MobileCore;

import java.util.Random;

public class MainActivity extends Activity {
	/**
	 * Each newly checked toggle replaces this player with a fresh looping one, so it holds the
	 * current or last selected tone.
	 */
	private MediaPlayer mediaPlayer;
	private InterstitialAd interstitial;
	private ToggleButton primo,secondo,terzo,quarto,quinto,sesto; 
	private AudioManager audio;
	
	boolean isexitadshown=false;
	/**
	 * Set in onPause only when a tone was playing and the screen is not finishing, so onResume
	 * restarts just that case.
	 */
	private boolean tonePaused;

	@SuppressWarnings("deprecation")
	@SuppressLint({ "InlinedApi", "NewApi" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Create the interstitial.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// Create the ad request.
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

		// Begin loading your interstitial.
		interstitial.loadAd(adRequestBuilder.build());
		
		setContentView(R.layout.main);
		
		MobileCore.init(this,"YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.PRODUCTION,MobileCore.AD_UNITS.ALL_UNITS);
		// Ads-removed flag from the private prefs file. When it is true no listener is attached,
		// so the interstitial loaded above is not shown on its own.
		boolean noads=getSharedPreferences("prefs", 0).getBoolean("adsremoved", false);
		if (noads==false){	
		// The listener stays attached, so any later loadAd from the toggle handlers also shows its
		// ad as soon as it loads.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
			interstitial.show();
			}
		});}
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		
				primo=findViewById(R.id.ee);
				secondo=findViewById(R.id.a);
				terzo=findViewById(R.id.d);
				quarto=findViewById(R.id.g);
				quinto=findViewById(R.id.b);
				sesto=findViewById(R.id.e);
			
		setTitle(R.string.app_name);		
		
		// Starts as an idle player so the first checked toggle has a player to release before it
		// creates its own.
		mediaPlayer = new MediaPlayer();
		
		primo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					buttonView.setBackgroundResource(R.drawable.epressed);
					
					// Unchecking the others fires their listeners with isChecked false, and that
					// stops the shared player. A toggle that was already unchecked fires nothing,
					// because its state does not change.
					secondo.setChecked(false);
					terzo.setChecked(false);
					quarto.setChecked(false);
					quinto.setChecked(false);
					sesto.setChecked(false);
					
					// The old player, already stopped, is released.
					mediaPlayer.release();
					// create prepares the player from the raw resource, and looping keeps the tone
					// sounding until something stops it.
					mediaPlayer=MediaPlayer.create(MainActivity.this, R.raw.ee);
					mediaPlayer.setLooping(true);
					mediaPlayer.start();
				}
				// Reached both when the user taps the checked toggle and when another toggle's
				// listener unchecks this one.
				if (!isChecked) {
					Random r1= new Random();
					int  r11=r1.nextInt(100);	
					buttonView.setBackgroundResource(R.drawable.e); 
					
					// The stopped player is kept until the next checked toggle releases it.
					mediaPlayer.stop();
				}
			}
		});
		secondo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					buttonView.setBackgroundResource(R.drawable.apressed);
					primo.setChecked(false);
					terzo.setChecked(false);
					quarto.setChecked(false);
					quinto.setChecked(false);
					sesto.setChecked(false);
					
					mediaPlayer.release();
					mediaPlayer=MediaPlayer.create(MainActivity.this, R.raw.a);
					mediaPlayer.setLooping(true);
					mediaPlayer.start();
				}
				if (!isChecked) {
					Random r2= new Random();
					int  r22=r2.nextInt(100);	
					
					buttonView.setBackgroundResource(R.drawable.a); 
					
					mediaPlayer.stop();
				}
			}
		});
		terzo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					buttonView.setBackgroundResource(R.drawable.dpressed);
					primo.setChecked(false);
					secondo.setChecked(false);
					quarto.setChecked(false);
					quinto.setChecked(false);
					sesto.setChecked(false);
					
					mediaPlayer.release();
					mediaPlayer=MediaPlayer.create(MainActivity.this, R.raw.d);
					mediaPlayer.setLooping(true);
					mediaPlayer.start();
				}
				if (!isChecked) {
					Random r3= new Random();
					int  r33=r3.nextInt(100);	
					
					// Show an interstitial 40% of the time
						if (r33<40){
						// nextInt(100) yields 0 to 99, so the values 0 to 39 take this branch, 40
						// of 100 equally likely outcomes. Switching to another tone also passes
						// through here, since that unchecks this toggle.
						AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
						interstitial.loadAd(adRequestBuilder.build());
						
					interstitial.show();
						}
					
					buttonView.setBackgroundResource(R.drawable.d); 
					
					mediaPlayer.stop();
				}
			}
		});
		quarto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					buttonView.setBackgroundResource(R.drawable.gpressed);
					primo.setChecked(false);
					terzo.setChecked(false);
					secondo.setChecked(false);
					quinto.setChecked(false);
					sesto.setChecked(false);
					
					mediaPlayer.release();
					mediaPlayer=MediaPlayer.create(MainActivity.this, R.raw.g);
					mediaPlayer.setLooping(true);
					mediaPlayer.start();
				}
				if (!isChecked) {
					Random r4= new Random();
					int  r44=r4.nextInt(100);	
					
					buttonView.setBackgroundResource(R.drawable.g); 
					
					mediaPlayer.stop();
				}
			}
		});
		quinto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					buttonView.setBackgroundResource(R.drawable.bpressed);
					primo.setChecked(false);
					terzo.setChecked(false);
					quarto.setChecked(false);
					secondo.setChecked(false);
					sesto.setChecked(false);
					
					mediaPlayer.release();
					mediaPlayer=MediaPlayer.create(MainActivity.this, R.raw.b);
					mediaPlayer.setLooping(true);
					mediaPlayer.start();
				}
				if (!isChecked) {
					Random r4= new Random();
					int  r55=r4.nextInt(100);	
					
					buttonView.setBackgroundResource(R.drawable.b); 
					
					mediaPlayer.stop();
				}
			}
		});
		sesto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					buttonView.setBackgroundResource(R.drawable.eepressed);
					primo.setChecked(false);
					secondo.setChecked(false);
					terzo.setChecked(false);
					quarto.setChecked(false);
					quinto.setChecked(false);
					
					mediaPlayer.release();
					mediaPlayer=MediaPlayer.create(MainActivity.this, R.raw.e);
					mediaPlayer.setLooping(true);
					mediaPlayer.start();
				}
				if (!isChecked) {
					Random r6= new Random();
					int  r66=r6.nextInt(100);	
					
					// Show an interstitial 40% of the time
					if (r66<40){
						AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
						interstitial.loadAd(adRequestBuilder.build());
						interstitial.show();}
					buttonView.setBackgroundResource(R.drawable.ee); 
					
					mediaPlayer.stop();
				}
			}
		});
		
	}

	void showFullScreenad(String back) {
		 
		try{
		
			if (isNetworkConnected() == true) {
				}else{
					
				}
		}catch(Exception ex){}
	
}
	/**
	 * Returns true for every key, so the activity consumes all key events, including keys that no
	 * branch handles.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of zero limits this to the first event of a held Back key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
        	
        	// A playing tone is stopped and released before the screen finishes. Otherwise the
        	// player is left for onDestroy to release.
        	if(mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
        	mediaPlayer.release();
          finish();
        	}
          
          finish();
        }else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {

            // The volume keys change the music stream volume by one step and show the system
            // volume UI.
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,

                    AudioManager.ADJUST_RAISE,

                    AudioManager.FLAG_SHOW_UI); 

        }

        else

            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {

                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,

                        AudioManager.ADJUST_LOWER,

                        AudioManager.FLAG_SHOW_UI); 

            }
        return true;
        }
	
		/**
		 * The && calls isPlaying only while the screen is not finishing, so a player that Back has
		 * already released is not queried.
		 */
		protected void onPause() {
		
		 super.onPause();
		 
		 // Back has already released the player when it finishes the screen.
		 tonePaused=!isFinishing() && mediaPlayer.isPlaying();
		 if (tonePaused) mediaPlayer.pause();
		 System.gc();
		}

	  protected void onResume(){
			 super.onResume();
			 // Resumes only a tone that this screen paused itself. tonePaused stays set until the
			 // next onPause recomputes it.
			 if (tonePaused) mediaPlayer.start();
		 }

	  /**
	   * Reports connected whenever the system has an active network, without checking whether that
	   * network can reach the internet.
	   */
	  private boolean isNetworkConnected() {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			return (cm.getActiveNetworkInfo() != null);
	}

		@Override
		protected void onStart() {
			super.onStart();
		}

		@Override
		protected void onDestroy() {
			super.onDestroy();
			// Releases the shared player when the screen is destroyed, which covers exits where
			// Back did not release it.
			mediaPlayer.release();
		}
		}
