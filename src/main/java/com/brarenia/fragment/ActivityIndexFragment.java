package com.brarenia.fragment;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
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
 * 活动
 */
@FLayout(layout = R.layout.activity_index)
@FTitle(titleRes = -1)
public class ActivityIndexFragment extends FakeActionBarFragment implements
		View.OnClickListener {
	/**
	 * 步数
	 */
	Button stepButton;
	/**
	 * 卡路里
	 */
	Button kcalButton;

	/**
	 * 距离
	 */
	Button distanceButton;
	/**
	 * 心率
	 */
	Button bpmButton;
	HorizontalListView dayList;
	
	TextView dateText;
	TextView descText;
	TextView valueText;
	TextView unitText;

	
	/**
	 * Index of the entry just after today in dataList and beanList. The loader builds entry i from
	 * getRoundDate(today zero hour, i+1-todayOffset), so entry todayOffset-1 gets offset 0. On the
	 * 10th of a month it is 2000-(10+30)=1960, and entry 1959 gets offset 0.
	 */
	int todayOffset=0;
	ArrayList<GroupData1> dataList;
	ArrayList<HealthIndexBean> beanList;
	ActivityIndexFragment$MyAdapter adapter;
	
	/**
	 * Selects the field toGroupData copies: 13 steps (pedo), 14 energy, 15 distance, 16
	 * hr_average. It starts at 13 to match the step tab that initViews highlights.
	 */
	int indexType=13;
	@Override
	protected void initViews() {
		super.initViews();
		// The loader thread started in onActivityCreated posts message 1 through this handler, so
		// the handler must exist before that thread runs.
		handler=new ActivityIndexFragment$MyHandler(this);
		stepButton.setOnClickListener(this);
		kcalButton.setOnClickListener(this);
		distanceButton.setOnClickListener(this);
		bpmButton.setOnClickListener(this);
		
		
		// Resets all four tabs first, then enlarges the step tab, so exactly one tab looks
		// selected.
		applyTabStyle();
		stepButton.setTextSize(18);
		stepButton.setTextColor(Color.parseColor("#000000"));
		// The loader thread clears and refills these lists, so they must be created before
		// onActivityCreated starts it.
		beanList=new ArrayList<HealthIndexBean>();
		dataList=new ArrayList<GroupData1>();
		
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Builds the 2000-day list off the main thread; message 1 then installs the adapter.
		new ActivityIndexFragment$1(this).start();
		
	}
	/**
	 * Converts a stored bean into one chart item for the given indexType. The chart scale (max) is
	 * 3000 steps, 1000 kcal, 2000 m or 120 bpm. Any other type sets only the date, leaving value
	 * and max unset. Exceptions are printed, and the partly filled item is still returned.
	 */
	public static GroupData1 toGroupData(HealthIndexBean bean,int type){
		GroupData1 data=new GroupData1();
		try
		{
			// The bean time is in seconds. 1000L keeps the product in long, so 1700000000 s
			// becomes 1700000000000 ms.
			data.setDate(new Date(bean.getTime()*1000L));
			switch (type) {
			case 13:
				data.setValue(bean.getPedo());
				data.setJudge(1);
				data.setMax(3000);
				break;
			case 14:
				data.setValue(bean.getEnergy());
				data.setJudge(1);
				data.setMax(1000);
				break;

			case 15:
				data.setValue(bean.getDistance());
				data.setJudge(1);
				data.setMax(2000);
				break;
			case 16:
				data.setValue(bean.getHr_average());
				data.setJudge(1);
				data.setMax(120);
				break;
			default:
				break;
			}
			
		}catch(Exception e2)
		{
			e2.printStackTrace();
			System.out.println("数据库取数据异常"+e2.getMessage());
		}
		
		
		
		return data;
	}
	
	/**
	 * Puts every tab in the unselected style (14, teal); callers then enlarge and darken the
	 * chosen one.
	 */
	private void applyTabStyle(){
		stepButton.setTextSize(14);
		kcalButton.setTextSize(14);
		distanceButton.setTextSize(14);
		bpmButton.setTextSize(14);
		stepButton.setTextColor(Color.parseColor("#00c0be"));
		kcalButton.setTextColor(Color.parseColor("#00c0be"));
		distanceButton.setTextColor(Color.parseColor("#00c0be"));
		bpmButton.setTextColor(Color.parseColor("#00c0be"));
	}
	
	Handler handler;
	@Override
	public void onClick(View v) {
		// A click on the already selected tab does nothing. Otherwise the tab sets the unit,
		// restyles, and makes a new adapter so rows are redrawn with the new indexType, then
		// centres on today.
		switch (v.getId()) {
		case R.id.button1:
			if (indexType != 13) {
				unitText.setText("步");
				applyTabStyle();
				stepButton.setTextSize(18);
				stepButton.setTextColor(Color.parseColor("#000000"));
				indexType = 13;
				adapter = new ActivityIndexFragment$MyAdapter(this,dataList);
				dayList.setAdapter(adapter);
				dayList.setMidSelection(indexOfDate(new Date(System
						.currentTimeMillis())));
			}
			break;
		case R.id.button2:

			if (indexType != 14) {
				unitText.setText("kcal");
				indexType = 14;
				applyTabStyle();
				kcalButton.setTextColor(Color.parseColor("#000000"));
				kcalButton.setTextSize(18);
				adapter = new ActivityIndexFragment$MyAdapter(this,dataList);
				dayList.setAdapter(adapter);
				dayList.setMidSelection(indexOfDate(new Date(System
						.currentTimeMillis())));
			}
			break;
		case R.id.button3:
			if (indexType != 15) {
				unitText.setText("m");
				indexType = 15;
				applyTabStyle();
				distanceButton.setTextColor(Color.parseColor("#000000"));
				distanceButton.setTextSize(18);
				adapter = new ActivityIndexFragment$MyAdapter(this,dataList);
				dayList.setAdapter(adapter);
				dayList.setMidSelection(indexOfDate(new Date(System
						.currentTimeMillis())));
			}
			break;
		case R.id.button4:
			if (indexType != 16) {
				unitText.setText("bpm");
				indexType = 16;
				applyTabStyle();
				bpmButton.setTextColor(Color.parseColor("#000000"));
				bpmButton.setTextSize(18);
				adapter = new ActivityIndexFragment$MyAdapter(this,dataList);
				dayList.setAdapter(adapter);
				dayList.setMidSelection(indexOfDate(new Date(System
						.currentTimeMillis())));
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Updated by the scroll listener; message 0 re-centres on this date.
	 */
	Date selectedDate=new Date();
	int currentMonth=DateUtil.getMonth(System.currentTimeMillis());
	/**
	 * Cleared by the history response handler in onFinish, after success or failure.
	 */
	boolean refreshing;
	
	/**
	 * Linear scan by calendar day. When no entry matches it returns 0, which callers cannot tell
	 * apart from a match at index 0.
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
