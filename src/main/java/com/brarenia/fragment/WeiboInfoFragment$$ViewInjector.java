/*
 * Binds the views of a WeiboInfoFragment layout to the fragment's fields and attaches three click
 * handlers, after first running the FakeActionBarFragment binding for the inherited fields. inject
 * looks up each id through the ButterKnife Finder, casts the view to the field's type and stores
 * it. It throws IllegalStateException at the first id it cannot find. reset runs the parent reset
 * and then nulls the same fields. The fragment's onActivityCreated uses these fields without null
 * checks, so they must be bound before it runs.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;
import com.brarenia.view.ScrollListView;

public class WeiboInfoFragment$$ViewInjector
{
  /**
   * source is the object the Finder searches for each id. Lookups run in a fixed order, so a
   * missing view leaves every field bound before it already set on target and every later field
   * unset.
   */
  public static void inject(ButterKnife.Finder finder, final WeiboInfoFragment target, Object source)
  {
    // The parent binding runs first so the inherited action bar views are in place before this
    // class's own fields.
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view = finder.findById(source, R.id.tv_topics_title);
    if (view == null)
    {
      // This aborts the whole injection; there is no optional view in this binder, so every id
      // listed here must exist in the layout.
      throw new IllegalStateException("Required view with id '2131231800' for field 'tv_TopicsTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.topicsTitle = ((TextView)view);
    view = finder.findById(source, R.id.tv_topics_time);
    if (view == null)
    {
      throw new IllegalStateException("Required view with id '2131231801' for field 'tv_TopicsTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.topicsTime = ((TextView)view);
    view = finder.findById(source, R.id.tv_topics_info);
    if (view == null)
    {
      throw new IllegalStateException("Required view with id '2131231802' for field 'tv_TopicsInfo' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.topicsInfo = ((TextView)view);
    view = finder.findById(source, R.id.lv_topics_comment);
    if (view == null)
    {
      throw new IllegalStateException("Required view with id '2131231812' for field 'listView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast is checked only at run time: if the layout puts a different view type under this
    // id, a ClassCastException is thrown here rather than the IllegalStateException above.
    target.commentList = ((ScrollListView)view);
    view = finder.findById(source, R.id.iv_topicsinfos);
    if (view == null)
    {
      throw new IllegalStateException("Required view with id '2131231799' for field 'imageHead' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.headImage = ((ImageView)view);
    view = finder.findById(source, R.id.imageView);
    if (view == null)
    {
      throw new IllegalStateException("Required view with id '2131231803' for field 'imageView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pictureView = ((ImageView)view);
    view = finder.findById(source, R.id.ll_forward);
    if (view == null)
    {
      throw new IllegalStateException("Required view with id '2131231804' for field 'll_Forward' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.forwardLayout = ((LinearLayout)view);
    view = finder.findById(source, R.id.tv_forward_message);
    if (view == null)
    {
      throw new IllegalStateException("Required view with id '2131231808' for field 'tv_Forward_Message' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.forwardMessage = ((TextView)view);
    view = finder.findById(source, R.id.tv_forward_sender);
    if (view == null)
    {
      throw new IllegalStateException("Required view with id '2131231806' for field 'tv_Forward_Sender' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.forwardSender = ((TextView)view);
    view = finder.findById(source, R.id.tv_forward_time);
    if (view == null)
    {
      throw new IllegalStateException("Required view with id '2131231807' for field 'tv_Forward_Time' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.forwardTime = ((TextView)view);
    view = finder.findById(source, R.id.iv_forward_imageView);
    if (view == null)
    {
      throw new IllegalStateException("Required view with id '2131231809' for field 'forward_ImageView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.forwardImage = ((ImageView)view);
    view = finder.findById(source, R.id.iv_forward_head);
    if (view == null)
    {
      throw new IllegalStateException("Required view with id '2131231805' for field 'forward_ImgHead' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.forwardHead = ((ImageView)view);
    view = finder.findById(source, R.id.sharedata);
    if (view == null)
    {
      throw new IllegalStateException("Required view with id '2131231811' for field 'sharedataBt' and method 'startShareInfo' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.shareButton = ((Button)view);
    // The listener holds the final target and calls startShareInfo on every click; the button is
    // both stored in a field and wired here.
    view.setOnClickListener(new View.OnClickListener()
    {
      public final void onClick(View clicked)
      {
        target.startShareInfo();
      }
    });
    view = finder.findById(source, R.id.msharedata);
    if (view == null)
    {
      throw new IllegalStateException("Required view with id '2131231810' for field 'msharedataBt' and method 'startmShareInfo' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.forwardShareButton = ((Button)view);
    // Same wiring as the share button, but for the forwarded post's share action.
    view.setOnClickListener(new View.OnClickListener()
    {
      public final void onClick(View clicked)
      {
        target.startForwardShareInfo();
      }
    });
    view = finder.findById(source, R.id.commentEt);
    if (view == null)
    {
      throw new IllegalStateException("Required view with id '2131231814' for field 'commentEt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.commentInput = ((EditText)view);
    view = finder.findById(source, R.id.mytest1);
    if (view == null)
    {
      throw new IllegalStateException("Required view with id '2131231813' for field 'mytest1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mainLayout = ((LinearLayout)view);
    view = finder.findById(source, R.id.backBt);
    if (view == null)
    {
      throw new IllegalStateException("Required view with id '2131230904' for field 'backBt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.backButton = ((ImageView)view);
    // The send button gets no field, only a click handler that calls postComment, so reset has
    // nothing to clear for it.
    view = finder.findById(source, R.id.sendBt);
    if (view == null)
    {
      throw new IllegalStateException("Required view with id '2131231271' for method 'postComment' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Every tap posts whatever is in the comment box; postComment itself skips empty text.
    view.setOnClickListener(new View.OnClickListener()
    {
      public final void onClick(View clicked)
      {
        target.postComment();
      }
    });
  }

  /**
   * reset only nulls fields; the click listeners set in inject stay on their views and still hold
   * a reference to target.
   */
  public static void reset(WeiboInfoFragment target)
  {
    FakeActionBarFragment$$ViewInjector.reset(target);
    // Each field assigned in inject is cleared here; the send button is the one view with no field
    // to clear.
    target.topicsTitle = null;
    target.topicsTime = null;
    target.topicsInfo = null;
    target.commentList = null;
    target.headImage = null;
    target.pictureView = null;
    target.forwardLayout = null;
    target.forwardMessage = null;
    target.forwardSender = null;
    target.forwardTime = null;
    target.forwardImage = null;
    target.forwardHead = null;
    target.shareButton = null;
    target.forwardShareButton = null;
    target.commentInput = null;
    target.mainLayout = null;
    target.backButton = null;
  }
}
