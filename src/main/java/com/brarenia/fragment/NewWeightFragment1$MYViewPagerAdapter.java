/*
 * Supplies one page for each entry of the fragment's accountWeights list. Each page shows the
 * account's saved weight and, once a reading is attached, its body measures. An entry is
 * "name:weight" or "name:weight:reading", where the reading is the comma-separated data stored by
 * MyHandler. Building a page with a reading saves its weight to prefs under "P<position>", the key
 * that initViews reads back. It also sets the fragment's lastWeight and starts a RunThread to
 * animate the BMI ring.
 */
package com.brarenia.fragment;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarenia.diabetes.R;

import java.text.DecimalFormat;

public class NewWeightFragment1$MYViewPagerAdapter extends PagerAdapter {
    private NewWeightFragment1 fragment;

    public NewWeightFragment1$MYViewPagerAdapter(NewWeightFragment1 newWeightFragment1) {
        this.fragment = newWeightFragment1;
    }

    /**
     * The object is the page view returned by instantiateItem, which matches the identity check in
     * isViewFromObject.
     */
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    public int getCount() {
        return this.fragment.accountWeights.size();
    }

    public Object instantiateItem(View container, int position) {
        View view = this.fragment.inflater.inflate(R.layout.weightitem1, null);
        ((ViewPager) container).addView(view);
        // The position becomes the view id, so MyHandler1 can find the current page with
        // viewPager.findViewById(getCurrentItem()).
        view.setId(position);
        view.findViewById(R.id.circle);
        TextView lastWeightTv = (TextView) view.findViewById(R.id.lastWeightTv);
        ImageView rise = (ImageView) view.findViewById(R.id.chang);
        rise.setImageResource(R.drawable.up);
        TextView weightTv = (TextView) view.findViewById(R.id.weightTv);
        TextView weightVariationTv = (TextView) view.findViewById(R.id.weightVariationTv);
        TextView bodyFatTv = (TextView) view.findViewById(R.id.bodyFatTv);
        TextView visceralFatTv = (TextView) view.findViewById(R.id.visceralFatTv);
        TextView bmiTv = (TextView) view.findViewById(R.id.bmiTv);
        TextView boneTv = (TextView) view.findViewById(R.id.boneTv);
        TextView bodyWaterTv = (TextView) view.findViewById(R.id.bodyWaterTv);
        TextView muscleTv = (TextView) view.findViewById(R.id.muscleTv);
        TextView accountTv = (TextView) view.findViewById(R.id.tv_account);
        String[] current = this.fragment.accountWeights.get(position).split(":");
        accountTv.setText("当前账户:" + current[0]);
        lastWeightTv.setText("上次: " + current[1] + "kg");
        // The pager also builds neighbouring pages, so lastWeight holds the value from whichever
        // page was built last.
        this.fragment.lastWeight = Float.parseFloat(current[1]);
        if (current.length == 3) {
            String[] result = current[2].split(",");
            // Cuts the text to one decimal without rounding. For example, "72.456" gives j=2 and
            // becomes "72.4". Text with no dot, or with a dot at the start, is kept as is.
            int j = result[6].indexOf(".");
            if (!(j == -1 || j == 0)) {
                result[6] = result[6].substring(0, j + 2);
            }
            float weightTemp = Float.parseFloat(result[6]);
            this.fragment.prefs.edit()
                    .putFloat("P" + position, weightTemp)
                    .commit();
            // A change is shown only when the saved weight is above 1 kg, so an entry still at its
            // default of 0 shows no change.
            if (this.fragment.lastWeight > 1.0f) {
                rise.setImageResource(R.drawable.up);
                // For example, reading 70.3 with saved 71.0 gives -0.7, which shows the down icon
                // and "0.7kg".
                float weightV = weightTemp - this.fragment.lastWeight;
                DecimalFormat df = new DecimalFormat("0.0");
                String prefix = "";
                if (Math.abs(weightV) < 1.0f) {
                    prefix = "";
                }
                if (weightV > 0.0f) {
                    rise.setImageResource(R.drawable.up);
                    weightVariationTv.setText(prefix + df.format((double) weightV) + "kg");
                } else {
                    rise.setImageResource(R.drawable.down);
                    weightVariationTv.setText(prefix + df.format((double) Math.abs(weightV)) + "kg");
                }
            }
            weightTv.setText(result[6]);
            // BMI is weight divided by height squared, with height in metres. For example, 70.0 /
            // (1.75 × 1.75) ≈ 22.857, which is shown unrounded.
            float Bmi = Float.parseFloat(result[6]) / (this.fragment.appConfig.loadPhr()
                    .getHeight() * this.fragment.appConfig.loadPhr()
                    .getHeight());
            bmiTv.setText(Bmi + "");
            System.out.println("==========" + Bmi);
            // Every page built with a reading starts its own animation thread.
            new NewWeightFragment1$RunThread(this.fragment, Bmi).start();
            j = result[7].indexOf(".");
            if (!(j == -1 || j == 0)) {
                result[7] = result[7].substring(0, j + 2);
            }
            // Fields 7, 10, 8, 11 and 9 get the same one-decimal cut before they go to the body
            // fat, visceral fat, bone, water and muscle texts.
            bodyFatTv.setText(result[7] + "%");
            j = result[10].indexOf(".");
            if (!(j == -1 || j == 0)) {
                result[10] = result[10].substring(0, j + 2);
            }
            visceralFatTv.setText(result[10] + "级");
            j = result[8].indexOf(".");
            if (!(j == -1 || j == 0)) {
                result[8] = result[8].substring(0, j + 2);
            }
            boneTv.setText(result[8] + "%");
            j = result[11].indexOf(".");
            if (!(j == -1 || j == 0)) {
                result[11] = result[11].substring(0, j + 2);
            }
            bodyWaterTv.setText(result[11] + "%");
            j = result[9].indexOf(".");
            if (!(j == -1 || j == 0)) {
                result[9] = result[9].substring(0, j + 2);
            }
            muscleTv.setText(result[9] + "%");
        }
        return view;
    }

    public boolean isViewFromObject(View v, Object o) {
        return v == o;
    }
}
