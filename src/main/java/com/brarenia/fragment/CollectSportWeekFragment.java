/*
 * Shows the user's collected weekly sport plans as a two-level list: each week is a header, and
 * its single child row holds a nested list of that week's tracks grouped by day. Week data arrive
 * as a JSON array, first from the "week" entry cached by SharedUtils "collect", then from
 * NetEngine.getCollectWeek. parseWeekJson fills parallel lists (groupKeys, groupTracks, pids,
 * dateIds, paContents, trackIds) that the adapters and click handlers index by group position. The
 * footer row loads the first page or, once weeks exist, the page after the last pid. Tapping a
 * track opens a menu to delete the week on the server or share it; in chat mode, tapping a week
 * header asks to share it.
 */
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
import android.widget.Toast;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.util.MyToast;
import android.content.DialogInterface;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import com.brarenia.util.Utils;
import com.brarenia.view.EveryExpandableListView;

@FTitle(titleRes=R.string.week_plain_sport)
@FLayout(layout=R.layout.collectsportweek)
public class CollectSportWeekFragment extends BaseFragment{
	  
	     /**
	      * Holds each entry's "id" value without duplicates. A delete removes the item at the
	      * week's group position.
	      */
	     List<String> trackIds;
	     //收藏日期的集合
	     List<String> dateIds;
	    //收藏内容集合
	     List<String> paContents;
		 
		/**
		 * Set to a SportAdapter in onActivityCreated; the response handlers call
		 * notifyDataSetChanged on it after changing the lists.
		 */
		BaseExpandableListAdapter adapter=null;
		
	     /**
	      * Holds one key per week (date_id, or pid when date_id reads "null"), in arrival order.
	      * Its size decides the group count, the footer text and whether the footer loads the
	      * first or the next page.
	      */
	     List<String> groupKeys = null;
	     /**
	      * Index-aligned with groupKeys; element i is the sorted track list shown under week i.
	      */
	     List<List<SportTrack>> groupTracks = null;
	     
	     /**
	      * loadMore sends the last element as the paging argument, and the delete request sends
	      * the element at the week's group position.
	      */
	     List<String> pids = null;
		 ExpandableListView sportList;
	     
		 AppConfig config ;
		 
		 /**
		  * Read from the host intent's "fromChat" extra, default false. When true, week headers
		  * get a share-to-chat click listener.
		  */
		 public boolean fromChat;
	    
		/**
		 * Parses a JSON array of week entries. With an empty flag, every list is cleared at the
		 * first entry of the array. Any other flag keeps what is there and appends. Returns the array
		 * length, not the number of entries added.
		 */
		protected final int parseWeekJson(String doc,String flag) throws JSONException {
			// A malformed doc, or a first entry without date_id, throws before any list is
			// cleared, so the displayed data stays unchanged.
			JSONArray arr= new JSONArray(doc);
			for(int i=0;i<arr.length();i++){
				 JSONObject weekJSONObject=arr.getJSONObject(i);
	                //获取日期id
	                 String date_id=weekJSONObject.getString("date_id");
	                   // Clearing happens only at the first entry, so an empty array ("[]") leaves
	                   // every list as it was.
	                   if(flag.equals("") && i==0){
		                   groupKeys.clear();
			   			   pids.clear(); 
			   			   trackIds.clear();
			   			   dateIds.clear();
			   			   paContents.clear();
			   			   groupTracks.clear();
		                   }
		                   
	                   // org.json reads a JSON null as the text "null"; in that case the entry's
	                   // pid is used as the group key instead.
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
	        
	            // Each entry's "pacontent" array becomes a list of SportTrack built from pa_name,
	            // day, duration and ex; the other constructor slots get empty strings.
	            List<SportTrack> tracks = new ArrayList<SportTrack>();
	            JSONArray aplContentArray = weekJSONObject.getJSONArray("pacontent");
	            
	            for (int j = 0; j < aplContentArray.length(); j++) {
	            	JSONObject mealObj = aplContentArray.getJSONObject(j);
	                SportTrack meal = new SportTrack("", mealObj
	                           .getString("pa_name"), "",
	                           mealObj.getString("day"), mealObj
	                                   .getString("duration"), mealObj
	                                   .getString("ex"), "");
	                
	                    // contains relies on SportTrack's equals, so repeated items within one
	                    // entry are added once.
	                    if(!tracks.contains(meal)){
	                	  tracks.add(meal);
	                  } 
	                
	            }
	            
	            //排列运动
	            Collections.sort(tracks);
	            // A week's tracks are kept only when its key was just added. Example: entries with
	            // date_ids A, A, B give groupKeys [A, B], and the tracks of the second A entry are
	            // dropped.
	            if(groupTracks.size() < groupKeys.size()){
	             groupTracks.add(tracks);
	            }
	            
	    }
	         // Returns the number of entries read, including duplicates that added nothing.
	         return arr.length();
	}
		 
		/**
		 * Assigned by casting getActivity(), so the host must be a MainActivity1 or
		 * onActivityCreated throws ClassCastException.
		 */
		public  MainActivity1 activity;
		private View footerView = null;
		TextView footerText = null;
		ImageView loadingIcon = null;
		
		/**
		 * Taken from the footer icon's background; the response handlers start and stop it around
		 * each request.
		 */
		AnimationDrawable loadingAnimation = null;
	
		LayoutInflater inflater = null;
		/**
		 * Opened on the "collect" store; the "week" key holds the last first-page response, which
		 * is shown on the next start before the network answers.
		 */
		SharedUtils sharedUtils = null;
		
	// load more
	protected final void loadMore(){
		// Requests 10 more weeks after the last pid, with mode 1. The footer calls this only when
		// groupKeys is non-empty; an empty pids list would make get(-1) throw.
		NetEngine.getCollectWeek(config.getUid() + "",pids.get(pids.size() - 1) + "", 10+"",1,new NextPageResponseHandler(this));	
		
	}

	/**
	 * Requests the first page of 10 with mode 0. Its handler parses with an empty flag, which
	 * replaces the lists instead of appending.
	 */
	protected final void loadFirstPage(){
		System.out.println("用户id是-----------"+config==null);
		NetEngine.getCollectWeek(config.getUid() + "", 1+ "", 10+ "", 0, new FirstPageResponseHandler(this));
	}
	
	/**
	 * Shared by the delete request, which shows it while running, and by the share listeners,
	 * which receive it.
	 */
	ProgressDialog progressDialog = null;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		 // The casts and inflation below need the activity, which is why setup happens here rather
		 // than in the constructor.
		 activity = (MainActivity1) this.getActivity();
		this.userName="分享运动计划";
		inflater = activity.getLayoutInflater();
		sharedUtils = new SharedUtils(activity,"collect");
		config = App.getAppConfig();
		footerView = inflater.inflate(R.layout.footerview, null);
		footerText = (TextView) footerView.findViewById(R.id.tv_event_load);
		   loadingIcon = (ImageView) footerView.findViewById(R.id.iv_event_load);
		   fromChat=activity.getIntent().getBooleanExtra("fromChat", false);
		// The lists must exist before the cache parse below, which clears and appends to them.
		groupKeys = new ArrayList<String>();
		pids = new ArrayList<String>();
		trackIds = new ArrayList<String>();
		dateIds = new ArrayList<String>();
		paContents = new ArrayList<String>();
		progressDialog=new ProgressDialog(activity);
		groupTracks = new ArrayList<List<SportTrack>>();
		try {
			// Cached data is shown at once; with nothing stored, "[]" yields no groups. Parse
			// errors are only printed, so a bad cache still leads to the network load below.
			parseWeekJson(sharedUtils.getStringData("week", "[]"), "");
		} catch (Exception e) {
			e.printStackTrace();
		}

// Removes the built-in group arrow; getGroupView instead drives the state of the header image's
// background.
sportList.setGroupIndicator(null);
		 // The footer icon's background must be an AnimationDrawable, or this cast throws.
		 loadingAnimation=(AnimationDrawable)loadingIcon.getBackground();
		   // The footer label follows the same rule as the click listener: nothing loaded means
		   // "get weekly sport", otherwise "get more".
		   if(groupKeys.size()==0){
			   footerText.setText("点击获取周运动");
		   }else{
		   footerText.setText("获取更多");
		   }
		   footerText.setOnClickListener(new FooterLoadClickListener(this));
		// The footer is added before setAdapter, which older ListView versions require.
		sportList.addFooterView(footerView);
	  adapter=new SportAdapter(this, (byte) 0);
	  sportList.setAdapter(adapter);
	  // Every week starts expanded, because its content lives in its single child row.
	  for(int i=0;i<groupKeys.size();i++){
			 sportList.expandGroup(i);
		}
	  // Refreshes from the server even when cached data is already shown.
	  loadFirstPage();
	}
	 

	/**
	 * Footer tap: with no weeks it reloads the first page, otherwise it requests the next page.
	 */
	static class FooterLoadClickListener implements View.OnClickListener {
		private CollectSportWeekFragment fragment;

		FooterLoadClickListener(CollectSportWeekFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View v) {
			if (fragment.groupKeys.size() == 0) {
				fragment.loadFirstPage();
			} else {

				fragment.loadMore();
			}
		}
	}

	/**
	 * Handles loadMore responses by appending weeks and resetting the footer.
	 */
	static class NextPageResponseHandler extends AsyncHttpResponseHandler {
		private CollectSportWeekFragment fragment;

		NextPageResponseHandler(CollectSportWeekFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onFailure(Throwable throwable, String error) {
			super.onFailure(throwable, error);
			MyToast.toast(fragment.activity, fragment.getResources().getString(R.string.query_failed),
					Toast.LENGTH_SHORT);
			fragment.loadingIcon.setVisibility(View.GONE);
			fragment.footerText.setText("获取更多");
		}

		@Override
		public final void onFinish() {
			super.onFinish();
			fragment.loadingAnimation.stop();
			fragment.loadingIcon.setVisibility(View.INVISIBLE);
		}

		@Override
		public final void onStart() {
			super.onStart();
			fragment.loadingIcon.setVisibility(View.VISIBLE);

			fragment.footerText.setText("正在获取更多数据");
			fragment.loadingAnimation.start();
		}

		@Override
		public final void onSuccess(String result) {
			super.onSuccess(result);
			try {
				fragment.parseWeekJson(result, "more");
				fragment.adapter.notifyDataSetChanged();
				for (int i = 0; i < fragment.groupKeys.size(); i++) {
					fragment.sportList.expandGroup(i);
				}
			} catch (Exception e) {
				e.printStackTrace();
				MyToast.toast(fragment.activity, fragment.getResources().getString(R.string.query_failed),
						Toast.LENGTH_SHORT);

			}
			// Runs whether or not parsing succeeded, so the footer label is reset in both cases.
			fragment.loadingIcon.setVisibility(View.GONE);
			fragment.footerText.setText("获取更多");
		}
	}

	/**
	 * Handles the first-page response. It replaces the lists and caches the raw response for the
	 * next start.
	 */
	static class FirstPageResponseHandler extends AsyncHttpResponseHandler {
		private CollectSportWeekFragment fragment;

		FirstPageResponseHandler(CollectSportWeekFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onFailure(Throwable throwable, String error) {
			super.onFailure(throwable, error);
			// Keeps the label consistent with whatever is already shown, for example cached weeks.
			fragment.footerText.setText(fragment.groupKeys.size() == 0 ? "点击获取周运动" : "获取更多");
			MyToast.toast(fragment.activity, fragment.getResources().getString(R.string.query_failed),
					Toast.LENGTH_SHORT);
		}

		@Override
		public final void onFinish() {
			super.onFinish();
			fragment.loadingAnimation.stop();
			fragment.loadingIcon.setVisibility(View.INVISIBLE);
		}

		@Override
		public final void onStart() {
			super.onStart();
			fragment.loadingIcon.setVisibility(View.VISIBLE);

			fragment.footerText.setText("正在获取收藏数据");
			fragment.loadingAnimation.start();
		}

		@Override
		public final void onSuccess(String result) {
			super.onSuccess(result);
			try {
				// If the parse throws, the cache write below is skipped, so malformed responses
				// are never stored.
				fragment.parseWeekJson(result, "");
				fragment.sharedUtils.setStringData("week", result);
				// An empty array clears nothing, so previously cached weeks still count here and
				// keep the "get more" label.
				if (fragment.groupKeys.size() == 0) {
					fragment.footerText.setText("点击获取周运动");
				} else {
					fragment.loadingIcon.setVisibility(View.GONE);
					fragment.footerText.setText("获取更多");
				}

				// When the server has no weeks and nothing was cached, no refresh is needed and
				// the user gets a "no sport data" toast.
				if (fragment.groupKeys.size() != 0) {

					fragment.adapter.notifyDataSetChanged();
					for (int i = 0; i < fragment.groupKeys.size(); i++) {
						fragment.sportList.expandGroup(i);
					}

				} else if (fragment.groupKeys.size() == 0) {
					MyToast.toast(fragment.activity, "没有运动数据",
							Toast.LENGTH_SHORT);
				}

			} catch (Exception e) {
				e.printStackTrace();
				MyToast.toast(fragment.activity, fragment.getResources().getString(R.string.query_failed),
						Toast.LENGTH_SHORT);
			}

		}
	}

	/**
	 * Outer adapter: groups are weeks from groupKeys, and each has exactly one child row hosting a
	 * nested EveryExpandableListView.
	 */
	static final class SportAdapter extends
			BaseExpandableListAdapter {
		final CollectSportWeekFragment fragment;

		private SportAdapter(
				CollectSportWeekFragment fragment) {
			this.fragment = fragment;
		}

		/**
		 * The byte argument is ignored; this constructor only delegates to the private one.
		 */
		SportAdapter(CollectSportWeekFragment fragment, byte b) {
			this(fragment);
		}

		/**
		 * 把数据分组
		 * 
		 * @param tracks
		 * @param groupDeatials
		 *            返回的日期对象集合
		 * @param maps
		 *            每组存放SportTracks集合
		 */
		private static void groupByDate(List<SportTrack> tracks,
				List<String> groupDeatials, List<List<SportTrack>> maps) {
			// Groups tracks by getDayOfWeek in first-seen order. Example: days 1, 3, 1 give
			// groupDeatials [1, 3] and maps [[t0, t2], [t1]]. res only tracks days already seen.
			List<String> res = new ArrayList<String>();
			List<SportTrack> trackSportTracks = null;

			for (int i = 0; i < tracks.size(); i++) {
				SportTrack sportTrack = tracks.get(i);

				if (!res.contains(sportTrack.getDayOfWeek())) {
					res.add(sportTrack.getDayOfWeek());
					groupDeatials.add(sportTrack.getDayOfWeek());
					trackSportTracks = new ArrayList<SportTrack>();
					maps.add(trackSportTracks);
					// res, groupDeatials and maps grow together from empty, so index res.size()-1
					// is the list just added.
					maps.get(res.size() - 1).add(sportTrack);
				} else {
					// The track is added to every group whose day matches; since days are unique
					// in groupDeatials, that is one group.
					for (int j = 0; j < groupDeatials.size(); j++) {
						sportTrack = tracks.get(i);
						if (sportTrack.getDayOfWeek().equals(groupDeatials.get(j))) {
							maps.get(j).add(sportTrack);
						}
					}
				}

			}

		}

		/**
		 * Returns the whole track list of the week, matching the single child per group.
		 */
		public Object getChild(int groupPosition, int childPosition) {
			return fragment.groupTracks.get(groupPosition);
		}

		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		/**
		 * The day grouping and the nested adapter are rebuilt on every bind, so a recycled row
		 * never keeps another week's data.
		 */
		@Override
		public View getChildView(final int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = fragment.inflater.inflate(R.layout.apl_childs_item, null);
			}
			EveryExpandableListView elv_childs = (EveryExpandableListView) convertView
					.findViewById(R.id.elv_recipecheck_everymeal);
			List<String> groupDeatials = new ArrayList<String>();
			List<List<SportTrack>> maps = new ArrayList<List<SportTrack>>();
			groupByDate(fragment.groupTracks.get(groupPosition),
					groupDeatials, maps);

			// The date id must contain '-' followed by at least six digits. Example: "x-201512"
			// gives year 2015 and week 12, which feed the menu title.
			String str = fragment.dateIds.get(groupPosition).split("-")[1];
			String year = str.substring(0, 4);
			int zong = Integer.parseInt(year);
			int n1 = Integer.parseInt(str.substring(4, 6));
			DayTracksAdapter adapter1 = new DayTracksAdapter(
					this, groupDeatials, maps, zong, n1, groupPosition);

			elv_childs.setGroupIndicator(null);
			elv_childs.setAdapter(adapter1);
			for (int i = 0; i < groupDeatials.size(); i++) {
				elv_childs.expandGroup(i);
			}

			return convertView;
		}

		/**
		 * Each week has exactly one child, the row holding the nested day list.
		 */
		public int getChildrenCount(int groupPosition) {
			return 1;
		}

		public Object getGroup(int groupPosition) {
			return fragment.groupKeys.get(groupPosition);
		}

		public int getGroupCount() {
			return fragment.groupKeys.size();
		}

		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = fragment.inflater.inflate(R.layout.apl_groups, null);
			}
			TextView textView = (TextView) convertView.findViewById(R.id.tv_aplgroups_name);
			TextView num = (TextView) convertView.findViewById(R.id.tv_aplgroups_num);
			String str = fragment.groupKeys.get(groupPosition);
			// Same layout rule as in getChildView: "x-201512" is shown as "2015年  12周".
			String[] arr = str.split("-");
			String date = arr[1].substring(0, 4) + "年  " + arr[1].substring(4, 6)
					+ "周";
			textView.setText(date);

			textView.setTextColor(Color.parseColor("#000000"));
			num.setVisibility(View.GONE);
			ImageView iv = (ImageView) convertView.findViewById(R.id.iv_aplitem_next);
			Drawable d = iv.getBackground();

			// The drawable state toggles the expanded look. The chat-share listener is attached
			// only when this background exists.
			if (d != null) {
				if (isExpanded) {
					d.setState(new int[] { android.R.attr.state_enabled,
							android.R.attr.state_expanded });
				} else {
					d.setState(new int[] { android.R.attr.state_enabled });
				}
				// The listener is replaced on each bind, so a recycled header always carries its
				// current position.
				if (fragment.fromChat) {
					convertView
							.setOnClickListener(new ChatShareClickListener(this,groupPosition));
				}
			}
			return convertView;
		}

		public boolean hasStableIds() {
			return true;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		/**
		 * Inner adapter for one week: types holds the day keys, childTracks the parallel per-day
		 * track lists, and year, week and groupPosition identify the week for the menu.
		 */
		static class DayTracksAdapter extends
				BaseExpandableListAdapter {
			private List childTracks;
			final SportAdapter adapter;
			private List types;
			final int year;
			final int week;
			final int groupPosition;

			DayTracksAdapter(
					SportAdapter adapter, List types,
					List childTracks, int year, int week, int groupPosition) {
				this.adapter = adapter;
				this.types = types;
				this.childTracks = childTracks;
				this.year = year;
				this.week = week;
				this.groupPosition = groupPosition;
			}

			/**
			 * Both lists come from groupByDate, so group indexes in types and childTracks match.
			 */
			public Object getChild(int groupPosition, int childPosition) {
				return ((List) childTracks.get(groupPosition)).get(childPosition);
			}

			public long getChildId(int groupPosition, int childPosition) {
				return childPosition;
			}

			/**
			 * Every track row opens the same week-level menu; the chosen child only affects what
			 * is displayed.
			 */
			@Override
			public View getChildView(int groupPosition, int childPosition,
					boolean isLastChild, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = adapter.fragment.inflater.inflate(R.layout.everychildsport, null);
				}
				TextView type = (TextView) convertView.findViewById(R.id.tv_aplchilds_type);
				TextView canbie = (TextView) convertView.findViewById(R.id.tv_aplchilds_canbie);
				TextView foodname = (TextView) convertView
						.findViewById(R.id.tv_aplchilds_foodname);
				TextView foodmount = (TextView) convertView
						.findViewById(R.id.tv_aplchilds_foodmount);

				SportTrack track = (SportTrack) ((List) childTracks.get(groupPosition))
						.get(childPosition);

				type.setBackgroundColor(Color.DKGRAY);
				canbie.setText("项目 :  " + track.getSportName());
				foodname.setText("时间 :  " + track.getSportDuration() + "分钟");
				foodmount.setText("运动量 :  " + track.getSportAmount());
				convertView.setClickable(true);
				convertView.setOnClickListener(new TrackMenuClickListener(this));

				return convertView;
			}

			public int getChildrenCount(int groupPosition) {
				return ((List) childTracks.get(groupPosition)).size();
			}

			/**
			 * Returns the position itself, since the day text comes from types.
			 */
			public Object getGroup(int groupPosition) {
				return groupPosition;
			}

			public int getGroupCount() {
				return types.size();
			}

			public long getGroupId(int groupPosition) {
				return groupPosition;
			}

			@Override
			public View getGroupView(int groupPosition, boolean isExpanded,
					View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = adapter.fragment.inflater.inflate(R.layout.everygroupsport, null);
				}
				TextView typeview = (TextView) convertView.findViewById(R.id.tv_everysport_type);
				typeview.setTextColor(Color.parseColor("#0082C9"));
				typeview.setTextSize(17.0f);

				// Each day key must parse as an integer, or binding throws NumberFormatException;
				// Utils.parser turns it into the shown label.
				typeview.setText(Utils.parser(Integer.parseInt((String) types
						.get(groupPosition))));
				ImageView iv = (ImageView) convertView.findViewById(R.id.iv_everysport);
				Drawable d = iv.getBackground();
				iv.setVisibility(View.GONE);
				typeview.setTextColor(Color.parseColor("#434343"));
				if (d != null) {
					if (isExpanded) {
						d.setState(new int[] { android.R.attr.state_enabled,
								android.R.attr.state_expanded });
					} else {
						d.setState(new int[] { android.R.attr.state_enabled });
					}
				}
				return convertView;
			}

			/**
			 * Ids are positions and the lists are rebuilt on every outer bind, so they are not
			 * reported as stable.
			 */
			public boolean hasStableIds() {
				return false;
			}

			@Override
			public boolean isChildSelectable(int groupPosition, int childPosition) {
				// Rows are not selectable, but each has its own click listener set in
				// getChildView.
				return false;
			}

			/**
			 * Opens a small menu dialog for the week, with delete and share entries.
			 */
			static class TrackMenuClickListener implements View.OnClickListener {
				final DayTracksAdapter outer;

				TrackMenuClickListener(
						DayTracksAdapter outer) {
					this.outer = outer;
				}

				@Override
				public void onClick(View v) {

					final Dialog dialog = new Dialog(outer.adapter.fragment.activity,
							R.style.dialog);
					Window dialogWindow = dialog.getWindow();
					WindowManager.LayoutParams lp = dialogWindow.getAttributes();
					// Alpha 0.9 makes the dialog window slightly translucent.
					lp.alpha = 0.9f;
					dialogWindow.setAttributes(lp);
					LayoutInflater inflater = outer.adapter.fragment.activity.getLayoutInflater();
					View first = inflater.inflate(R.layout.menutitlesport1, null);
					TextView titlename = (TextView) first.findViewById(R.id.menutitlename);
					titlename.setText(outer.year + "年  " + outer.week + "周");

					View delete = first.findViewById(R.id.menutitle1);
					View share = first.findViewById(R.id.menutitle2);

					// Both entries receive the menu dialog so they can dismiss it before
					// continuing.
					delete.setOnClickListener(new DeleteWeekClickListener(this,dialog));
					share.setOnClickListener(new ShareMenuClickListener(this,dialog));
					dialog.setContentView(first);
					dialog.show();

				}

				/**
				 * Closes the menu and asks for confirmation; only the "yes" button is set, so
				 * dismissing the alert does nothing.
				 */
				static class DeleteWeekClickListener implements View.OnClickListener {
					private Dialog dialog;
					final TrackMenuClickListener outer;

					DeleteWeekClickListener(TrackMenuClickListener outer,  Dialog dialog) {
						this.outer = outer;
						this.dialog=dialog;
					}
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						new AlertDialog.Builder(outer.outer.adapter.fragment.activity)
								.setMessage("是否删除该收藏")
								.setPositiveButton("是", new DeleteConfirmClickListener(this))
								.show();

					}

					static class DeleteConfirmClickListener implements
							DialogInterface.OnClickListener {
						final DeleteWeekClickListener outer;

						DeleteConfirmClickListener(
								DeleteWeekClickListener outer) {
							this.outer = outer;
						}

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Sends the user id and the pid at this week's group position; the
							// outcome is handled by DeleteWeekResponseHandler.
							NetEngine
									.deleteWeek(
											outer.outer.outer.adapter.fragment.config
													.getUid()
													+ "",
											outer.outer.outer.adapter.fragment.pids
													.get(outer.outer.outer.groupPosition)
													+ "",
											new DeleteWeekResponseHandler(
													this));
						}

						/**
						 * Shows the shared progress dialog during the request and updates local
						 * state when the server confirms.
						 */
						static class DeleteWeekResponseHandler extends
								AsyncHttpResponseHandler {
							private DeleteConfirmClickListener outer = null;

							DeleteWeekResponseHandler(
									DeleteConfirmClickListener outer) {
								this.outer = outer;

							}

							/**
							 * Uses the fragment's single ProgressDialog; onFinish dismisses it on
							 * success and failure alike.
							 */
							@Override
							public void onStart() {
								super.onStart();
								outer.outer.outer.outer.adapter.fragment.progressDialog
										.setMessage("正在删除,请稍后...");
								outer.outer.outer.outer.adapter.fragment.progressDialog.show();
							}

							@Override
							public void onFinish() {
								super.onFinish();
								outer.outer.outer.outer.adapter.fragment.progressDialog.dismiss();
							}

							@Override
							public void onFailure(Throwable error, String content) {
								super.onFailure(error, content);
								MyToast.toast(
										outer.outer.outer.outer.adapter.fragment.activity,
										outer.outer.outer.outer.adapter.fragment
												.getResources()
												.getString(R.string.check_network),
										Toast.LENGTH_SHORT);
							}

							@Override
							public void onSuccess(String result) {
								super.onSuccess(result);
								// Only a body of exactly "[true]" counts as success; any other
								// text shows the delete-failed toast.
								if ("[true]".equals(result)) {
									// The same group position is removed from each parallel list.
									// The adapter is notified after groupKeys, groupTracks and
									// pids shrink, so the list redraws without the week.
									outer.outer.outer.outer.adapter.fragment.groupKeys
											.remove(outer.outer.outer.outer.groupPosition);
									outer.outer.outer.outer.adapter.fragment.groupTracks
											.remove(outer.outer.outer.outer.groupPosition);
									outer.outer.outer.outer.adapter.fragment.pids
											.remove(outer.outer.outer.outer.groupPosition);
									outer.outer.outer.outer.adapter.fragment.adapter
											.notifyDataSetChanged();

									outer.outer.outer.outer.adapter.fragment.trackIds
											.remove(outer.outer.outer.outer.groupPosition);
									outer.outer.outer.outer.adapter.fragment.dateIds
											.remove(outer.outer.outer.outer.groupPosition);
									outer.outer.outer.outer.adapter.fragment.paContents
											.remove(outer.outer.outer.outer.groupPosition);
									// The cache is reset to "[]" instead of being rewritten, so
									// the next start shows no weeks until the first-page request
									// answers.
									outer.outer.outer.outer.adapter.fragment.sharedUtils
											.setStringData("week", "[]");
								} else {
									MyToast.toast(
											outer.outer.outer.outer.adapter.fragment.activity,
											outer.outer.outer.outer.adapter.fragment
													.getResources()
													.getString(R.string.delete_failed),
											Toast.LENGTH_SHORT);
								}
							}
						}
					}
				}

				/**
				 * Closes the menu and opens a share dialog for the week.
				 */
				static class ShareMenuClickListener implements View.OnClickListener {
					private Dialog dialog;
					private TrackMenuClickListener outer;

					ShareMenuClickListener(TrackMenuClickListener outer, Dialog dialog) {
						this.outer = outer;
						this.dialog = dialog;
					}

					@Override
					public void onClick(View v) {
						// 分享
						dialog.dismiss();
						BaseFragment f = outer.outer.adapter.fragment;
						int year = outer.outer.year;
						int week = outer.outer.week;
						ProgressDialog progressDialog = outer.outer.adapter.fragment.progressDialog;
						Dialog shareDialog = new Dialog(f.getActivity(), R.style.dialog);
						Window dialogWindow = shareDialog.getWindow();
						WindowManager.LayoutParams lp = dialogWindow.getAttributes();
						lp.alpha = 0.9f;
						dialogWindow.setAttributes(lp);
						View menu = f.getActivity().getLayoutInflater().inflate(R.layout.sharemenu, null);
						((TextView) menu.findViewById(R.id.menutitlename)).setText("分享周运动");
						View shareText = menu.findViewById(R.id.et_share);
						View weiboShare = menu.findViewById(R.id.wb_share);
						View ogShare = menu.findViewById(R.id.og_share);
						View weiboOgShare = menu.findViewById(R.id.wbog_share);
						CheckBox shareCheck = (CheckBox) menu.findViewById(R.id.cb_sharemenu);
						// Each share button gets the fragment, year, week, the text field, the
						// checkbox and the shared progress dialog; only the first listener also
						// gets shareDialog.
						weiboShare.setOnClickListener(new BaseFragment$WeekWeiboClickListener(f, shareDialog, year, week, shareText, shareCheck, null, progressDialog));
						ogShare.setOnClickListener(new BaseFragment$WeekGroupClickListener(f, year, week, shareText, shareCheck, null, progressDialog));
						weiboOgShare.setOnClickListener(new BaseFragment$WeekWeiboGroupClickListener(f, year, week, shareText, shareCheck, null, progressDialog));
						shareDialog.setContentView(menu);
						shareDialog.show();
					}
				}
			}
		}

		/**
		 * Attached to week headers in chat mode. It asks for confirmation before sharing the week
		 * at position.
		 */
		static class ChatShareClickListener implements View.OnClickListener {
			final SportAdapter adapter;
			final int position;

			ChatShareClickListener(
					SportAdapter adapter, int position) {
				this.adapter = adapter;
				this.position = position;
			}

			@Override
			public void onClick(View arg0) {
				new AlertDialog.Builder(adapter.fragment.activity)
						.setMessage(R.string.share_collection_confirm)
						.setPositiveButton(R.string.confirm,
								new ChatShareConfirmListener(this))
						.setNegativeButton(R.string.cancel, null).show();
			}

			static class ChatShareConfirmListener implements
					DialogInterface.OnClickListener {
				private ChatShareClickListener owner;

				ChatShareConfirmListener(
						ChatShareClickListener owner) {
					this.owner = owner;
				}

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Reads the week's pid, date id and raw pacontent text by group position,
					// which relies on the parallel lists still sharing indexes.
					String pid = owner.adapter.fragment.pids.get(owner.position);
					String dateId = owner.adapter.fragment.dateIds.get(owner.position);
					String content = owner.adapter.fragment.paContents.get(owner.position);
					Intent intent = new Intent();
					intent.putExtra("pid", pid);
					intent.putExtra("date_id", dateId);
					intent.putExtra("pacontent", content);
				}

			}
		}
	}
}
