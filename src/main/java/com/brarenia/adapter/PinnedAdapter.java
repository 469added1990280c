/*
 * Feeds a PinnedSectionListView from a list of HashMap rows, where each row's "type" value picks
 * the layout. Type 0 is a checkbox row showing "string" and "check"; type 1 is a header row
 * showing only "string". Each row type keeps a view holder in the view's tag so recycled views
 * skip the findViewById calls. Checkbox changes are written back into the row's "check" entry in
 * the shared list, so the state comes back when a row is recycled and redrawn.
 */
package com.brarenia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brarenia.diabetes.R;
import com.brarenia.view.PinnedSectionListView;

import java.util.ArrayList;
import java.util.HashMap;
import android.widget.CompoundButton;

public class PinnedAdapter extends BaseAdapter implements
		PinnedSectionListView.PinnedSectionListAdapter {
	ArrayList<HashMap<String, Object>> data;
	private LayoutInflater inflater;


	public PinnedAdapter(ArrayList<HashMap<String, Object>> data, Context context) {
		this.data = data;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public boolean isItemViewTypePinned(int position) {

		// True only for 1, the code getView uses for header rows.
		return position == 1;
	}

	@Override
	public int getViewTypeCount() {
		// Android needs each getItemViewType result to fall in 0..count-1, so the "type" values
		// must stay 0 or 1.
		return 2;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public int getItemViewType(int position) {
		// The value is unboxed, so a row with no "type" key throws NullPointerException, and a
		// value that is not an Integer throws ClassCastException.
		return (Integer) data.get(position).get("type");
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		unPinnedHolder unholder;
		PinnedHolder pinnedholder;
		if (getItemViewType(position) == 0) {// 不需要绑定的
			if (convertView == null) {
				unholder = new unPinnedHolder();
				convertView = inflater.inflate(R.layout.item, null);
				/* 得到各个控件的对象 */
				unholder.text = (TextView) convertView
						.findViewById(R.id.unpinned);
				unholder.checkBox = (CheckBox) convertView
						.findViewById(R.id.check_str);
				convertView.setTag(unholder);// 绑定ViewHolder对象
			} else {
				unholder = (unPinnedHolder) convertView.getTag();// 取出ViewHolder对象
			}
			/* 设置TextView显示的内容，即我们存放在动态数组中的数据 */
			unholder.text.setText((CharSequence) data.get(position).get("string"));
			// The listener for this position is set before setChecked, so the update below writes
			// to this row rather than through a recycled view's old listener for another position.
			unholder.checkBox
					.setOnCheckedChangeListener(new RowCheckedChangeListener(this, position));

			// Like "type", a missing "check" value fails on unboxing.
			unholder.checkBox.setChecked((Boolean) data.get(position).get(
					"check"));
		} else if (getItemViewType(position) == 1) {// 需要绑定的

			if (convertView == null) {
				pinnedholder = new PinnedHolder();
				convertView = inflater.inflate(R.layout.pinneditem, null);

				pinnedholder.text = (TextView) convertView
						.findViewById(R.id.pinned);

				convertView.setTag(pinnedholder);// 绑定ViewHolder对象
			} else {
				pinnedholder = (PinnedHolder) convertView.getTag();// 取出ViewHolder对象
			}

			pinnedholder.text.setText((CharSequence) data.get(position).get("string"));

		}

		return convertView;
	}

	static class RowCheckedChangeListener
	  implements CompoundButton.OnCheckedChangeListener
	{
	  private PinnedAdapter adapter;
	  private int position;

	  RowCheckedChangeListener(PinnedAdapter adapter, int position)
	  {
	    this.adapter = adapter;
	    this.position=position;

	  }

	  /**
	   * This writes into the adapter's own list, so the next getView for this position shows the
	   * stored state.
	   */
	  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	  {
	    ((HashMap)this.adapter.data.get(this.position)).put("check", Boolean.valueOf(isChecked));

	  }
	}

	static class PinnedHolder
	{
	  TextView text;
	}

	static class unPinnedHolder
	{
	  TextView text;
	  CheckBox checkBox;
	}
}
