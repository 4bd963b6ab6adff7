/*
 * Main menu screen with a list of five tools and a bottom grid. Each list row opens its own
 * activity, and the grid's single icon shows an about dialog. getData builds the rows and the
 * click switch picks the target by row position, so the two must keep the same order. Each row
 * click shows a loading dialog from ProgressUtils and dismisses it once startActivity returns.
 */
package com.evvetra.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.evvetra.util.ProgressUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConvenientActivity extends Activity {
	private ListView lv;
	private GridView gv;

	/**
	 * Backs the bottom grid only. getData fills its own local list of the same name for the tool
	 * list.
	 */
	private List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
	
	/**
	 * Replaced by createProgressDialog on every row click and dismissed at the end of that same
	 * click.
	 */
	ProgressDialog dialog = null;
	
	private void alertAbout(){
		new AlertDialog.Builder(this)
		.setTitle(R.string.about_title)
		.setMessage(R.string.about_content)
		.setPositiveButton("确定", null)
		.show();
	}

	
	/**
	 * Builds the one-cell bottom grid, where position 0 is the only cell and opens the about
	 * dialog. It needs gv, so it must run after gv is looked up in onCreate.
	 */
	private void initMenuData(){
		HashMap<String, Object> item = new HashMap<String, Object>();
		item.put("menu_img", R.drawable.home);
		list.add(item);
		SimpleAdapter adapter = new SimpleAdapter(this, list, R.layout.bottom_menu_item, new String[]{
				"menu_img"},
				new int[]{R.id.item_iamge});
		
		gv.setAdapter(adapter);
		gv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position,
					long id) {
				if(position == 0){
					//关于界面
					alertAbout();
				}
			}
		});
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature must be requested before setContentView, and setFeatureInt must
		// come after it, for the title layout to be applied.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.convenient);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
		
		lv = (ListView) findViewById(R.id.tools_list);
		gv = (GridView) findViewById(R.id.grid_view);

		initMenuData();
		
		// Key order maps each data key to the view id in the same position; "s_jiant" must match
		// the key used in getData.
		SimpleAdapter adapter = new SimpleAdapter(this,getData(),R.layout.main_list_item,new String [] {"title","s_logo","s_jiant","summary"},new int [] {R.id.title_item,R.id.s_logo,R.id.s_jiant,R.id.title_summary});
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position is the row index in getData's list. For example, a tap on the third
				// row gives 2 and opens PorridgeActivity. Reordering getData without changing this
				// switch sends taps to the wrong screen.
				createProgressDialog();
				Intent intent = new Intent();
				switch(position){
					case 0:
						intent.setClass(ConvenientActivity.this, MyandroidActivity.class);
						ConvenientActivity.this.startActivity(intent);
						break;
					case 1:
						intent.setClass(ConvenientActivity.this, ExlanDreamActivity.class);
						ConvenientActivity.this.startActivity(intent);
						break;
					case 2:
						intent.setClass(ConvenientActivity.this, PorridgeActivity.class);
						ConvenientActivity.this.startActivity(intent);
						break;
					case 3:
						intent.setClass(ConvenientActivity.this, NutrtionActivity.class);
						ConvenientActivity.this.startActivity(intent);
						break;
					case 4:
						intent.setClass(ConvenientActivity.this, FestivalSmsActivity.class);
						ConvenientActivity.this.startActivity(intent);
					default:
						
				}
				dialog.dismiss();
			}
		});
			
	}
	
	public void DisplayToast(String str){
    	Toast.makeText(ConvenientActivity.this, str, Toast.LENGTH_SHORT).show();
    }

	/**
	 * Each row map carries the four keys that the list adapter binds: title, the s_logo icon, the
	 * s_jiant drawable and the summary. Every row uses the same s_jiant drawable.
	 */
	private List<Map<String, Object>> getData() {
	   List<Map<String,Object>> list = new ArrayList<Map<String,Object>>();
	   Map<String,Object> map = new HashMap<String,Object>();
	   map.put("title", "歇后语查询");
	   map.put("s_logo", R.drawable.xiehouyu_ico);
	   map.put("s_jiant", R.drawable.jiantou);
	   map.put("summary", "强大的歇后语宝典");
	   list.add(map);
	   
	   map = new HashMap<String,Object>();
	   map.put("title", "周公解梦");
	   map.put("s_logo", R.drawable.meng_ico);
	   map.put("s_jiant", R.drawable.jiantou);
	   map.put("summary", "今天你做梦了么?");
	   list.add(map);
	   
	   map = new HashMap<String,Object>();
	   map.put("s_logo", R.drawable.zhou_ico);
	   map.put("s_jiant", R.drawable.jiantou);
	   map.put("title", "粥粥在线");
	   map.put("summary", "吃粥,还是营养点的好!");
	   list.add(map);
	   
	   map = new HashMap<String,Object>();
	   map.put("s_logo", R.drawable.yang_ico);
	   map.put("s_jiant", R.drawable.jiantou);
	   map.put("title", "营养快递");
	   map.put("summary", "吃什么最健康,这是个问题");
	   list.add(map);
	   
	   map = new HashMap<String,Object>();
	   map.put("s_logo", R.drawable.duanxin_ico);
	   map.put("s_jiant", R.drawable.jiantou);
	   map.put("title", "春节短信搜捕器");
	   map.put("summary", "春节到了,还在为寻找精彩短信发愁么?");
	   list.add(map);
	   
	   return list;
	}
	
	/**
	 * 显示正在加载的ProgressDialog
	 */
	private void createProgressDialog(){
		// ProgressUtils builds the dialog. This method shows it and keeps it in dialog so the
		// click handler can dismiss it.
		dialog = ProgressUtils.createProgressDialog(this);
		dialog.show();
	}

}
