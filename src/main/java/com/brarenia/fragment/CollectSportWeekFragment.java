package com.brarenia.fragment;

import android.app.ProgressDialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarenia.App;
import com.brarenia.AppConfig;
import com.brarenia.activity.MainActivity1;
import com.brarenia.bean.SportTrack;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.util.SharedUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Title and layout come from these annotations; the layout must contain the list the view injector
 * binds to sportList.
 */
@FTitle(titleRes=R.string.week_plain_sport)
@FLayout(layout=R.layout.collectsportweek)
public class CollectSportWeekFragment extends BaseFragment{
	  
	     /**
	      * trackIds, dateIds, paContents, pids and groupKeys are filled from each JSON entry. The
	      * delete handler removes the same week index from each of them and from groupTracks.
	      */
	     List<String> trackIds;
	     //收藏日期的集合
	     List<String> dateIds;
	    //收藏内容集合
	     List<String> paContents;
		 
		BaseExpandableListAdapter adapter=null;
		
	     List<String> groupKeys = null;
	     List<List<SportTrack>> groupTracks = null;
	     
	     List<String> pids = null;
		 ExpandableListView sportList;
	     
		 AppConfig config ;
		 
		 public boolean fromChat;
	    
		/**
		 * Parses a JSON array of week entries. With an empty flag, every list is cleared at the
		 * first entry of the array. Any other flag keeps what is there and appends. Returns the array
		 * length, not the number of entries added.
		 */
		protected final int parseWeekJson(String doc,String flag) throws JSONException {
			JSONArray arr= new JSONArray(doc);
			for(int i=0;i<arr.length();i++){
				 JSONObject weekJSONObject=arr.getJSONObject(i);
	                //获取日期id
	                 String date_id=weekJSONObject.getString("date_id");
	                   // An empty array never reaches this point, so nothing is cleared and
	                   // earlier contents stay.
	                   if(flag.equals("") && i==0){
		                   groupKeys.clear();
			   			   pids.clear(); 
			   			   trackIds.clear();
			   			   dateIds.clear();
			   			   paContents.clear();
			   			   groupTracks.clear();
		                   }
		                   
	                   // org.json returns a JSON null as the text "null"; in that case the pid
	                   // becomes the key.
	                   if("null".equals(date_id)){
	                	   date_id=weekJSONObject.getString("pid");
	                   }
	                  
	                   // 日期id在日期的集合中没有
	                   if (!dateIds.contains(date_id)) {
	                       dateIds.add(date_id);
	                   }
	                   // 日期id在日期的集合中没有
	                   if (!groupKeys.contains(date_id)) {
	                       groupKeys.add(date_id);
	                   }
	                   //收藏id在收藏id的集合没有
	                  if (!pids.contains(weekJSONObject.getString("pid"))) {
	                	    pids.add(weekJSONObject.getString("pid"));
	                  }
	                  
	               //收藏id在收藏id的集合没有
	                  if (!trackIds.contains(weekJSONObject.getString("id"))) {
	                	    trackIds.add(weekJSONObject.getString("id"));
	                  }
	                  
	                // One content per week, so it stays aligned with groupKeys.
	                  if (paContents.size() < groupKeys.size()) {
	                	    paContents.add(weekJSONObject.getString("pacontent"));
	                  }
	        
	            // The entry's "pacontent" array becomes one week's track list. It is deduplicated
	            // by SportTrack equality and sorted by its natural order.
	            List<SportTrack> tracks = new ArrayList<SportTrack>();
	            JSONArray aplContentArray = weekJSONObject.getJSONArray("pacontent");
	            
	            for (int j = 0; j < aplContentArray.length(); j++) {
	            	JSONObject mealObj = aplContentArray.getJSONObject(j);
	                SportTrack meal = new SportTrack("", mealObj
	                           .getString("pa_name"), "",
	                           mealObj.getString("day"), mealObj
	                                   .getString("duration"), mealObj
	                                   .getString("ex"), "");
	                
	                    if(!tracks.contains(meal)){
	                	  tracks.add(meal);
	                  } 
	                
	            }
	            
	            //排列运动
	            Collections.sort(tracks);
	            if(groupTracks.size() < groupKeys.size()){
	             groupTracks.add(tracks);
	            }
	            
	    }
	         return arr.length();
	}
		 
		public  MainActivity1 activity;
		private View footerView = null;
		TextView footerText = null;
		ImageView loadingIcon = null;
		
		AnimationDrawable loadingAnimation = null;
	
		LayoutInflater inflater = null;
		SharedUtils sharedUtils = null;
		
	// load more
	protected final void loadMore(){
		// Requests 10 entries after the last loaded pid, with mode 1; the first page uses 0. pids
		// must not be empty, and the footer only calls this when groupKeys has entries.
		NetEngine.getCollectWeek(config.getUid() + "",pids.get(pids.size() - 1) + "", 10+"",1,new CollectSportWeekFragment$2(this));	
		
	}

	protected final void loadFirstPage(){
		System.out.println("用户id是-----------"+config==null);
		// First page: start "1", size 10. Its handler replaces the lists and caches the raw
		// response.
		NetEngine.getCollectWeek(config.getUid() + "", 1+ "", 10+ "", 0, new CollectSportWeekFragment$3(this));
	}
	
	ProgressDialog progressDialog = null;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		 // The cast throws unless the host activity is a MainActivity1.
		 activity = (MainActivity1) this.getActivity();
		this.userName="分享运动计划";
		inflater = activity.getLayoutInflater();
		sharedUtils = new SharedUtils(activity,"collect");
		config = App.getAppConfig();
		footerView = inflater.inflate(R.layout.footerview, null);
		footerText = (TextView) footerView.findViewById(R.id.tv_event_load);
		   loadingIcon = (ImageView) footerView.findViewById(R.id.iv_event_load);
		   // fromChat decides whether week headers get the share-collection click.
		   fromChat=activity.getIntent().getBooleanExtra("fromChat", false);
		groupKeys = new ArrayList<String>();
		pids = new ArrayList<String>();
		trackIds = new ArrayList<String>();
		dateIds = new ArrayList<String>();
		paContents = new ArrayList<String>();
		progressDialog=new ProgressDialog(activity);
		groupTracks = new ArrayList<List<SportTrack>>();
		// Shows the cached "week" JSON from the "collect" store before the network answers,
		// defaulting to "[]". A parse failure is only logged, and the lists stay empty.
		try {
			parseWeekJson(sharedUtils.getStringData("week", "[]"), "");
		} catch (Exception e) {
			e.printStackTrace();
		}

// sportList comes from the view injector and must already be bound here.
sportList.setGroupIndicator(null);
		 loadingAnimation=(AnimationDrawable)loadingIcon.getBackground();
		   // Uses the same test as the footer click: no groups means the next click loads the
		   // first page.
		   if(groupKeys.size()==0){
			   footerText.setText("点击获取周运动");
		   }else{
		   footerText.setText("获取更多");
		   }
		   footerText.setOnClickListener(new CollectSportWeekFragment$1(this));
		// The footer is added before setAdapter. On older Android versions, adding a footer
		// afterwards throws.
		sportList.addFooterView(footerView);
	  adapter=new CollectSportWeekFragment$SportAdapter(this, (byte) 0);
	  sportList.setAdapter(adapter);
	  // Every week starts expanded; each has one child row holding the nested day list.
	  for(int i=0;i<groupKeys.size();i++){
			 sportList.expandGroup(i);
		}
	  // The network load still runs after the cached data is shown, so the list gets refreshed.
	  loadFirstPage();
	}
	 
}
