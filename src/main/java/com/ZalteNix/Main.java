/*
 * Start screen that shows the main2 layout and opens MainActivity each time the start view is
 * tapped.
 */
package com.ZalteNix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

public class Main extends Activity {
	private InterstitialAd interstitial;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main2);
		
		TextView start = findViewById(R.id.start);
		// Each tap launches a new MainActivity on top of this screen, which stays beneath it on
		// the back stack.
		start.setOnClickListener(new View.OnClickListener() {
		
		public void onClick(View v) {
			Intent intent = new Intent(Main.this, MainActivity.class);
			startActivity(intent);
		}
	
	});
	}
	}
