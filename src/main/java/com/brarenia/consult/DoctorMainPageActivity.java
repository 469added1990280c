/*
 * Shows one expert's profile header above a paged list of that expert's consultations. onCreate
 * fills the header from the ExpertUser passed in the "expert" intent extra, then calls loadPages
 * with an empty id to fetch the first batch. Each pull-up calls loadPages with the id of the last
 * loaded entry. loadPages parses the JSON array into ExpertPage objects, appends them to the
 * shared pages list and notifies the adapter. ConsultionListAdapter reads pages and the inflater
 * straight from its activity, and a tapped row is rebuilt into a Consultation, together with the
 * expert, to open the detail screen.
 */
package com.brarenia.consult;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.brarenia.App;
import com.brarenia.activity.BaseActivity;
import com.brarenia.bean.ExpertPage;
import com.brarenia.bean.ExpertUser;
import com.brarenia.consult.Consultation;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.util.AsyncImageUtils;
import com.brarenia.util.AsyncImageUtils.AnimateFirstDisplayListener;
import com.brarenia.util.MyToast;
import com.brarenia.view.XListView;
import com.brarenia.view.XListView.IXListViewListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoctorMainPageActivity extends BaseActivity {
	private LinearLayout headLayout;
	ExpertUser expertUser = null;
	private TextView answerNumView;
	public LayoutInflater inflater;
	private TextView nameView, titleView, locationView, likeView;
	private ImageView headImage;
	private ImageView backButton;
	/**
	 * Single backing list for the adapter, in server order. It only grows, through loadPages, so
	 * its last entry is always the cursor for the next load-more request.
	 */
	List<ExpertPage> pages;

	XListView listView;
	ConsultionListAdapter adapter;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Finishing here lets the left-in/right-out transition below replace the default one; the
		// header back button calls finish() without this transition.
		this.finish();
		this.overridePendingTransition(R.anim.animation_left_in,
				R.anim.animation_right_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctormainpage);
		backButton = (ImageView) findViewById(R.id.doct_back);
		backButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				DoctorMainPageActivity.this.finish();
			}
		});
		headImage = (ImageView) findViewById(R.id.iv_doctor_head);
		nameView = (TextView) findViewById(R.id.tv_doctor_name);
		titleView = (TextView) findViewById(R.id.tv_doctor_title);
		locationView = (TextView) findViewById(R.id.tv_doctor_location);
		likeView = (TextView) findViewById(R.id.tv_doctor_like);
		headLayout = (LinearLayout) findViewById(R.id.ll_doctorhead);
		answerNumView = (TextView) findViewById(R.id.tv_answer_num);

		pages = new ArrayList<ExpertPage>();

		listView = (XListView) findViewById(R.id.lv_consult);

		adapter = new ConsultionListAdapter(DoctorMainPageActivity.this);

		listView.setAdapter(adapter);
		// Load-more stays off until a response brings a full batch of 10.
		listView.setPullLoadEnable(false);

		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Ignore the header and footer rows of the list
				if (id != -1 && id != pages.size()) {
					Intent intent = new Intent(DoctorMainPageActivity.this,
							ConsultationActicity.class);
					intent.putExtra("type", 1);
					// The position counts the list header row, so position - 1 indexes pages: the
					// first real item arrives as position 1 and reads pages.get(0).
					ExpertPage page = pages.get(position - 1);

					// The detail screen takes a Consultation, so the string fields of the
					// ExpertPage and the expert from the intent are copied into one. Each
					// Integer.parseInt or Long.parseLong call throws NumberFormatException if the
					// server sent a non-numeric value.
					Consultation c = new Consultation();
					c.comment = page.getComment();
					c.changed = Long.parseLong(page.getTimestamp());
					c.changed = Long.parseLong(page.getCreated());
					c.description = page.getDescription();
					Consultation.Member m = new Consultation.Member();
					m.uid = Integer.parseInt(expertUser.getUid());
					m.username = expertUser.getUsername();
					m.user_location = expertUser.getInstitute();
					m.user_title = expertUser.getTitle();
					m.user_pic = expertUser.getUser_pic();
					c.doctor_data = m;
					c.filepath = page.getOc_filepath();
					c.id = Integer.parseInt(page.getId());
					c.q_status = Integer.parseInt(page.getStatus());
					Consultation.Member um = new Consultation.Member();
					um.uid = Integer.parseInt(page.getUser_data_uid());
					um.username = page.getUser_data_username();
					um.user_pic = page.getUser_data_user_pic();
					c.user_data = um;
					intent.putExtra("data", c);

					startActivity(intent);
					overridePendingTransition(R.anim.animation_right_in,
							R.anim.animation_left_out);
				}
			}
		});

		listView.setXListViewListener(new IXListViewListener() {

			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				// The id of the last loaded entry is the cursor for the next batch. Load-more is
				// only enabled after a full batch has been appended, so pages is not empty when
				// this runs.
				loadPages(pages.get(pages.size() - 1).getId());
			}
		});

		ProgressDialog dialog = new ProgressDialog(this);

		// expertUser must be set before loadPages runs, because the request uses its uid. If the
		// extra is missing, the next line throws a NullPointerException.
		expertUser = (ExpertUser) getIntent().getSerializableExtra("expert");

		answerNumView.setText("解答数：" + expertUser.getComment_count());
		locationView.setText(expertUser.getInstitute());
		nameView.setText(expertUser.getUsername());
		// The avatar is requested only when a path exists; the image URL is the server host
		// followed by that relative path.
		if (expertUser.getUser_pic() != null) {
			App.imageLoader.getInstance()
					.displayImage(
							NetEngine.serverHost + expertUser.getUser_pic(),
							headImage, AsyncImageUtils.optionszhuanjia,
							new AnimateFirstDisplayListener());
		}
		titleView.setText(expertUser.getTitle());
		likeView.setText(expertUser.getSpeciality());

		inflater = getLayoutInflater();
		
		
		headLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(DoctorMainPageActivity.this, DoctorInfoActivity.class);
				
				// The same serialized expert extra is passed on unchanged to the info screen.
				intent.putExtra("expert",getIntent().getSerializableExtra("expert"));

				startActivity(intent);
				overridePendingTransition(R.anim.animation_right_in,
						R.anim.animation_left_out);
				
			}
		});
		
		// An empty id asks for the first batch; onStart and onFinish test the same empty value to
		// choose between the refresh indicator and the load-more indicator.
		loadPages("");

	}

	/**
	 * Requests up to 10 entries for this expert after the entry whose id is nid, where an empty
	 * nid means from the start. The loopj handler calls onStart first, then onSuccess or
	 * onFailure, and onFinish last, so the indicator stopped in onFinish is the same one that
	 * onStart chose.
	 */
	public final void loadPages(final String nid) {
		NetEngine.getDoctorHome(expertUser.getUid(), 10, "1",nid,
				new JsonHttpResponseHandler() {
					@Override
					public void onFailure(Throwable e, String errorResponse) {
						super.onFailure(e, errorResponse);
						MyToast.toast(DoctorMainPageActivity.this.getApplicationContext(),
								"错误:" + errorResponse, Toast.LENGTH_SHORT);
					}

					@Override
					public void onFinish() {
						super.onFinish();
						// An empty id means the first page was requested
						if (nid.equals("")) {
							listView.stopRefresh();
						} else {
							listView.stopLoadMore();
						}
					}

					@Override
					public void onStart() {
						super.onStart();
						if (nid.equals("")) {
							// A first load shows the refresh indicator while the request runs.
							listView.setRefreshOnStart(true);
						}
					}

					@Override
					public void onSuccess(int statusCode, JSONArray response) {
						super.onSuccess(statusCode, response);
						// The batch is built in a local list and appended in one step, so the
						// adapter sees a single change.
						List<ExpertPage> list = new ArrayList<ExpertPage>();

						ExpertPage page = null;
						for (int i = 0; i < response.length(); i++) {
							try {
								page = new ExpertPage();
								JSONObject pageObj = response.getJSONObject(i);

								page.setId(pageObj.getString("id"));
								// uid, user_pic and username come from the nested user_data
								// object; the other fields are read from the top level of each
								// array element.
								page.setUser_data_uid(pageObj.getJSONObject(
										"user_data").getString("uid"));
								page.setCreated(pageObj.getString("created"));
								page.setComment(pageObj.getString("comment"));
								page.setDescription(pageObj
										.getString("description"));
								page.setOc_filepath(pageObj
										.getString("oc_filepath"));
								page.setOc_thumbpath(pageObj
										.getString("oc_thumbpath"));
								page.setOcc_filepath(pageObj
										.getString("occ_filepath"));
								page.setOcc_thumbpath(pageObj
										.getString("occ_thumbpath"));
								page.setStatus(pageObj.getString("status"));
								page.setTimestamp(pageObj
										.getString("timestamp"));
								page.setUser_data_user_pic(pageObj
										.getJSONObject("user_data").getString(
												"user_pic"));
								page.setUser_data_username(pageObj
										.getJSONObject("user_data").getString(
												"username"));
							} catch (JSONException e) {
								e.printStackTrace();
							}
							list.add(page);
						}

						// A full page means more items may be available
						if (list.size() == 10) {
							listView.setPullLoadEnable(true);
						} else {
							listView.setPullLoadEnable(false);
						}
						// After any successful response, pull-to-refresh is turned off and only
						// load-more remains.
						listView.setPullRefreshEnable(false);

						// Appending keeps earlier batches, so the list grows with each load-more
						// call.
						pages.addAll(list);

						adapter.notifyDataSetChanged();
					}
				});
	}


	/**
	 * Caches a row's four child views in the row's tag, so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		TextView questionView;
		TextView answerView;
		TextView timeView;
		LinearLayout photoLayout;

	}

	/**
	 * Reads pages and inflater from the activity. onCreate assigns the inflater before any data
	 * arrives, so getView never runs without it.
	 */
	static class ConsultionListAdapter extends BaseAdapter {
		private DoctorMainPageActivity activity;

		private ConsultionListAdapter(DoctorMainPageActivity consultActicity) {
			this.activity = consultActicity;
			BitmapFactory.decodeResource(this.activity.getResources(),
					R.drawable.doctor);
			AnimateFirstDisplayListener animateFirstDisplayListener = new AnimateFirstDisplayListener();

		}

		@Override
		public int getCount() {
			return this.activity.pages.size();
		}

		@Override
		public Object getItem(int position) {
			return this.activity.pages.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The adapter position is used as the id; XListView gives its header row -1, which the
			// item click handler filters out.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			{
				ExpertPage page = this.activity.pages.get(position);

				ViewHolder holder = null;
				if (convertView == null) {
					holder = new ViewHolder();
					convertView = this.activity.inflater.inflate(
							R.layout.expert_list_item, null);

					holder.questionView = (TextView) convertView
							.findViewById(R.id.tv_question);
					holder.answerView = (TextView) convertView
							.findViewById(R.id.tv_answer);
					holder.timeView = (TextView) convertView
							.findViewById(R.id.tv_time);
					holder.photoLayout = (LinearLayout) convertView
							.findViewById(R.id.ll_photo);

					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}

				// A non-empty comment means the expert has answered: the answer text is shown and
				// the photo strip is hidden; otherwise the photo strip is shown instead.
				if (!page.getComment().equals("")) {
					holder.photoLayout.setVisibility(View.GONE);
					holder.answerView.setVisibility(View.VISIBLE);
					holder.answerView.setText(page.getComment());
				} else {
					holder.photoLayout.setVisibility(View.VISIBLE);
					holder.answerView.setVisibility(View.GONE);
				}

				// The question text fills every row. Below, "000" is appended to the timestamp in
				// seconds, so "1400000000" becomes 1400000000000 milliseconds before it is passed
				// to getRelativeTimeSpanString.
				holder.questionView.setText(page.getDescription());
				// The timestamp is in seconds
				holder.timeView.setText(DateUtils
						.getRelativeTimeSpanString(Long.parseLong(page
								.getTimestamp() + "000")));
				return convertView;
			}

		}

	}

}
