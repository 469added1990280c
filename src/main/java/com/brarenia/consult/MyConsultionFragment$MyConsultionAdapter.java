package com.brarenia.consult;

import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenia.diabetes.R;

/**
 * Renders fragment.consultations. Rows are recycled through a ViewHolder stored as the view tag.
 */
class MyConsultionFragment$MyConsultionAdapter extends BaseAdapter {
		private MyConsultionFragment fragment ;
		MyConsultionFragment$MyConsultionAdapter(MyConsultionFragment fragment) {
			this.fragment = fragment;
		}
		@Override
		public int getCount() {
			return fragment.consultations.size();
		}
		@Override
		public Object getItem(int position) {
			return null;
		}
		@Override
		public long getItemId(int position) {
			// Ids are list positions, which the item click listener compares against the list
			// size.
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MyConsultionFragment$ViewHolder holder = null;
			if(convertView == null){
				convertView = View.inflate(fragment.getActivity(), R.layout.myconsult_item, null);
				holder = new MyConsultionFragment$ViewHolder();
				holder.stateIcon = (ImageView) convertView.findViewById(R.id.iv_state);
				holder.stateLayout = (LinearLayout) convertView.findViewById(R.id.consultation_state_View);
				convertView.findViewById(R.id.iv_reply_doctor_head);
				holder.description = (TextView) convertView.findViewById(R.id.tv_description);
				convertView.findViewById(R.id.tv_expert_answer);
				holder.stateText = (TextView) convertView.findViewById(R.id.tv_state);
				holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
				convertView.setTag(holder);
			}else{
				// A recycled row keeps whatever the previous row set; only the fields assigned
				// below are refreshed.
				holder = (MyConsultionFragment$ViewHolder) convertView.getTag();
			}
			holder.description.setText(fragment.consultations.get(position).description);
			// DateUtils treats created as epoch milliseconds and shows it relative to now.
			holder.timeText.setText(DateUtils.getRelativeTimeSpanString(fragment.consultations.get(position).created));
			// Status text and icon are set only for type 0 lists. Status 1 means unanswered and 2
			// means answered; any other value leaves the row as it was.
			if(fragment.type == 0){
				//提问
				if (fragment.consultations.get(position).status == 1) {
					holder.stateText.setText("未回复");
					holder.stateText.setTextColor(fragment.getResources().getColor(R.color.font_red));
					holder.stateLayout.setVisibility(View.GONE);
					holder.stateIcon.setImageResource(R.drawable.wen_icon_unreply);
				}
				else if(fragment.consultations.get(position).status == 2){
					holder.stateText.setText("已回复");
					holder.stateText.setTextColor(fragment.getResources().getColor(R.color.font_light_black));
					holder.stateLayout.setVisibility(View.VISIBLE);
					holder.stateIcon.setImageResource(R.drawable.wen_icon_reply);
				}
			}
			return convertView;
		}
	}
