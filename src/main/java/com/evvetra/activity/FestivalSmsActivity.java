/*
 * Paged list of festival text messages with a load-more footer. initializeAdapter fetches the
 * first page inside onCreate. Each footer click waits two seconds through handler, then
 * loadMoreData asks the service for the next range, adds the items to the PaginationAdapter, and
 * the list is refreshed. onScroll tracks the last visible index and removes the footer once the
 * list total reaches datasize + 1.
 */
package com.evvetra.activity;

import android.app.ListActivity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvetra.bean.SmsContent;
import com.evvetra.service.XiehouyuService;
import com.evvetra.util.PaginationAdapter;

import java.util.ArrayList;
import java.util.List;

public class FestivalSmsActivity extends ListActivity implements
		OnScrollListener {

	private View loadMoreView;
	private Button loadMoreButton;
	private Handler handler = new Handler();
	private PaginationAdapter adapter;
	private ListView listView;
	private XiehouyuService service = new XiehouyuService();

	private int visibleLastIndex = 0; // 最后的可视项索引
	private int visibleItemCount; // 当前窗口可见项总数
	private int datasize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.smscontent);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.other_title);
		
		TextView title_name = (TextView) findViewById(R.id.title_name);
		title_name.setText("查虾-春节短信搜捕器");
		
		ImageView backBtn = (ImageView) findViewById(R.id.backImage);
		backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 实例化布局对象
		loadMoreView = getLayoutInflater().inflate(
				R.layout.smscontent_loadmore, null);
		// 实例化“加载更多”按钮
		loadMoreButton = (Button) loadMoreView.findViewById(R.id.loadMoreButton);
		// 设置“加载更多”按钮的单机事件监听器
		loadMoreButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 设置“加载更多”按钮上的文本信息
				loadMoreButton.setText("正在加载请稍后.......");

				// The reload runs on the main thread after a 2000 ms delay. Meanwhile the button
				// shows the waiting text.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						// 加载更多数据
						loadMoreData();
						// 通知显示列表数据发生了更新
						adapter.notifyDataSetChanged();
						// 设置“加载更多”按钮上的文本信息
						loadMoreButton.setText("查看更多.....");
					}
				}, 2000);
			}
		});

		// 实例化ListView
		listView = (ListView) findViewById(R.id.lvSms);
		// The footer is added before setAdapter and is then counted in the totalItemCount that
		// onScroll receives.
		listView.addFooterView(loadMoreView);
		// 初始化Adapter
		initializeAdapter();
		// 将adapter内容显示在ListView中
		listView.setAdapter(adapter);

		// 设置滚动事件监听器
		listView.setOnScrollListener(this);

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 设置当前可视区域的项目总数
		this.visibleItemCount = visibleItemCount;
		// 为最后可视项索引赋值
		visibleLastIndex = firstVisibleItem + this.visibleItemCount - 1;
		// totalItemCount includes the footer, hence the + 1 against datasize. For the last index,
		// first visible 5 and 8 visible items give 12.
		if(totalItemCount == datasize + 1){
			listView.removeFooterView(loadMoreView);
			Toast.makeText(getApplicationContext(), "Data is loaded.....", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	// 初始化Adapters
	private void initializeAdapter() {
		// The first page asks for items 0 to 10 of the type "2" messages, since visibleLastIndex
		// is still 0 here; a failed or empty answer, as in loadMoreData, gives no items.
		String contents = service.getSmscontent("2",
				visibleLastIndex, visibleLastIndex + 10);
		// Entries are split on the literal "|||", and each one becomes one SmsContent.
		String[] smsCts = contents == null || "".equals(contents) ? new String[0]
				: contents.split("\\|\\|\\|");
		List<SmsContent> smsItems = new ArrayList<SmsContent>();
		for (String content : smsCts){
			SmsContent sms = new SmsContent();
			sms.setContent(content);
			smsItems.add(sms);
		}
		// 实例化分页适配器
		adapter = new PaginationAdapter(this, smsItems);
	}

	// 加载更多数据
	private void loadMoreData() {
		// The range follows the current count: with 11 items shown, the request covers 12 to 21.
		int count = adapter.getCount(); // 获取当前项数
		// 从服务获取数据
		String  contents = service.getSmscontent("2", count+1, count+10);
		// A null or empty answer adds nothing. The click handler still refreshes the list and
		// resets the button text.
		if(contents == null || "".equals(contents)){
			return;
		}
		String smsCts[] = contents.split("\\|\\|\\|");
		// 保存临时列表，并逐项添加到适配器中
		List<SmsContent> smsItems = new ArrayList<SmsContent>();
		for (String content : smsCts){
			SmsContent sms = new SmsContent();
			sms.setContent(content);
			smsItems.add(sms);
			// Each item goes straight into the adapter, and notifyDataSetChanged in the click
			// handler makes it appear.
			adapter.addSmsItem(sms);
		}
	}

}
