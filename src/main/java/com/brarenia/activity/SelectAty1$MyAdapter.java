package com.brarenia.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brarenia.diabetes.R;

/**
 * Adapter over the item labels. checkedFlags is the activity's array and must be at least
 * items.length long.
 */
class SelectAty1$MyAdapter extends BaseAdapter
{
    boolean[] checkedFlags;
    private SelectAty1 activity;
    private String[] items;
    
    public SelectAty1$MyAdapter(final SelectAty1 activity2, final String[] items2, final boolean[] checkedFlags) {
        super();
        this.activity = activity2;
        this.items = items2;
        this.checkedFlags = checkedFlags;
    }
    
    @Override
    public int getCount() {
        return this.items.length;
    }
    
    @Override
    public Object getItem(final int position) {
        return this.items[position];
    }
    
    @Override
    public long getItemId(final int position) {
        // The row id is simply the position.
        return position;
    }
    
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        SelectAty1$ViewHolder holder = null;
        // Rows are recycled, and the holder kept in the tag avoids repeated findViewById calls.
        if (convertView == null) {
            holder = new SelectAty1$ViewHolder(this.activity);
            convertView = View.inflate(this.activity, R.layout.diabetes_item, null);
            holder.checkBox = (CheckBox)convertView.findViewById(R.id.check_icon);
            holder.textView = (TextView)convertView.findViewById(R.id.check_str);
            convertView.setTag(holder);
        }
        else {
            holder = (SelectAty1$ViewHolder)convertView.getTag();
        }
        holder.textView.setText(this.items[position]);
        holder.checkBox.setChecked(this.checkedFlags[position]);
        // A new listener on every bind ties the recycled checkbox to the row it now shows.
        holder.checkBox.setOnCheckedChangeListener(new SelectAty1$MyAdapter$1(this, position));
        return convertView;
    }
}
