package com.brarenia.consult;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenia.App;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.AsyncImageUtils;

/**
 * Binds consultations to consult_list_item rows, reusing recycled rows through the view holder.
 */
class SearchConsultListFragment$ConsultionListAdapter extends BaseAdapter {

	private AsyncImageUtils.AnimateFirstDisplayListener displayListener = new AsyncImageUtils.AnimateFirstDisplayListener();
	private Bitmap defaultBitmap;
	
	final SearchConsultListFragment fragment;

	SearchConsultListFragment$ConsultionListAdapter(SearchConsultListFragment fragment) {
		super();
		this.fragment=fragment;
		// Decoded once here and reused for every row whose doctor has no picture.
		defaultBitmap = BitmapFactory.decodeResource(fragment.getResources(),
				R.drawable.doctor);
	}

	@Override
	public int getCount() {
		return fragment.consultations.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.consultations.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions. The item click handler relies on this to index consultations.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final Consultation consultation = fragment.consultations.get(position);
		SearchConsultListFragment$ViewHolder holder;
		// New rows are inflated and their child views cached in a holder tag. Recycled rows reuse
		// the tag.
		if (convertView == null) {
			holder = new SearchConsultListFragment$ViewHolder(fragment);
			convertView = fragment.inflater.inflate(R.layout.consult_list_item, null);
			holder.questionView = (TextView) convertView
					.findViewById(R.id.tv_question);
			holder.answerView = (TextView) convertView
					.findViewById(R.id.tv_answer);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tv_time);
			holder.userNameView = (TextView) convertView
					.findViewById(R.id.tv_user_name);
			holder.userHeadView = (ImageView) convertView
					.findViewById(R.id.iv_user_head);
			holder.userTitleView = (TextView) convertView
					.findViewById(R.id.tv_user_title);
			holder.locationView = (TextView) convertView
					.findViewById(R.id.tv_location);
			holder.photoLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_photo);
			convertView.setTag(holder);
		} else {
			holder = (SearchConsultListFragment$ViewHolder) convertView.getTag();
		}
		holder.questionView.setText(consultation.description);

		holder.userTitleView.setText(consultation.doctor_data.user_title);
		// Both branches set both visibilities because a recycled row may still carry the other
		// state. A non-empty comment shows the answer text, and an empty one shows the photo area.
		if (!consultation.comment.equals("")) {
			holder.photoLayout.setVisibility(View.GONE);
			holder.answerView.setVisibility(View.VISIBLE);
			holder.answerView.setText(consultation.comment);
		} else {
			holder.photoLayout.setVisibility(View.VISIBLE);
			holder.answerView.setVisibility(View.GONE);
		}
		// created is passed as epoch milliseconds, as getRelativeTimeSpanString(long) expects.
		holder.timeView.setText(DateUtils
				.getRelativeTimeSpanString(consultation.created));
		holder.userNameView.setText(consultation.doctor_data.username);
		holder.locationView.setText("来自:"
				+ consultation.doctor_data.user_location);
		// A null or blank picture falls back to the default bitmap, replacing any image left on a
		// recycled row.
		if (consultation.doctor_data.user_pic == null
				|| consultation.doctor_data.user_pic.trim().equals("")) {
			holder.userHeadView.setImageBitmap(defaultBitmap);
		} else {
			String logo = consultation.doctor_data.user_pic;
			// A path not starting with "http:" or "https:" gets the server host prepended. For
			// example, "/pic/a.jpg" becomes serverHost + "/pic/a.jpg".
			if (!logo.startsWith("http:") && !logo.startsWith("https:")) {
				logo = NetEngine.serverHost + logo;
			}

			if (logo != null) {
				App.imageLoader.displayImage(logo, holder.userHeadView,
						 fragment.imageOptions, displayListener);
			}
		}

		holder.userHeadView.setClickable(true);
		// The listener is set on every bind, so a recycled avatar opens the current row's doctor.
		holder.userHeadView.setOnClickListener(new SearchConsultListFragment$ConsultionListAdapter$1(this,consultation));

		return convertView;
	}
}
