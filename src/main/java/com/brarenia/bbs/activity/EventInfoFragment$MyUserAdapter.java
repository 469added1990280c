package com.brarenia.bbs.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.brarenia.App;
import com.brarenia.diabetes.R;
import com.brarenia.util.AsyncImageUtils;
import com.brarenia.util.AsyncImageUtils;

/**
 * Shows fragment.users as rows of avatar and name. Changes to that list appear only after
 * notifyDataSetChanged or setAdapter.
 */
class EventInfoFragment$MyUserAdapter extends BaseAdapter {
	final EventInfoFragment fragment;
	private ImageLoadingListener imageListener;

	EventInfoFragment$MyUserAdapter(EventInfoFragment fragment) {
		this.imageListener = new AsyncImageUtils.AnimateFirstDisplayListener();
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return this.fragment.users.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the Users entry.
		return Integer.valueOf(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EventInfoFragment$ViewHolder holder = null;
		// Rows are recycled, and the holder kept in the tag saves the findViewById calls on reuse.
		if (convertView == null) {
			convertView = this.fragment.inflater
					.inflate(R.layout.user_item, null);
			holder = new EventInfoFragment$ViewHolder(this.fragment);
			holder.avatarImage = ((ImageView) convertView
					.findViewById(R.id.iv_topicscomment_head));
			holder.nameText = ((TextView) convertView
					.findViewById(R.id.tv_user_name));
			convertView.setTag(holder);
		} else {
			holder = (EventInfoFragment$ViewHolder) convertView.getTag();
		}
		holder.nameText
				.setText(this.fragment.users.get(position).username);
		if (this.fragment.users.get(position).img_url != null)
			App.imageLoader
					.displayImage(this.fragment.users
							.get(position).img_url, holder.avatarImage,
							AsyncImageUtils.options, this.imageListener);
		else {
			App.imageLoader.cancelDisplayTask(holder.avatarImage);
			holder.avatarImage.setImageDrawable(null);
		}

		// A new listener is set on every bind, so a recycled row opens the avatar for its current
		// position.
		holder.avatarImage
				.setOnClickListener(new EventInfoFragment$MyUserAdapter$1(
						this, position));
		return convertView;
	}
}
