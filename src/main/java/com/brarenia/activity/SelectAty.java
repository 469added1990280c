/*
 * Shows a single-choice list of the strings passed in the "date" extra, with a check mark on the
 * row whose index is in "check". Tapping a row moves the mark by updating checkedIndex and
 * refreshing the adapter. Sure returns that index under "check" with the result code passed in
 * "code"; back just closes. Both exits play the same exit animation.
 */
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

public class SelectAty extends BaseActivity implements
  View.OnClickListener
{

  String[] dates;
  /**
   * Index of the checked row. It starts from the caller's "check" extra (default 0) and changes on
   * each tap.
   */
  int checkedIndex;
  ScrollListView listView;
  LayoutInflater inflater;
  MyAdapter adapter;
  TextView titleView;
  TextView backView;
  TextView sureView;
  /**
   * Supplied by the caller in "code". If the extra is absent it is 0, which equals
   * RESULT_CANCELED.
   */
  private int resultCode;
  private String title ="";
  @Override
  public void onClick(View view) {
    switch (view.getId()) {

    case R.id.back:
      // Back sets no result, so the caller receives RESULT_CANCELED.
      finish();
      overridePendingTransition(R.anim.animation_stay,R.anim.bottom_menu_exit_anim);
      break;
    case R.id.sure:
      Intent intent = new Intent();
      // Returns the index of the chosen row, not its string.
      intent.putExtra("check", this.checkedIndex);
      setResult(this.resultCode, intent);
      finish();

      overridePendingTransition(R.anim.animation_stay, R.anim.bottom_menu_exit_anim);

    default:
      break;
    }
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.select);
    inflater = LayoutInflater.from(this);
    // inject fills listView, titleView, backView and sureView, so it must run before they are used
    // below. inflater is set before it because the adapter reads it.
    ButterKnife.inject(this);
    final Intent intent = getIntent();
    this.dates = intent.getStringArrayExtra("date");
    this.checkedIndex = intent.getIntExtra("check", 0);
    this.resultCode = intent.getIntExtra("code", 0);
    this.title = intent.getStringExtra("title");
    this.adapter = new MyAdapter(this);
    this.listView.setAdapter(this.adapter);
    this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      public void onItemClick(AdapterView<?> parent, View view, int position, long id)
      {
        checkedIndex = position;
        adapter.notifyDataSetChanged();
      }
    });
    // Without a non-empty "title" extra, the layout's own title text stays.
    if(title!=null && !title.equals("")){
      titleView.setText(title);
    }
    backView.setOnClickListener(this);
    sureView.setOnClickListener(this);
  }

  class MyAdapter extends BaseAdapter
  {
    private SelectAty activity;
    MyAdapter(SelectAty activity)
    {
      this.activity = activity;
    }

    /**
     * The row count follows the length of the caller's array.
     */
    public int getCount() {
      return activity.dates.length;
    }

    public Object getItem(int index) {
      return activity.dates[index];
    }

    public long getItemId(int index) {
      return index;
    }

    public View getView(int index, View convertView, ViewGroup parent)
    {
      if (convertView == null) {
        convertView = activity.inflater.inflate(R.layout.check_item, null);
      }
      // Recycled rows need visibility set in both branches. INVISIBLE keeps the row layout the
      // same width whether checked or not.
      if (index == activity.checkedIndex)
        convertView.findViewById(R.id.cccc).setVisibility(View.VISIBLE);
      else
        convertView.findViewById(R.id.cccc).setVisibility(View.INVISIBLE);
      ((TextView)convertView.findViewById(R.id.text)).setText(activity.dates[index]);
      return convertView;
    }
  }
}
