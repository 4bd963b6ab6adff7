/*
 * Looks up nutrition data for a typed food name and shows it in an expandable list. A click shows
 * a progress dialog and starts a thread that fills nutritionData from the service, or leaves it
 * null for empty input, then posts run to the main-thread handler. run calls loadData and
 * dismisses the dialog. loadData reads the edit text again, so its empty check sees the text at
 * display time rather than the captured name.
 */
package com.evvetra.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvetra.service.XiehouyuService;
import com.evvetra.util.NutritionExpandableListAdapter;
import com.evvetra.util.NutritionInfo;
import com.evvetra.util.ProgressUtils;

import java.util.ArrayList;
import java.util.List;

public class NutrtionActivity extends Activity {

	private EditText nutEdt;
	private Button nutBtn;
	private ExpandableListView nutritionView;
	/**
	 * One service instance is shared by every search started from this activity.
	 */
	private XiehouyuService service = new XiehouyuService();
	private Handler handler=new Handler();
	private String nutritionData;
	ProgressDialog dialog=null;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.nutrition_search);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.other_title);
		TextView title = (TextView) findViewById(R.id.title_name);
		title.setText("查虾-营养快递");
		ImageView backBtn = (ImageView) findViewById(R.id.backImage);
		backBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		nutBtn = (Button) findViewById(R.id.nutButton1);
		nutEdt = (EditText) findViewById(R.id.nutEditText1);
		nutritionView = (ExpandableListView) findViewById(R.id.nutExpandableListView1);
		nutBtn.setOnClickListener(new NutOnClickListener());

	}
	private void createProgressDialog()
	{
		dialog=ProgressUtils.createProgressDialog(this);
		dialog.show();
	}
	
	class NutOnClickListener implements OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			createProgressDialog();
			final String name = nutEdt.getText().toString();
			Thread th=new Thread()
			{
				@Override
				public void run()
				{
					// The service is asked on this thread, off the UI thread; then loadData shows
					// its answer on the main thread.
					nutritionData = "".equals(name) ? null : service.getNutritionListByName(name);
					handler.post(run);
				}
			};
			th.start();
		}
	}
	Runnable run=new Runnable()
	{

		@Override
		public void run()
		{
			loadData();
			// Reached after a result as after the empty-input and no-result toasts.
			dialog.dismiss();
		}
	};
	/**
	 * Shows a toast for empty input or for a null or empty answer. Otherwise it builds one group
	 * per record, labelled with that record's name and holding a single NutritionInfo child.
	 */
	private void loadData()
	{
		String name = nutEdt.getText().toString();
		if (name != null && !"".equals(name)) {
			if (nutritionData != null && !"".equals(nutritionData)) {
				// Records are split on the literal "|||" and fields on a literal caret, so
				// "a^1^...|||b^2^..." gives two groups, "a" and "b".
				String[] nutritions = nutritionData.split("\\|\\|\\|");
				List<String> names = new ArrayList<String>();
				List<List<NutritionInfo>> children = new ArrayList<List<NutritionInfo>>();
				for (String str : nutritions) {
					// Each record needs at least 25 fields, read by position from 0 to 24; index 0
					// is both the group label and the info name.
					String[] nutris = str.split("\\^");
					names.add(nutris[0]);
					List<NutritionInfo> child = new ArrayList<NutritionInfo>();
					NutritionInfo info = new NutritionInfo();
					info.setName(nutris[0]);
					info.setReliang(nutris[1]);
					info.setLiuan(nutris[2]);
					info.setGai(nutris[3]);
					info.setDanbai(nutris[4]);
					info.setHehuang(nutris[5]);
					info.setMei(nutris[6]);
					info.setZhifang(nutris[7]);
					info.setYanshuan(nutris[8]);
					info.setTie(nutris[9]);
					info.setTanshui(nutris[10]);
					info.setVc(nutris[11]);
					info.setMeng(nutris[12]);
					info.setShanshi(nutris[13]);
					info.setVe(nutris[14]);
					info.setXing(nutris[15]);
					info.setVa(nutris[16]);
					info.setDangu(nutris[17]);
					info.setTong(nutris[18]);
					info.setHuluobu(nutris[19]);
					info.setJia(nutris[20]);
					info.setLing(nutris[21]);
					info.setShihuangcuen(nutris[22]);
					info.setNa(nutris[23]);
					info.setSai(nutris[24]);
					child.add(info);
					// Each group's list holds exactly one child, the info built from its own
					// record.
					children.add(child);
				}
				// Group names and child lists are parallel: the children of group i are
				// children.get(i).
				NutritionExpandableListAdapter adapter = new NutritionExpandableListAdapter(
						NutrtionActivity.this, names, children);
				nutritionView.setAdapter(adapter);
				// Expands the first group once a result is shown.
				nutritionView.expandGroup(0);
			} else {
				Toast.makeText(getApplicationContext(), "未查询到结果",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(getApplicationContext(), "条件不可为空",
					Toast.LENGTH_SHORT).show();
		}
	}

}
