package com.brarenia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarenia.diabetes.R;
import com.brarenia.view.ScrollListView;

/**
 * Single-choice picker. Input extras: "date" (labels), "check" (initial index, default 0), "code"
 * (result code to return) and "title" (optional).
 */
public class SelectAty extends BaseActivity implements
  View.OnClickListener
{

  String[] dates;
  int checkedIndex;
  ScrollListView listView;
  LayoutInflater inflater;
  MyAdapter adapter;
  TextView titleView;
  TextView backView;
  TextView sureView;
  private int resultCode;
  private String title ="";
  @Override
  public void onClick(View paramView) {
    switch (paramView.getId()) {

    case R.id.back:
      finish();
      overridePendingTransition(R.anim.animation_stay,R.anim.bottom_menu_exit_anim);
      break;
    // Returns the selected index under "check", using the caller's code as the result code. Back
    // finishes without setting a result.
    case R.id.sure:
      Intent localIntent = new Intent();
      localIntent.putExtra("check", this.checkedIndex);
      setResult(this.resultCode, localIntent);
      finish();

      overridePendingTransition(R.anim.animation_stay, R.anim.bottom_menu_exit_anim);

    default:
      break;
    }
  }

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.select);
    inflater = LayoutInflater.from(this);
    // This must run before listView, titleView, backView or sureView are used, because the
    // injector assigns them.
    ButterKnife.inject(this);
    final Intent localIntent = getIntent();
    this.dates = localIntent.getStringArrayExtra("date");
    this.checkedIndex = localIntent.getIntExtra("check", 0);
    this.resultCode = localIntent.getIntExtra("code", 0);
    this.title = localIntent.getStringExtra("title");
    this.adapter = new MyAdapter(this);
    this.listView.setAdapter(this.adapter);
    this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      public void onItemClick(AdapterView<?> paramAnonymousAdapterView, View paramAnonymousView, int paramAnonymousInt, long paramAnonymousLong)
      {
        // A tap only moves the check mark; nothing is returned until "sure" is pressed.
        checkedIndex = paramAnonymousInt;
        adapter.notifyDataSetChanged();
      }
    });
    if(title!=null && !title.equals("")){
      titleView.setText(title);
    }
    backView.setOnClickListener(this);
    sureView.setOnClickListener(this);
  }

  class MyAdapter extends BaseAdapter
  {
    private SelectAty activity;
    MyAdapter(SelectAty paramContext)
    {
      this.activity = paramContext;
    }

    public int getCount() {
      // dates must be non-null. A missing "date" extra makes this throw.
      return activity.dates.length;
    }

    public Object getItem(int index) {
      return activity.dates[index];
    }

    public long getItemId(int paramInt) {
      return paramInt;
    }

    public View getView(int index, View paramView, ViewGroup paramViewGroup)
    {
      if (paramView == null) {
        paramView = activity.inflater.inflate(R.layout.check_item, null);
      }
      // Recycled rows need visibility set in both branches. INVISIBLE keeps the row layout the
      // same width whether checked or not.
      if (index == activity.checkedIndex)
        paramView.findViewById(R.id.cccc).setVisibility(View.VISIBLE);
      else
        paramView.findViewById(R.id.cccc).setVisibility(View.INVISIBLE);
      ((TextView)paramView.findViewById(R.id.text)).setText(activity.dates[index]);
      return paramView;
    }
  }
}
