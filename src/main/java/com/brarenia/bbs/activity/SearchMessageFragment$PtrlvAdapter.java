package com.brarenia.bbs.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.brarenia.App;
import com.brarenia.activity.PictureShowActivity;
import com.brarenia.database.BBSItem;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.AsyncImageUtils;

/**
 * Reads fragment.items directly, so every change to that list must be followed by
 * notifyDataSetChanged.
 */
final class SearchMessageFragment$PtrlvAdapter extends BaseAdapter {

	private ImageLoadingListener imageListener = new AsyncImageUtils.AnimateFirstDisplayListener();
	final  SearchMessageFragment fragment;

	SearchMessageFragment$PtrlvAdapter(SearchMessageFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public int getCount() {

		return fragment.items.size();
	}

	/**
	 * Returns the position itself, not the BBSItem. Callers index items instead.
	 */
	@Override
	public Object getItem(int arg0) {

		return arg0;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final BBSItem item = fragment.items.get(position);

		SearchMessageFragment$ViewHolder holder = null;
		// A holder is built only when a row is inflated, and recycled rows reuse it through the
		// tag. Because views are reused, each branch must set every visibility and listener it
		// depends on, or the previous row's state shows through.
		if (convertView == null) {
			convertView = fragment.inflater.inflate(R.layout.bbs_item11, null);

			holder = new SearchMessageFragment$ViewHolder(fragment);

			holder.weiboLayout = convertView.findViewById(R.id.wb_bbs_item);
			holder.forwardOgLayout = convertView.findViewById(R.id.og_bbs_item);

			holder.titleText = (TextView) convertView
					.findViewById(R.id.tv_title);

			holder.ogTimeText = (TextView) convertView
					.findViewById(R.id.tv_time_name);

			holder.ogNameText = (TextView) convertView
					.findViewById(R.id.tv_name_time);

			holder.ogPeopleText = (TextView) convertView
					.findViewById(R.id.tv_people);

			holder.ogImage = (ImageView) convertView
					.findViewById(R.id.og_imageView);

			holder.senderText = (TextView) convertView
					.findViewById(R.id.tv_sender);

			holder.timeText = (TextView) convertView
					.findViewById(R.id.tv_time);

			holder.messageText = (TextView) convertView
					.findViewById(R.id.tv_message);

			holder.headImage = (ImageView) convertView
					.findViewById(R.id.iv_weibo_head);

			holder.pictureImage = (ImageView) convertView
					.findViewById(R.id.imageView);

			holder.forwardLayout = (RelativeLayout) convertView
					.findViewById(R.id.ll_forward);

			holder.forwardMessageText = (TextView) convertView
					.findViewById(R.id.tv_forward_message);

			holder.forwardSenderText = (TextView) convertView
					.findViewById(R.id.tv_forward_sender);

			holder.forwardTimeText = (TextView) convertView
					.findViewById(R.id.tv_forward_time);

			holder.forwardPictureImage = (ImageView) convertView
					.findViewById(R.id.iv_forward_imageView);

			holder.forwardHeadImage = (ImageView) convertView
					.findViewById(R.id.iv_forward_head);

			convertView.setTag(holder);
		} else {
			holder = (SearchMessageFragment$ViewHolder) convertView.getTag();
		}

		// pFlag picks the layout: "weibo" or "og". Any other value leaves the recycled view as it
		// was. A null pFlag throws.
		if (item.pFlag.equals("weibo")) {

			holder.weiboLayout.setVisibility(View.VISIBLE);

			holder.forwardOgLayout.setVisibility(View.GONE);

			holder.senderText.setText(item.pUserName + "");

			// pCreated is in seconds and "000" turns it into milliseconds. A non-numeric value
			// throws NumberFormatException out of getView.
			holder.timeText
					.setText(DateUtils.getRelativeTimeSpanString(Long
							.parseLong(item.pCreated + "000")));

			holder.messageText.setText(Html.fromHtml(item.pBodyMessage));

			if (item.pUserHead != null) {

				App.imageLoader.displayImage(item.pUserHead, holder.headImage,
						AsyncImageUtils.options, imageListener);
			} else {

				App.imageLoader.displayImage(null, holder.headImage,
						AsyncImageUtils.options, imageListener);
			}

			// Both "" and the literal text "null" mean the post has no picture.
			if ((!(item.pBodyPic.equals(""))) &&(!(item.pBodyPic.equals("null")))) {

				holder.pictureImage.setEnabled(true);

				holder.pictureImage.setVisibility(ImageView.VISIBLE);

				if (item.pBodyThumbPic != null) {

					App.imageLoader.displayImage(item.pBodyThumbPic, holder.pictureImage,
							AsyncImageUtils.options, imageListener);
				} else {

					App.imageLoader.displayImage(null, holder.pictureImage,
							AsyncImageUtils.options, imageListener);
				}

				holder.pictureImage.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {

						Intent intent = new Intent(fragment.getActivity(),
								PictureShowActivity.class);
						intent.putExtra("url",item.pBodyPic);
						fragment.startActivity(intent);
					}
				});
			} else {

				holder.pictureImage.setVisibility(ImageView.GONE);
			}

			// A "pa" share comes after the picture branch, so it always wins. It shows the
			// built-in image, and the click opens the viewer with "sport" instead of a url.
			if("pa".equals(item.pShareType))
			{
				holder.pictureImage.setVisibility(ImageView.VISIBLE);
				holder.pictureImage.setImageBitmap(BitmapFactory.decodeResource(fragment.getResources(),R.drawable.sharepa));
				holder.pictureImage.setOnClickListener(new OnClickListener(){

					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(fragment.getActivity(),
								PictureShowActivity.class);
						intent.putExtra("sport",true);
						fragment.startActivity(intent);
					}});
			}

			// The literal "null" marks a post that is not a forward.
			if (item.mForwardId.equals("null")) {

				holder.forwardLayout
						.setVisibility(View.GONE);
			} else {

				holder.forwardLayout
						.setVisibility(View.VISIBLE);

				holder.forwardSenderText.setText(item.mUserName);

				holder.forwardTimeText
						.setText(DateUtils
								.getRelativeTimeSpanString(Long
										.parseLong(item.mCreated + "000")));

				holder.forwardMessageText.setText(Html.fromHtml(item.mBodyMessage));

				if (item.mUserHead != null) {

					// Forwarded heads are prefixed with serverHost, while the poster's own head
					// URL is used as given.
					App.imageLoader.displayImage(
							NetEngine.serverHost + item.mUserHead,
							holder.forwardHeadImage, AsyncImageUtils.options,
							imageListener);
				}

				if ((!(item.mBodyPic.equals(""))) &&(!(item.mBodyPic.equals("null")))) {

					holder.forwardPictureImage
							.setVisibility(ImageView.VISIBLE);

					if (item.mBodyThumbPic != null) {

						App.imageLoader.displayImage(item.mBodyThumbPic,
								holder.forwardPictureImage,
								AsyncImageUtils.options, imageListener);
					}
					holder.forwardPictureImage
							.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View arg0) {

									Intent intent = new Intent(fragment
											.getActivity(),
											PictureShowActivity.class);
									intent.putExtra("url",item.mBodyPic);
									fragment.startActivity(intent);

								}
							});

				} else {


					holder.forwardPictureImage
							.setVisibility(ImageView.GONE);
				}

				if("pa".equals(item.mShareType))
				{
					holder.forwardPictureImage
							.setVisibility(ImageView.VISIBLE);
					holder.forwardPictureImage
							.setImageBitmap(BitmapFactory.decodeResource(fragment.getResources(), R.drawable.sharepa));
					holder.forwardPictureImage
							.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View arg0) {
									Intent intent = new Intent(fragment.getActivity(),
											PictureShowActivity.class);
									intent.putExtra("sport",true);
									fragment.startActivity(intent);
								}});
				}

			}

		} else if (item.pFlag.equals("og")) {

			holder.weiboLayout.setVisibility(View.GONE);

			holder.forwardOgLayout.setVisibility(View.VISIBLE);

			SearchMessageFragment.formatTime(item.pCreated);

			holder.titleText.setText(item.pTitle);

			holder.ogTimeText.setText(DateUtils
					.getRelativeTimeSpanString(Long.parseLong(item.pCreated
							+ "000")));

			// Shows the group name as "[ name]", for example "[ Runners]".
			holder.ogNameText.setText("[ " + item.pGroupName + "]");

			holder.ogPeopleText.setText(item.pUserName);

			// Only a pShareFlag of "1" shows the group image. Within that, "pa" uses the built-in
			// image and anything else uses the thumbnail.
			if ((item.pShareFlag).equals("1")) {
				holder.ogImage.setVisibility(View.VISIBLE);
				if("pa".equals(item.pShareType))
				{
					holder.ogImage.setImageBitmap(BitmapFactory.decodeResource(fragment.getResources(),R.drawable.sharepa));

					holder.ogImage.setOnClickListener(new OnClickListener(){

						@Override
						public void onClick(View arg0) {
							Intent intent = new Intent(fragment.getActivity(),
									PictureShowActivity.class);
							intent.putExtra("sport",true);
							fragment.startActivity(intent);

						}
					});

				}else{
					if (item.pBodyThumbPic != null) {
						App.imageLoader.displayImage(item.pBodyThumbPic, holder.ogImage,
								AsyncImageUtils.options, imageListener);
					}
					// 此时的url是大图的url
					holder.ogImage.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {

							Intent intent = new Intent(fragment.getActivity(),
									PictureShowActivity.class);
							intent.putExtra("url", item.pBodyPic);
							fragment.startActivity(intent);

						}
					});
				}
			} else {
				holder.ogImage.setVisibility(View.GONE);
			}

		}

		return convertView;
	}

}
