/*
 * Binds the fragment's view fields to views found by resource id in the given source, and clears
 * them again. inject first lets the superclass binder fill its own fields. It then looks up each
 * view, casts it to the field's type and throws IllegalStateException as soon as one is missing,
 * so the layout must contain every listed id. It also attaches the click listeners for the user
 * and info buttons. reset drops every reference, superclass fields included, so the fragment holds
 * no views once they are gone.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;
import com.brarenia.view.ScrollListView;

public class OneGroupTopicsFragment$$ViewInjector
{
  public static void inject(Finder finder, OneGroupTopicsFragment fragment, Object source)
  {
    // Superclass fields are bound before this fragment's own, so a missing id there fails first.
    FakeActionBarFragment$$ViewInjector.inject(finder, fragment, source);
    View view = finder.findById(source, R.id.prlv_group_onetopics);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131232496' for field 'lv_topics' was not found. If this view is optional add '@Optional' annotation.");
    // A view with the right id but the wrong type fails here with ClassCastException rather than
    // with the message above.
    fragment.listView = ((ScrollListView)view);
    view = finder.findById(source, R.id.tv_title);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131231056' for field 'tv_Title' was not found. If this view is optional add '@Optional' annotation.");
    fragment.title = ((TextView)view);
    view = finder.findById(source, R.id.tv_desc);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131231913' for field 'tv_Desc' was not found. If this view is optional add '@Optional' annotation.");
    fragment.desc = ((TextView)view);
    view = finder.findById(source, R.id.ll_infos);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131232495' for field 'll_Info' was not found. If this view is optional add '@Optional' annotation.");
    fragment.infoLayout = ((LinearLayout)view);
    view = finder.findById(source, R.id.tv_name);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131231912' for field 'tv_Name' was not found. If this view is optional add '@Optional' annotation.");
    fragment.nameText = ((TextView)view);
    view = finder.findById(source, R.id.btn_onegroupstate);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131232493' for field 'btn_onegroupstate' was not found. If this view is optional add '@Optional' annotation.");
    // stateButton gets its click listener later, in onActivityCreated, and only when the viewer is
    // not the group owner.
    fragment.stateButton = ((LinearLayout)view);
    view = finder.findById(source, R.id.btn_onegroupuser);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131232491' for field 'btn_onegroupuser' and method 'startUserInfo' was not found. If this view is optional add '@Optional' annotation.");
    fragment.userButton = ((LinearLayout)view);
    // Unlike stateButton, the user button is wired here for every viewer; the fragment only hides
    // it from the owner.
    view.setOnClickListener(new UserInfoClickListener(fragment));
    view = finder.findById(source, R.id.btn_infos);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131232490' for field 'btn_infos' and method 'showDesc' was not found. If this view is optional add '@Optional' annotation.");
    fragment.infoButton = ((TextView)view);
    // The info button toggles infoLayout and arrowImage, both bound further down, so the listener
    // relies on inject finishing before any click.
    view.setOnClickListener(new ToggleDescClickListener(fragment));
    view = finder.findById(source, R.id.iv_group);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131232487' for field 'imgHead' was not found. If this view is optional add '@Optional' annotation.");
    // headImage's click listener is set in onActivityCreated, not here.
    fragment.headImage = ((ImageView)view);
    view = finder.findById(source, R.id.tv_state);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131231265' for field 'tv_State' was not found. If this view is optional add '@Optional' annotation.");
    fragment.stateText = ((TextView)view);
    view = finder.findById(source, R.id.img);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131230962' for field 'iv_Img' was not found. If this view is optional add '@Optional' annotation.");
    fragment.arrowImage = ((ImageView)view);
    view = finder.findById(source, R.id.iv_state);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131231258' for field 'iv_State' was not found. If this view is optional add '@Optional' annotation.");
    fragment.stateIcon = ((ImageView)view);
    view = finder.findById(source, R.id.tv_time);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131231266' for field 'tv_Time' was not found. If this view is optional add '@Optional' annotation.");
    fragment.timeText = ((TextView)view);
    view = finder.findById(source, R.id.tv_chengyuan_count);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131232492' for field 'tv_UserNum' was not found. If this view is optional add '@Optional' annotation.");
    // JoinResponseHandler parses this label as an integer whenever membership changes.
    fragment.memberCountText = ((TextView)view);
    view = finder.findById(source, R.id.tv_groupnum);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131232489' for field 'tv_TopicNum' was not found. If this view is optional add '@Optional' annotation.");
    // onActivityResult parses this label as an integer and adds one after a topic is created.
    fragment.topicCountText = ((TextView)view);
  }

  public static void reset(OneGroupTopicsFragment fragment)
  {
    // Superclass fields are cleared first, in the same order as in inject.
    FakeActionBarFragment$$ViewInjector.reset(fragment);
    // After reset, any listener or response handler that reaches these fields through the fragment
    // gets null.
    fragment.listView = null;
    fragment.title = null;
    fragment.desc = null;
    fragment.infoLayout = null;
    fragment.nameText = null;
    fragment.stateButton = null;
    fragment.userButton = null;
    fragment.infoButton = null;
    fragment.headImage = null;
    fragment.stateText = null;
    fragment.arrowImage = null;
    fragment.stateIcon = null;
    fragment.timeText = null;
    fragment.memberCountText = null;
    fragment.topicCountText = null;
  }
}
