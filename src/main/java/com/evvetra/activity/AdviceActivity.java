/*
 * Sends a typed suggestion, with the device's IP address, through XiehouyuService. A button click
 * starts a thread whose only job is to post the run Runnable back to the main thread through
 * handler. That Runnable reads the text box, starts a second thread for the network send, shows a
 * thanks toast and closes the activity. The activity closes even when nothing was typed.
 */
package com.evvetra.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.evvetra.service.XiehouyuService;
import com.tencent.mobwin.core.device.DeviceInfo;

public class AdviceActivity extends Activity {
	private Button advBtn;
	private EditText edt;
	
	/**
	 * Created together with the activity on the main thread, so the Runnables posted to it run on
	 * that thread.
	 */
	Handler handler = new Handler();
	
	/**发送数据处理*/
	Runnable run = new Runnable (){
		@Override
		public void run() {
			// Runs on the main thread via the handler, so reading the view and showing the toast
			// are allowed here; the message itself is sent from a thread of its own.
			String advQuestion = edt.getText().toString();
			if(advQuestion != null && !"".equals(advQuestion)){
				XiehouyuService service = new XiehouyuService();
				String ipAddr = DeviceInfo.getIpAddress();
				String message = edt.getText().toString() + "^" + ipAddr + "^guest^"+"xiehouyu";
				new Thread() {
					@Override
					public void run() {
						service.sendMessage(message);
					}
				}.start();
				Toast.makeText(getApplicationContext(), "感谢提供建议！", Toast.LENGTH_SHORT).show();
			}
			AdviceActivity.this.finish();
		}
	};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adv);
		
		advBtn = (Button) findViewById(R.id.advBtn);
		edt = (EditText) findViewById(R.id.advText);
		advBtn.setOnClickListener(new SendListener());
		
		
	}
	
	/**
	 * 响应button事件监听器
	 *
	 */
	class SendListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Thread th = new Thread(){
				@Override
				public void run(){
					handler.post(run);
				}
			};
			th.start();
		}
	
	}
}
