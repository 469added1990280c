/*
 * Binds the views of the SendEventFragment layout to its fields and sets up two click handlers.
 * inject first runs the FakeActionBarFragment binder so the inherited fields are set, then looks
 * up each required id in turn. reset clears the same fields, again after the parent's reset, so
 * the fragment no longer holds views. Tapping the picture opens a two-choice dialog that starts
 * the gallery or the camera with request codes 156 and 157, which
 * SendEventFragment.onActivityResult matches. The upload button calls uploadContentPic.
 */
package com.brarenia.bbs.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

public class SendEventFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.brarenia.bbs.activity.SendEventFragment target, Object source) {
    // The parent binder runs before this class's lookups, and reset follows the same order, so
    // inherited and own fields are bound and cleared together.
    com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    // One variable is reused for every lookup. Each cast assumes the layout uses the matching
    // widget type; a different type would throw ClassCastException.
    View view;
    view = finder.findById(source, R.id.et_Eventname);
    // The first missing id stops inject with this exception. Fields assigned before it keep their
    // views, and every later field stays unset.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232824' for field 'et_EventName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.eventName = (android.widget.EditText)view;
    view = finder.findById(source, R.id.et_EventLocation);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232825' for field 'et_EventLocation' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.eventLocation = (android.widget.EditText)view;
    view = finder.findById(source, R.id.et_EventIntro);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232826' for field 'et_EventIntro' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.eventIntro = (android.widget.EditText)view;
    view = finder.findById(source, R.id.et_EventStartTime);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232827' for field 'et_EventStartTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.startTimeEdit = (android.widget.EditText)view;
    view = finder.findById(source, R.id.et_EventEndTime);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232829' for field 'et_EventEndTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.endTimeEdit = (android.widget.EditText)view;
    view = finder.findById(source, R.id.btn_EventBeginTime);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232828' for field 'btn_EventBeginTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.beginTimeBtn = (android.widget.Button)view;
    view = finder.findById(source, R.id.btn_EventEndTime);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232830' for field 'btn_EventEndTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.endTimeBtn = (android.widget.Button)view;
    view = finder.findById(source, R.id.ll_contentpic);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232809' for field 'll_ContentPic' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.picLayout = (android.widget.LinearLayout)view;
    view = finder.findById(source, R.id.iv_contentpic);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232810' for field 'iv_ContentPic' and method 'getPic' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.contentPic = (android.widget.ImageView)view;
    // The listener captures target, and the dialog is built on each tap from target.getActivity(),
    // so the fragment must be attached when the picture is tapped.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          // 选择图片来源: 相册或拍照
          new AlertDialog.Builder(target.getActivity())
            .setItems(new String[]{"从相册选取", "拍照"}, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                // which is the index of the tapped entry in the items array: 0 is the album entry
                // and 1 is the camera entry.
                if (which == 0) {
                  // GET_CONTENT with an image MIME type lets the user pick any image. The fragment
                  // reads the chosen Uri with data.getData() under request code 156.
                  Intent intent = new Intent("android.intent.action.GET_CONTENT");
                  intent.setType("image/*");
                  target.startActivityForResult(intent, 156);
                } else if (which == 1) {
                  // The camera is started only when external storage reports "mounted", because
                  // the fragment writes the captured JPEG there. Otherwise a toast is
                  // shown.
                  if (Environment.getExternalStorageState().equals("mounted")) {
                    // No output Uri is passed, so the camera returns the picture through the
                    // result intent: either as a data Uri or as a "data" bitmap extra. The
                    // fragment tries both under request code 157.
                    target.startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE"), 157);
                  } else {
                    MyToast.toast(target.getActivity(), "SD卡不可用", Toast.LENGTH_LONG);
                  }
                }
              }
            })
            .show();
        }
      });
    view = finder.findById(source, R.id.tv_uploadpic);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231283' for field 'tv_Info' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.uploadInfo = (android.widget.TextView)view;
    view = finder.findById(source, R.id.btn_uploadpic);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231282' for field 'btnUpLoadPic' and method 'upLoadContentPic' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.uploadBtn = (android.widget.Button)view;
    // The button only forwards to uploadContentPic, which decides whether an upload starts.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.uploadContentPic();
        }
      });
  }

  /**
   * Clearing every bound field lets the views be released while the fragment object lives on.
   */
  public static void reset(com.brarenia.bbs.activity.SendEventFragment target) {
    com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector.reset(target);
    target.eventName = null;
    target.eventLocation = null;
    target.eventIntro = null;
    target.startTimeEdit = null;
    target.endTimeEdit = null;
    target.beginTimeBtn = null;
    target.endTimeBtn = null;
    target.picLayout = null;
    target.contentPic = null;
    target.uploadInfo = null;
    target.uploadBtn = null;
  }
}
