/*
 * Searches a remote service for xiehouyu by a typed question and lists the matches. A button click
 * shows a progress dialog and starts a thread that stores the service's XML answer in the result
 * field, then posts run to the main-thread handler. run parses that XML through processResult,
 * turns each entry into a one-line row, hands the rows to setViewValues and dismisses the dialog.
 * The dialog and result fields are shared by the click, the thread and run, so run must only be
 * posted after result is set. A long press on the list opens a context menu whose advice item
 * starts AdviceActivity.
 */
package com.evvetra.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnCreateContextMenuListener;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.evvetra.service.XiehouyuService;
import com.evvetra.util.MyHandler;
import com.evvetra.util.ProgressUtils;
import com.evvetra.util.XiehouyuInfo;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class MyandroidActivity extends Activity {
	private Button button;
	private TextView txtView;
	private EditText edtTxt;
	private ListView listView;
	private String question ;
	private String result;
	/**
	 * Set by createProgressDialog on each search and dismissed by run, so run relies on a dialog
	 * having been created first.
	 */
	ProgressDialog dialog=null;
	/**
	 * Created during field initialisation on the main thread, so runnables posted to it run on the
	 * UI thread.
	 */
	Handler handler=new Handler();

	private void createProgressDialog()
	{
		dialog=ProgressUtils.createProgressDialog(this);
		dialog.show();
	}

	

	/**
	 * Posted to the main-thread handler once the spare thread has the service's answer in result, so
	 * parsing and the adapter swap run on the UI thread.
	 */
	Runnable run=new Runnable(){

		@Override
		public void run()
		{
			List<XiehouyuInfo> infos = processResult(result);
			List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
			// processResult returns an empty list when parsing fails, so a failed or empty answer
			// shows the single not-found row.
			if (infos.isEmpty()) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("xiehouyu", "您查询的数据不存在!");
				data.add(map);
			} else {
				for (XiehouyuInfo xiehouyuInfo : infos) {
					Map<String, Object> map = new HashMap<String, Object>();
					// Each row is question, space, value, space: a question "A" with value "B"
					// becomes "A B ".
					map.put("xiehouyu", xiehouyuInfo.getQuestion() + " "
							+ xiehouyuInfo.getValue() + " ");
					data.add(map);
				}
			}
			setViewValues(data);
			dialog.dismiss();
		}
		
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.main);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.other_title);
		TextView title=(TextView)findViewById(R.id.title_name);
		title.setText("查虾-歇后语查询");
		ImageView backBtn = (ImageView) findViewById(R.id.backImage);
		backBtn.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				finish(); 
			}
		});

		button = (Button) findViewById(R.id.button1);
		txtView = (TextView) findViewById(R.id.textView1);

		txtView.setText(R.string.xhyStatement);
		edtTxt = (EditText) findViewById(R.id.editText1);
		listView = (ListView) findViewById(R.id.listView1);
		button.setOnClickListener(new SearchButtonListener());
		listView.setTextFilterEnabled(true);
		listView.setOnCreateContextMenuListener(new OnCreateContextMenuListener()
		{
			@Override
			public void onCreateContextMenu(ContextMenu menu, View v,ContextMenuInfo menuInfo)
			{
				// 需要使用getMenuInflater()方法先得到一个MenuInflater
				MenuInflater inflater = getMenuInflater();
				// 如果要显示context menu的头部，就可以使用下面的方法
				menu.setHeaderTitle("建议");
				menu.setHeaderIcon(R.drawable.ic_adv);
				// 使用XML方式产生Menu。R.menu.advice_munu就是对应的菜单XML
				inflater.inflate(R.menu.advice_munu, menu);
			}
		});
	}
	/**
	 * Only the giveAdvs item is handled here: it opens AdviceActivity with the extra question set
	 * to "check" and reports true. Any other item gets the superclass result.
	 */
	@Override
    public boolean onContextItemSelected(MenuItem item) {
		boolean f;
		switch(item.getItemId()) {
		// 通过Intent的putExtra方法传递参数
		case R.id.giveAdvs:
			Intent intent = new Intent();
			intent.setClass(MyandroidActivity.this, AdviceActivity.class);
			question = "check" ;
			intent.putExtra("question",question);
			startActivity(intent);
			f=true;
			break;
		default:
			f= super.onContextItemSelected(item);
			break;
		}
		return f;
	}

	
	class SearchButtonListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			createProgressDialog();
			final String text = edtTxt.getText().toString();
			// The service is called on this thread, off the UI thread; run then shows its answer.
			Thread th=new Thread()
			{
				@Override
				public void run()
				{
					XiehouyuService service = new XiehouyuService();
					// result is written on this thread and read by run on the main thread; posting
					// after the write keeps that order.
					result = service.getXiehouyuByQuestion(text);
					handler.post(run);
				}
			};
			th.start();
		}
	}
	
	//设置列表视图数据
	private void setViewValues(List<Map<String, Object>> list)
	{
		// Any previous adapter is notified and then replaced by a new SimpleAdapter over the given
		// rows, so each search replaces the whole list.
		BaseAdapter adapter = (BaseAdapter) listView.getAdapter();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		// Binds the "xiehouyu" key of each row map to the itemview text view in list_item.
		SimpleAdapter la=new SimpleAdapter(this,
				list,
				R.layout.list_item, new String[] { "xiehouyu" },
				new int[] { R.id.itemview });
		listView.setAdapter(la);
	}

	// 解析xml，格式化结果信息
	public List<XiehouyuInfo> processResult(String result) {
		List<XiehouyuInfo> list = null;
		try {
			list = new ArrayList<XiehouyuInfo>();
			SAXParserFactory saxFactory = SAXParserFactory.newInstance();
			SAXParser saxParser = saxFactory.newSAXParser();
			XMLReader reader = saxParser.getXMLReader();

			MyHandler myHandler = new MyHandler();
			reader.setContentHandler(myHandler);
			reader.parse(new InputSource(new StringReader(result)));

			list = myHandler.getResult();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	

}
