/*
 * Dream-reading screen with two dependent spinners and a scrolling text view. Loading runs as a
 * chain. onCreate fetches the categories; selecting a category calls setTitles; selecting a title
 * calls setViews to fetch and show the text. Each step calls XiehouyuService on a new thread and
 * posts the view update to handler on the main thread. The fields category, title and dreamContent
 * carry values between steps. Each service answer is a list joined by "|||".
 */
package com.evvetra.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.evvetra.service.XiehouyuService;

public class ExlanDreamActivity extends Activity {

	private Spinner categories;
	private Spinner titles;
	private TextView content;
	private String title;
	private String category;
	private String dreamContent;
	private XiehouyuService service = new XiehouyuService();
	private Handler handler = new Handler();
	
	ImageView backBtn;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.explan_dream);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.other_title);
		
		TextView title_name = (TextView) findViewById(R.id.title_name);
		title_name.setText("查虾-周公解梦");
		
		backBtn = (ImageView) findViewById(R.id.backImage);
		backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		content = (TextView) findViewById(R.id.explanContent);

		categories = (Spinner) findViewById(R.id.spinner1);
		titles = (Spinner) findViewById(R.id.spinner2);
		
		
		// Lets the text view scroll by itself when the reading is longer than the view.
		content.setMovementMethod(ScrollingMovementMethod.getInstance());
		
		//----------init category------------
		// The service is asked off the UI thread; the spinner is filled on it.
		new Thread() {
			@Override
			public void run() {
				final String cate = service.getCategories();
				handler.post(new Runnable() {
					@Override
					public void run() {
						if(cate != null && !"".equals(cate)){
							// Splits on the literal "|||", so "a|||b|||c" gives three entries.
							String cates[] = cate.split("\\|\\|\\|");
							ArrayAdapter<String> adapter = new ArrayAdapter<String>(ExlanDreamActivity.this, android.R.layout.simple_spinner_item, cates);
							adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							categories.setAdapter(adapter);
							// Index 1 makes the second category the starting one, not the first.
							categories.setSelection(1);
							categories.setOnItemSelectedListener(new CategoryItemClickListener());
						}
					}
				});
			}
		}.start();
			
	}
	
	private void setTitles(){
		new Thread() {
			@Override
			public void run() {
				// Reads category when the thread runs, so the request uses the latest selection.
				final String tls = service.getTitles(category);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if(tls != null && !"".equals(tls)){
							String tl[] = tls.split("\\|\\|\\|");

							ArrayAdapter<String> adapter = new ArrayAdapter<String>(ExlanDreamActivity.this, android.R.layout.simple_spinner_item, tl);
							adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							titles.setAdapter(adapter);
							// The listener is attached again each time a category's titles arrive.
							titles.setOnItemSelectedListener(new TitleItemClickListener());

						}
					}
				});
			}
		}.start();
		
	}
	
	private void setViews(){
		new Thread() {
			@Override
			public void run() {
				// Stored in a field rather than a local, so the posted Runnable reads whatever
				// value the field holds when it runs.
				dreamContent = service.getContent(category,title);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Only the first "|||" segment is shown; a null response shows nothing, as "" does.
						String cts[] = (dreamContent == null ? "" : dreamContent).split("\\|\\|\\|");
						content.setText(cts[0]);
					}
				});
			}
		}.start();
	}
	
	
	//分类下拉框选择监听器
	class CategoryItemClickListener implements OnItemSelectedListener{
		/**
		 * Rows built from simple_spinner_item are TextViews, so the cast holds. The shown text
		 * becomes the category that setTitles sends to the service.
		 */
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			//获得选中的分类标题
			category = ((TextView)view).getText().toString();
			setTitles();
			
		}
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
			Toast.makeText(ExlanDreamActivity.this, "没选中", 10).show();
			
		}
	}
	
	//标题下拉框选择监听器
	class TitleItemClickListener implements OnItemSelectedListener{
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			title = ((TextView)view).getText().toString();
			setViews();
		}
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
			Toast.makeText(ExlanDreamActivity.this, "没选中", 10).show();
		}
	}
}
