/*
 * Renders a mixed feed list where each BBSItem is shown either as a microblog post or as a group
 * topic, chosen by its pFlag. The fragment holds the item list and inflater that its nested
 * PtrlvAdapter reads on every call, so both must be assigned before the adapter is attached to a
 * list. getView inflates or recycles a row, caches its child views in a ViewHolder, then fills the
 * weibo or group section and wires clicks that open other fragments through showFragment or start
 * activities. For a forwarded post whose original is not yet loaded, it fetches that post through
 * NetEngine, writes the result back into the item, and binds it with bindForwardItem only if the
 * row still shows that item.
 */
package com.brarenia.fragment;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.brarenia.App;
import com.brarenia.activity.PictureShowActivity;
import com.brarenia.activity.TopicInfoActivity;
import com.brarenia.bean.Users;
import com.brarenia.database.BBSItem;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.AsyncImageUtils;
import com.brarenia.util.DateUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

@FTitle(titleRes = -1)
public class BaseWeiBoFragment extends FakeActionBarFragment {
	public PtrlvAdapter adapter = null;
	/**
	 * Shared with the adapter: getCount and getView read this list directly, so it must be
	 * non-null before the list asks for rows.
	 */
	public List<BBSItem> items = null;
	/**
	 * Used by getView to inflate R.layout.bbs_item for each new row, so it must be set before the
	 * first row is drawn.
	 */
	public LayoutInflater inflater = null;


	/**
	 * Keeps a back reference to the owning fragment instead of its own copy of the data, so each
	 * call reads whatever list fragment.items currently points to.
	 */
	static final class PtrlvAdapter extends BaseAdapter {

		final BaseWeiBoFragment fragment;

		PtrlvAdapter(BaseWeiBoFragment fragment) {
			super();
			this.fragment = fragment;
		}


		@Override
		public final int getCount() {
			return fragment.items.size();

		}

		@Override
		public final Object getItem(int position) {
			// Returns the position boxed as an Integer rather than the BBSItem; a caller that
			// wants the item has to read fragment.items itself.
			return position;
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(final int position, View convertView, ViewGroup parent) {
			// The item is captured as final so the click listeners and the network callback below
			// keep referring to this row's item even after the row view is recycled for another
			// position.
			final BBSItem item = fragment.items.get(position);
			final ViewHolder holder;
			// A new view is inflated and its children are looked up once, then the ViewHolder is
			// stored as the view's tag; a recycled view hands back that holder, so no lookups
			// repeat.
			if (convertView == null) {
				convertView = fragment.inflater.inflate(R.layout.bbs_item, null);
				holder = new ViewHolder();
				holder.weiboLayout = convertView.findViewById(R.id.wb_bbs_item);
				holder.groupLayout = convertView.findViewById(R.id.og_bbs_item);
				holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
				holder.tvGroupTime = (TextView) convertView.findViewById(R.id.tv_time_name);
				holder.tvGroupFrom = (TextView) convertView.findViewById(R.id.tv_name_time);
				holder.tvPeople = (TextView) convertView.findViewById(R.id.tv_people);
				holder.ivGroupImage = (ImageView) convertView.findViewById(R.id.og_imageView);
				holder.ivTopicHead = (ImageView) convertView.findViewById(R.id.iv_topics_item);
				holder.tvSender = (TextView) convertView.findViewById(R.id.tv_sender);
				holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
				holder.tvMessage = (TextView) convertView.findViewById(R.id.tv_message);
				holder.ivHead = (ImageView) convertView.findViewById(R.id.iv_weibo_head);// 头像
				holder.ivImage = (ImageView) convertView.findViewById(R.id.imageView);// 图片
				holder.forwardLayout = (RelativeLayout) convertView.findViewById(R.id.ll_forward);
				holder.tvForwardMessage = (TextView) convertView.findViewById(R.id.tv_forward_message);
				holder.tvForwardSender = (TextView) convertView.findViewById(R.id.tv_forward_sender);
				holder.tvForwardTime = (TextView) convertView.findViewById(R.id.tv_forward_time);
				holder.ivForwardImage = (ImageView) convertView.findViewById(R.id.iv_forward_imageView);// 图片
				holder.ivForwardHead = (ImageView) convertView.findViewById(R.id.iv_forward_head);// 头像
				holder.tvFrom = (TextView) convertView.findViewById(R.id.tv_from);
				holder.tvWeiboShareType = (TextView) convertView.findViewById(R.id.tv_weibo_canbie);
				holder.tvTopicShareType = (TextView) convertView.findViewById(R.id.tv_topic_canbie);
				holder.tvForwardTimes = (TextView) convertView.findViewById(R.id.tv_forward_times);
				holder.tvCommentCount = (TextView) convertView.findViewById(R.id.tv_comment_count);
				holder.tvTopicMessage = (TextView) convertView.findViewById(R.id.tv_topic_message);
				holder.repostButton= (LinearLayout) convertView.findViewById(R.id.ll_zhuanfa);
				holder.commentButton = (LinearLayout) convertView.findViewById(R.id.ll_pinglun);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Only the pFlag values "weibo" and "og" are handled; each branch shows its own
			// section and hides the other, because a recycled row may last have shown the other
			// kind.
			if (item.pFlag.equals("weibo")) {
				// The repost action passes the whole item, serialized under "bbsItem" with type
				// "forward", to SendMessageFragment.
				holder.repostButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						SendMessageFragment sendFragment = new SendMessageFragment() ;
						Bundle bundle = new Bundle();
						bundle.putString("type", "forward");
						bundle.putSerializable("bbsItem", item);
						sendFragment.setArguments(bundle);
						fragment.showFragment(sendFragment);
					}

				});

				holder.commentButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Reads the item again by position at click time instead of using the
						// captured one, so the target reflects the list's contents when the button
						// is pressed.
						BBSItem reItem = fragment.items.get(position);
						
						if (reItem.pFlag.equals("weibo")) {
							/**
							 * 微博详情界面
							 */
							WeiboInfoFragment infoFragment = new WeiboInfoFragment();
							Bundle bundle = new Bundle();
							bundle.putSerializable("bbs_item", reItem);
							bundle.putString("type", "mainpageweibo");
							infoFragment.setArguments(bundle);
							fragment.showFragment(infoFragment);

						} else {
							/**
							 * 小组帖子详情
							 */
							Intent intent = new Intent(fragment.getActivity(), TopicInfoActivity.class);
							// The topic activity receives the item nested in a Bundle under the
							// "data" extra, not as top-level extras.
							Bundle bundle = new Bundle();
							bundle.putSerializable("topic", reItem);
							bundle.putString("type", "mainpageweibo");
							intent.putExtra("data", bundle);
							fragment.startActivity(intent);
						}

					}
				});

				holder.weiboLayout.setVisibility(View.VISIBLE);
				holder.groupLayout.setVisibility(View.GONE);
				holder.tvSender.setText(item.pUserName + "");//发送人姓名
				holder.tvForwardTimes.setText(item.forward_times);//转发 
				holder.tvCommentCount.setText(item.comment_count);//评论 
				// 秒级时间戳补成毫秒
				String str = DateUtil.formatTimeStampString(fragment.getActivity(), Long.parseLong(item.pCreated + "000"));
				holder.tvTime.setText(str);
				// The body is trimmed before the emptiness check, so a whitespace-only message
				// hides the text view; non-empty text is parsed as HTML.
				if (item.pBodyMessage.trim().equals("")) {
					holder.tvMessage.setVisibility(View.GONE);
				} else {
					holder.tvMessage.setVisibility(View.VISIBLE);
					holder.tvMessage.setText(Html.fromHtml(item.pBodyMessage));
				}
				holder.tvFrom.setText("来自:微博");
				if (item.pUserHead != null) {
					App.imageLoader.displayImage(item.pUserHead, holder.ivHead, AsyncImageUtils.options, animateFirstListener);
				}
				holder.ivHead.setOnClickListener(new OnClickListener() {//头像

					@Override
					public void onClick(View v) {
						OtherSenderWeiBoFragment sendWeiFragment = new OtherSenderWeiBoFragment() ;
						
						Bundle bundle = new Bundle();
						// Passes the sender's id, name, head URL and another1 to
						// OtherSenderWeiBoFragment as one serialized Users object under "user".
						Users user = new Users(item.pUserId,item.pUserName,item.pUserHead,item.another1);
						System.out.println("用户id=="+item.pUserId+",用户姓名=="+item.pUserName+",用户头像是==="+item.pUserHead+",other==="+item.another1);
						bundle.putSerializable("user",user);
						sendWeiFragment.setArguments(bundle);
						fragment.showFragment(sendWeiFragment);

					}

				});
				// Both an empty string and the literal text "null" mean no picture; in that case
				// the image and its share-type label are hidden.
				if (item.pBodyPic.equals("") || item.pBodyPic.equals("null"))//图片
				{
					holder.ivImage.setVisibility(View.GONE);
					holder.tvWeiboShareType.setVisibility(View.GONE);
				} else {
					holder.ivImage.setEnabled(true);
					holder.ivImage.setVisibility(View.VISIBLE);
					if (item.pBodyThumbPic != null) {
						App.imageLoader.displayImage(item.pBodyThumbPic, holder.ivImage, AsyncImageUtils.options, animateFirstListener);
					}
					holder.ivImage.setOnClickListener(new OnClickListener() {//图片

						@Override
						public void onClick(View v) {

							Intent intent = new Intent(fragment.getActivity(), PictureShowActivity.class);
							intent.putExtra("url", item.pBodyPic);
							fragment.startActivityForResult(intent, 201);
						}

					});
					// The label is hidden first and shown again only when a known share type
					// matches, so an old label does not carry over from a recycled row.
					holder.tvWeiboShareType.setVisibility(View.GONE);
					if (item.pShareType.contains("food")) {
						holder.tvWeiboShareType.setVisibility(View.VISIBLE);
						holder.tvWeiboShareType.setText("(食物)");
					} else if (item.pShareType.contains("daymeal")) {
						holder.tvWeiboShareType.setVisibility(View.VISIBLE);
						holder.tvWeiboShareType.setText("(日食谱)");
					} else if (item.pShareType.contains("meal")) {
						holder.tvWeiboShareType.setVisibility(View.VISIBLE);
						String mType = "";
						// A share type of two ";"-separated parts adds the second part as a
						// suffix: "meal;2" gives "(餐食谱_2)", while plain "meal" gives "(餐食谱)".
						if (item.pShareType.split(";").length == 2)
							mType = "_" + item.pShareType.split(";")[1];
						holder.tvWeiboShareType.setText("(餐食谱" + mType + ")");
					}

				}
				// Keeps only the first part, so "pa;3" compares as "pa". This check runs after the
				// picture block, so a "pa" share replaces any thumbnail and click target set above
				// with the built-in sport image, which opens PictureShowActivity in sport mode.
				String pShareType = item.pShareType;
				if (pShareType.split(";").length == 2)
					pShareType = pShareType.split(";")[0];
				if ("pa".equals(pShareType)) {
					holder.ivImage.setVisibility(View.VISIBLE);
					holder.tvWeiboShareType.setVisibility(View.VISIBLE);
					holder.tvWeiboShareType.setText("(周运动)");
					holder.ivImage.setImageBitmap(BitmapFactory.decodeResource(fragment.getResources(), R.drawable.sharepa)); 
					holder.ivImage.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(fragment.getActivity(), PictureShowActivity.class);
							intent.putExtra("sport", true);
							fragment.startActivity(intent);
						}
					});
				}

				// mForwardId holds the text "null" for an original post; any other value names the
				// forwarded post, which is shown in the nested forward layout.
				if (item.mForwardId.equals("null")) {//要转发的id
					holder.forwardLayout.setVisibility(View.GONE);
				} else {
					holder.forwardLayout.setVisibility(View.VISIBLE);
					// Tagging the layout with the item lets the async callback below check whether
					// the row still belongs to this item when the response arrives.
					holder.forwardLayout.setTag(item);
					// A non-empty mUserName marks that the forwarded post's fields were already
					// filled by an earlier fetch, so the section is bound straight away.
					if (!item.mUserName.equals("")) {//已经缓存了
						bindForwardItem(holder,item) ;
					} else {
						try {
							// Fetches the original post by id and writes the response fields into
							// the item itself, so once user_name has been stored, later getView
							// calls for this item take the cached path instead of fetching again.
							NetEngine.getWeiboById(item.mForwardId, new JsonHttpResponseHandler() {
								@Override
								public void onSuccess(JSONObject response) {
									super.onSuccess(response);
									try {
										if (response.has("photo_url"))//图 url
											item.mBodyPic = response.getString("photo_url");
										if (response.has("photo_thumb_url"))//缩略图 url
											item.mBodyThumbPic = response.getString("photo_thumb_url");

										// Share fields are read only when the response has "sid";
										// each getString throws JSONException if its key is
										// absent, which ends parsing of this response at that
										// point.
										if (response.has("sid")) {
											item.mForwardId = response.getString("sid");//id
											item.mShareFlag = response.getString("share_flag");//转发要的参数
											item.mShareType = response.getString("share_type");//分享类型
											item.mSharePic = response.getString("share_pic_url");//分享图片   url
											item.mShareThumbPic = response.getString("share_pic_thumb_url");//分享缩略图 url
											// When share_flag is "1", the shared picture URLs
											// overwrite the plain photo URLs read above, so the
											// forward shows the shared image.
											if (response.getString("share_flag").equals("1")) {
												item.mBodyPic = response.getString("share_pic_url");
												item.mBodyThumbPic = response.getString("share_pic_thumb_url");
											}
										}

										if (response.has("sender"))
											item.mUserId = response.getString("sender");//发送人id
										if (response.has("user_name"))
											item.mUserName = response.getString("user_name");//发送人姓名
										if (response.has("message"))
											item.mBodyMessage = response.getString("message");
										if (response.has("created"))
											item.mCreated = response.getString("created");//创建时间 
										if (response.has("user_pic"))
											item.mUserHead = response.getString("user_pic");//发送人 头像  url
										// By the time the response arrives this holder may show
										// another item; binding only while the tag is still this
										// item keeps another post's content out of the row.
										if (holder.forwardLayout.getTag() == item)
											bindForwardItem(holder,item) ;

									}
									catch (JSONException e) {
										e.printStackTrace();
									}
								}
							});
						}
						catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

			} else if (item.pFlag.equals("og")) {
				//小组帖子
				holder.weiboLayout.setVisibility(View.GONE);
				// Group topics show title, time, body text, group name and poster name in the
				// group section.
				holder.groupLayout.setVisibility(View.VISIBLE);
				holder.tvTitle.setText(item.pTitle);
				// pCreated is in seconds as text; appending "000" makes milliseconds, so "1500"
				// becomes 1500000 before formatting.
				String str = DateUtil.formatTimeStampString(fragment.getActivity(), Long.parseLong(item.pCreated + "000"));
				holder.tvGroupTime.setText(str);
				if (item.pBodyMessage.equals(""))
					holder.tvTopicMessage.setVisibility(View.GONE);
				else {
					holder.tvTopicMessage.setVisibility(View.VISIBLE);
					// Unlike the weibo body, group text is neither trimmed nor parsed as HTML.
					holder.tvTopicMessage.setText(item.pBodyMessage.toString());
				}

				holder.tvGroupFrom.setText("来自：小组[ " + item.pGroupName + "]");
				holder.tvPeople.setText(item.pUserName);
				if (item.pUserHead != null) {
					App.imageLoader.displayImage(item.pUserHead, holder.ivTopicHead, AsyncImageUtils.options, animateFirstListener);
				}

				// pShareFlag "1" marks shared content: a share type containing "pa" shows the
				// built-in sport image, any other shows the thumbnail with a food or recipe label.
				if (item.pShareFlag.equals("1")) {
					holder.ivGroupImage.setVisibility(View.VISIBLE);
					holder.tvTopicShareType.setVisibility(View.VISIBLE);
					// Here "pa" is matched with contains, while the weibo branch compares the
					// first ";" part exactly.
					if (item.pShareType.contains("pa")) {
						holder.ivGroupImage.setImageBitmap(BitmapFactory.decodeResource(fragment.getResources(), R.drawable.sharepa));
						holder.ivGroupImage.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent(fragment.getActivity(), PictureShowActivity.class);
								intent.putExtra("sport", true);
								fragment.startActivity(intent);
							}
						});
						holder.tvTopicShareType.setText("(周运动)");
					} else {
						if (item.pBodyThumbPic != null) {
							App.imageLoader.displayImage(item.pBodyThumbPic, holder.ivGroupImage, AsyncImageUtils.options, animateFirstListener);
						}
						holder.ivGroupImage.setOnClickListener(new OnClickListener() {//小组图片

							@Override
							public void onClick(View v) {

								Intent intent = new Intent(fragment.getActivity(), PictureShowActivity.class);
								intent.putExtra("url", item.pBodyPic);
								fragment.startActivity(intent);
							}

						});
						// Same label rule as the weibo branch: hidden first, and "daymeal" is
						// tested before "meal" so day recipes are not caught by the broader test.
						holder.tvTopicShareType.setVisibility(View.GONE);
						if (item.pShareType.contains("food")) {
							holder.tvTopicShareType.setVisibility(View.VISIBLE);
							holder.tvTopicShareType.setText("(食物)");
						} else if (item.pShareType.contains("daymeal")) {
							holder.tvTopicShareType.setVisibility(View.VISIBLE);
							holder.tvTopicShareType.setText("(日食谱)");
						} else if (item.pShareType.contains("meal")) {
							holder.tvTopicShareType.setVisibility(View.VISIBLE);
							String mType = "";
							if (item.pShareType.split(";").length == 2)
								mType = "_" + item.pShareType.split(";")[1];
							holder.tvTopicShareType.setText("(餐食谱" + mType + ")");
						}
					}
				} else {
					// Unshared topics show no share label and show the picture only when pBodyPic
					// is neither empty nor the text "null".
					holder.tvTopicShareType.setVisibility(View.GONE);
					holder.ivGroupImage.setVisibility(View.GONE);
					if (!item.pBodyPic.equals("") && !item.pBodyPic.equals("null")) {//小组图片
						holder.ivGroupImage.setEnabled(true);
						holder.ivGroupImage.setVisibility(View.VISIBLE);
						if (item.pBodyThumbPic != null) {
							App.imageLoader.displayImage(item.pBodyThumbPic, holder.ivGroupImage, AsyncImageUtils.options, animateFirstListener);
						}
						holder.ivGroupImage.setOnClickListener(new OnClickListener() {//小组图片

							@Override
							public void onClick(View v) {

								Intent intent = new Intent(fragment.getActivity(), PictureShowActivity.class);
								intent.putExtra("url", item.pBodyPic);
								fragment.startActivityForResult(intent, 201);
							}

						});
					}
				}
			}

			return convertView;
		}
		
		
		/**
		 * Fills the nested forward section from the item's forwarded-post fields, which come from
		 * the fetch in getView or were already present when mUserName is non-empty. The picture
		 * rule mirrors the main post: an exact "pa" share type shows the sport image, an empty or
		 * "null" mBodyPic hides the image, otherwise the thumbnail is shown and opens the full
		 * picture on click.
		 */
		final void bindForwardItem(ViewHolder holder,final BBSItem item) {
			holder.tvForwardSender.setText(item.mUserName);//转发人姓名
			// mCreated is seconds as text; appending "000" turns "1500" into 1500000 milliseconds.
			String str = DateUtil.formatTimeStampString(fragment.getActivity(), Long.parseLong(item.mCreated + "000"));
			holder.tvForwardTime.setText(str);//转发时间
			holder.tvForwardMessage.setText(Html.fromHtml(item.mBodyMessage));//内容
			if (item.mUserHead != null) {
				// Unlike the other head images, the forwarded sender's picture path is joined to
				// NetEngine.serverHost before loading.
				App.imageLoader.displayImage(NetEngine.serverHost+item.mUserHead, holder.ivForwardHead, AsyncImageUtils.options, animateFirstListener);//转发人头像
			}
			
			if ("pa".equals(item.mShareType))//做图片
			{
				holder.ivForwardImage.setVisibility(View.VISIBLE);
				holder.ivForwardImage.setImageBitmap(BitmapFactory.decodeResource(fragment.getResources(), R.drawable.sharepa));//运动分享			
				holder.ivForwardImage.setOnClickListener(new OnClickListener() {//图片

					@Override
					public void onClick(View v) {

						Intent intent = new Intent(fragment.getActivity(), PictureShowActivity.class);
						intent.putExtra("sport", true);
						fragment.startActivity(intent);
					}

				});
			} else if (item.mBodyPic.equals("") || item.mBodyPic.equals("null"))//图片
			{
				holder.ivForwardImage.setVisibility(View.GONE);
			}else//图片
			{
				holder.ivForwardImage.setVisibility(View.VISIBLE);
				if (item.mBodyThumbPic != null) {
					App.imageLoader.displayImage(item.mBodyThumbPic, holder.ivForwardImage, AsyncImageUtils.options, animateFirstListener);
				}
				holder.ivForwardImage.setOnClickListener(new OnClickListener() {//图片

					@Override
					public void onClick(View v) {

						Intent intent = new Intent(fragment.getActivity(), PictureShowActivity.class);
						intent.putExtra("url", item.mBodyPic);
						fragment.startActivity(intent);
					}

				});

			}
			
		}

		/**
		 * One listener instance serves every image load this adapter starts.
		 */
		private ImageLoadingListener animateFirstListener = new AsyncImageUtils.AnimateFirstDisplayListener();

	}

	/**
	 * Holds a row's child views, found once at inflation and reused through the view tag; the
	 * weibo and group sections live in the same row layout, so one holder covers both.
	 */
	static class ViewHolder {
		View weiboLayout ; 
		View groupLayout ; 
		TextView tvTitle ; 
		ImageView ivGroupImage; 
		TextView tvGroupTime ; 
		TextView tvGroupFrom ; 
		TextView tvPeople ; 
		
		TextView tvSender;//发送姓名
		TextView tvTime;//发送时间
		TextView tvForwardTimes;//转发数
		TextView tvCommentCount;//评论数
		TextView tvMessage;//微博内容
		ImageView ivHead;//发送人头像
		ImageView ivImage;//图片
		RelativeLayout forwardLayout;//转发布局
		TextView tvForwardSender;//转发姓名
		TextView tvForwardTime;//转发时间
		TextView tvForwardMessage;//转发内容
		ImageView ivForwardHead;//转发头像
		ImageView ivForwardImage;//转发图片

		ImageView ivTopicHead ; 
		TextView tvFrom;//tv_from
		TextView tvWeiboShareType;//微博右上角
		TextView tvTopicShareType;//tv_topic_canbie小组右上角
		TextView tvTopicMessage; // tv_topic_message小组内容
		/**
		 * Repost and comment containers; their listeners are set only when the row shows a weibo
		 * item.
		 */
		LinearLayout repostButton ;
		LinearLayout commentButton ; 

	}
	
}
