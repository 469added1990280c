/*
 * Lists a string array and marks one row with an image: only the row whose position equals the
 * index given at construction shows it. Rows reuse recycled views through a holder kept in each
 * view's tag.
 */
package com.brarenia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarenia.diabetes.R;

public class SpinnerAdapter extends BaseAdapter
{
	private String items[];
	/**
	 * This is fixed at construction; a value outside 0..items.length-1 means no row shows the
	 * marker.
	 */
	private int selectedIndex;

	public SpinnerAdapter(String[] item, Context context, int indexSelect)
	{
		items = item;
		selectedIndex = indexSelect;
		inflater = LayoutInflater.from(context);

	}

	private LayoutInflater inflater;

	@Override
	public int getCount()
	{

		return items.length;
	}

	@Override
	public Object getItem(int position)
	{
		return items[position];

	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		ViewHolder holder;
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.spinner_item1, null);
			holder = new ViewHolder();
			/* 得到各个控件的对象 */
			holder.text = (TextView) convertView
					.findViewById(R.id.spinner_tv);
			holder.image = (ImageView)
					convertView.findViewById(R.id.spinner_img1);
			convertView.setTag(holder);// 绑定ViewHolder对象
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();// 取出ViewHolder对象
		}
		/* 设置TextView显示的内容，即我们存放在动态数组中的数据 */
		holder.text.setText(items[position]);
		// The visibility is set on both branches so a recycled view that showed the marker for the
		// selected row is reset.
		if (position == selectedIndex)
		{
			holder.image.setVisibility(View.VISIBLE);
		}
		else
		{
			// INVISIBLE rather than GONE keeps the image's space, so the text lines up the same on
			// every row.
			holder.image.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	public static class ViewHolder
	{
	  public TextView text;
	  ImageView image;
	}
}
