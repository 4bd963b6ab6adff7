/*
 * Searches porridge names by a typed query, lists them and opens a detail screen for a tapped
 * name. A search click shows a progress dialog and starts a thread that stores the service's name
 * list in names, or null for empty input. That thread then posts run, which rebuilds the list and
 * dismisses the dialog. Tapping a row fetches that row's content on another thread and then, back
 * on the main thread, starts PorridgeContentActivity with it as the "content" extra.
 */
package com.evvetra.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.evvetra.service.XiehouyuService;
import com.evvetra.util.ProgressUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PorridgeActivity extends Activity {
	private Button button;
	private TextView txtView;
	private ListView listView;
	private EditText edtTxt;
	/**
	 * Holds the last tapped name; the fetch thread reads a final copy of it instead.
	 */
	private String name;
	/**
	 * Raw service answer, written by the search thread and read by run after it is posted.
	 */
	private String names;
	Handler handler = new Handler();
	XiehouyuService service = new XiehouyuService();
	ProgressDialog dialog = null;
	ImageView backBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.porridge);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.other_title);
		TextView title=(TextView)findViewById(R.id.title_name);
		title.setText("查虾-粥粥在线");
		backBtn = (ImageView) findViewById(R.id.backImage);
		backBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		button = (Button) findViewById(R.id.porButton1);
		txtView = (TextView) findViewById(R.id.porTextView1);
		listView = (ListView) findViewById(R.id.porListView1);
		edtTxt = (EditText) findViewById(R.id.porEditText1);
		txtView.setText(R.string.porridgeName);
		button.setOnClickListener(new SearchPordigeNameClick());
		listView.setOnItemClickListener(new ClickPorridgeNameItemClick());
	}

	private void createProgressDialog() {
		dialog = ProgressUtils.createProgressDialog(this);
		dialog.show();
	}

	class SearchPordigeNameClick implements OnClickListener {
		@Override
		public void onClick(View v) {
			createProgressDialog();
			final String text = edtTxt.getText().toString();
			Thread th = new Thread() {
				@Override
				public void run() {
					// The service is asked on this thread, off the UI thread; run then shows names.
					names = text.equals("") ? null : service.getPorridgeNames(text);
					handler.post(run);
				}
			};
			th.start();
		}
	}

	/**
	 * Runs on the main thread through the handler, after the service call.
	 */
	Runnable run = new Runnable() {

		@Override
		public void run() {
			// The text is read again here, so empty input is judged by what the field holds now.
			String name = edtTxt.getText().toString();
			if (name != null && !name.equals("")) {
				// For non-empty input, a null or empty answer leaves the previous list in place
				// and shows no message.
				if (names != null && !"".equals(names)) {
					// Names are split on the literal "|||", so "a|||b" yields two rows.
					String[] nms = names.split("\\|\\|\\|");
					List<Map<String, Object>> data = getData(nms);
					SimpleAdapter adapter = new SimpleAdapter(
							getApplicationContext(),
							data,
							R.layout.porridge_item,
							new String[] { "name" },
							new int[] { R.id.porItemView });
					listView.setAdapter(adapter);

				}
			} else {
				Toast.makeText(getApplicationContext(), "请输入内容后查询!", Toast.LENGTH_LONG).show();
			}
			// Dismissed on both branches, after the results or the toast.
			dialog.dismiss();
		}

	};

	/**
	 * Wraps each name in a map under the key "name", which the adapter binds to porItemView; input
	 * order is kept.
	 */
	private List<Map<String, Object>> getData(String[] names) {
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		for (String str : names) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("name", str);
			data.add(map);
		}
		return data;
	}

	class ClickPorridgeNameItemClick implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Reads the name from the tapped row's own text view, not from the adapter data.
			TextView viewName = (TextView) view.findViewById(R.id.porItemView);
			name = viewName.getText().toString();
			final String tapped = name;
			// The content is fetched off the UI thread at tap time and passed as an intent extra.
			new Thread() {
				@Override
				public void run() {
					final String content = service.getPorridgeContentByName(tapped);
					// Once the content has arrived, the intent is built and started on the main
					// thread through the handler.
					handler.post(new Runnable() {
						@Override
						public void run() {
							Intent intent = new Intent();
							intent.putExtra("content", content);
							intent.setClass(PorridgeActivity.this,
									PorridgeContentActivity.class);
							PorridgeActivity.this.startActivity(intent);
						}
					});
				}
			}.start();
		}

	}
}
