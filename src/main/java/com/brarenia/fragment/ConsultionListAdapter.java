/*
 * Renders each Consultation in the fragment's list as a row. It reads the fragment's
 * consultations, inflater and imageOptions directly, so the fragment must have set them before the
 * list draws. Rows are reused through a ViewHolder kept in the view's tag. A consultation with a
 * non-empty comment shows the reply block with the doctor's name, title and avatar, and the avatar
 * opens the doctor's page when clicked. Otherwise every reply field is cleared, because a reused
 * row may still hold another item's reply.
 */
package com.brarenia.fragment;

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
import com.brarenia.consult.Consultation;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.AsyncImageUtils.AnimateFirstDisplayListener;

class ConsultionListAdapter extends BaseAdapter {
	
	final ConsultListFragment fragment;
	private Bitmap defaultBitmap;
	private AnimateFirstDisplayListener animateListener;

	ConsultionListAdapter(ConsultListFragment fragment) {
		// The fallback avatar is decoded once per adapter and reused for rows that have no picture
		// or no reply.
		defaultBitmap = BitmapFactory.decodeResource(
				fragment.getResources(), R.drawable.doctor);
		this.animateListener = new AnimateFirstDisplayListener();
		this.fragment =fragment;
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
		// The row position doubles as the id, so an id follows the position rather than the
		// consultation when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		Consultation consultation = fragment.consultations
				.get(position);
		// A null convertView means there is no row to reuse, so the item layout is inflated and
		// its child views are cached. Otherwise the holder from the tag saves the findViewById
		// calls.
		if (convertView == null) {
			convertView = fragment.inflater.inflate(
					R.layout.consult_list_item, null);
			holder = new ViewHolder();
			holder.description = (TextView) convertView
					.findViewById(R.id.tv_description);
			holder.expertAnswer = (TextView) convertView
					.findViewById(R.id.tv_expert_answer);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.tv_time);
			holder.stateText = (TextView) convertView
					.findViewById(R.id.tv_state);
			holder.doctorHead = (ImageView) convertView
					.findViewById(R.id.iv_reply_doctor_head);
			holder.stateIcon = (ImageView) convertView
					.findViewById(R.id.iv_state);
			holder.stateView = (LinearLayout) convertView
					.findViewById(R.id.consultation_state_View);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Reply fields are filled only when comment is non-empty. comment must be non-null, or
		// equals throws.
		if (!consultation.comment.equals("")) {
			String doctor_name = consultation.doctor_data.username;
			String doctor_title = consultation.doctor_data.user_title;
			holder.description.setText(consultation.description);
			holder.stateIcon.setImageResource(R.drawable.wen_icon_reply);
			holder.stateView.setVisibility(View.VISIBLE);
			holder.expertAnswer.setText(consultation.comment);
			holder.stateText.setText(doctor_name + " "
					+ doctor_title);
			holder.stateText.setTextColor(fragment.getResources()
					.getColor(R.color.font_light_black));
			// getRelativeTimeSpanString treats created as milliseconds since the epoch and formats
			// it relative to the current time.
			holder.timeText.setText(DateUtils
					.getRelativeTimeSpanString(consultation.created));
			if (consultation.doctor_data.user_pic != null
					&& !consultation.doctor_data.user_pic.trim()
							.equals("")) {
				// A path not starting with "http:" or "https:" is prefixed with serverHost. For example,
				// "/p.png" becomes serverHost + "/p.png".
				String user_pic = consultation.doctor_data.user_pic;
				// 相对路径补全为服务器地址
				if (!user_pic.startsWith("http:") && !user_pic.startsWith("https:"))
					user_pic = NetEngine.serverHost + user_pic;
				if (holder.doctorHead != null) {
					App.imageLoader.displayImage(user_pic, holder.doctorHead,
							fragment.imageOptions,animateListener);
				}
			} else {
				holder.doctorHead.setImageBitmap(defaultBitmap);
			}
			holder.doctorHead.setClickable(true);
			// A new listener on each bind ties the avatar to this row's consultation and replaces
			// any listener left by a previous item.
			holder.doctorHead.setOnClickListener(new DoctorClickListener(
					ConsultionListAdapter.this, consultation));
		} else {
			holder.description.setText(consultation.description);
			holder.timeText.setText(DateUtils
					.getRelativeTimeSpanString(consultation.created));
			holder.expertAnswer.setText("");
			holder.stateText.setText("");
			// Hiding the state block and dropping the click listener keep a reused row from
			// showing, or opening, a previous item's doctor.
			holder.stateView.setVisibility(View.GONE);
			holder.doctorHead.setImageBitmap(defaultBitmap);
			holder.doctorHead.setOnClickListener(null);
			holder.doctorHead.setClickable(false);
		}
		return convertView;
	}
	

}
