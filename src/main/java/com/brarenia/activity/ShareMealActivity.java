/*
 * Shows one shared meal plan. onCreate builds the expandable list with an empty MealAdapter and
 * asks NetEngine for the share named by the "sid" and "type" extras. MealDetailHandler fills
 * groupTitles, dateIds and mealContents through parseMeals, adding one entry to each per meal so
 * they stay index-aligned. MealAdapter and ChildClickListener read those lists directly. collect
 * sends the favourite request answered by CollectHandler, and both handlers drive the one
 * progressDialog.
 */
package com.brarenia.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.brarenia.App;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareMealActivity extends BaseActivity {

	ExpandableListView mealList = null;
	BaseExpandableListAdapter adapter = null;
	ProgressDialog progressDialog = null;
	// 指定被分组的标签
	List<String> groupTitles = null;
	/**
	 * Index-aligned with groupTitles; collect uses only the first entry.
	 */
	private List<String> dateIds=null;
	// 指定要分到组的集合
	List<List<HashMap<String, Object>>> mealContents = null;
	DisplayImageOptions displayOptions;
	LayoutInflater inflater = null;
	
	private ImageView backButton;                  // 返回键

	/**
	 * Each parsed meal overwrites this, so after parsing it holds the last meal's mid. It is empty
	 * until a response arrives.
	 */
	private String mealId="";

	/**
	 * 对每一段连续的中文字符进行 URL 编码
	 */
	public static String encodeChineseChars(String str) {
			// Every run of characters in U+4E00–U+9FA5 is encoded where it is found. Example:
			// "a/中文/b" becomes "a/%E4%B8%AD%E6%96%87/b".
			final Pattern pattern = Pattern.compile("([\u4e00-\u9fa5]+)");
			Matcher matcher;
			try {
				matcher = pattern.matcher(str);
				StringBuffer sb = new StringBuffer();
				while (matcher.find()) {
					String chinesechar = matcher.group();
					// URLEncoder output here is only letters, digits and '%', so appendReplacement
					// has no '$' or '\' to interpret.
					matcher.appendReplacement(sb, URLEncoder.encode(chinesechar, "UTF-8"));
					}
				matcher.appendTail(sb);
				str = sb.toString();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			return str;
	}

	/**
	 * 解析菜
	 * 
	 * @param text
	 * @return
	 * @throws JSONException
	 */
	protected final int parseMeals(String text) throws JSONException {

		    JSONArray array = new JSONArray(text);
		    for(int index=0;index<array.length();index++){
		    	List<HashMap<String, Object>> everyChild = new ArrayList<HashMap<String, Object>>();
				JSONObject json_object_2 = array.getJSONObject(index);
	    	    // A JSON null read with getString comes back as the text "null", which is why the
	    	    // mid is used instead.
	    	    String date_id = json_object_2.getString("date_id");
	    	    this.mealId = json_object_2.getString("mid");
	    	    if(date_id.equals("null")){
	    	    	date_id=mealId;
	    	    }
	    	    dateIds.add(date_id);
				// The id needs a '-' followed by at least 7 characters, or split or substring
				// throws. E.g. "x-2014051" gives "2014年  05周   " + Utils.parser(1) + "  " +
				// canbie.
				String  date=date_id.split("-")[1];
	    	    groupTitles.add(date.substring(0, 4) + "年  "
						+ date.substring(4, 6) + "周   "
						+ Utils.parser(Integer.parseInt(date.substring(6, 7)))
						+"  "+json_object_2.getString("canbie"));
	    	    
	    	    HashMap<String, Object> hashmap = new HashMap<String, Object>();
				// Each item must carry nid, foodname, amount and thumbpath, or getString throws
				// JSONException.
				for (int i = 0; i < json_object_2.getJSONArray("mealcontent").length(); i++) {
					JSONObject json_object_3 = json_object_2.getJSONArray("mealcontent").getJSONObject(i);
					HashMap<String, Object> eachmap = new HashMap<String, Object>();
					eachmap.put("nid", json_object_3.getString("nid"));
					eachmap.put("foodname", json_object_3.getString("foodname"));
					eachmap.put("amount", json_object_3.getString("amount"));
					eachmap.put("thumbpath", json_object_3.getString("thumbpath"));
					everyChild.add(eachmap);
				}
	    	    mealContents.add(everyChild);
	      }
			// Gives the number of meals in this response; MealDetailHandler does not use it.
			return array.length();
	}

	/**
	 * 收藏
	 * @param v
	 */
	public void collect(View v){
		// Uses the first group's date id and the last parsed mid. Does nothing if nothing has
		// loaded yet.
		if (dateIds.isEmpty()) {
			return;
		}
		// The uid is turned into a string by concatenation, and the share type is always "meal".
		NetEngine.collectShare(mealId, App.getInstance().getUid()+"", "meal", dateIds.get(0), new CollectHandler(this));
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		// The exit slide runs opposite to the right-in slide used when a food row is opened.
		overridePendingTransition(R.anim.animation_left_in,R.anim.animation_right_out);
	};
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sharemeal);
		inflater = getLayoutInflater();
		
		backButton=(ImageView)findViewById(R.id.meatcollec_back);
		backButton.setOnClickListener(new BackClickListener(ShareMealActivity.this));
		
		this.mealList = (ExpandableListView) this.findViewById(R.id.elv_collectmeal);
		mealList.setGroupIndicator(null);
		// Created before any request starts because both handlers show it in onStart.
		progressDialog = new ProgressDialog(this);
		displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(android.R.color.transparent)
				.showImageForEmptyUri(android.R.color.transparent)
				.showImageOnFail(android.R.color.transparent).cacheInMemory().cacheOnDisc()
				.displayer(new RoundedBitmapDisplayer(0)).build();
		// The lists must exist before the adapter is set and the request is sent, since the
		// adapter reads them and the handler appends to them.
		groupTitles = new ArrayList<String>();
		dateIds = new ArrayList<String>();
		mealContents = new ArrayList<List<HashMap<String, Object>>>();
		adapter = new MealAdapter(this);
		mealList.setAdapter(adapter);
		// groupTitles is still empty here, so the real expansion happens in MealDetailHandler.
		for (int groupPosition = 0; groupPosition < groupTitles.size(); groupPosition++) {
			mealList.expandGroup(groupPosition);
		}

		// The request runs asynchronously, and its results arrive in MealDetailHandler.
		NetEngine.getShareData(getIntent().getStringExtra("sid"), getIntent().getStringExtra("type"), new MealDetailHandler(this));
	}

}
