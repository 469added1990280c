/*
 * Shows one dish of a business: its photo, name and price, alongside the seller's name, hours,
 * address and rating. The arguments bundle supplies a serialized BussinessBean under "data" and a
 * position under "index". The food-list entry at that position is a JSON string, parsed for thumb,
 * food_name and price. The view fields are filled by DetailRestanutFragment$$ViewInjector, and
 * onActivityCreated gives the takeaway button a TakeawayClickListener. That listener either
 * launches an external app by explicit component or, when that package is absent, shows a fragment
 * carrying the shop id.
 */
package com.brarenia.fragment;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brarenia.bean.BussinessBean;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.AsyncImageUtils;

import org.json.JSONException;
import org.json.JSONObject;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import java.util.List;

@FLayout(layout = R.layout.detail_bussiness)
@FTitle(titleRes = R.string.rest_detail)
public class DetailRestanutFragment extends FakeActionBarFragment {
    /**
     * Bound by DetailRestanutFragment$$ViewInjector, which throws if any is missing and sets them
     * all to null on reset.
     */
    ImageView photo;
    TextView name;
    TextView price;
    TextView sellerName;
    TextView sellerTimer;
    TextView address;
    TextView score;
    RatingBar bar;
    ImageView back;
    Button waimai;
    /**
     * Read from the arguments in onActivityCreated; the takeaway listener takes its shop id from
     * here, so it stays null when no arguments were given.
     */
    BussinessBean business;
    /**
     * Position of the dish to show in the business's food list; it is 0 when the arguments carry
     * no "index", since Bundle.getInt defaults to 0.
     */
    private int index = 0;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Bound in code rather than by the injector, so the button does nothing until this line
        // runs.
        waimai.setOnClickListener(new TakeawayClickListener(this));
        Bundle bundle = getArguments();
        if (bundle != null) {
            business = (BussinessBean) bundle.getSerializable("data");
            index = bundle.getInt("index");
            System.out.println("==============index==" + index);
            if (business != null) {
                try {
                    // Each food_list element is itself a JSON object string, and index picks the
                    // dish: index 2 parses the third element.
                    JSONObject object = new JSONObject(business.getFood_list()[index]);
                    String uri = object.getString("thumb");
                    System.out.println("====图片的地址是" + uri);
                    if (!uri.equals("") && uri != null) {
                        // Uses the shared loader options from AsyncImageUtils; when the thumb is
                        // empty, the photo view keeps whatever its layout gives it.
                        ImageLoader.getInstance().displayImage(uri, photo, AsyncImageUtils.options);
                    }
                    name.setText(object.getString("food_name"));
                    // The price string is shown as given with the yuan sign in front, so "12"
                    // becomes "￥12".
                    price.setText("￥" + object.getString("price"));
                    sellerName.setText(business.getName());
                    sellerTimer.setText(business.getBusiness_hours());
                    address.setText(business.getAddress());
                    // The score is parsed as a float; the same value drives the text and the star
                    // rating.
                    float rat = Float.parseFloat(business.getScore());
                    // For a score of "4.5" the text reads "4.5分" and the bar is set to 4.5, shown
                    // within the bar's own star count and step size.
                    score.setText(rat + "分");
                    bar.setRating(rat);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The back view's click, bound by the injector: returns to the previous screen.
     */
    final void click() {
        goBack();
    }

    /**
     * Keeps the fragment so a click can reach its activity, its business and its navigation.
     */
    static class TakeawayClickListener implements View.OnClickListener {
        private DetailRestanutFragment fragment;

        TakeawayClickListener(DetailRestanutFragment detailRestanutFragment) {
            this.fragment = detailRestanutFragment;
        }

        public void onClick(View v) {
            boolean flag = false;
            // Flag 0 asks for plain package info; the list is scanned in order and the loop stops
            // at the first match.
            List<PackageInfo> pinfo = this.fragment.getActivity().getPackageManager().getInstalledPackages(0);
            // Open the installed takeaway app if present, otherwise fall back to the in-app page
            for (int i = 0; i < pinfo.size(); i++) {
                if (pinfo.get(i).packageName.equals("com.baidu.lbs.waimai")) {
                    flag = true;
                    Intent intent = new Intent();
                    // An explicit component names both the package and the activity class, so the
                    // intent goes straight to that activity.
                    intent.setComponent(new ComponentName("com.baidu.lbs.waimai", "com.baidu.lbs.waimai.Splash"));
                    this.fragment.startActivity(intent);
                    break;
                }
            }
            if (!flag) {
                // The fallback page receives the business's shop id under "id", and showFragment
                // comes from FakeActionBarFragment.
                Fragment fragment = new BaiduFragment();
                Bundle bundle = new Bundle();
                bundle.putString("id", this.fragment.business.getShop_id());
                fragment.setArguments(bundle);
                this.fragment.showFragment(fragment);
            }
        }
    }
}
