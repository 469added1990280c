package com.brarenia.fragment;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brarenia.bean.GroupData1;
import com.brarenia.database.HealthIndexBean;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.DateUtil;
import com.brarenia.view.HorizontalListView;

import java.util.ArrayList;
import java.util.Date;

/**
 * Shows one metric per day on a horizontal day list; metricType picks the metric, and the list is
 * rebuilt whenever it changes.
 */
@FLayout(layout = R.layout.index)
@FTitle(titleRes = -1)
public class IndexFragment extends FakeActionBarFragment  implements View.OnClickListener {
	Button pointButton;
	Button sleepButton;
	Button temperatureButton;
	HorizontalListView dateList;
	TextView dateView;
	TextView descriptionView;
	TextView valueView;
	TextView unitView;

	ArrayList<GroupData1> dataList;
	ArrayList<HealthIndexBean> beanList;
	int todayIndex = 0;
	IndexFragment$MyAdapter adapter;

	boolean loading; // 是否正在加载数据

	// 当前指标类型：17 分数，18 睡眠，19 温度
	int metricType = 9;
	Date selectedDate = new Date();

	Handler handler;

	int currentMonth = DateUtil.getMonth(System.currentTimeMillis());

	@Override
	@TargetApi(14)
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The thread uses handler, dataList and beanList, so initViews must have created them
		// before this runs. It posts message 1 once the day slots exist.
		IndexFragment$1 t = new IndexFragment$1(this);
		t.start();
	}

	/**
	 * Bean times are seconds, e.g. 1400000000 becomes 1400000000000 ms. Type 17 uses point with
	 * max 100 and type 18 uses sleep_time with max 1000. Any other type, 19 included, sets only
	 * the date.
	 */
	public static GroupData1 toGroupData(HealthIndexBean bean, int type) {
		GroupData1 data = new GroupData1();
		try {
			data.setDate(new Date(bean.getTime() * 1000L));
			switch (type) {
			case 17:
				data.setValue(bean.getPoint());
				data.setJudge(1);
				data.setMax(100);
				break;
			case 18:
				data.setValue(bean.getSleep_time());
				data.setJudge(1);
				data.setMax(1000);
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	@Override
	protected final void initViews() {
		super.initViews();
		// Created on the thread running initViews, so messages posted from worker threads are
		// handled on that thread's looper.
		handler = new IndexFragment$MyHandler(this);
		pointButton.setOnClickListener(this);
		sleepButton.setOnClickListener(this);
		temperatureButton.setOnClickListener(this);
		updateButtonStyles();

		// metricType starts at 9, so even the highlighted point button rebuilds the list on its
		// first tap.
		pointButton.setTextSize(18);
		pointButton.setTextColor(Color.parseColor("#000000"));

		beanList = new ArrayList<HealthIndexBean>();
		dataList = new ArrayList<GroupData1>();
	}

	private void updateButtonStyles() {
		pointButton.setTextSize(14);
		sleepButton.setTextSize(14);
		temperatureButton.setTextSize(14);

		pointButton.setTextColor(Color.parseColor("#00c0be"));
		sleepButton.setTextColor(Color.parseColor("#00c0be"));
		temperatureButton.setTextColor(Color.parseColor("#00c0be"));
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		int n;
		switch (v.getId()) {

		case R.id.button1:
			// A tap on the metric already selected returns before the adapter is rebuilt.
			if (metricType == 17) {
				return;
			}
			unitView.setText("分");
			updateButtonStyles();
			pointButton.setTextSize(18);
			pointButton.setTextColor(Color.parseColor("#000000"));
			metricType = 17;
			break;
		case R.id.button2:
			if (metricType == 18) {
				return;
			}
			unitView.setText("");
			metricType = 18;
			updateButtonStyles();
			sleepButton.setTextSize(18);
			sleepButton.setTextColor(Color.parseColor("#000000"));
			break;
		case R.id.button3:
			if (metricType == 19) {
				return;
			}
			unitView.setText("℃");
			metricType = 19;
			updateButtonStyles();
			temperatureButton.setTextSize(18);
			temperatureButton.setTextColor(Color.parseColor("#000000"));
			break;
		default:
			return;
		}
		// 重新设置列表适配器并定位到今天
		adapter = new IndexFragment$MyAdapter(this, dataList);
		dateList.setAdapter(adapter);
		// indexOfDate gives 0 when today has no slot.
		n = indexOfDate(new Date(System.currentTimeMillis()));
		dateList.setMidSelection(n);
	}

	/**
	 * Linear scan over up to 2000 slots. A miss returns 0, the same as a match in the first slot.
	 */
	public final int indexOfDate(Date date) {
		for (int i = 0; i < dataList.size(); i++) {
			if (DateUtil.isSameDay(date, dataList.get(i).getDate())) {
				return i;
			}
		}
		return 0;
	}
}
