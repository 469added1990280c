/*
 * Renders one ViewPager page per entry of fragment.weightRecords. Each entry is a
 * "name:lastWeight" string with an optional third part of comma fields from the scale.
 * instantiateItem shows the name and last weight. When there are more than 11 fields it also shows
 * field 6 as the weight with its change from the last one, a BMI, and fields 7 to 11 in the other
 * text views. It writes fragment.weight, stores field 6 in prefs under "P" + position for
 * initViews to load later, and starts a RunThread that animates the page's ring.
 */
package com.brarenia.fragment;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarenia.diabetes.R;

import java.text.DecimalFormat;

public class NewWeightFragment$MYViewPagerAdapter extends PagerAdapter {
    private NewWeightFragment fragment;

    public NewWeightFragment$MYViewPagerAdapter(NewWeightFragment fragment) {
        this.fragment = fragment;
    }

    public int getCount() {
        return this.fragment.weightRecords.size();
    }

    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    public Object instantiateItem(View container, int position) {
        View view = this.fragment.inflater.inflate(R.layout.weightitem1, null);
        ((ViewPager) container).addView(view);
        // The page id equals its position; MyHandler1 looks up the current page by this id.
        view.setId(position);
        view.findViewById(R.id.circle);
        TextView lastWeightTv = (TextView) view.findViewById(R.id.lastWeightTv);
        ImageView chang = (ImageView) view.findViewById(R.id.chang);
        chang.setImageResource(R.drawable.up);
        TextView weightTv = (TextView) view.findViewById(R.id.weightTv);
        TextView weightVariationTv = (TextView) view.findViewById(R.id.weightVariationTv);
        TextView bodyFatTv = (TextView) view.findViewById(R.id.bodyFatTv);
        TextView visceralFatTv = (TextView) view.findViewById(R.id.visceralFatTv);
        TextView bmiTv = (TextView) view.findViewById(R.id.bmiTv);
        TextView boneTv = (TextView) view.findViewById(R.id.boneTv);
        TextView bodyWaterTv = (TextView) view.findViewById(R.id.bodyWaterTv);
        TextView muscleTv = (TextView) view.findViewById(R.id.muscleTv);
        TextView tv_account = (TextView) view.findViewById(R.id.tv_account);
        String[] weightRecord = this.fragment.weightRecords.get(position).split(":");
        tv_account.setText("当前账户:" + weightRecord[0]);
        lastWeightTv.setText("上次: " + weightRecord[1] + "kg");
        this.fragment.weight = Float.parseFloat(weightRecord[1]);
        // Example: "P0:70.0" has no third part, so only the account and last weight are filled.
        String fields[] = weightRecord.length == 3 ? weightRecord[2].split(",") : new String[0];
        if (fields.length > 11) {
            // Cuts to one decimal: in "72.46" the dot is at 2, so it becomes "72.4"; text with no
            // dot or a leading dot stays as is.
            int dotIndex = fields[6].indexOf(".");
            if (dotIndex != -1 && dotIndex != 0) {
                fields[6] = fields[6].substring(0, dotIndex + 2);
            }

            float E_normal = Float.parseFloat(fields[6]);
            // initViews reads this key back, so on the next start this reading becomes the page's
            // last weight.
            this.fragment.prefs.edit().putFloat("P" + position, E_normal).commit();
            // Skipped when the last weight is 1 kg or less, for example the 0.0 default of a page
            // never weighed.
            if (this.fragment.weight > 1.0F) {
                chang.setImageResource(R.drawable.up);
                // Change is new minus last. Example: 72.4 read after 70.0 gives 2.4, shown as
                // "2.4kg" with the up arrow; a drop or no change shows the absolute value with the
                // down arrow.
                float current = E_normal - this.fragment.weight;
                DecimalFormat df = new DecimalFormat("0.0");
                String prefix = "";
                if (Math.abs(current) < 1.0F) {
                    prefix = "";
                }

                if (current > 0.0F) {
                    chang.setImageResource(R.drawable.up);
                    weightVariationTv.setText(prefix + df.format((double) current) + "kg");
                } else {
                    chang.setImageResource(R.drawable.down);
                    weightVariationTv.setText(prefix + df.format((double) Math.abs(current)) + "kg");
                }
            }

            weightTv.setText(fields[6]);
            // BMI uses the profile height in metres: 72.4 / (1.75 × 1.75) ≈ 23.6, shown unrounded.
            float F_normal = Float.parseFloat(fields[6]) / (this.fragment.appConfig.loadPhr().getHeight() * this.fragment.appConfig.loadPhr().getHeight());
            bmiTv.setText("" + F_normal);
            System.out.println("==========" + F_normal);
            (new NewWeightFragment$RunThread(this.fragment, F_normal)).start();
            int index1 = fields[7].indexOf(".");
            if (index1 != -1 && index1 != 0) {
                fields[7] = fields[7].substring(0, index1 + 2);
            }

            bodyFatTv.setText(fields[7] + "%");
            int index = fields[10].indexOf(".");
            if (index != -1 && index != 0) {
                fields[10] = fields[10].substring(0, index + 2);
            }

            visceralFatTv.setText(fields[10] + "级");
            int index2 = fields[8].indexOf(".");
            if (index2 != -1 && index2 != 0) {
                fields[8] = fields[8].substring(0, index2 + 2);
            }

            boneTv.setText(fields[8] + "%");
            int index3 = fields[11].indexOf(".");
            if (index3 != -1 && index3 != 0) {
                fields[11] = fields[11].substring(0, index3 + 2);
            }

            bodyWaterTv.setText(fields[11] + "%");
            int index4 = fields[9].indexOf(".");
            if (index4 != -1 && index4 != 0) {
                fields[9] = fields[9].substring(0, index4 + 2);
            }

            muscleTv.setText(fields[9] + "%");
        }

        return view;
    }

    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
