/*
 * Shows a list of SmsContent by position. getView inflates a smscontent_item row only when no
 * recycled view is given, then sets its smscontent text. The list given to the constructor is kept
 * as the same reference, so addSmsItem changes what getCount reports. addSmsItem does not call
 * notifyDataSetChanged, so the list view redraws only when its caller does that.
 */
package com.evvetra.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvetra.activity.R;
import com.evvetra.bean.SmsContent;

import java.util.List;

/**
 * Lists the messages loaded so far, one smscontent_item row each; later pages are appended with
 * addSmsItem.
 */
public class PaginationAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<SmsContent> smsItems;

	public PaginationAdapter(Context context, List<SmsContent> smsItems) {
		this.inflater = LayoutInflater.from(context);
		this.smsItems = smsItems;
	}

	@Override
	public int getCount() {
		return smsItems.size();
	}

	@Override
	public Object getItem(int position) {
		return smsItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already holds the inflated layout, so only its text needs replacing.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.smscontent_item, null);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.smscontent);
		textView.setText(smsItems.get(position).getContent());
		return convertView;
	}

	public void addSmsItem(SmsContent sms) {
		smsItems.add(sms);
	}
}
