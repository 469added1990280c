/*
 * Binds the topic-detail fragment's views to its fields and wires three click handlers. inject
 * first runs the parent injector, then looks up each id through the ButterKnife Finder, stops with
 * IllegalStateException at the first missing view, and casts each found view to its field's type.
 * reset clears the same fields after the parent reset. Each nested listener holds the fragment and
 * forwards a click to one of its public methods, so inject must run before the fragment reads
 * these fields or expects taps to work.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;
import com.brarenia.view.ScrollListView;

/**
 * Static helper; the public no-arg constructor holds no state, and all work happens in the two
 * static methods.
 */
public class TopicInfoFragment$$ViewInjector {
    public TopicInfoFragment$$ViewInjector() {
    }
    
    /**
     * Each lookup throws on the first missing view, so a layout lacking, say, the delete button
     * leaves every later field and the send-comment listener unassigned while the earlier fields
     * stay set.
     */
    public static void inject(ButterKnife.Finder finder, final TopicInfoFragment target, Object source) {
        // Binds the fields declared for FakeActionBarFragment first, so the inherited action bar
        // views are set even if a later lookup here fails.
        FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
        
        View view = finder.findById(source, R.id.tv_topics_title);
        // A missing required view means the layout and the fragment disagree; throwing here stops
        // the fragment from running with a null field.
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231800' for field 'tv_TopicsTitle' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The cast assumes the layout declares this id as a TextView; any other widget type fails
        // with ClassCastException.
        target.tvTopicsTitle = (TextView)view;
        
        view = finder.findById(source, R.id.tv_topics_name);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131233049' for field 'tv_TopicsName' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvTopicsName = (TextView)view;
        
        view = finder.findById(source, R.id.tv_topics_time);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231801' for field 'tv_TopicsTime' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvTopicsTime = (TextView)view;
        
        view = finder.findById(source, R.id.tv_topics_info);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231802' for field 'tv_TopicsInfo' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvTopicsInfo = (TextView)view;
        
        view = finder.findById(source, R.id.lv_topics_comment);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231812' for field 'listView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.commentList = (ScrollListView)view;
        
        view = finder.findById(source, R.id.iv_topics_info);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131233046' for field 'imageRefresh' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.imageRefresh = (ImageView)view;
        
        view = finder.findById(source, R.id.tv_topics_belong);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131233048' for field 'tv_Belongs' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvBelongs = (TextView)view;
        
        view = finder.findById(source, R.id.sharedata);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231811' for field 'btn_ShareData' and method 'startShareInfo' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The share button is both stored and given a click listener, so each tap runs
        // startShareInfo.
        target.shareButton = (Button)view;
        view.setOnClickListener(new ShareInfoClickListener(target));
        
        view = finder.findById(source, R.id.og_imageview);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131233047' for field 'og_imageview' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.ogImage = (ImageView)view;
        
        view = finder.findById(source, R.id.btn_topic_delete);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131233050' for field 'btn_TopicDelete' and method 'deleteTopics' was not found. If this view is optional add '@Optional' annotation.");
        }
        // Declared as ImageView because the delete control in the layout is an image, not a
        // Button.
        target.deleteButton = (ImageView)view;
        view.setOnClickListener(new DeleteTopicsClickListener(target));
        
        view = finder.findById(source, R.id.iv_topicsinfos);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131231799' for field 'iv_TopicHead' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.headImage = (ImageView)view;
        
        // This view gets only a listener and no field, so reset has nothing to clear for it.
        view = finder.findById(source, R.id.sendTopicsComment);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131233051' for method 'sendTopicsComment' was not found. If this view is optional add '@Optional' annotation.");
        }
        view.setOnClickListener(new SendCommentClickListener(target));
    }
    
    /**
     * Nulls every field inject assigned, after the parent's, so the fragment stops referencing
     * views of a discarded layout; the click listeners stay attached to those views.
     */
    public static void reset(TopicInfoFragment target) {
        FakeActionBarFragment$$ViewInjector.reset(target);
        target.tvTopicsTitle = null;
        target.tvTopicsName = null;
        target.tvTopicsTime = null;
        target.tvTopicsInfo = null;
        target.commentList = null;
        target.imageRefresh = null;
        target.tvBelongs = null;
        target.shareButton = null;
        target.ogImage = null;
        target.deleteButton = null;
        target.headImage = null;
    }

    /**
     * Each listener keeps a strong reference to the fragment and forwards onClick to one method,
     * ignoring which view was clicked.
     */
    static final class ShareInfoClickListener implements View.OnClickListener {
        private TopicInfoFragment fragment;

        ShareInfoClickListener(TopicInfoFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            this.fragment.startShareInfo();
        }
    }

    /**
     * Routes taps on the delete image to deleteTopics, which sends the delete request.
     */
    static final class DeleteTopicsClickListener implements View.OnClickListener {
        private TopicInfoFragment fragment;

        DeleteTopicsClickListener(TopicInfoFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            this.fragment.deleteTopics();
        }
    }

    /**
     * Routes taps on the send-comment view to sendTopicsComment, which opens the compose screen.
     */
    static final class SendCommentClickListener implements View.OnClickListener {
        private TopicInfoFragment fragment;

        SendCommentClickListener(TopicInfoFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            this.fragment.sendTopicsComment();
        }
    }
}
