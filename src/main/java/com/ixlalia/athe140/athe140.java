/*
 * Splash screen that shows the main layout and, about one second later on a daemon timer thread,
 * routes to Home if the acceptance file reads "true" or to Eula otherwise, then finishes itself.
 */
package com.ixlalia.athe140;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class athe140 extends BaseActivity {
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		setBackgroundPosition();
		
		Timer t = new Timer("loading", true);

		LoadingTimer task = new LoadingTimer();
	    // Schedules one run at now plus 1000 ms. The timer is a daemon, so it does not keep the
	    // process alive.
	    long milis = Calendar.getInstance().getTime().getTime()+1000;
		Date when = new Date(milis);
	    t.schedule(task, when);
	}

	public void onServiceCallCompleted(String response, String method) {
		
		
	}
	
	public void onServiceCallError(String response) {
		
	}
	
	private class LoadingTimer extends TimerTask {
        public void run() {
        	initialize();
        }
    }
	
	private String readAcceptEula(){
		String line = "";
		InputStream is;
		try {
			is = openFileInput(Eula.acceptFileName);
			if(is != null){
				InputStreamReader isr = new InputStreamReader(is);
		        BufferedReader buff = new BufferedReader(isr);
		        line = buff.readLine();
			}
			is.close();
		} catch (Exception e) {
			line = "";
		}
		return line;
	}
	
	private void initialize(){
		Intent intent;
		String aceptEula = readAcceptEula();
		if(aceptEula.compareTo("true") == 0){
			intent = new Intent(athe140.this, Home.class);
		}else{
			intent = new Intent(athe140.this, Eula.class);
		}
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back does not return to it.
        finish();
	}
}
