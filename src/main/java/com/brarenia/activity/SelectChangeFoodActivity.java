/*
 * Lets the user search foods and pick one, either to add it or to replace an existing food, and
 * returns the choice to the caller. Results come from three request paths: a first lookup using a
 * stored province pair, a keyword search, and paged load-more. parseFoodLikes parses each response
 * and appends it to the shared foods list, which ChangeAdapter reads directly in every getView.
 * The first lookup and the keyword search show progressDialog while they run and refresh the
 * adapter in onFinish. Load-more instead uses isLoading to block overlapping requests. Tapping a
 * row's button puts the chosen food on the launching intent and finishes with RESULT_OK.
 */
package com.brarenia.activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarenia.bean.FoodLike;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.MyToast;
import com.brarenia.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.Intent;
import com.brarenia.view.XListView.IXListViewListener;
import android.content.DialogInterface;
import com.loopj.android.http.AsyncHttpResponseHandler;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import com.brarenia.App;
import com.brarenia.util.AsyncImageUtils;

public class SelectChangeFoodActivity extends BaseActivity {
	// 返回键
	private ImageView backBtn;
	private TextView titleView = null;
	private EditText keyEdit = null;
	XListView foodList = null;
	private String foodName = null;
	private String keyword = "";
	ProgressDialog progressDialog = null;
	ChangeAdapter adapter = null;
	List<FoodLike> foods = null;
	boolean isAddMode = false;
	boolean isLoading = false;

	/**
	 * Expects the body to be a JSON array of objects that each have "nid", "name" and "picture". A
	 * missing key or a body that is not an array throws JSONException, and the caller catches it.
	 * Every FoodLike starts with its flag false, and an empty array gives an empty list.
	 */
	static List<FoodLike> parseFoodLikes(SelectChangeFoodActivity activity,
			String body) throws JSONException {
		JSONArray jsonArr = new JSONArray(body);
		List<FoodLike> foodsList = new ArrayList<FoodLike>();
		for (int i = 0; i < jsonArr.length(); i++) {
			JSONObject jsonObj = jsonArr.getJSONObject(i);
			String food_id = jsonObj.getString("nid");
			String food_name = jsonObj.getString("name");
			String food_img = jsonObj.getString("picture");
			FoodLike food = new FoodLike(food_img, food_name, food_id, false);
			foodsList.add(food);
		}
		return foodsList;
	}

	protected final void loadMoreFoods() {
		// Sends the number of foods already listed as the first argument. After two full batches
		// of 20, for example, it sends "40". It reuses the last keyword, which is still "" if only
		// the first lookup has run.
		String pageIndex = "" + foods.size();
		NetEngine.searchFoodByKeyword(pageIndex, "20", keyword, new LoadMoreResponseHandler(this));
	}

	@Override
	public void onBackPressed() {
		// Unlike the back button listener, the system back key also plays the slide-out animation.
		// Neither path sets a result, so the caller gets RESULT_CANCELED.
		finish();
		overridePendingTransition(R.anim.animation_left_in,
				R.anim.animation_right_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selectfood);
		backBtn = (ImageView) findViewById(R.id.back);
		backBtn.setOnClickListener(new BackButtonClickListener(this));
		titleView = (TextView) findViewById(R.id.titleTv);
		keyEdit = (EditText) findViewById(R.id.et_KeyName);
		foodList = (XListView) findViewById(R.id.lv_foods);
		String type = this.getIntent().getStringExtra("type");
		// The "type" extra is required, because a missing one throws a NullPointerException here.
		// Only the exact value "add" selects add mode; any other value means replace, which reads
		// "foodname" for the title.
		if (type.equals("add")) {
			titleView.setText("添加 " + getIntent().getStringExtra("canbie"));
			isAddMode = true;
		} else {
			// 替换
			isAddMode = false;
			String fid = getIntent().getStringExtra("fid");
			foodName = getIntent().getStringExtra("foodname");
			titleView.setText(getString(R.string.switch_food) + " -"
					+ foodName);
		}

		progressDialog = new ProgressDialog(this);
		// Cancelling the progress dialog, for example with the back key during a search, closes
		// the whole screen instead of just the dialog.
		progressDialog.setOnCancelListener(new ProgressCancelListener(this));

		adapter = new ChangeAdapter(this, (byte) 0);
		foods = new ArrayList<FoodLike>();
		// With pull-to-refresh off, only LoadMoreListener.onLoadMore does any work; its onRefresh
		// is empty.
		foodList.setPullRefreshEnable(false);
		foodList.setXListViewListener(new LoadMoreListener(this));
		foodList.setAdapter(adapter);
		// init province and city
		SharedPreferences sp = getSharedPreferences("province", MODE_PRIVATE);
		String last = sp.getString("province", "");
		if (!"".equals(last)) {
			// The stored value must contain at least one ';', since both strs[0] and strs[1] are
			// read; "a" alone would throw ArrayIndexOutOfBoundsException. When nothing is stored,
			// no first lookup runs and the list starts empty.
			String[] strs = last.split(";");
			NetEngine.searchFirstFood(strs[0], strs[1], new FirstFoodResponseHandler(this));
		}
	}

	public void searchFood(View view) {
		// A keyword made only of spaces counts as empty. The same trimmed text is what gets
		// searched.
		if (keyEdit.getText().toString().trim().equals("")) {
			MyToast.toast(getApplicationContext(),
					R.string.key_should_not_empty, Toast.LENGTH_SHORT);
		} else {
			// Clearing and notifying before the request makes old results disappear at once. The
			// new batch is appended in onSuccess.
			foods.clear();
			adapter.notifyDataSetChanged();

			keyword = keyEdit.getText().toString().trim();
			// The first argument is "" for a fresh search, while loadMoreFoods sends the current
			// list size.
			NetEngine.searchFoodByKeyword("", "20", keyword, new KeywordSearchResponseHandler(this));
		}
	}

	static class BackButtonClickListener implements View.OnClickListener
	{
	    private SelectChangeFoodActivity activity;

	    BackButtonClickListener(final SelectChangeFoodActivity activity) {
	        super();
	        this.activity = activity;
	    }

	    @Override
	    public void onClick(final View v) {
	        // Finishes with no result and no transition animation.
	        this.activity.finish();
	    }
	}

	static class LoadMoreListener implements IXListViewListener
	{
	    private SelectChangeFoodActivity activity;

	    LoadMoreListener(final SelectChangeFoodActivity activity) {
	        super();
	        this.activity = activity;
	    }

	    @Override
	    public void onLoadMore() {
	        // isLoading is true from a load-more request's onStart until its onFinish. Scrolling
	        // to the end during that time therefore sends no second request.
	        if (!this.activity.isLoading) {
	            this.activity.loadMoreFoods();
	        }
	    }

	    @Override
	    public void onRefresh() {
	    }
	}

	static class ProgressCancelListener implements DialogInterface.OnCancelListener
	{
	    private SelectChangeFoodActivity activity;

	    ProgressCancelListener(final SelectChangeFoodActivity activity) {
	        super();
	        this.activity = activity;
	    }

	    @Override
	    public void onCancel(final DialogInterface dialog) {
	        this.activity.finish();
	        this.activity.overridePendingTransition(R.anim.animation_left_in, R.anim.animation_right_out);
	    }
	}

	static class KeywordSearchResponseHandler extends AsyncHttpResponseHandler
	{
	    private SelectChangeFoodActivity activity;

	    KeywordSearchResponseHandler(final SelectChangeFoodActivity activity) {
	        super();
	        this.activity = activity;
	    }

	    @Override
	    public void onFailure(final Throwable error, final String content) {
	        super.onFailure(error, content);
	        MyToast.toast(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.check_network), Toast.LENGTH_SHORT);
	    }

	    @Override
	    public void onFinish() {
	        super.onFinish();
	        // Notifying here, not in onSuccess, refreshes the list after failures as well and
	        // always pairs with dismissing the dialog shown in onStart.
	        this.activity.adapter.notifyDataSetChanged();
	        this.activity.progressDialog.dismiss();
	    }

	    @Override
	    public void onStart() {
	        super.onStart();
	        this.activity.progressDialog.setMessage(this.activity.getString(R.string.searching_food));
	        this.activity.progressDialog.show();
	    }

	    @Override
	    public void onSuccess(final String content) {
	        super.onSuccess(content);
	        try {
	            final List<FoodLike> foodss = SelectChangeFoodActivity.parseFoodLikes(this.activity, content);
	            // Appends rather than replaces, which relies on searchFood having cleared the list
	            // first. On a parse failure the earlier contents stay.
	            this.activity.foods.addAll(foodss);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	            MyToast.toast(this.activity.getApplicationContext(), R.string.query_failed, Toast.LENGTH_SHORT);
	        }
	    }
	}

	static class FirstFoodResponseHandler extends AsyncHttpResponseHandler
	{
	    private SelectChangeFoodActivity activity;

	    FirstFoodResponseHandler(final SelectChangeFoodActivity activity) {
	        super();
	        this.activity = activity;
	    }

	    @Override
	    public void onFailure(final Throwable error) {
	        super.onFailure(error);
	        MyToast.toast(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.check_network), Toast.LENGTH_SHORT);
	    }

	    @Override
	    public void onFinish() {
	        super.onFinish();
	        this.activity.adapter.notifyDataSetChanged();
	        this.activity.progressDialog.dismiss();
	    }

	    @Override
	    public void onStart() {
	        super.onStart();
	        this.activity.progressDialog.setMessage(this.activity.getString(R.string.searching_food));
	        this.activity.progressDialog.show();
	    }

	    @Override
	    public void onSuccess(final String content) {
	        super.onSuccess(content);
	        try {
	            final List<FoodLike> foodss = SelectChangeFoodActivity.parseFoodLikes(this.activity, content);
	            this.activity.foods.addAll(foodss);
	            MyToast.toast(this.activity.getApplicationContext(), R.string.query_success, Toast.LENGTH_SHORT);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	            MyToast.toast(this.activity.getApplicationContext(), R.string.query_failed, Toast.LENGTH_SHORT);
	        }
	    }
	}

	static class LoadMoreResponseHandler extends AsyncHttpResponseHandler
	{
	    private SelectChangeFoodActivity activity;

	    LoadMoreResponseHandler(final SelectChangeFoodActivity activity) {
	        super();
	        this.activity = activity;
	    }

	    @Override
	    public void onFailure(final Throwable error, final String content) {
	        super.onFailure(error, content);
	        MyToast.toast(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.check_network), Toast.LENGTH_SHORT);
	    }

	    @Override
	    public void onFinish() {
	        super.onFinish();
	        // Clears the guard and stops the footer spinner whether the request succeeded or
	        // failed.
	        this.activity.isLoading = false;
	        this.activity.foodList.stopLoadMore();
	    }

	    @Override
	    public void onStart() {
	        super.onStart();
	        this.activity.isLoading = true;
	    }

	    @Override
	    public void onSuccess(final String content) {
	        super.onSuccess(content);
	        try {
	            final List<FoodLike> foodss = SelectChangeFoodActivity.parseFoodLikes(this.activity, content);
	            this.activity.foods.addAll(foodss);
	            // This handler has no onFinish refresh, so it notifies here. A failed load-more
	            // leaves the list as it was.
	            this.activity.adapter.notifyDataSetChanged();
	            MyToast.toast(this.activity.getApplicationContext(), "获取成功", Toast.LENGTH_SHORT);
	        }
	        catch (Exception e) {
	            MyToast.toast(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.query_failed), Toast.LENGTH_SHORT);
	            e.printStackTrace();
	        }
	    }
	}

	static final class ChangeAdapter extends BaseAdapter
	{
	    final SelectChangeFoodActivity activity;

	    private ChangeAdapter(final SelectChangeFoodActivity activity) {
	        super();
	        this.activity = activity;
	    }

	    /**
	     * The byte argument is not used; it only routes to the private constructor.
	     */
	    ChangeAdapter(final SelectChangeFoodActivity activity, final byte ignored) {
	        this(activity);
	    }

	    @Override
	    public final int getCount() {
	        return this.activity.foods.size();
	    }

	    @Override
	    public final Object getItem(final int position) {
	        // Returns the position, not the FoodLike. Code that needs the food reads
	        // activity.foods instead.
	        return position;
	    }

	    @Override
	    public final long getItemId(final int position) {
	        return position;
	    }

	    @Override
	    public final View getView(final int position, View convertView, final ViewGroup parent) {
	        ViewHolder holder = null;
	        // Reads the shared list live, so position must be below foods.size() at the time the
	        // list view asks for the row.
	        final FoodLike food = this.activity.foods.get(position);
	        if (convertView == null) {
	            convertView = this.activity.getLayoutInflater().inflate(R.layout.selectfoodchangeitem, null);
	            holder = new ViewHolder(this.activity);
	            holder.nameView = (TextView)convertView.findViewById(R.id.tv_name);
	            holder.actionBtn = (Button)convertView.findViewById(R.id.btn_control);
	            holder.picView = (ImageView)convertView.findViewById(R.id.iv_pic);
	            convertView.setTag(holder);
	        }
	        else {
	            holder = (ViewHolder)convertView.getTag();
	        }
	        holder.nameView.setText(food.getFood_name());
	        // When the picture is null, no image request is made for this row.
	        if (food.getFood_img() != null) {
	            App.imageLoader.displayImage(food.getFood_img(), holder.picView, AsyncImageUtils.options, new AsyncImageUtils.AnimateFirstDisplayListener());
	        }
	        // The button label follows the mode chosen in onCreate, either add or replace.
	        if (this.activity.isAddMode) {
	            holder.actionBtn.setText("添加");
	        }
	        else {
	            holder.actionBtn.setText("替换");
	        }
	        holder.actionBtn.setOnClickListener(new ChooseFoodClickListener(this, food));
	        return convertView;
	    }

		static class ChooseFoodClickListener implements View.OnClickListener
		{
		    private FoodLike food;
		    private ChangeAdapter adapter;

		    ChooseFoodClickListener(final ChangeAdapter adapter, final FoodLike food) {
		        this.adapter = adapter;
		        this.food = food;
		    }

		    @Override
		    public void onClick(final View v) {
		        // Reuses the intent that launched this screen as the result. The caller therefore
		        // gets back every launch extra, such as "type" or "fid", plus "foodlike". That
		        // FoodLike carries only name and id, with an empty image and the flag false.
		        final Intent intent = this.adapter.activity.getIntent();
		        intent.putExtra("foodlike", new FoodLike("", this.food.getFood_name(), this.food.getFood_id(), false));
		        this.adapter.activity.setResult(SelectChangeFoodActivity.RESULT_OK, intent);
		        this.adapter.activity.finish();
		    }
		}
	}

	/**
	 * Caches the three row views on each inflated row through setTag. The activity argument is not
	 * kept.
	 */
	public static class ViewHolder
	{
	    ImageView picView;
	    TextView nameView;
	    Button actionBtn;

	    public ViewHolder(final SelectChangeFoodActivity activity) {
	        super();
	    }
	}
}
