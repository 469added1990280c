/*
 * Binds EventInfoFragment's layout views to its fields and connects three click handlers to its
 * methods. inject first lets the FakeActionBarFragment injector bind the inherited views. It then
 * looks up each id through the ButterKnife Finder in source, throws IllegalStateException at the
 * first id that is missing, and casts and stores the rest. reset calls the parent reset and then
 * clears the same fields. Three nested listeners each keep the fragment and forward a tap to
 * updateStatus, showIntro or showUsers.
 */
package com.brarenia.bbs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;
import com.brarenia.view.ScrollListView;

/**
 * Has only static methods and listener classes. The fragment is passed in on each call and is kept
 * only by the listeners attached to its buttons.
 */
public class EventInfoFragment$$ViewInjector {
  /**
   * initViews dereferences every field set here, so this must have run before it.
   */
  public static void inject(ButterKnife.Finder finder, EventInfoFragment target, Object source) {
    // The parent injector runs before any field here is set. If an inherited view is missing, it
    // throws and none of this fragment's fields change.
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
    // findById returns null when source lacks the id. Each result is checked before its cast, so a
    // missing view fails here with the field named, rather than leaving a null field for
    // initViews. A view of the wrong widget class fails at the cast with ClassCastException
    // instead.
    view = finder.findById(source, R.id.tv_riqi);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231493' for field 'tv_Riqi' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Fields are set in lookup order. A throw part way through leaves the earlier fields assigned
    // and the later ones at their old values.
    target.dateText = (TextView) view;
    view = finder.findById(source, R.id.tv_xingqi);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231494' for field 'tv_Xingqi' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weekdayText = (TextView) view;
    view = finder.findById(source, R.id.tv_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231056' for field 'tv_Title' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.titleText = (TextView) view;
    view = finder.findById(source, R.id.tv_location);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231496' for field 'tv_Location' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.locationText = (TextView) view;
    view = finder.findById(source, R.id.tv_begintime);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231499' for field 'tv_BeginTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.beginTimeText = (TextView) view;
    view = finder.findById(source, R.id.tv_endtime);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231500' for field 'tv_EndTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.endTimeText = (TextView) view;
    view = finder.findById(source, R.id.tv_eventinfo_intro);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231506' for field 'tv_Intro' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.introText = (TextView) view;
    // statusButton is the only bound view whose handler gets the clicked view as an argument.
    // showIntro and showUsers take none.
    view = finder.findById(source, R.id.btn_state);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231497' for field 'btn_Status' and method 'updateStatus' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.statusButton = (Button) view;
    // A new listener holding the fragment is attached on each inject. setOnClickListener replaces
    // any listener the button already had.
    view.setOnClickListener(
      new UpdateStatusClickListener(target));
    // Must be an ImageView whose background is an AnimationDrawable, because initViews casts
    // that background.
    view = finder.findById(source, R.id.iv_eventinfo_refresh);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231505' for field 'imageRefresh' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.refreshImage = (ImageView) view;
    // usersRefreshImage must also have an AnimationDrawable background, because initViews casts it
    // the same way as refreshImage.
    view = finder.findById(source, R.id.iv_eventinfo_refresh1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231509' for field 'imageRefresh1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.usersRefreshImage = (ImageView) view;
    view = finder.findById(source, R.id.ll_eventinfo_intro);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231504' for field 'll_intro' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.introLayout = (LinearLayout) view;
    view = finder.findById(source, R.id.ll_eventinfo_users);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231508' for field 'll_users' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.usersLayout = (LinearLayout) view;
    // The adapter for userListView is set in initViews and set again by EventUsersResponseHandler
    // after each attendee fetch.
    view = finder.findById(source, R.id.lv_eventinfo_user);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231510' for field 'lv_EventUser' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.userListView = (ScrollListView) view;
    // initViews shows or hides this depending on whether the event has a picture.
    view = finder.findById(source, R.id.iv_eventinfo_content);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231507' for field 'iv_ContentPic' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.contentImage = (ImageView) view;
    // stateText shows the attend state. initViews sets it and FlagStatusResponseHandler rewrites
    // it after a successful toggle.
    view = finder.findById(source, R.id.tv_state);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231265' for field 'tv_State' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.stateText = (TextView) view;
    view = finder.findById(source, R.id.iv_eventinfo_userpic);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231501' for field 'iv_UserHead' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.userPicImage = (ImageView) view;
    view = finder.findById(source, R.id.tv_username);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231498' for field 'tv_UserName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.userNameText = (TextView) view;
    // timeLayout's background and weekdayText's colour change together, following the event's
    // flagStatus.
    view = finder.findById(source, R.id.ll_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231492' for field 'll_Time' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.timeLayout = (LinearLayout) view;
    view = finder.findById(source, R.id.btn_intro);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231502' for field 'btnInfo' and method 'showIntro' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.introButton = (Button) view;
    // The intro and people buttons act as two tabs. Each forwards to a method that does nothing
    // when its tab is already the current one.
    view.setOnClickListener(
      new ShowIntroClickListener(target));
    view = finder.findById(source, R.id.btn_people);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231503' for field 'btnPeople' and method 'showUsers' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.peopleButton = (Button) view;
    view.setOnClickListener(
      new ShowUsersClickListener(target));
  }

  /**
   * Clears the twenty fields that inject sets, after the parent reset. Fields filled later by
   * initViews, such as the two animations, the adapter and the event, are left as they are, and
   * listeners stay on their views.
   */
  public static void reset(EventInfoFragment target) {
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.dateText = null;
    target.weekdayText = null;
    target.titleText = null;
    target.locationText = null;
    target.beginTimeText = null;
    target.endTimeText = null;
    target.introText = null;
    target.statusButton = null;
    target.refreshImage = null;
    target.usersRefreshImage = null;
    target.introLayout = null;
    target.usersLayout = null;
    target.userListView = null;
    target.contentImage = null;
    target.stateText = null;
    target.userPicImage = null;
    target.userNameText = null;
    target.timeLayout = null;
    target.introButton = null;
    target.peopleButton = null;
  }

    	/**
    	 * Each listener class stores only the fragment. It forwards the tap and keeps the fragment
    	 * reachable for as long as the view holds the listener.
    	 */
    	static final class UpdateStatusClickListener implements View.OnClickListener {
    	    private EventInfoFragment fragment;

    	    UpdateStatusClickListener(EventInfoFragment fragment) {
    	      this.fragment = fragment;
    	    }

    	    @Override public void onClick(View view) {
    	        // Passes the tapped view through, which is statusButton.
    	        fragment.updateStatus(view);
    	    }
    	}

    	static final class ShowIntroClickListener implements View.OnClickListener {
    	    private EventInfoFragment fragment;

    	    ShowIntroClickListener(EventInfoFragment fragment) {
    	      this.fragment = fragment;
    	    }

    	    @Override public void onClick(View view) {
    	        // The tapped view is dropped because showIntro takes no argument.
    	        fragment.showIntro();
    	    }
    	}

    	static final class ShowUsersClickListener implements View.OnClickListener {
    	    private EventInfoFragment fragment;

    	    ShowUsersClickListener(EventInfoFragment fragment) {
    	      this.fragment = fragment;
    	    }

    	    @Override public void onClick(View view) {
    	        // As with the intro button, the view is dropped and showUsers switches to the
    	        // attendee tab.
    	        fragment.showUsers();
    	    }
    	}
}
