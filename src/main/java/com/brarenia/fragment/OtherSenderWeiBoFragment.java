/*
 * Shows another user's profile header and a paged list of that user's posts and group topics, with
 * a button to follow or unfollow them. onCreate takes the user from the arguments;
 * onActivityCreated fills the header, builds the list with a footer row, creates two response
 * handlers, asks for the follow state and requests the first page. refreshHandler takes that first
 * page and moreHandler each later page; both add to the shared items list, sort it and drop the
 * footer when a page looks short. PtrlvAdapter draws each item as a post, possibly with a
 * forwarded post fetched on demand, or as a group topic.
 */
package com.brarenia.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.brarenia.App;
import com.brarenia.activity.PictureShowActivity;
import com.brarenia.bean.Users;
import com.brarenia.database.BBSItem;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.AsyncImageUtils;
import com.brarenia.util.DateUtil;
import com.brarenia.util.JSONUtils;
import com.brarenia.util.MyToast;
import com.brarenia.view.ScrollListView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 其他人的微博主页
 * 
 * */
@FLayout(layout=R.layout.people_mainpage1)
@FTitle(titleRes=-1)
public class OtherSenderWeiBoFragment extends FakeActionBarFragment {
	/**
	 * Set only from the "user" argument in onCreate; onActivityCreated, loadMore and followStatus
	 * read its uid or name without a null check, so the fragment needs that argument.
	 */
	private Users user; 
	//用于show加载的dialog;
	ProgressDialog progressDialog; 
	ImageView userImage;
	ImageView userSex;
	TextView userName;
	Button followButton;

	/**
	 * initViews shows title1View and hides the three buttons, so this screen uses the title bar
	 * without them.
	 */
	View title1View;
	Button button1;
	Button button2;
	Button button3;
	
	TextView titleText; //titletext
	ImageView backButton; //返回按钮
	
	/**
	 * Footer row built in initViews and added to listView in onActivityCreated; the handlers
	 * remove it once no more pages are expected, which also ends further loadMore taps.
	 */
	View footerView;
	ImageView loadingImage;
	TextView loadingText;
	AnimationDrawable loadingAnimation;
	

	/**
	 * onActivityCreated adds footerView and moreHandler drives loadingImage and loadingAnimation,
	 * so this method has to have run before them or they meet null fields.
	 */
	@Override
	protected final void initViews() {
		title1View.setVisibility(View.VISIBLE);
		button1.setVisibility(View.GONE);
		button2.setVisibility(View.GONE);
		button3.setVisibility(View.GONE);
		footerView = getActivity().getLayoutInflater().inflate(R.layout.footerview, null);
		loadingImage = (ImageView) footerView.findViewById(R.id.iv_event_load);
		loadingText = (TextView) footerView.findViewById(R.id.tv_event_load);
		// The cast expects the footer image's background in R.layout.footerview to be an
		// AnimationDrawable; any other drawable throws ClassCastException here.
		loadingAnimation = (AnimationDrawable)loadingImage.getBackground();
		followButton.setVisibility(View.VISIBLE);
		footerView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// loading is true between moreHandler's onStart and onFinish, so taps during a
				// request start no second one.
				if (!loading) {

					loadMore();

				}
			}
		});
		
	}
	/**
	 * 加载更多数据
	 */
	protected final void loadMore() {
		// The cursor is the part of the last item's another2 before the first ";", e.g. "5120;x"
		// gives "5120". String.split drops trailing empty parts, so "5120;" also gives "5120".
		// Three or more parts leave lastId as "". An empty items list sends no request.
		if (items.isEmpty()) {
			return;
		}
		String[] b = items.get(items.size() - 1).another2.split(";");
		lastId = "";
		if (b.length == 1) {
			lastId = b[0];

		} else if (b.length == 2) {
			lastId = b[0];
		}
		// Asks for the page after lastId. The 10 matches the threshold moreHandler uses, so a full
		// page of 10 keeps the footer and anything shorter removes it.
		NetEngine.getWeiboBySender(user.uid + "", lastId, 10, 1, moreHandler);
	}
	
	//------------------------------开始实现关注逻辑------------------------------
	public void followStatus(View button){
		
		System.out.println("followStatus点击事件被执行+〉〉〉〉〉〉〉〉〉〉〉〉〉〉〉〉〉〉〉〉〉");
		// A new dialog is created on each tap and only the latest is held in progressDialog, which
		// onFinish dismisses.
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage("处理中...");
		progressDialog.show();
		// followFlag "1" means following and "-1" not following; while it is still "" because
		// flagFollow has not answered, status stays "" and is sent that way.
		String status="";
		
		if(followFlag.equals("1")){
			status="unflag";
		}else if("-1".equals(followFlag)){
			status="flag";
		}
		
		NetEngine.flagStatus("follow", user.uid, appConfig.getUid() + "", status, "FALSE", new AsyncHttpResponseHandler(){
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				MyToast.toast(getActivity(), "处理失败", Toast.LENGTH_SHORT);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// onFinish runs after both success and failure, so the dialog closes either way.
				progressDialog.dismiss();
			}

			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				MyToast.toast(getActivity(), "处理成功", Toast.LENGTH_SHORT);
				// The flag and the button text flip only on success. From "" the else branch sets
				// "1", so a tap made before the follow state arrives ends with 取消关注 shown.
				if("1".equals(followFlag)){
					followFlag="-1";
					followButton.setText("关注");
				}else{
					followFlag="1";
					followButton.setText("取消关注");
				}
			}
			
		});
	}
	//------------------------------个人用户信息的页面呈现------------------------------
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// From here on the code reads views bound by the injector and the user set in onCreate.
		titleText.setText(user.getUsername()+"的微博");
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				goBack();
			}
		});
		followButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				followStatus(v);
			}
		});
		
			userName.setText(user.username);
			System.out.println("此人的头像地址是====="+user.img_url);
			// URLs starting with "http" load as they are; any other non-null path gets
			// NetEngine.serverHost prepended, e.g. "/img/a.png" becomes serverHost + "/img/a.png".
			// A null img_url loads nothing.
			if (user.img_url != null && user.img_url.startsWith("http")) {
				if (user.img_url != null)
					App.imageLoader.displayImage(user.img_url, userImage,
							AsyncImageUtils.optionperson);
			} else {
				if (user.img_url != null)
					App.imageLoader.displayImage(NetEngine.serverHost + user.img_url, userImage,
							AsyncImageUtils.optionperson);
			}
			// items must exist before the adapter is attached, since getCount reads items.size().
			items = new ArrayList<BBSItem>();
		prefs = getActivity().getSharedPreferences("bbs_othersender",
				Activity.MODE_PRIVATE);
		inflater = getActivity().getLayoutInflater();
		listView.addFooterView(footerView);
		adapter = new PtrlvAdapter();
		listView.setAdapter(adapter);
		tvLoading.setVisibility(View.VISIBLE);
		tvLoading.setText("正在加载数据...");
			// 清空列表记录
			items = new ArrayList<BBSItem>();
			// items was replaced just above, but PtrlvAdapter reads the outer field on every call,
			// so it sees the new empty list.
			listView.setAdapter(adapter);
			// Serves every loadMore request and appends whatever page returns, without the
			// duplicate check refreshHandler makes.
			moreHandler = new AsyncHttpResponseHandler() {
				@Override
				public void onFailure(Throwable error, String content) {
					super.onFailure(error, content);
					if (getActivity() != null)
						MyToast.toast(getActivity(), "网络不给力",
								Toast.LENGTH_SHORT);
				}

				@Override
				public void onFinish() {
					super.onFinish();
					// The getActivity() checks skip UI work when a reply arrives after the
					// fragment has been detached.
					if (getActivity() != null) {
						loading = false;
						loadingImage.setVisibility(View.GONE);
						loadingAnimation.stop();
						loadingText.setText("点击加载更多");
					}
				}

				@Override
				public void onStart() {
					super.onStart();
					if (getActivity() != null) {
						loading = true;
						loadingImage.setVisibility(View.VISIBLE);
						loadingAnimation.start();
						loadingText.setText("正在加载更多");
					}
				}

				@Override
				public void onSuccess(String content) {
					super.onSuccess(content);
					if (getActivity() != null) {
						// An empty reply, "[null]" or "[]", only toasts here; parsing still runs
						// below, and a result under 10 items then removes the footer.
						if (content.equals("[null]") || "[]".equals(content)) {
							MyToast.toast(getActivity(), "没有更多数据",
									Toast.LENGTH_SHORT);
						}
						// A parse failure is logged and leaves this list empty, which counts as a
						// short page.
						List<BBSItem> bbsItems = new ArrayList<BBSItem>();
						try {
							bbsItems = JSONUtils.parseBBSItemJson(content, prefs,
									parseType, appConfig);
						} catch (Exception e) {
							e.printStackTrace();
						}
						items.addAll(bbsItems);
						// Sorting uses BBSItem's own ordering, so a new page can mix in among
						// older items, and loadMore later reads lastId from whichever item sorts
						// last.
						Collections.sort(items);
						adapter.notifyDataSetChanged();
						// 当我们加载的数据小于10 的时候 认为就没有数据了
						if (bbsItems.size() < 10
								&& listView.getFooterViewsCount() == 1) {
							listView.removeFooterView(footerView);
						}
					}
				}
			};

			// Serves only the first request from onActivityCreated. It skips items already in the
			// list, judged by BBSItem.equals through contains, and it decides on the end of data
			// from the total list size.
			refreshHandler = new AsyncHttpResponseHandler() {

				@Override
				public void onFailure(Throwable error, String content) {
					super.onFailure(error, content);
					if (getActivity() != null) {
						// With nothing shown yet, the failure goes to tvLoading and the footer is
						// removed so no load-more starts from an empty list; otherwise a toast is
						// enough.
						if (items.size() == 0) {
							tvLoading.setVisibility(View.VISIBLE);
							tvLoading.setText("哎呀，网络不给力，稍后再试试吧");
							if (listView.getFooterViewsCount() != 0) {
								listView.removeFooterView(footerView);
							}
						} else {
							MyToast.toast(getActivity(), "网络不给力",
									Toast.LENGTH_SHORT);
						}
					}
				}

				@Override
				public void onSuccess(String content) {
					super.onSuccess(content);
					
					if (getActivity() != null) {
						// An empty first page leaves the footer in place; if the list is empty,
						// tapping it calls loadMore, which returns at once.
						if (content.equals("[null]") || "[]".equals(content)) {
							if (items.size() == 0) {
								tvLoading.setVisibility(View.VISIBLE);
								tvLoading.setText("没有获取到数据");
							} 
						} else  {
							tvLoading.setVisibility(View.GONE);

							List<BBSItem> bbsItems = new ArrayList<BBSItem>();
							try {
								bbsItems = JSONUtils.parseBBSItemJson(content,
										prefs, parseType, appConfig);
							} catch (Exception e) {
								e.printStackTrace();
							}
							for (int i = 0; i < bbsItems.size(); i++) {
								if (!items.contains(bbsItems.get(i))) {
									items.add(bbsItems.get(i));
								}
							}
							Collections.sort(items);
							// The total list size decides here: for example, 7 items after the
							// first page removes the footer, while 10 keeps it.
							if (items.size() < 10
									&& listView.getFooterViewsCount() == 1) {
								listView.removeFooterView(footerView);
							}
							adapter.notifyDataSetChanged();
						}
					}

				}
			};
			
			// listView gets only a footer in this code, so position indexes items directly. Items
			// whose pFlag is "weibo" open WeiboInfoFragment; every other item opens
			// TopicInfoFragment.
			listView.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// 跳转到微博详情页面
					BBSItem item = items.get(position);
					if (item.pFlag.equals("weibo")) {
						WeiboInfoFragment infoFragment = new WeiboInfoFragment();
						Bundle arguments = new Bundle();
						arguments.putSerializable("bbs_item", item);
						arguments.putString("type", "mainpageweibo");
						infoFragment.setArguments(arguments);
						showFragment(infoFragment);
					} else {
						TopicInfoFragment infoFragment = new TopicInfoFragment();
						Bundle arguments = new Bundle();
						arguments.putSerializable("topic", item);
						infoFragment.setArguments(arguments);
						showFragment(infoFragment);
					}

				}
			});
			
			//查询互相关注的状态
			NetEngine.flagFollow(appConfig.getUid() + "", user.uid + "", 
			new AsyncHttpResponseHandler(){
				// Only the exact reply "[true]" counts as following; any other successful reply
				// shows 关注 and sets followFlag to "-1".
				@Override
				public void onFailure(Throwable error, String content) {
					super.onFailure(error, content);
					MyToast.toast(getActivity(), "执行错误", Toast.LENGTH_SHORT);
				}

				@Override
				public void onSuccess(String content) {
					super.onSuccess(content);
					if ("[true]".equals(content)){
						followButton.setVisibility(View.VISIBLE);
						followButton.setText("取消关注");
						followFlag="1";
					}else{
						followButton.setVisibility(View.VISIBLE);
						followButton.setText("关注");
						followFlag="-1";
					}
				}
			});
		
		// "1" is the cursor for the first page; later pages pass the lastId that loadMore derives.
		NetEngine.getWeiboBySender(user.uid + "",
				"1", 10, 0, refreshHandler);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// Without arguments, user stays null.
		if(bundle!=null){
			user = (Users) bundle.getSerializable("user");
		}
	}
	
	//-----------------------数据适配器区域-----------------------------
	private AsyncHttpResponseHandler moreHandler;
	private AsyncHttpResponseHandler refreshHandler;
	public PtrlvAdapter adapter = null;
	public List<BBSItem> items = null;
	public LayoutInflater inflater = null;
	/**
	 * "" until flagFollow answers, then "1" or "-1"; followStatus reads the flag and flips it on
	 * success.
	 */
	String followFlag=""; //用于表示关注的状态
	ScrollListView listView = null;
	Boolean loading = false;
	TextView tvLoading = null;
	/**
	 * Written only by loadMore, just before each request.
	 */
	private String lastId = "";
	SharedPreferences prefs = null;
	/**
	 * Passed unchanged to JSONUtils.parseBBSItemJson by both handlers.
	 */
	int parseType = 21;

	/**
	 * Adapter over the outer items field. getItem returns the position rather than the BBSItem, so
	 * callers look items up themselves, as the click listener does.
	 */
	final class PtrlvAdapter extends BaseAdapter {
		/**
		 * One listener is shared by all image loads of this adapter.
		 */
		private ImageLoadingListener imageListener = new AsyncImageUtils.AnimateFirstDisplayListener();

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		/**
		 * 显示转发的微博 主要是设置值
		 */
		void bindForward(ViewHolder holder, final BBSItem item) {
			// Fills the forwarded-post block from the item's m* fields, which either came with the
			// item or were copied in from the getWeiboById reply in getView.
			holder.p.setText(item.mUserName);
			// mCreated holds seconds; appending "000" turns it into milliseconds, e.g.
			// "1400000000" becomes 1400000000000. A non-numeric value throws
			// NumberFormatException.
			String time = DateUtil.formatTimeStampString(getActivity(),
					Long.parseLong(item.mCreated + "000"));
			holder.q.setText(time);
			holder.r.setText(Html.fromHtml(item.mBodyMessage));
			// Unlike pUserHead in getView, mUserHead is treated as a path and gets serverHost
			// prepended.
			if (item.mUserHead != null)
				App.imageLoader.displayImage(NetEngine.serverHost + item.mUserHead, holder.s,
						AsyncImageUtils.options, imageListener);

			// 转发微博 如果分享了图片 显示在这
			if ("pa".equals(item.mShareType)) {
				// A "pa" share shows the fixed sport picture and opens PictureShowActivity with
				// the "sport" flag instead of a URL; other posts show a thumbnail only when
				// mBodyPic is neither "" nor "null".
				holder.t.setVisibility(View.VISIBLE);
				Bitmap paBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.sharepa);
				holder.t.setImageBitmap(paBitmap);
				holder.t.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getActivity(),
								PictureShowActivity.class);
						intent.putExtra("sport", true);
						startActivity(intent);
					}
				});
			} else if (!item.mBodyPic.equals("")
					&& !item.mBodyPic.equals("null"))

			{

				holder.t.setVisibility(View.VISIBLE);
				if (item.mBodyThumbPic != null)
					App.imageLoader.displayImage(item.mBodyThumbPic, holder.t,
							AsyncImageUtils.options, imageListener);
				holder.t.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// 查看原图片
						Intent intent = new Intent(getActivity(),
								PictureShowActivity.class);
						intent.putExtra("url", item.mBodyPic);
						startActivity(intent);
					}
				});
			} else {
				// 不显示图片
				holder.t.setVisibility(View.GONE);
			}
		}

		/**
		 * Inflates R.layout.bbs_item and caches its children in a ViewHolder only when no
		 * convertView is given; recycled rows reuse the holder stored in the tag.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final BBSItem item = items.get(position);
			final ViewHolder holder;
			if (convertView == null) {

				convertView = inflater.inflate(R.layout.bbs_item, null);
				holder = new ViewHolder();
				holder.a = convertView.findViewById(R.id.wb_bbs_item);
				holder.b = convertView.findViewById(R.id.og_bbs_item);
				holder.c = (TextView) convertView.findViewById(R.id.tv_title);
				holder.e = (TextView) convertView
						.findViewById(R.id.tv_time_name);
				holder.f = (TextView) convertView
						.findViewById(R.id.tv_name_time);
				holder.g = (TextView) convertView.findViewById(R.id.tv_people);
				holder.d = (ImageView) convertView
						.findViewById(R.id.og_imageView);
				holder.u = (ImageView) convertView
						.findViewById(R.id.iv_topics_item);
				holder.h = (TextView) convertView
						.findViewById(R.id.tv_sender);
				holder.i = (TextView) convertView.findViewById(R.id.tv_time);
				holder.l = (TextView) convertView
						.findViewById(R.id.tv_message);
				holder.m = (ImageView) convertView
						.findViewById(R.id.iv_weibo_head);
				holder.n = (ImageView) convertView.findViewById(R.id.imageView);
				holder.o = (RelativeLayout) convertView
						.findViewById(R.id.ll_forward);

				// 转发
				holder.r = (TextView) convertView
						.findViewById(R.id.tv_forward_message);
				holder.p = (TextView) convertView
						.findViewById(R.id.tv_forward_sender);
				holder.q = (TextView) convertView
						.findViewById(R.id.tv_forward_time);

				holder.t = (ImageView) convertView
						.findViewById(R.id.iv_forward_imageView);

				holder.s = (ImageView) convertView
						.findViewById(R.id.iv_forward_head);
				// 显示分享的类型
				holder.v = (TextView) convertView
						.findViewById(R.id.tv_weibo_canbie);
				holder.w = (TextView) convertView
						.findViewById(R.id.tv_topic_canbie);
				// 转发和评论的数量
				holder.j = (TextView) convertView
						.findViewById(R.id.tv_forward_times);
				holder.k = (TextView) convertView
						.findViewById(R.id.tv_comment_count);
				holder.x = (TextView) convertView
						.findViewById(R.id.tv_topic_message);
				holder.y = (LinearLayout) convertView
						.findViewById(R.id.ll_zhuanfa);
				holder.z = (LinearLayout) convertView
						.findViewById(R.id.ll_pinglun);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();

			}
			// Visibility, text and listeners are set again on each call because a recycled row may
			// have shown a different kind of item; rows whose pFlag is neither "weibo" nor "og"
			// are returned without rebinding.
			if (item.pFlag.equals("weibo")) {

				// ----------------点击转发时的响应事件--------------------
				holder.y.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {

						SendMessageFragment sendFragment = new SendMessageFragment();
						Bundle arguments = new Bundle();
						arguments.putString("type", "forward");
						arguments.putSerializable("bbsItem", item);
						sendFragment.setArguments(arguments);
						showFragment(sendFragment);

					}
				});

				// Forward passes the whole item, while comment passes only its pId as "wid".
				holder.z.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {
						SendMessageFragment sendFragment = new SendMessageFragment();
						Bundle arguments = new Bundle();
						arguments.putString("type", "comment");
						arguments.putString("wid", item.pId);
						sendFragment.setArguments(arguments);
						showFragment(sendFragment);

					}
				});
				holder.a.setVisibility(View.VISIBLE);
				holder.b.setVisibility(View.GONE);

				holder.h.setText(item.pUserName + "");

				holder.j.setText(item.forward_times);
				holder.k.setText(item.comment_count);

				// pCreated holds seconds; appending "000" gives milliseconds, as in bindForward.
				String time = DateUtil.formatTimeStampString(getActivity(),
						Long.parseLong(item.pCreated + "000"));
				holder.i.setText(time);
				// Because of trim(), a message made only of whitespace is hidden too.
				if (item.pBodyMessage.trim().equals("")) {
					holder.l.setVisibility(View.GONE);
				} else {
					holder.l.setVisibility(View.VISIBLE);
					holder.l.setText(Html.fromHtml(item.pBodyMessage));
				}
				if (item.pUserHead != null)
					App.imageLoader.displayImage(item.pUserHead, holder.m,
							AsyncImageUtils.options, imageListener);
				if (!item.pBodyPic.equals("")
						&& !item.pBodyPic.equals("null"))

				{
					holder.n.setEnabled(true);
					holder.n.setVisibility(View.VISIBLE);
					if (item.pBodyThumbPic != null)
						App.imageLoader.displayImage(item.pBodyThumbPic, holder.n,
								AsyncImageUtils.options, imageListener);
					holder.n.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// 查看原图片
							Intent intent = new Intent(getActivity(),
									PictureShowActivity.class);
							intent.putExtra("url", item.pBodyPic);
							startActivity(intent);
						}
					});
					holder.v.setVisibility(View.GONE);
					// The order of tests matters: "daymeal" contains "meal", so it is tested
					// first. For example, "meal;2" splits into two parts and shows (餐食谱_2), while
					// a plain "meal" shows (餐食谱).
					if (item.pShareType.contains("food")) {
						holder.v.setVisibility(View.VISIBLE);
						holder.v.setText("(食物)");
					} else if (item.pShareType.contains("daymeal")) {
						holder.v.setVisibility(View.VISIBLE);
						holder.v.setText("(日食谱)");
					} else if (item.pShareType.contains("meal")) {
						holder.v.setVisibility(View.VISIBLE);
						String time1 = "";
						String[] type = item.pShareType.split(";");
						if (type.length == 2)
							time1 = "_" + item.pShareType.split(";")[1];
						holder.v.setText("(餐食谱" + time1 + ")");
					}
				} else {
					holder.n.setVisibility(View.GONE);
					holder.v.setVisibility(View.GONE);
				}
				// 分享的是运动时显示运动图片
				String type = item.pShareType;
				// With exactly two parts, only the part before ";" counts, e.g. "pa;3" gives "pa";
				// a "pa" share then overrides what the picture branch above set for n and v.
				String[] types = type.split(";");
				if (types.length == 2)
					type = types[0];
				if ("pa".equals(type)) {
					holder.n.setVisibility(View.VISIBLE);
					holder.v.setVisibility(View.VISIBLE);
					holder.v.setText("(周运动)");
					Bitmap paBitmap = BitmapFactory.decodeResource(
							getResources(), R.drawable.sharepa);
					holder.n.setImageBitmap(paBitmap);
					holder.n.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(getActivity(),
									PictureShowActivity.class);
							intent.putExtra("sport", true);
							startActivity(intent);
						}
					});
				}
				// ------------------------转发的微博信息----------------------
				if (item.mForwardId.equals("null")) {

					// mForwardId holds the text "null" when the post forwards nothing.
					holder.o.setVisibility(View.GONE);

				} else {

					holder.o.setVisibility(View.VISIBLE);
					// The tag records which item this forwarded block belongs to. The async reply
					// binds only if the tag is still the same item, because by then the row may
					// have been recycled for another one.
					holder.o.setTag(item);
					// A non-empty mUserName means the forwarded post is already loaded, so no
					// request is sent; the reply below writes its fields into the item so later
					// binds take this path.
					if (!item.mUserName.equals("")) {

						// 如果不是空则说明转发微博的内容已经有了
						bindForward(holder, item);

					} else {
						// 需要请求网络 初始化forward微博信息 ，并且设置值显示
						try {
							// Keys missing from the reply leave the item's fields as they were.
							NetEngine.getWeiboById(item.mForwardId,
									new JsonHttpResponseHandler() {
										@Override
										public void onSuccess(JSONObject data) {
											super.onSuccess(data);
											try {
												if (data.has("photo_url")) { // 请求回来的微博的图片
													item.mBodyPic = data
															.getString("photo_url");
												}
												if (data
														.has("photo_thumb_url")) { // 请求回来的微博缩略图图片
													item.mBodyThumbPic = data
															.getString("photo_thumb_url");
												}
												if (data.has("sid")) { // 请求回来的微博的本体sid
													item.mForwardId = data
															.getString("sid");
													item.mShareFlag = data
															.getString("share_flag");
													item.mShareType = data
															.getString("share_type");
													item.mSharePic = data
															.getString("share_pic_url");
													item.mShareThumbPic = data
															.getString("share_pic_thumb_url");
													// When share_flag is "1", the share picture replaces
													// the body picture. If any share key after "sid" is
													// missing, getString throws, fields set so far stay,
													// and no binding happens.
													if (data.getString(
															"share_flag")
															.equals("1")) {
														item.mBodyPic = data
																.getString("share_pic_url");
														item.mBodyThumbPic = data
																.getString("share_pic_thumb_url");
													}
												}
												if (data.has("sender")) {
													item.mUserId = data
															.getString("sender");
												}
												if (data.has("user_name")) {
													item.mUserName = data
															.getString("user_name");
												}
												if (data.has("message")) {
													item.mBodyMessage = data
															.getString("message");
												}

												if (data.has("created")) {
													item.mCreated = data
															.getString("created");
												}
												if (data.has("user_pic")) {
													item.mUserHead = data
															.getString("user_pic");
												}
												// forward 信息加载完成 开始绑定数据
												if (holder.o.getTag() == item)
													bindForward(holder, item);

											} catch (JSONException e) {
												e.printStackTrace();
											}
										}
									});
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}
			} else if (item.pFlag.equals("og")) {
				// Topics use the second block; unlike posts, only an exact "" message is hidden
				// here, not whitespace.
				holder.a.setVisibility(View.GONE);
				holder.b.setVisibility(View.VISIBLE);
				holder.c.setText(item.pTitle);
				String time = DateUtil.formatTimeStampString(getActivity(),
						Long.parseLong(item.pCreated + "000"));
				holder.e.setText(time);
				if (item.pBodyMessage.equals("")) {
					holder.x.setVisibility(View.GONE);
				} else {
					holder.x.setVisibility(View.VISIBLE);
					holder.x.setText(item.pBodyMessage.toString());
				}
				holder.f.setText("来自：小组[ " + item.pGroupName
						+ "]");
				holder.g.setText(item.pUserName);
				if (item.pUserHead != null)
					App.imageLoader.displayImage(item.pUserHead, holder.u,
							AsyncImageUtils.options, imageListener);
				// A pShareFlag of "1" marks a shared topic. A type containing "pa" gets the sport
				// picture and 周运动, others the thumbnail plus a food or recipe label tested in the
				// same order as for posts.
				if (item.pShareFlag.equals("1")) {
					holder.d.setVisibility(View.VISIBLE);
					holder.w.setVisibility(View.VISIBLE);
					if (item.pShareType.contains("pa")) {
						Bitmap paBitmap = BitmapFactory.decodeResource(
								getResources(), R.drawable.sharepa);
						holder.d.setImageBitmap(paBitmap);
						holder.d.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent(getActivity(),
										PictureShowActivity.class);
								intent.putExtra("sport", true);
								startActivity(intent);
							}
						});
						holder.w.setText("(周运动)");
					} else {
						if (item.pBodyThumbPic != null)
							App.imageLoader.displayImage(item.pBodyThumbPic, holder.d,
									AsyncImageUtils.options, imageListener);
						holder.d.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// 查看原图片
								Intent intent = new Intent(getActivity(),
										PictureShowActivity.class);
								intent.putExtra("url", item.pBodyPic);
								startActivity(intent);
							}
						});
						holder.w.setVisibility(View.GONE);
						if (item.pShareType.contains("food")) {
							holder.w.setVisibility(View.VISIBLE);
							holder.w.setText("(食物)");
						} else if (item.pShareType.contains("daymeal")) {
							holder.w.setVisibility(View.VISIBLE);
							holder.w.setText("(日食谱)");
						} else if (item.pShareType.contains("meal")) {
							String time1 = "";
							holder.w.setVisibility(View.VISIBLE);
							String[] type = item.pShareType.split(";");
							if (type.length == 2)
								time1 = "_" + item.pShareType.split(";")[1];
							holder.w.setText("(餐食谱" + time1 + ")");
						}
					}
				} else {
					// Without a share, the picture shows only when pBodyPic is neither "" nor
					// "null", and the label stays hidden.
					holder.w.setVisibility(View.GONE);
					holder.d.setVisibility(View.GONE);
					if (!item.pBodyPic.equals("")
							&& !item.pBodyPic.equals("null"))

					{
						holder.d.setEnabled(true);
						holder.d.setVisibility(View.VISIBLE);
						if (item.pBodyThumbPic != null)
							App.imageLoader.displayImage(item.pBodyThumbPic, holder.d,
									AsyncImageUtils.options, imageListener);
						holder.d.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// 查看原图片
								Intent intent = new Intent(getActivity(),
										PictureShowActivity.class);
								intent.putExtra("url", item.pBodyPic);
								startActivity(intent);
							}
						});
					}
				}

			}
			return convertView;

		}

	}

	/**
	 * Caches a row's child views so ids are looked up only for new rows. a, c–g, u, w and x serve
	 * the topic block; h–n, v, y and z serve the post block; o holds the forwarded block that p–t
	 * fill in bindForward.
	 */
	private class ViewHolder {
		// 微博
		View a;

		// 话题
		View b;
		TextView c;
		ImageView d;
		TextView e;
		TextView f;
		TextView g;
		// 微博
		TextView h;
		TextView i;
		TextView j;
		// 转发数量
		TextView k;
		// 评论的数量
		TextView l;
		ImageView n;
		ImageView m;
		RelativeLayout o;
		// forward微博 外层的layout 转发
		TextView p;
		// forward name
		TextView q;
		// forward time;
		TextView r;

		ImageView s;

		ImageView t;

		ImageView u;

		TextView v;
		TextView w;
		TextView x;

		// 转发和评论的点击区域
		LinearLayout y;

		LinearLayout z;

	}
}
