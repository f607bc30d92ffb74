/*
 * Shows the license text from a raw resource with its company and product placeholders filled in.
 * Tapping start records acceptance in a private file and then moves to Home. The launcher activity
 * reads that file to decide whether to show this screen again.
 */
package com.ixlalia.athe140;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.OutputStreamWriter;

public class Eula extends BaseActivity {
	
	public static String acceptFileName = "acceptEula.txt";
	private static String companyNameKey = "{COMPANY_NAME}";
	private static String productNameKey = "{PRODUCT_NAME}";
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eula);
		
		initialize();
	}
	
	private void writeAcceptEula(){
		try {
			// Mode 0 is MODE_PRIVATE, so the file is overwritten with just "true", the value the
			// launcher compares against. Write errors are ignored, and in that case the license
			// shows again on the next launch.
			OutputStreamWriter out = new OutputStreamWriter(openFileOutput(acceptFileName, 0));
			out.write("true");
	        out.close();
		} catch (IOException e) {
		}
	}
	
	private void initialize(){
		setBackgroundPosition();
		
		ImageView start = (ImageView) findViewById(R.id.start);
		start.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				writeAcceptEula();
				Intent intent = new Intent(Eula.this, Home.class);
		        startActivity(intent);
		        finish();
			}
		});
		
		setBanner(R.id.advertising_banner_view);
		
		String text = readTxt(R.raw.eula);
		
		TextView eula_text = (TextView) findViewById(R.id.eula_text);
		text = text.replace(companyNameKey, "CompanyNameHere");
		text = text.replace(productNameKey, appName);
		eula_text.setText(text);
		
	}
	
	public void onServiceCallCompleted(String response, String method) {
		
		
	}
	
	public void onServiceCallError(String response) {
		
	}
}
