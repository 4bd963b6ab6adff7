/*
 * Shows the porridge text passed in the "content" intent extra, under a custom title bar whose
 * back image closes the screen.
 */
package com.evvetra.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

public class PorridgeContentActivity extends Activity {
	private TextView contentView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.porridge_content);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.other_title);
		TextView title=(TextView)findViewById(R.id.title_name);
		title.setText("查虾-粥粥在线");
		ImageView backBtn = (ImageView) findViewById(R.id.backImage);
		backBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		contentView = (TextView) findViewById(R.id.contentPor);
		// PorridgeActivity sets this extra from its service call before starting this screen.
		String content = getIntent().getStringExtra("content");
		contentView.setText(content);
	}

}
