/*
 * Lets the user pick foods from a list passed in the extras "food" (names) and "food1" (flags),
 * with a select-all checkbox. Tapping sure returns the flags under "food" with result code 100.
 * The adapter holds the very same boolean array as selected, so row toggles and select-all both
 * edit it in place. checkAllChanged and allSelected coordinate the two kinds of checkbox, so that
 * unticking one row after select-all unticks the select-all box without clearing the other rows.
 */
package com.brarenia.init;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarenia.activity.BaseActivity;
import com.brarenia.diabetes.R;
import com.brarenia.view.CustomLinearLayout;

public class InitFoodFlavor2 extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    TextView backText;
    TextView sureText;
    CustomLinearLayout foodList;
    CheckBox checkAll;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    /**
     * Stays null when the "food" extra is absent.
     */
    MyAdapter adapter;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                overridePendingTransition(R.anim.animation_stay, R.anim.bottom_menu_exit_anim);
                break;
            case R.id.sure:
                Intent intent = new Intent();
                // The array sent back has been edited in place by the rows and select-all; leaving
                // through back sets no result.
                intent.putExtra("food", selected);
                InitFoodFlavor2.this.setResult(100, intent);
                finish();
                overridePendingTransition(R.anim.animation_stay, R.anim.bottom_menu_exit_anim);
                break;
        }
    }

    private String[] foodNames;
    boolean[] selected;

    boolean checkAllChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.init_food_flavor2);
        ButterKnife.inject(this);
        backText.setOnClickListener(this);
        sureText.setOnClickListener(this);
        checkAll.setChecked(false);
        foodNames = this.getIntent().getStringArrayExtra("food");
        if (foodNames != null) {
            // Must be as long as foodNames, since the adapter indexes both arrays by the same
            // position.
            selected = this.getIntent().getBooleanArrayExtra("food1");
            adapter = new MyAdapter(foodNames, selected);
            foodList.setAdapter(adapter);
        }

        // Uses selected and adapter directly, so it depends on the "food" extras having been
        // present.
        checkAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                checkAllChanged = true;
                // Ticking select-all sets every entry. Unticking it clears every entry unless a row unticked it.
                if (isChecked) {
                    for (int x = 0; x < selected.length; x++) {
                        selected[x] = isChecked;
                    }
                } else {
                    if (allSelected) {

                    } else {
                        for (int x = 0; x < selected.length; x++) {
                            selected[x] = isChecked;
                        }
                    }
                }
                // Both refreshes run after the array is updated, so the rows are bound from the
                // new flags.
                adapter.notifyDataSetChanged();
                foodList.fillView();
            }
        });

    }

    /**
     * True only for the duration of a row's checkAll.setChecked(false) call, telling the
     * select-all listener to leave the other entries as they are.
     */
    boolean allSelected;

    class MyAdapter extends BaseAdapter {
        private String[] names;
        boolean[] checked;

        public MyAdapter(String[] names, boolean[] state) {
            this.names = names;
            this.checked = state;
        }


        @Override
        public int getCount() {
            return names.length;
        }

        @Override
        public Object getItem(int position) {
            return names[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(InitFoodFlavor2.this, R.layout.diabetes_item, null);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_icon);
                holder.text = (TextView) convertView.findViewById(R.id.check_str);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.text.setText(names[position]);
            holder.checkBox.setChecked(checked[position]);
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    // checked and selected are the same array, so both writes hit one slot.
                    checked[position] = isChecked;
                    selected[position] = isChecked;
                    // A row whose new state differs from checkAllChanged unticks select-all. That
                    // fires the select-all listener, which leaves the other entries as they are.
                    if (checked[position] != checkAllChanged) {
                        checkAllChanged = false;
                        allSelected = true;
                        checkAll.setChecked(false);
                        allSelected = false;
                    } else {
                    }

                }
            });

            return convertView;
        }

    }

    /**
     * Cached as each row view's tag, so a recycled row skips the findViewById lookups.
     */
    class ViewHolder {
        CheckBox checkBox;
        TextView text;
    }

}
