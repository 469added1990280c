/*
 * Feeds the fragment's outer expandable list with one group per saved day from groupKeys, each
 * with exactly one child row that hosts a nested EveryExpandableListView. The nested
 * DayMealsAdapter regroups that day's tracks by getDayOfWeek and draws each track. Tapping a track
 * opens a menu whose listeners open a detail screen, delete the day on the server, or pass year,
 * week and day to the fragment's share methods. Every class here reads the fragment's lists by the
 * same group index, so groupKeys, childTracks, dateIds, dmids and thumbnails must stay aligned.
 */
package com.brarenia.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.brarenia.bean.SportTrack;
import com.brarenia.diabetes.R;
import com.brarenia.util.Utils;
import com.brarenia.view.EveryExpandableListView;

import java.util.ArrayList;
import java.util.List;
import android.widget.Toast;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.util.MyToast;
import android.content.DialogInterface;
import com.brarenia.engine.NetEngine;
import android.content.Intent;
import android.os.Bundle;
import com.brarenia.activity.FoodInfoActicity;
import android.app.AlertDialog;
import android.util.DisplayMetrics;
import com.brarenia.App;

/**
 * Holds no data of its own and reads the fragment's lists on each call, so notifyDataSetChanged is
 * enough after those lists change.
 */
final class CollectDayFragment$SportAdapter extends BaseExpandableListAdapter {
  /**
   * One listener is shared by every nested row this adapter creates.
   */
  ImageLoadingListener imageListener = new CollectDayFragment$AnimateFirstDisplayListener();
  final CollectDayFragment fragment;

  CollectDayFragment$SportAdapter (CollectDayFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Returns the day's whole track list for any childPosition, because each group has a single
   * child row.
   */
  @Override public final Object getChild(int groupPosition, int childPosition) {
    return fragment.childTracks.get(groupPosition);
  }

  @Override public final long getChildId(int groupPosition, int childPosition) {
    return childPosition;
  }

  /**
   * Splits tracks by getDayOfWeek and keeps first-seen order: keys A, B, A give groupKeys [A, B]
   * and childTracks [[t0, t2], [t1]]. Both output lists must start empty, because temp.size() - 1
   * is used as the index of the list just added to childTracks.
   */
  private static void groupTracksByKey(List<SportTrack> tracks,
      List<String> groupKeys, List<List<SportTrack>> childTracks) {
    List<String> temp = new ArrayList<String>();
    for (int i = 0; i < tracks.size(); i++) {
      SportTrack track = tracks.get(i);
      if (!temp.contains(track.getDayOfWeek())) {
        temp.add(track.getDayOfWeek());
        groupKeys.add(track.getDayOfWeek());
        childTracks.add(new ArrayList<SportTrack>());
        childTracks.get(temp.size() - 1).add(track);
      } else {
        // A key that is already known is matched by equals against groupKeys, and the track is
        // added to the list at that index.
        for (int j = 0; j < groupKeys.size(); j++) {
          if (track.getDayOfWeek().equals(groupKeys.get(j))) {
            childTracks.get(j).add(track);
          }
        }
      }
    }
  }

  @Override public final View getChildView(final int groupPosition,
      int childPosition, boolean isLastChild, View convertView,
      ViewGroup parent) {
    // A recycled row is reused, but the nested list still gets a new adapter on every call.
    if (convertView == null) {
      convertView = fragment.layoutInflater.inflate(R.layout.apl_childs_item,
          null);
    }
    // New lists are needed on each call because groupTracksByKey appends to them.
    List<String> groupNames = new ArrayList<String>();
    List<List<SportTrack>> childs = new ArrayList<List<SportTrack>>();
    groupTracksByKey(fragment.childTracks.get(groupPosition), groupNames,
        childs);
    EveryExpandableListView everyExpandableListView = (EveryExpandableListView) convertView
        .findViewById(R.id.elv_recipecheck_everymeal);
    // the part after "-" holds year (4 digits), week (2) and day of week (1)
    String weekStr = fragment.dateIds.get(groupPosition).split("\\-")[1];
    // Example: the suffix 1234567 gives year 1234, week 56 and dayOfWeek 7. A suffix shorter than
    // seven characters throws StringIndexOutOfBoundsException, and non-digits throw
    // NumberFormatException. dateIds must have an entry at every position groupKeys has.
    final int year = Integer.parseInt(weekStr.substring(0, 4));
    final int week = Integer.parseInt(weekStr.substring(4, 6));
    final int dayOfWeek = Integer.parseInt(weekStr.substring(6, 7));
    // The nested adapter captures groupPosition, year, week and dayOfWeek now, and the delete and
    // share listeners read them from it later.
    BaseExpandableListAdapter apdater = new DayMealsAdapter(
        this, groupNames, childs, groupPosition, year, week, dayOfWeek);
    everyExpandableListView.setGroupIndicator(null);
    everyExpandableListView.setAdapter(apdater);
    // Every nested group is expanded, so the whole day shows inside the single child row without a
    // tap.
    for (int i = 0; i < groupNames.size(); i++) {
      everyExpandableListView.expandGroup(i);
    }
    return convertView;
  }

  /**
   * Each day has exactly one child, the nested list.
   */
  @Override public final int getChildrenCount(int groupPosition) {
    return 1;
  }

  @Override public final Object getGroup(int groupPosition) {
    return fragment.groupKeys.get(groupPosition);
  }

  @Override public final int getGroupCount() {
    return fragment.groupKeys.size();
  }

  @Override public final long getGroupId(int groupPosition) {
    return groupPosition;
  }

  @Override public final View getGroupView(final int groupPosition,
      boolean isExpanded, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = fragment.layoutInflater.inflate(R.layout.apl_groups, null);
    }

    TextView nameView = (TextView) convertView
        .findViewById(R.id.tv_aplgroups_name);
    TextView numView = (TextView) convertView.findViewById(R.id.tv_aplgroups_num);
    // The key is read like a dateIds entry: split on "-", then the first four and next two
    // characters, and the seventh digit is passed through Utils.parser. For the suffix 1234567
    // this gives "1234", "56" and Utils.parser(7).
    String day = fragment.groupKeys.get(groupPosition);
    String[] strings = day.split("\\-");
    String showText = strings[1].substring(0, 4) + "年  "
        + strings[1].substring(4, 6) + "周  "
        + Utils.parser(Integer.parseInt(strings[1].substring(
            6, 7)));
    nameView.setText(showText);
    nameView.setTextColor(Color.parseColor("#000000"));
    numView.setVisibility(View.GONE);
    ImageView imageView = (ImageView) convertView
        .findViewById(R.id.iv_aplitem_next);
    // The arrow's background state follows expansion: enabled plus expanded when open, only
    // enabled otherwise.
    Drawable drawable = imageView.getBackground();
    if (drawable != null) {
      if (isExpanded)
        drawable.setState(new int[] { android.R.attr.state_enabled,
            android.R.attr.state_expanded });
      else drawable
          .setState(new int[] { android.R.attr.state_enabled });
      // The chat share click is set only when the arrow has a background and fromChat is true. It
      // is reassigned on each call, so a recycled header always carries the current groupPosition.
      if (fragment.fromChat) {
        convertView.setOnClickListener(new ChatShareClickListener(
            this, groupPosition));
      }
    }

    return convertView;
  }

  @Override public final boolean hasStableIds() {
    return true;
  }

  @Override public final boolean isChildSelectable(int groupPosition,
      int childPosition) {
    return true;
  }

    /**
     * Draws one day's tracks. Its groups are the getDayOfWeek keys from groupTracksByKey and its
     * children are the tracks in each. groupIndex, year, week and dayOfWeek identify the outer day
     * for the delete and share actions.
     */
    static class DayMealsAdapter extends BaseExpandableListAdapter {
      final CollectDayFragment$SportAdapter adapter;
      final int week;
      final int dayOfWeek;
      /**
       * Raw lists whose elements are cast on read: groupNames holds Strings and childTracks holds
       * lists of SportTrack.
       */
      private List childTracks;
      final List groupNames;
      final int year;
      final int groupIndex;

      DayMealsAdapter (
          CollectDayFragment$SportAdapter adapter, List groupNames,
          List childTracks, int groupIndex, int year, int week, int dayOfWeek) {
        this.adapter = adapter;
        this.groupNames = groupNames;
        this.childTracks = childTracks;
        this.groupIndex = groupIndex;
        this.year = year;
        this.week = week;
        this.dayOfWeek = dayOfWeek;
      }

      /**
       * Unlike the outer adapter, this returns a single track.
       */
      @Override public Object getChild(final int childGroupPosition,
          int childChildPosition) {
        return ((List<?>) childTracks.get(childGroupPosition)).get(childChildPosition);
      }

      @Override public long getChildId(int groupPosition, int childPosition) {

        return childPosition;
      }

      @Override public View getChildView(final int childGroupPosition,
          int childPosition, boolean isLastChild, View convertView,
          ViewGroup parent) {
        final SportTrack sportTrack = (SportTrack) ((List<?>) childTracks.get(
            childGroupPosition)).get(childPosition);

        // Views are looked up only when a row is first inflated; recycled rows take their holder
        // from the view tag.
        CollectDayFragment$ViewHolder holder;
        if (convertView == null) {
          convertView = adapter.fragment.layoutInflater.inflate(R.layout.everychild,
              null);
          holder = new CollectDayFragment$ViewHolder(adapter.fragment);
          holder.canbieView = (TextView) convertView
              .findViewById(R.id.tv_aplchilds_canbie);
          holder.foodAmountView = (TextView) convertView
              .findViewById(R.id.tv_aplchilds_foodmount);
          holder.foodNameView = (TextView) convertView
              .findViewById(R.id.tv_aplchilds_foodname);
          holder.imageView = (ImageView) convertView
              .findViewById(R.id.everychildimageview);
          // canbieView is hidden once at inflate time and nothing in this adapter shows it again,
          // so recycled rows keep it hidden.
          holder.canbieView.setVisibility(View.GONE);
          convertView.setTag(holder);
        } else {
          holder = (CollectDayFragment$ViewHolder) convertView.getTag();
        }

        holder.foodNameView.setText(sportTrack.getSportName());
        // The amount text is getSportDuration with a fixed suffix added.
        holder.foodAmountView.setText(sportTrack.getSportDuration() + "人份");

        // The track's path is appended to NetEngine.serverHost, and any Chinese characters in it
        // are percent-encoded before loading. The shared listener fades in the first display of
        // each URL.
        String imageUrl = NetEngine.serverHost + sportTrack.getSportType();
        final ImageView imgView = holder.imageView;
        App.imageLoader.displayImage(CollectDayFragment.encodeChineseText(imageUrl), imgView,
            adapter.fragment.displayOptions, adapter.imageListener);

        // The row handles its own clicks, because isChildSelectable returns false for this
        // adapter.
        convertView.setClickable(true);
        convertView.setBackgroundColor(Color.parseColor("#F8F8F8"));
        // The listener receives the nested group position, which MealShareClickListener uses to
        // choose the group name.
        convertView.setOnClickListener(new TrackMenuClickListener(
            this, sportTrack, childGroupPosition));

        return convertView;
      }

      @Override public int getChildrenCount(int groupPosition) {
        return ((List<?>) childTracks.get(groupPosition)).size();
      }

      @Override public Object getGroup(int groupPosition) {
        return groupPosition;
      }

      @Override public int getGroupCount() {
        return groupNames.size();
      }

      @Override public long getGroupId(int groupPosition) {
        return groupPosition;
      }

      @Override public View getGroupView(int groupPosition, boolean isExpanded,
          View convertView, ViewGroup parent) {
        if (convertView == null) {
          convertView = adapter.fragment.layoutInflater.inflate(
              R.layout.everygroupsport, null);
        }
        TextView sportTypeView = (TextView) convertView
            .findViewById(R.id.tv_everysport_type);
        sportTypeView.setTextColor(Color.parseColor("#0082C9"));
        sportTypeView.setTextSize(17);
        // Two names are replaced before display, each tested as a suffix of its literal. The order
        // matters: in reverse order, a name matching the second literal would be renamed by both
        // checks.
        String mealType = (String) groupNames.get(groupPosition);
        if ("加餐".endsWith(mealType)) {
          mealType = "下午茶";
        }
        if ("零食".endsWith(mealType)) {
          mealType = "加餐";
        }
        sportTypeView.setText(mealType);
        ImageView imageView = (ImageView) convertView
            .findViewById(R.id.iv_everysport);
        // The icon is hidden, but its background state still follows expansion.
        Drawable drawable = imageView.getBackground();
        imageView.setVisibility(View.GONE);
        sportTypeView.setTextColor(Color.parseColor("#434343"));
        if (drawable != null) {
          if (isExpanded)
            drawable.setState(new int[] { android.R.attr.state_enabled,
                android.R.attr.state_expanded });
          else drawable
              .setState(new int[] { android.R.attr.state_enabled });
        }
        return convertView;
      }

      @Override public boolean hasStableIds() {
        return false;
      }

      @Override public boolean isChildSelectable(int groupPosition,
          int childPosition) {
        return false;
      }

        /**
         * Opens the per-track menu. track is the tapped item, position is its nested group, and
         * outer is the day adapter that gives access to the fragment and the day fields.
         */
        static class TrackMenuClickListener implements
                                                 android.view.View.OnClickListener {
          final SportTrack track;
          final int position;
          final DayMealsAdapter outer;

          TrackMenuClickListener (
              DayMealsAdapter outer, SportTrack track, int position) {
            this.outer = outer;
            this.track = track;
            this.position = position;
          }

          @SuppressWarnings("deprecation") @Override public void onClick(View v) {
            AlertDialog.Builder builder = new AlertDialog.Builder(outer.adapter.fragment
                .getActivity());

            // Five menu entries each get a listener that keeps this object, which gives them the
            // track, the nested position and the day.
            View view = outer.adapter.fragment.activity.getLayoutInflater().inflate(
                R.layout.menutitle3, null);
            TextView titleView = (TextView) view.findViewById(R.id.menutitlename);
            titleView.setText(track.getSportName());
            View view1 = view.findViewById(R.id.menutitle1);
            View view2 = view.findViewById(R.id.menutitle2);
            View view3 = view.findViewById(R.id.menutitle6);
            View view4 = view.findViewById(R.id.menutitle7);
            View view5 = view.findViewById(R.id.menutitle8);
            view1.setOnClickListener(new FoodDetailsClickListener(this));
            view2.setOnClickListener(new DeleteDayClickListener(this));
            view3.setOnClickListener(new RosterShareClickListener(this));
            view4.setOnClickListener(new MealShareClickListener(this));
            view5.setOnClickListener(new DayShareClickListener(this));
            builder.setView(view);

            // The dialog is stored on the fragment so each menu listener can dismiss it before
            // acting, and a later menu replaces the reference.
            outer.adapter.fragment.dialog = builder.create();
            outer.adapter.fragment.dialog.show();
            // The window is sized after show() to 80% of the screen width and 60% of its height; a
            // 1080×1920 screen gives 864×1152.
            DisplayMetrics dm = new DisplayMetrics();
            outer.adapter.fragment.getActivity().getWindowManager()
                .getDefaultDisplay().getMetrics(dm);
            int dialogWidth = dm.widthPixels;
            int dialogHeigth = dm.heightPixels;
            outer.adapter.fragment.dialog.getWindow().setLayout(
                (int) (dialogWidth * 0.8), (int) (dialogHeigth * 0.6));
          }

            static class FoodDetailsClickListener implements View.OnClickListener {
              private TrackMenuClickListener owner;

              FoodDetailsClickListener (TrackMenuClickListener owner) {
                this.owner = owner;
              }

              @Override public void onClick(View v) {
                owner.outer.adapter.fragment.dialog.dismiss();
                Intent intent = new Intent(owner.outer.adapter.fragment.getActivity(),
                    FoodInfoActicity.class);
                Bundle bundle = new Bundle();
                // The track's getIsPlan value is sent as "fid" along with its name, in a Bundle
                // under the "date" extra.
                bundle.putString("fid", owner.track.getIsPlan());
                bundle.putString("name", owner.track.getSportName());
                intent.putExtra("date", bundle);
                owner.outer.adapter.fragment.getActivity().startActivity(intent);
                owner.outer.adapter.fragment.getActivity()
                    .overridePendingTransition(R.anim.animation_right_in,
                        R.anim.animation_left_out);
              }
            }

            /**
             * Asks before deleting the whole outer day, not just the tapped track; only a positive
             * button is set.
             */
            static class DeleteDayClickListener implements View.OnClickListener {
              final TrackMenuClickListener owner;

              DeleteDayClickListener (
                  TrackMenuClickListener owner) {
                this.owner = owner;
              }

              @Override public void onClick(View v) {
                owner.outer.adapter.fragment.dialog.dismiss();
                new AlertDialog.Builder(owner.outer.adapter.fragment.activity)
                    .setMessage("是否删除该收藏")
                    .setPositiveButton("是", new DeleteConfirmClickListener(this))
                    .show();
              }

                static class DeleteConfirmClickListener
                    implements DialogInterface.OnClickListener {
                  final DeleteDayClickListener owner;

                  DeleteConfirmClickListener (
                      DeleteDayClickListener owner) {
                    this.owner = owner;
                  }

                  @Override public void onClick(DialogInterface arg0, int arg1) {
                    // Sends the uid as a string and the dmid at the outer day's groupIndex, which
                    // was captured when the nested adapter was built.
                    NetEngine.deleteDay(
                        "" + owner.owner.outer.adapter.fragment.appConfig.getUid(),
                        owner.owner.outer.adapter.fragment.dmids.get(owner.owner.outer.groupIndex),
                        new DeleteDayResponseHandler(this));
                  }

                    /**
                     * Shows the progress dialog in onStart and dismisses it in onFinish, and
                     * failure shows a network toast.
                     */
                    static class DeleteDayResponseHandler
                        extends AsyncHttpResponseHandler {
                      private DeleteConfirmClickListener owner;

                      DeleteDayResponseHandler (
                          DeleteConfirmClickListener owner) {
                        this.owner = owner;
                      }

                      @Override public void onFailure(Throwable arg0, String arg1) {
                        super.onFailure(arg0, arg1);
                        MyToast.toast(
                            owner.owner.owner.outer.adapter.fragment.activity,
                            owner.owner.owner.outer.adapter.fragment.getResources().getString(
                                R.string.check_network), Toast.LENGTH_SHORT);
                      }

                      @Override public void onFinish() {
                        super.onFinish();
                        owner.owner.owner.outer.adapter.fragment.progressDialog.dismiss();
                      }

                      @Override public void onStart() {
                        super.onStart();
                        owner.owner.owner.outer.adapter.fragment.progressDialog.setMessage("正在删除,请稍后...");
                        owner.owner.owner.outer.adapter.fragment.progressDialog.show();
                      }

                      @Override public void onSuccess(String arg0) {
                        super.onSuccess(arg0);
                        // Only the exact body "[true]" counts as success; any other body shows
                        // delete_failed and leaves the lists as they are.
                        if ("[true]".equals(arg0)) {
                          // The same position is removed from all six parallel lists to keep them
                          // aligned. remove(int) is called here because groupIndex is an int, so
                          // removal is by position, not by value.
                          owner.owner.owner.outer.adapter.fragment.groupKeys
                              .remove(owner.owner.owner.outer.groupIndex);
                          owner.owner.owner.outer.adapter.fragment.childTracks
                              .remove(owner.owner.owner.outer.groupIndex);
                          owner.owner.owner.outer.adapter.fragment.dmids
                              .remove(owner.owner.owner.outer.groupIndex);
                          owner.owner.owner.outer.adapter.fragment.dateIds
                              .remove(owner.owner.owner.outer.groupIndex);
                          owner.owner.owner.outer.adapter.fragment.ids
                              .remove(owner.owner.owner.outer.groupIndex);
                          owner.owner.owner.outer.adapter.fragment.thumbnails
                              .remove(owner.owner.owner.outer.groupIndex);
                          // Notifying rebuilds the rows, so the nested adapters are created again
                          // with new indexes.
                          owner.owner.owner.outer.adapter.fragment.adapter.notifyDataSetChanged();
                          // The cached "day" JSON that onActivityCreated reads is reset to an
                          // empty array, so the next start shows no cached days before the server
                          // answers.
                          owner.owner.owner.outer.adapter.fragment.sharedUtils.setStringData("day",
                              "[]");
                        } else {
                          MyToast.toast(
                              owner.owner.owner.outer.adapter.fragment.activity,
                              owner.owner.owner.outer.adapter.fragment.getResources().getString(
                                  R.string.delete_failed), Toast.LENGTH_SHORT);
                        }
                      }
                    }
                }
            }

            static class RosterShareClickListener implements View.OnClickListener {
              private TrackMenuClickListener owner;

              RosterShareClickListener (
                  TrackMenuClickListener owner) {
                this.owner = owner;
              }

              /**
               * Passes the user id and the track's getIsPlan value to showRosterShareMenu.
               */
              @Override public void onClick(View v) {
                owner.outer.adapter.fragment.dialog.dismiss();
                int userid = owner.outer.adapter.fragment.appConfig.getUid();
                String dmid = owner.track.getIsPlan();
                owner.outer.adapter.fragment.showRosterShareMenu(userid, dmid, null,
                    owner.outer.adapter.fragment.progressDialog);
              }
            }

            static class MealShareClickListener implements View.OnClickListener {
              private TrackMenuClickListener owner;

              MealShareClickListener (
                  TrackMenuClickListener owner) {
                this.owner = owner;
              }

              @Override public void onClick(View v) {
                owner.outer.adapter.fragment.dialog.dismiss();
                int userid = owner.outer.adapter.fragment.appConfig.getUid();
                // Shares one nested group: the outer day's year, week and dayOfWeek plus the group
                // name at the tapped nested position.
                owner.outer.adapter.fragment.showShareMenu(userid, owner.outer.year,
                    owner.outer.week, owner.outer.dayOfWeek,
                    (String) owner.outer.groupNames.get(owner.position), null,
                    owner.outer.adapter.fragment.progressDialog);
              }
            }

            static class DayShareClickListener implements View.OnClickListener {
              private TrackMenuClickListener owner;

              DayShareClickListener (
                  TrackMenuClickListener owner) {
                this.owner = owner;
              }

              @Override public void onClick(View v) {
                owner.outer.adapter.fragment.dialog.dismiss();
                int userid = owner.outer.adapter.fragment.appConfig.getUid();
                // Makes the same call as the meal share, with an empty string in place of the
                // group name.
                owner.outer.adapter.fragment.showShareMenu(userid, owner.outer.year,
                    owner.outer.week, owner.outer.dayOfWeek, "", null,
                    owner.outer.adapter.fragment.progressDialog);
              }
            }
        }
    }

    /**
     * In chat mode, tapping a day header asks for confirmation; the negative button only closes
     * the dialog.
     */
    static class ChatShareClickListener implements View.OnClickListener {
      final int position;
      final CollectDayFragment$SportAdapter adapter;

      ChatShareClickListener (CollectDayFragment$SportAdapter adapter,
          int position) {
        this.adapter = adapter;
        this.position = position;
      }

      @Override public void onClick(View v) {
        new AlertDialog.Builder(adapter.fragment.activity)//
            .setMessage(R.string.share_collection_confirm)//
            .setPositiveButton(R.string.confirm,
                new ChatShareConfirmListener(this))//
            .setNegativeButton(R.string.cancel, null)//
            .show();
      }

        static class ChatShareConfirmListener implements DialogInterface.OnClickListener {
          private ChatShareClickListener owner;

          ChatShareConfirmListener (ChatShareClickListener owner) {
            this.owner = owner;
          }

          /**
           * Puts the day's dmid, date_id and thumbnail into a new intent, all read at one
           * position, which relies on the parallel lists staying aligned.
           */
          @Override public void onClick(DialogInterface dialog, int which) {
            Intent intent = new Intent();
            intent.putExtra("dmid",
                owner.adapter.fragment.dmids.get(owner.position));
            intent.putExtra("date_id", owner.adapter.fragment.dateIds
                .get(owner.position));
            intent.putExtra("picture",
                owner.adapter.fragment.thumbnails.get(owner.position));
          }
        }
    }
}
