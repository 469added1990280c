package com.brarenia.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarenia.App;
import com.brarenia.bean.FoodLike;
import com.brarenia.diabetes.R;
import com.brarenia.util.AsyncImageUtils;

/**
 * Rows read activity.foods directly, so every change to that list must be followed by
 * notifyDataSetChanged.
 */
final class SelectChangeFoodActivity$ChangeAdapter extends BaseAdapter
{
    final SelectChangeFoodActivity activity;
    
    private SelectChangeFoodActivity$ChangeAdapter(final SelectChangeFoodActivity activity) {
        super();
        this.activity = activity;
    }
    
    SelectChangeFoodActivity$ChangeAdapter(final SelectChangeFoodActivity activity, final byte ignored) {
        this(activity);
    }
    
    @Override
    public final int getCount() {
        return this.activity.foods.size();
    }
    
    @Override
    public final Object getItem(final int position) {
        // Returns the boxed position, not the FoodLike.
        return position;
    }
    
    @Override
    public final long getItemId(final int position) {
        return position;
    }
    
    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        SelectChangeFoodActivity$ViewHolder holder = null;
        // position must be below foods.size().
        final FoodLike food = this.activity.foods.get(position);
        if (convertView == null) {
            convertView = this.activity.getLayoutInflater().inflate(R.layout.selectfoodchangeitem, null);
            holder = new SelectChangeFoodActivity$ViewHolder(this.activity);
            holder.nameView = (TextView)convertView.findViewById(R.id.tv_name);
            holder.actionBtn = (Button)convertView.findViewById(R.id.btn_control);
            holder.picView = (ImageView)convertView.findViewById(R.id.iv_pic);
            convertView.setTag(holder);
        }
        else {
            holder = (SelectChangeFoodActivity$ViewHolder)convertView.getTag();
        }
        holder.nameView.setText(food.getFood_name());
        // The picture is only requested when the food has one.
        if (food.getFood_img() != null) {
            App.imageLoader.displayImage(food.getFood_img(), holder.picView, AsyncImageUtils.options, new AsyncImageUtils.AnimateFirstDisplayListener());
        }
        // The button text follows the mode chosen in onCreate: "add" or "replace".
        if (this.activity.isAddMode) {
            holder.actionBtn.setText("添加");
        }
        else {
            holder.actionBtn.setText("替换");
        }
        // A new listener per bind makes a recycled button return the food now shown in its row.
        holder.actionBtn.setOnClickListener(new SelectChangeFoodActivity$ChangeAdapter$1(this, food));
        return convertView;
    }
}
