/*
 * Lets the user search for a food to swap in for the food named by the launching intent, then send
 * that swap to the server. onCreate copies the intent extras into fields. searchFood sends the
 * trimmed keyword through NetEngine.replaceFoodRequest and parses the JSON reply into the foods
 * list, which ChangeAdapter shows. Each row's exchange button calls exchangeFood, which posts the
 * swap. If the reply is "[true]", it sets RESULT_OK on the launching intent and finishes. Both
 * requests share one progress dialog, and cancelling that dialog closes the screen.
 */
package com.brarenia.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.MyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChangeFoodActivity extends BaseActivity {
    private TextView titleView = null;
    private EditText keyEditText = null;
    private ListView foodListView = null;
    private ImageView backView;

    /**
     * Id of the food being replaced, from the "fid" extra. The search sends it, and the exchange
     * sends it as the old food's id.
     */
    private String fid = null;
    private String foodName = null;
    private String weekday = null;
    /**
     * Portion amount from the "amount" extra, sent with both the search and the exchange request;
     * like the other extras, it is null when the intent lacks it.
     */
    private String amount = null;
    /**
     * Read from the "canbie" extra and passed to the exchange request together with year, week,
     * weekday and unit.
     */
    private String mealType = null;
    private String unit = null;
    private String year = null;
    private String week = null;
    /**
     * Shared by both requests: each onStart sets its own message and shows the dialog, and each
     * onFinish dismisses it.
     */
    ProgressDialog progressDialog = null;
    /**
     * Defaults to -1 when the "index" extra is absent.
     */
    int index;
    /**
     * Search results, one map per food with the string keys nid, name, recommand and amount,
     * filled only by searchFood's success handler.
     */
    List<HashMap<String, String>> foods = null;
    ChangeAdapter adapter = null;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Unlike the other exits in this class, which use left-in/right-out, back uses the
        // right-in/left-out animations.
        overridePendingTransition(R.anim.animation_right_in,
                R.anim.animation_left_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run first: BaseActivity.onCreate fills appConfig, which exchangeFood later
        // reads for the user id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changefood);

        titleView = (TextView) findViewById(R.id.titleTv);
        keyEditText = (EditText) findViewById(R.id.et_KeyName);
        foodListView = (ListView) findViewById(R.id.lv_foods);
        backView = (ImageView) findViewById(R.id.change_back);
        backView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
                overridePendingTransition(R.anim.animation_left_in,
                        R.anim.animation_right_out);
            }
        });

        fid = getIntent().getStringExtra("fid");
        foodName = getIntent().getStringExtra("foodname");
        year = getIntent().getStringExtra("year");
        week = getIntent().getStringExtra("week");
        unit = getIntent().getStringExtra("unit");
        mealType = getIntent().getStringExtra("canbie");
        amount = getIntent().getStringExtra("amount");
        weekday = getIntent().getStringExtra("xingqi");
        index = getIntent().getIntExtra("index", -1);
        // With foodName "Rice", the title is the switch_food string followed by " -Rice"; if the
        // extra is missing, string concatenation appends "null".
        titleView.setText(getString(R.string.switch_food) + " -" + foodName);
        progressDialog = new ProgressDialog(this);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
                overridePendingTransition(R.anim.animation_left_in,
                        R.anim.animation_right_out);
            }
        });
        adapter = new ChangeAdapter();
        // foods is created before setAdapter, because the list calls getCount, which reads
        // foods.size(), as soon as the adapter is attached.
        foods = new ArrayList<HashMap<String, String>>();
        foodListView.setAdapter(adapter);
    }

    /**
     * Takes a View, so it can serve directly as a click handler. A blank or whitespace-only
     * keyword only shows a toast and sends no request.
     */
    public void searchFood(View view) {
        if (keyEditText.getText().toString().trim().equals("")) {
            MyToast.toast(getApplicationContext(), R.string.key_should_not_empty,
                    Toast.LENGTH_SHORT);
        } else {
            // Old results are cleared and the list is refreshed before the request goes out. A
            // failed search therefore leaves an empty list, not stale rows.
            foods.clear();
            adapter.notifyDataSetChanged();
            NetEngine.replaceFoodRequest(fid, keyEditText.getText()
                    .toString().trim(), amount, new AsyncHttpResponseHandler() {

                @Override
                public void onFailure(Throwable e) {
                    super.onFailure(e);
                    MyToast.toast(getApplicationContext(),
                            getResources().getString(R.string.check_network),
                            Toast.LENGTH_SHORT);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    progressDialog.dismiss();
                }

                @Override
                public void onStart() {
                    super.onStart();
                    progressDialog.setMessage(getString(R.string.searching_food));
                    progressDialog.show();
                }

                @Override
                public void onSuccess(String content) {
                    super.onSuccess(content);
                    try {
                        // The reply must be a JSON array of objects, each with nid, name,
                        // recommand and amount. For
                        // [{"nid":"5","name":"Oats","recommand":"1","amount":"2"}], one row is
                        // added. getString throws on a missing key; rows parsed before the bad
                        // entry stay in foods, and the catch refreshes the list and shows
                        // query_failed.
                        JSONArray array = new JSONArray(content);
                        for (int i = 0; i < array.length(); i++) {
                            HashMap<String, String> h = new HashMap<String, String>();
                            JSONObject tmpobj1 = array.getJSONObject(i);
                            String nid = tmpobj1.getString("nid");
                            String name = tmpobj1.getString("name");
                            h.put("nid", nid);
                            h.put("name", name);
                            h.put("recommand", tmpobj1.getString("recommand"));
                            h.put("amount", tmpobj1.getString("amount"));
                            foods.add(h);
                        }
                        MyToast.toast(getApplicationContext(),
                                R.string.query_success, Toast.LENGTH_SHORT);
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                        adapter.notifyDataSetChanged();
                        MyToast.toast(getApplicationContext(),
                                R.string.query_failed, Toast.LENGTH_SHORT);
                    }
                }
            });
        }
    }

    /**
     * Sends the user id, converted to a string by appending "", along with the week data, amount,
     * unit, meal type, the chosen food's id and the replaced food's fid.
     */
    protected final void exchangeFood(final String foodid) {
        NetEngine.postFoodReplaceRequest(appConfig.getUid()+"", year, week, weekday,
                amount, unit, mealType, foodid, fid,
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onFailure(Throwable e, String content) {
                        super.onFailure(e, content);
                        MyToast.toast(getApplicationContext(), getResources()
                                        .getString(R.string.check_network),
                                Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        progressDialog.setMessage(getString(R.string.exchanging));
                        progressDialog.show();
                    }

                    @Override
                    public void onSuccess(String content) {
                        super.onSuccess(content);
                        // Only the exact body "[true]" counts as success. Any other body, such as
                        // "[false]" or one with extra whitespace, shows the failure toast and
                        // leaves the screen open.
                        if ("[true]".equals(content)) {
                            MyToast.toast(getApplicationContext(),
                                    getString(R.string.exchange) + getString(R.string.success),
                                    Toast.LENGTH_SHORT);
                            // With a "brarenia" extra, the launching intent is returned as it came.
                            // Otherwise its "fid" extra is overwritten with the new food's id so
                            // the caller can read the choice.
                            if (getIntent().hasExtra("brarenia")) {
                                Intent intent = getIntent();
                                setResult(RESULT_OK, intent);
                                finish();
                                overridePendingTransition(R.anim.animation_left_in,
                                        R.anim.animation_right_out);
                            } else {
                                Intent intent = getIntent();
                                intent.putExtra("fid", foodid);
                                setResult(RESULT_OK, intent);
                                finish();
                                overridePendingTransition(R.anim.animation_left_in,
                                        R.anim.animation_right_out);
                            }
                        } else {
                            MyToast.toast(getApplicationContext(),
                                    getString(R.string.exchange) + getString(R.string.failed),
                                    Toast.LENGTH_SHORT);
                        }
                    }
                });

    }

    /**
     * Lists the foods found by the search, each with a button to exchange it in.
     */
    private final class ChangeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return foods.size();
        }

        /**
         * Returns the position, not the row's map; row data is read from foods directly.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            // Rows are reused when the list passes one back. Every text, color and listener below
            // is set again on each call, so a reused row shows nothing from its previous position.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.changeitem, null);
            }

            TextView foodnameTextView = (TextView) view
                    .findViewById(R.id.tv_aplchilds_foodname);
            TextView foodmountTextView = (TextView) view
                    .findViewById(R.id.tv_aplchilds_foodmount);
            TextView flagTextView = (TextView) view
                    .findViewById(R.id.tv_aplchilds_tuijian);
            TextView replaceTextView = (TextView) view
                    .findViewById(R.id.tv_aplchilds_tihuan);
            replaceTextView.setText(R.string.exchange);
            replaceTextView.setBackgroundResource(R.drawable.btnselector3);
            replaceTextView.setClickable(true);
            // A new listener is attached on every bind, capturing this call's final position, so
            // the tap acts on the food now shown in the row.
            replaceTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // This local fid shadows the field: it holds the search result's nid, the new
                    // food. The field fid still holds the replaced food and goes into the request
                    // as the old id.
                    String fid = foods.get(position).get("nid");
                    String name = foods.get(position).get("name");
                    exchangeFood(fid);
                }
            });

            foodnameTextView.setText(foods.get(position).get("name"));
            // The amount string is followed by the portion string, so an amount of "2" shows as
            // "2" and then that unit word.
            foodmountTextView.setText(foods.get(position).get("amount")
                    + getString(R.string.portion));
            String recommand = foods.get(position).get("recommand");
            // Only "0" marks a food as not recommended, shown in red. Any other value is shown in
            // black with the recommended label.
            if (recommand.equals("0")) {
                flagTextView.setTextColor(0xffff0000);
                flagTextView.setText(getString(R.string.not_recommand_with_colon));
            } else {
                flagTextView.setTextColor(0xff000000);
                flagTextView.setText(getString(R.string.recommand_with_colon));
            }
            return view;
        }
    }

}
