/*
 * Third setup step: lists the dishes passed in as "classic_dishes", lets the user tick them one by
 * one or all at once, then uploads the ticked names with the province, area and like_food extras
 * from earlier steps. Each FoodLike's checked flag is the one state that both row clicks and the
 * select-all button change, and initOk reads it to build the upload. On a "[true]" reply it moves
 * on to SelectChangeFoodOneActivity. In the first-run case it waits for that screen's RESULT_OK on
 * request 102, then passes RESULT_OK up and closes, so the setup chain unwinds together.
 */
package com.brarenia.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.bean.FoodLike;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.AsyncImageUtils;
import com.brarenia.util.DateUtil;
import com.brarenia.util.MyToast;

import java.util.List;

public class InitActivityThree extends BaseActivity {

    /**
     * Static, but reset in onCreate so each launch starts unselected. Each
     * tap flips it and forces every dish to the same state.
     */
    static boolean selectAll = false;
    ImageView selectAllButton;
    private ListView foodListView;
    private ImageView backButton;
    private TextView okButton;
    LikeAdapter likeAdapter;
    List<FoodLike> foodLikes = null;
    LayoutInflater inflater = null;
    ProgressDialog progressDialog = null;
    /**
     * Joins ticked dish names in the upload; its four characters are what initOk strips from the
     * end.
     */
    private String separator = "#$$#";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Reached in the first-run path, where the next screen was started for result 102; only
        // its success closes this step.
        if (requestCode == 102) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        finish();
        // A back press slides out with the reverse animation, unlike the back image, which closes
        // with the default transition.
        overridePendingTransition(R.anim.animation_left_in, R.anim.animation_right_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.initthree);

        // definition ok button
        okButton = (TextView) findViewById(R.id.btn_initone_ok);
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                initOk();
            }
        });

        // definition back button
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        selectAll = false;
        selectAllButton = (ImageView) findViewById(R.id.iv_initthree);
        foodListView = (ListView) findViewById(R.id.lv_initthree);

        likeAdapter = new LikeAdapter();
        // The caller must supply this list as a Serializable extra; the adapter and the select-all
        // handler read it directly.
        foodLikes = (List<FoodLike>) getIntent().getSerializableExtra("classic_dishes");
        progressDialog = new ProgressDialog(InitActivityThree.this);
        inflater = getLayoutInflater();
        selectAllButton.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sets every dish to the new state rather than toggling each one, so a partly
                // ticked list becomes all ticked or all clear.
                selectAll = !selectAll;
                int size = foodLikes.size();
                for (int i = 0; i < size; i++) {
                    foodLikes.get(i).setChecked(selectAll);
                }
                if (selectAll) {
                    selectAllButton.setBackgroundResource(R.drawable.quanxuan_icon_light);
                } else {
                    selectAllButton.setBackgroundResource(R.drawable.quanxuan_icon_normal);
                }
                // Redraws the visible rows so their tick icons follow the flags just changed.
                likeAdapter.notifyDataSetChanged();
            }
        });
        foodListView.setAdapter(likeAdapter);
    }

    final class LikeAdapter extends BaseAdapter {

        @Override
        public final int getCount() {
            return foodLikes.size();
        }

        @Override
        public final Object getItem(int position) {
            return foodLikes.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            FoodLike like = foodLikes.get(position);
            ViewHolder viewHolder = null;
            // Holder pattern: views are looked up once per inflated row and reused when ListView
            // recycles it.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.foodlikeitemthree, null);
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_foodlike_three);
                viewHolder.checkBox = (ImageView) convertView.findViewById(R.id.iv_foodlike_three_cb);
                viewHolder.foodImage = (ImageView) convertView.findViewById(R.id.iv_foodlike_three);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.nameView.setText(like.getFood_name());
            if (like.getFood_img() != null) {
                App.imageLoader.displayImage(like.getFood_img(), viewHolder.foodImage, AsyncImageUtils.options,
                        new AsyncImageUtils.AnimateFirstDisplayListener());
            }

            // The icon is set from the item's flag on every bind, because a recycled row may still
            // show the previous item's state.
            if (like.isChecked()) {
                viewHolder.checkBox.setBackgroundResource(R.drawable.quanxuan_icon_light);
            } else {
                viewHolder.checkBox.setBackgroundResource(R.drawable.quanxuan_icon_normal);
            }

            convertView.setClickable(true);
            final ViewHolder holder = viewHolder;
            final FoodLike itemLike = like;
            // The listener is replaced on each bind so a recycled row toggles the item it now
            // shows, not the one it was built for.
            convertView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Flips only this item and repaints its own icon without notifyDataSetChanged;
                    // the select-all button's look is left unchanged.
                    itemLike.setChecked(!itemLike.isChecked());
                    if (itemLike.isChecked()) {
                        holder.checkBox.setBackgroundResource(R.drawable.quanxuan_icon_light);
                    } else {
                        holder.checkBox.setBackgroundResource(R.drawable.quanxuan_icon_normal);
                    }
                }
            });
            return convertView;
        }
    }

    public void initOk() {
        StringBuilder builder = new StringBuilder("");
        int size = foodLikes.size();
        // Every ticked name is appended with the separator after it, e.g. "Rice" and "Fish" give
        // "Rice#$$#Fish#$$#".
        for (int i = 0; i < size; i++) {
            if (foodLikes.get(i).isChecked) {
                builder.append(foodLikes.get(i).getFood_name() + separator);
            }
        }
        String like_flavor = builder.toString();
        // drop the trailing separator
        if (like_flavor.endsWith(separator)) {
            // Cuts the final separator by its length of 4: "Rice#$$#Fish#$$#" becomes
            // "Rice#$$#Fish". With nothing ticked, the string stays empty.
            like_flavor = like_flavor.substring(0, like_flavor.length() - 4);
        }

        // Year, week of year and day of week each come from a separate currentTimeMillis() call
        // and are sent as strings.
        String year = "" + DateUtil.getYear(System.currentTimeMillis());
        String week = "" + DateUtil.getWeekofYear(System.currentTimeMillis());
        String day = "" + DateUtil.getDayofWeek(System.currentTimeMillis());
        String province = getIntent().getStringExtra("province");
        String area = getIntent().getStringExtra("area");
        String like_food = getIntent().getStringExtra("like_food");
        // The user id is sent as a string; like_flavor is the ticked dish list, while like_food is
        // passed through unchanged from the previous step.
        NetEngine.getAreaLikeResult("" + App.getInstance().getUid(), 
                year, week, day, province, area, like_food, like_flavor,
                new AsyncHttpResponseHandler() {

                    // On failure the failure toast is shown. onFinish still dismisses the progress
                    // dialog.
                    @Override
                    public void onFailure(Throwable arg0, String arg1) {
                        super.onFailure(arg0, arg1);
                        MyToast.toast(getApplicationContext(), getResources().getString(R.string.upload_failed), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The dialog is shown when the request starts and dismissed in onFinish,
                        // which runs after both success and failure.
                        progressDialog.setMessage("正在提交,请稍后...");
                        progressDialog.show();
                    }

                    @Override
                    public void onSuccess(String arg0) {
                        super.onSuccess(arg0);
                        // Only the exact body "[true]" counts as success; any other reply shows
                        // the failure toast and stays on this screen.
                        if ("[true]".equals(arg0)) {
                            MyToast.toast(getApplicationContext(), getResources().getString(R.string.upload_success), Toast.LENGTH_SHORT);
                            
                            // First run: start the next screen for result 102 and stay open until
                            // onActivityResult sees it succeed.
                            if(getIntent().hasExtra("first")) {//首次开户
                                Intent intent = new Intent(InitActivityThree.this, SelectChangeFoodOneActivity.class);
                                intent.putExtra("first", "first");
                                startActivityForResult(intent, 102);
                                overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);
                            }else {
                                // Later edits: open the next screen, report RESULT_OK to the
                                // caller and close this step at once.
                                Intent intent = new Intent(InitActivityThree.this, SelectChangeFoodOneActivity.class);
                                startActivity(intent);
                                setResult(RESULT_OK);
                                finish();
                                overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);
                            }
                        } else {
                            MyToast.toast(getApplicationContext(), getResources().getString(R.string.upload_failed), Toast.LENGTH_SHORT);
                        }
                    }
                });
    }

    /**
     * Cached child views of one dish row, stored as the row's tag.
     */
    static class ViewHolder {
        TextView nameView;
        ImageView foodImage;
        ImageView checkBox;
    }
}
