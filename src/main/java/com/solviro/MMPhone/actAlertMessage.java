package com.solviro.MMPhone;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

/**
 * Shows the names that clsCallHelper found for a ringing number, passed in the extra "Message".
 */
public class actAlertMessage extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_allert_message);
		((EditText) findViewById(R.id.editText1)).setText(getIntent().getStringExtra("Message"));
	}
}
