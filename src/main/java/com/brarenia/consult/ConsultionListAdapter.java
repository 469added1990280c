/*
 * Binds each consultation in the activity's list to a freshly inflated row that shows the
 * question, its relative creation time, the user name and an avatar, and hides the answer field.
 * The adapter keeps no data of its own: count, items and rows all read the activity's
 * consultations list, so the activity must call notifyDataSetChanged after it changes that list.
 * Avatars load through the app's image loader with the activity's display options. Users without a
 * picture get the activity's placeholder bitmap.
 */
package com.brarenia.consult;

import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarenia.App;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.AsyncImageUtils.AnimateFirstDisplayListener;

class ConsultionListAdapter extends BaseAdapter {
	private UnReadConsultListActivity activity;

	ConsultionListAdapter(UnReadConsultListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.consultations.size();
	}

	@Override
	public Object getItem(int pos) {
		return activity.consultations.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// Ids are row positions, and the activity's click handler uses them to index consultations
		// directly.
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		Consultation consultation = activity.consultations.get(pos);
		View view = View.inflate(activity, R.layout.consult_list_item, null);

		TextView tv_question = (TextView) view.findViewById(R.id.tv_question);
		tv_question.setText("Q:" + consultation.description);
		((TextView) view.findViewById(R.id.tv_answer)).setVisibility(View.GONE);

		TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
		// created is read as epoch milliseconds, and the text is relative to the current time.
		tv_time.setText(DateUtils
				.getRelativeTimeSpanString(consultation.created));

		TextView tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
		tv_user_name.setText(consultation.user_data.username);

		ImageView iv_user_head = (ImageView) view
				.findViewById(R.id.iv_user_head);
		// A null, empty or whitespace-only picture path counts as missing and gets the placeholder
		// instead of a network load.
		if (consultation.user_data.user_pic != null&&!consultation.user_data.user_pic.trim().equals("")) {
			String url = consultation.user_data.user_pic;
			// relative picture paths are resolved against the server
			if (!url.startsWith("http:") && !url.startsWith("https:")) {
				url = NetEngine.serverHost + url;
			}
			if (url != null) {
				App.imageLoader.displayImage(url, iv_user_head,
						activity.displayOptions, new AnimateFirstDisplayListener());
			}
		} else {
			iv_user_head.setImageBitmap(activity.avatarPlaceholder);
		}

		return view;
	}

}
