/*
 * Shows lists of groups for three tab indexes, keeping one in-memory list per index, filled from
 * the local ORMLite table and then replaced by a network refresh. loadGroups points the shared
 * field groups at one tab's list, shows it through PtrlvAdapter and starts a refresh whose
 * RefreshHandler rewrites that tab's database rows and refills the shown list. Load-more requests
 * append further pages of ten through one shared handler. onActivityCreated must run first, since
 * it builds the tab lists, adapter and inflater that the other methods use. Results from opened
 * groups are written back to the database and to every tab list.
 */
package com.brarenia.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.brarenia.App;
import com.brarenia.activity.MainActivity1;
import com.brarenia.database.Groups;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.AsyncImageUtils;
import com.brarenia.util.AsyncImageUtils.AnimateFirstDisplayListener;
import com.brarenia.util.MyToast;
import com.brarenia.view.XListView;
import com.brarenia.view.XListView.IXListViewListener;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@FLayout(layout = R.layout.list_page)
public class GroupListFragment extends FakeActionBarFragment{
	/**
	 * Set in onActivityCreated; the host must be a MainActivity1, and it supplies the database
	 * helper and the context for toasts.
	 */
	public MainActivity1 activity;
	XListView listView;
	TextView loadingText;
	PtrlvAdapter adapter = null;
	/**
	 * Alias of one groupsByTab entry, and the list the adapter reads; sorting, clearing or
	 * appending to it also changes that cached tab list.
	 */
	List<Groups> groups = null;
	/**
	 * Created once with three empty lists, so a second onActivityCreated on the same instance
	 * keeps the cached lists and the adapter.
	 */
	private List<Groups>[] groupsByTab = null;//各个tab页面的list 0,全部、1、自己的、2、推荐的
	LayoutInflater inflater = null;
	protected int currentTab;
	/**
	 * One handler shared by all load-more requests; it appends to whatever list groups points at
	 * when the reply arrives.
	 */
	private AsyncHttpResponseHandler loadMoreHandler;

	/**
	 * Each element must have nid, title, created, name, img_url, og_post_count and
	 * og_member_count, or getString throws JSONException and the whole parse fails. The
	 * description key wins over desc, and flag_status defaults to "0".
	 */
	static List parseGroups(String txt) throws JSONException {
		JSONArray array = new JSONArray(txt);
		ArrayList<Groups> groups = new ArrayList<Groups>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject job = array.getJSONObject(i);
			String nid = job.getString("nid");
			String title = job.getString("title");
			String created = job.getString("created");
			String desc = "";
			//有的json里面是 desc  有的是 description
			if (job.has("description")) {
				desc = job.getString("description");
			}else if (job.has("desc")) {
			    desc = job.getString("desc");
			}
			String name = job.getString("name");
			String imgUrl = job.getString("img_url");
			String t_count = job.getString("og_post_count");
			String u_count = job.getString("og_member_count");
			String joinstatus ="0";
			if (job.has("flag_status")) {
				joinstatus = job.getString("flag_status");
			}
			
			// Always "0" here; RefreshHandler overwrites it with the requested tab index before
			// rows are stored.
			String groupindex =""+0;
			Groups group = new Groups(nid, title,desc, name,imgUrl,created,joinstatus,u_count,t_count,groupindex);
			groups.add(group);
		}
		return groups;
	}  
	
	/**
	 * 
	 * @param groupIndex 0 全部组、1我的组、2位推荐组
	 */
	private void loadGroups(int groupIndex){
		System.out.println("changeDate 调用================");
		// The database is read only while the tab's list is empty, so a tab already filled keeps
		// its in-memory list. On SQLException the entry stays the earlier empty list.
		if(groupsByTab[groupIndex].size()==0){
			//从数据库中取出数据
			QueryBuilder<Groups, ?> builder = activity.getDbHelper().getRuntimeExceptionDao(Groups.class).queryBuilder();
			
			try {
				builder.where().eq("groupindex", groupIndex+"");
				groupsByTab[groupIndex] = builder.query();
			}  catch (SQLException e) {
				e.printStackTrace();
			}
		}
		// Keeps groups non-null for the adapter and the size checks below.
		if (groupsByTab[groupIndex]==null) {
			groupsByTab[groupIndex]=new ArrayList<Groups>();
		}
		groups = groupsByTab[groupIndex];
		System.out.println("数据库中取到的数据是==="+groups.toString());
		//数据排序
		Collections.sort(groups);
		listView.setAdapter(adapter);
		if (groups.size() == 0) {
			loadingText.setVisibility(View.VISIBLE);
			loadingText.setText("正在努力拉取数据...");
			// With nothing cached, the list starts in its refreshing state and load-more stays off
			// until a refresh brings a full page.
			listView.setRefreshOnStart(true);
			listView.setPullLoadEnable(false);
		}else{
			loadingText.setVisibility(View.GONE);
			// Fewer than ten rows is less than one page, so no further page is offered.
			if (groups.size() < 10) {
				listView.setPullLoadEnable(false);
			}
			adapter.notifyDataSetChanged();
		}
		//联网刷新数据
		refreshGroups(groupIndex);
	}
	
	/**
	 * 刷新
	 * @param groupIndex
	 */
	protected final void refreshGroups(int groupIndex){
		// A new handler per call carries the tab index, so the reply is stored under the tab that
		// was asked for.
		AsyncHttpResponseHandler refreshHandler = new RefreshHandler(groupIndex);
		switch (groupIndex) {
		case 0: // 全部小组
			// Indexes 0 and 2 send the same first-page request of ten; they differ only in the
			// index their handler stores. Any other index sends nothing.
			NetEngine.getAllGroup(1, 10, 0, refreshHandler);
			break;
		case 1: // 我的小组
			NetEngine.getIAttendGroup(App.getAppConfig().getUid(), 1, 10, 0, refreshHandler);
			break;
		case 2: // 推荐小组
			NetEngine.getAllGroup(1, 10, 0, refreshHandler);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Asks for the page after those shown: the lists are paged by page number, ten groups a page.
	 */
	protected final void loadMoreGroups(int groupIndex){
		// The next page number comes from integer division: 20 rows gives 20/10+1 = 3, and 25 rows
		// also gives 3, so a partial last page is asked for again.
		switch (groupIndex) {
		case 0: // 全部小组
			NetEngine.getAllGroup(groups.size() / 10 + 1, 10, 0, loadMoreHandler);
			break;
		case 1: // 我的小组
			NetEngine.getIAttendGroup(App.getAppConfig().getUid(), groups.size() / 10 + 1, 10, 0, loadMoreHandler);
			break;
		case 2: // 推荐小组
			NetEngine.getAllGroup(groups.size() / 10 + 1, 10, 0, loadMoreHandler);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Answers the refresh of one tab: its groups are stored under that tab's index.
	 */
	private final class RefreshHandler extends AsyncHttpResponseHandler {
		private final int groupIndex;

		RefreshHandler(int groupIndex) {
			this.groupIndex = groupIndex;
		}

		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			// A null activity means the fragment is detached, so the views are not touched.
			if (getActivity() == null) {
				return;
			}
			if (groups.size() == 0) { // 列表为空时在页面上显示错误
				loadingText.setVisibility(View.VISIBLE);
				loadingText.setText("哎呀，网络不给力，稍后再试试吧");
			} else { // 已有数据时只做弱网提示..
				MyToast.toast(activity, "网络不给力", Toast.LENGTH_SHORT);
			}
		}
		@Override
		public void onFinish() {
			super.onFinish();
			if (getActivity() == null) {
				return;
			}
			// onFinish follows both success and failure, so the pull-refresh indicator always
			// stops here.
			listView.stopRefresh();
		}
		@Override
		public void onStart() {
			super.onStart();
		}
		@Override
		public void onSuccess(String content) {
			super.onSuccess(content);
			System.out.println("所有的小组是====="+ content);
			if (getActivity() == null) {
				return;
			}
			// null, "[null]" and "[]" all count as an empty reply; the list already shown is kept,
			// and the message appears only when it is empty.
			if (content == null || content.equals("[null]") || "[]".equals(content)) {
				if (groups.size() == 0) { // 列表为空时在页面上显示没有数据
					loadingText.setVisibility(View.VISIBLE);
					loadingText.setText("没有获取到数据");
				}
				return;
			}
			loadingText.setVisibility(View.GONE);
			List<Groups> createGroups = new ArrayList<Groups>();
			try {
				createGroups = GroupListFragment.parseGroups(content);
				// Stamping the tab index lets the query in loadGroups find these rows under this
				// tab later.
				for (int i = 0; i < createGroups.size(); i++) {
					createGroups.get(i).groupindex = "" + groupIndex;
				}
				System.out.println("联网获取的数据是===="+createGroups);
				//清除数据库中的内容重新写入
				DeleteBuilder<Groups, ?> deleteBuilder = 
				activity.getDbHelper().getRuntimeExceptionDao(Groups.class).deleteBuilder();
				// Only rows of the refreshed tab are cleared. The new rows get that tab's index, so
				// they are removed again on the next refresh of that tab.
				deleteBuilder.where().eq("groupindex", groupIndex + "");
				deleteBuilder.delete();
				System.out.println("清空数据库执行=============");
				for (int i = 0; i < createGroups.size(); i++) {
					activity.getDbHelper().getRuntimeExceptionDao(Groups.class).create(createGroups.get(i));
				}
				System.out.println("添加到数据库执行=============");
			}catch (Exception e) {
				e.printStackTrace();
				if (groups.size() == 0) { // 列表为空时在页面上显示没有数据
					loadingText.setVisibility(View.VISIBLE);
					loadingText.setText("没有获取到数据");
				}
				return;
			}
			listView.setRefreshTime(System.currentTimeMillis());
			// Cleared and refilled in place rather than reassigned, so the tab entry and the
			// adapter keep pointing at the same list object.
			groups.clear();
			for (int i = 0; i < createGroups.size(); i++) {
				// contains relies on Groups equality, which drops repeats within one reply.
				if (!groups.contains(createGroups.get(i)))
					groups.add(createGroups.get(i));
			}
			//数据排序
			Collections.sort(groups);
			System.out.println("listview 要显示的数据是==="+String.valueOf(groups));
			adapter.notifyDataSetChanged();
			// A full page of ten turns load-more back on; fewer turns it off.
			if (groups.size() < 10) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = (MainActivity1) getActivity();
		System.out.println("onScroll执行");
		// Runs only on the first call for this instance; listView must already be bound, since
		// loadGroups uses it.
		if (groupsByTab==null) {
			groupsByTab = new List[3];
			
			for (int i = 0; i < groupsByTab.length; i++) {
				groupsByTab[i] = new ArrayList<Groups>();
			}
			inflater = activity.getLayoutInflater();
			adapter = new PtrlvAdapter();
		}
		// loadMoreHandler is assigned after this call, which only refreshes and never loads more.
		loadGroups(0);
		
		loadMoreHandler = new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				if (getActivity() == null) {
					return;
				}
				MyToast.toast(activity, "网络不给力", Toast.LENGTH_SHORT);
			}
			@Override
			public void onFinish() {
				super.onFinish();
				if (getActivity() == null) {
					return;
				}
				listView.stopLoadMore();
			}
			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				if (getActivity() == null) {
					return;
				}
				// An empty page ends load-more.
				if ("[null]".equals(content)|| "[]".equals(content)) {
					MyToast.toast(activity, "没有更多数据", Toast.LENGTH_SHORT);
					listView.setPullLoadEnable(false);
					return;
				}
				List<Groups> createGroups = new ArrayList<Groups>();
				try {
					createGroups = GroupListFragment.parseGroups(content);
				} catch (Exception e) {
					e.printStackTrace();
					MyToast.toast(activity, "网络不给力", Toast.LENGTH_SHORT);
					return;
				}
				// Appended rows are sorted into the list but never written to the database, so the
				// cache holds only the refreshed first page.
				groups.addAll(createGroups);
				//数据排序
				Collections.sort(groups);
				adapter.notifyDataSetChanged();
				// A page shorter than ten is taken as the last one.
				if (createGroups.size() < 10) {
					listView.setPullLoadEnable(false);
				}
			}
		};

		// Both gestures always use index 0, whatever list is shown.
		listView.setXListViewListener(new IXListViewListener() {
			public void onRefresh() {
				refreshGroups(0);
			}
			public void onLoadMore() {
				loadMoreGroups(0);
			}
		});
		
	}
	final class PtrlvAdapter extends BaseAdapter {
		
		/**
		 * One listener is shared by every row's image load.
		 */
		private ImageLoadingListener imageLoadingListener = new AnimateFirstDisplayListener();
		public final View getView(final int position, View convertView,ViewGroup parent) {
			ViewHolder holder = null;
			// Rows are recycled: a holder is built only when a row is inflated and is stored as
			// its tag for later binds.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.groups_item, null);
				holder = new ViewHolder();
				holder.eventLayout = (RelativeLayout) convertView.findViewById(R.id.rl_event_item);
				holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
				holder.descView = (TextView) convertView.findViewById(R.id.tv_desc);
				holder.enterIcon = (ImageView) convertView.findViewById(R.id.iv_enterout);
				holder.groupImage = (ImageView) convertView.findViewById(R.id.iv_groups_item);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			Groups group = groups.get(position);
			holder.enterIcon.setVisibility(View.VISIBLE);
			// A new listener is set on each bind; it captures the bound position and reads groups
			// when clicked.
			holder.eventLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("group",groups.get(position));
					OneGroupTopicsFragment groupTopicsFragment = new OneGroupTopicsFragment();
					groupTopicsFragment.setArguments(bundle);
					// currentTab is reset to 0 before opening the topics page.
					currentTab = 0;
					GroupListFragment.this.showFragment(groupTopicsFragment);
				}
			});
			holder.titleView.setText(group.title);
			holder.nameView.setText("创建人:" + group.name);
			holder.descView.setText(group.desc);
			// 根据加入状态切换图标
			if (group.flag_status.equals("0")) { 
				holder.enterIcon.setBackgroundResource(R.drawable.groupout);
								
			} else {
				holder.enterIcon.setBackgroundResource(R.drawable.groupenter);
				
			}
			if (group.img_url != null) {
				App.imageLoader.displayImage(group.img_url, holder.groupImage, AsyncImageUtils.optionsxiaozu, imageLoadingListener);
			}
			return convertView;
		}

		public final int getCount() {
			return groups.size();
		}
		/**
		 * Returns the position, not the Groups object, so getItem gives an Integer.
		 */
		public final Object getItem(int position) {
			return position;
		}

		public final long getItemId(int position) {
			return position;
		}

	}
	
	class ViewHolder {
		RelativeLayout eventLayout;
		TextView titleView;
		TextView nameView;
		TextView descView;
		ImageView enterIcon;
		ImageView groupImage;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 111 with RESULT_OK is handled, and data is read without a null check.
		if (requestCode == 111&& resultCode == Activity.RESULT_OK) {
			String groupid = data.getStringExtra("groupid");
			// The row is found through Groups equality, using a probe that carries only nid.
			Groups tempgroup = new Groups();
			tempgroup.nid =groupid;
			int pos = groups.indexOf(tempgroup);
			if (pos != -1) {
				String flag = data.getStringExtra("flag");
				groups.get(pos).flag_status = flag;
				groups.get(pos).topic_count = data.getStringExtra("topicnum");
				groups.get(pos).member_count = data.getStringExtra("usernum");
				//数据库和各个标签页的列表都更新
				try {
					UpdateBuilder<Groups, ?> updateBuilder =
					activity.getDbHelper().getRuntimeExceptionDao(Groups.class).updateBuilder();
					// Updates every database row with this nid, whatever its tab index.
					updateBuilder.where().eq("nid", groupid);
					updateBuilder.updateColumnValue("flag_status", flag);
					updateBuilder.updateColumnValue("topic_count", data.getStringExtra("topicnum"));
					updateBuilder.updateColumnValue("member_count", data.getStringExtra("usernum"));
					updateBuilder.update();
					
					Groups oneGroup = groups.get(pos);
					String topicnum = data.getStringExtra("topicnum");
					String usernum = data.getStringExtra("usernum");
					// Copies the new values into each tab list that holds an equal group, not only
					// the one shown.
					for (int i = 0; i < groupsByTab.length; i++) {
						int poss = groupsByTab[i].indexOf(oneGroup); 
						if (poss != -1) {
							groupsByTab[i].get(poss).flag_status = flag;
							groupsByTab[i].get(poss).topic_count = topicnum;
							groupsByTab[i].get(poss).member_count =usernum;
						}
					}
					//只刷新全部组的列表
					loadGroups(0);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				adapter.notifyDataSetChanged();
			}
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// onResume follows onActivityCreated, so the first display ends on index 1 and starts its
		// refresh.
		loadGroups(1);
	}
}
