/*
 * Feeds an ExpandableListView with nutrition data. names supplies one group header per index, and
 * children supplies the NutritionInfo rows shown under the header at the same index. Both lists
 * are held by reference rather than copied. Rows are inflated only when no recycled view is passed
 * in, and each child row is one TextView holding every value as a labelled line.
 */
package com.evvetra.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.evvetra.activity.R;

import java.util.List;

public class NutritionExpandableListAdapter extends BaseExpandableListAdapter {

	private LayoutInflater inflater;
	private List<String> names;
	/**
	 * children.get(i) holds the rows for names.get(i), so both lists need the same length and
	 * order.
	 */
	private List<List<NutritionInfo>> children;

	public NutritionExpandableListAdapter(Context context, List<String> names,
			List<List<NutritionInfo>> children) {
		this.inflater = LayoutInflater.from(context);
		this.names = names;
		this.children = children;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The child id is the position inside its group, so the same id repeats across groups.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.nutrition_child, null);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.nutChild);
		// The cast assumes every inner list holds NutritionInfo objects.
		NutritionInfo ni = (NutritionInfo) getChild(groupPosition, childPosition);
		// Each value is concatenated as stored, so a field that was never set prints as "null".
		String name = "名称："+ni.getName() + "\n";
		String reliang = "热量(千卡)："+ni.getReliang()+"\n";
		String liuan = "硫胺素(毫克)："+ni.getLiuan()+"\n";
		String gai = "钙(毫克)："+ni.getGai()+"\n";
		String danbai = "蛋白质(克)："+ni.getDanbai()+"\n";
		String hehuang = "核黄素(毫克)："+ni.getHehuang()+"\n";
		String mei = "镁(毫克)："+ni.getMei()+"\n";
		
		String zhifang = "脂肪(克)："+ni.getZhifang()+"\n";
		String yanshuan = "烟酸(毫克)："+ni.getYanshuan()+"\n";
		String tie = "铁(毫克)："+ni.getTie()+"\n";
		String tanshui = "碳水化合物(克)："+ni.getTanshui()+"\n";
		String vc = "维生素C(毫克)："+ni.getVc()+"\n";
		String meng = "锰(毫克)："+ni.getMeng()+"\n";
		String shanshi = "膳食纤维(克)："+ni.getShanshi()+"\n";
		String ve = "维生素E(毫克)："+ni.getVe()+"\n";
		String xing = "锌(毫克)："+ni.getXing()+"\n";
		String va = "维生素A(微克)："+ni.getVa()+"\n";
		String dangu = "胆固醇(毫克)："+ni.getDangu()+"\n";
		String tong = "铜(毫克)："+ni.getTong()+"\n";
		String huluobu = "胡罗卜素(微克)："+ni.getHuluobu()+"\n";
		String jia = "钾(毫克)："+ni.getJia()+"\n";
		String ling = "磷(毫克)："+ni.getLing()+"\n";
		String shihuangcuen = "视黄醇当量(微克)："+ni.getShihuangcuen()+"\n";
		String na = "钠(毫克)："+ni.getNa()+"\n";
		
		// Lines appear in the order of this concatenation, and each ends with a newline, including
		// the last one.
		textView.setText(name+reliang+liuan+gai+danbai+hehuang+mei+
				zhifang+yanshuan+tie+tanshui+vc+meng+shanshi+ve+
				xing+va+dangu+tong+huluobu+jia+ling+shihuangcuen+na);
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return children.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return names.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return names.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Group ids are simply positions, matching the child ids above.
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.nutrition_group, null);
		}
		TextView view = (TextView) convertView.findViewById(R.id.nutGroup);
		// String.valueOf shows a null name as "null" instead of throwing.
		String name = String.valueOf(getGroup(groupPosition));
		view.setText(name);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
