package com.brarenia.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brarenia.database.HealthAssess;
import com.brarenia.diabetes.R;

import java.util.List;

/**
 * Row holders are reused through the view tag. nutrients and fragment must be set before the list
 * asks for rows.
 */
class YueYouFragment$NutrientsAdapter extends BaseAdapter{
    private YueYouFragment$NutrientsAdapter$Holder holder;
    private List<HealthAssess.Nutrient> nutrients;
    private YueYouFragment fragment;
    @Override
    public int getCount() {
        return nutrients.size();
    }

    @Override
    public Object getItem(int position) {
        return nutrients.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated and tagged with its holder. A recycled row reuses its tag.
        if(convertView==null){
            convertView = View.inflate(fragment.getActivity(), R.layout.nutrient_list_item, null);
            holder =new YueYouFragment$NutrientsAdapter$Holder(this, convertView);
            convertView.setTag(holder);
            
        }else{
            holder = (YueYouFragment$NutrientsAdapter$Holder) convertView.getTag();
        }
        holder.titleTv.setText("• "+nutrients.get(position).getName());
        holder.contentTv.setText(nutrients.get(position).getRisk());
        return convertView;
    }
}
