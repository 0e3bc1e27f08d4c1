package com.activity.marcosapplite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.parse.ParseInstallation;

public class Splash_act extends Activity {
	private CountDownTimer timer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//store installation into parse.com
		ParseInstallation.getCurrentInstallation().saveInBackground(); 
		
		setContentView(R.layout.activity_splash_act);
		
		//timer in millisecond del splash
		timer = new CountDownTimer(3000, 1000) {

		    // Ticks are ignored; only the finish after 3000 ms matters.
		    @Override
		    public void onTick(long millisUntilFinished) {
		    }

		    @Override
		    public void onFinish() {
		    	Intent intent = new Intent(Splash_act.this, Main.class);		    	
		    	startActivity(intent);
		    	// Finishing the splash keeps the Back button from returning to it.
		    	Splash_act.this.finish();
		    }
		}.start();			
	}	

	// Closing the splash before the three seconds are up stops the timer, so Main is not opened.
	@Override
	protected void onDestroy() {
		super.onDestroy();
		timer.cancel();
	}
}
