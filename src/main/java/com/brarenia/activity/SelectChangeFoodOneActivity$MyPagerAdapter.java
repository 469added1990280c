package com.brarenia.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import com.brarenia.App;
import com.brarenia.diabetes.R;
import com.brarenia.util.DateUtil;

/**
 * Builds one page per entry in dayMenus, each showing the 20 slots of that menu.
 */
class SelectChangeFoodOneActivity$MyPagerAdapter extends PagerAdapter {

    final SelectChangeFoodOneActivity activity;

    SelectChangeFoodOneActivity$MyPagerAdapter(SelectChangeFoodOneActivity activity) {
        this.activity = activity;
    }


   private View.OnClickListener clickListener = new SelectChangeFoodOneActivity$MyPagerAdapter$1(this);


    @Override
    public int getCount() {
        return activity.dayMenus.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * POSITION_NONE makes notifyDataSetChanged rebuild every page, so reloaded menus replace the
     * ones shown.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // currentDayFoods follows the page built last, which can be a neighbour of the visible
        // page when offscreen pages are built.
        activity.currentDayFoods = activity.dayMenus.get(position);
        View result;
        // Takes a pooled view only while more than five remain; otherwise it refills the pool in
        // the background and inflates here.
        if (activity.cachedItemViews.size() >5) {
            result = activity.cachedItemViews.get(0);
            activity.cachedItemViews.remove(0);
        } else {
            activity.releaseDbHelper();
            result = View.inflate(activity,R.layout.selectchangeoneitem, null);
        }
        TextView dateTextView = (TextView) result
                .findViewById(R.id.tv_date);
        TextView currentNumView = (TextView) result
                .findViewById(R.id.tv_select_currentnum);
        // The page number is one-based.
        currentNumView.setText(""+(position+1));
        result.findViewById(R.id.iv_date).setOnClickListener(clickListener);
        dateTextView.setOnClickListener(clickListener);
        // Every page shows the same activity date fields.
        dateTextView.setText(
                (activity.month) + "月"
                        + (activity.day) + "号   "
                        + DateUtil.getDayOfWeekInChinese(activity.dayOfWeek));

        final TextView[] textViews = {
                (TextView) result.findViewById(R.id.selecttv1),
                (TextView) result.findViewById(R.id.selecttv2),
                (TextView) result.findViewById(R.id.selecttv3),
                (TextView) result.findViewById(R.id.selecttv4),
                (TextView) result.findViewById(R.id.selecttv5),
                (TextView) result.findViewById(R.id.selecttv6),
                (TextView) result.findViewById(R.id.selecttv7),
                (TextView) result.findViewById(R.id.selecttv8),
                (TextView) result.findViewById(R.id.selecttv9),
                (TextView) result.findViewById(R.id.selecttv10),
                (TextView) result.findViewById(R.id.selecttv11),
                (TextView) result.findViewById(R.id.selecttv12),
                (TextView) result.findViewById(R.id.selecttv13),
                (TextView) result.findViewById(R.id.selecttv14),
                (TextView) result.findViewById(R.id.selecttv15),
                (TextView) result.findViewById(R.id.selecttv16),
                (TextView) result.findViewById(R.id.selecttv17),
                (TextView) result.findViewById(R.id.selecttv18),
                (TextView) result.findViewById(R.id.selecttv19),
                (TextView) result.findViewById(R.id.selecttv20)
        };
 
        // Needs exactly 20 entries per page, which parseFoodLists ensures.
        for (int i = 0; i < 20; i++) {
            textViews[i].setText(activity.currentDayFoods.get(i).getFood_name());
            // Slots stay unclickable for user type 3 with VIP.
            if(!(App.getAppType()==3 && activity.appConfig.isVip())){
                textViews[i].setOnClickListener(new SelectChangeFoodOneActivity$MyPagerAdapter$2(this, i, textViews)); 
            }

        }
        container.addView(result, 0);
        if (position != activity.currentPosition) {
            ViewHelper.setPivotX(result, (float) (0.5 * container.getMeasuredWidth()));
            ViewHelper.setPivotY(result, (float) (0.5 * container.getMeasuredHeight()));
            ViewHelper.setScaleX(result, 0.9f);
            ViewHelper.setScaleY(result, 0.9f);
        }

        activity.viewPager.setObjectForPosition(result, position);
        return result;
    }

}
