/*
 * Builds a bubble in code rather than XML: a large single-line message centered in the layout, a
 * small title placed below it, and a full-size overlay view added last so that it draws on top of
 * both. Every constructor funnels into init, which creates the three children. Only when XML
 * attributes are present does init then copy the title, message and foreground drawable from the
 * styled attributes. setMsg replaces the message text afterwards.
 */
package com.brarenia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarenia.diabetes.R;

public class BubbleInfoListBubble extends RelativeLayout {

    TextView 	 mMsgTv;
    TextView     mTitleTv;
    View 		 mForegroundView;

    public BubbleInfoListBubble(Context context) {
        super(context);
        init(context, null);
    }

    public BubbleInfoListBubble(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);

    }

    public BubbleInfoListBubble(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context ctx, AttributeSet attrs) {
        mMsgTv = new TextView(ctx);
        // The id gives the title's BELOW rule an anchor; the rule looks the message view up by
        // this id.
        mMsgTv.setId(1);
        mMsgTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mMsgTv.setTextColor(getResources().getColor(R.color.font_black));
        mMsgTv.setSingleLine();
        LayoutParams msgParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        msgParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(mMsgTv, msgParam);

        mTitleTv = new TextView(ctx);
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTitleTv.setTextColor(getResources().getColor(R.color.font_black));
        mTitleTv.setSingleLine();
        LayoutParams titleParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParam.addRule(RelativeLayout.BELOW, mMsgTv.getId());
        titleParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        addView(mTitleTv, titleParam);


        mForegroundView = new View(ctx);
        // Added after the two texts, so it is drawn above them; it shows nothing unless the
        // foreground attribute gives it a background.
        addView(mForegroundView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        if (attrs != null) {
            TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.BubbleInfoListBubble);
            try {
                // attribute indices: 0 = title, 1 = msg, 2 = foreground
                String title = a.getString(0);
                // A missing or empty attribute leaves the TextView without text instead of setting
                // an empty string.
                if (title != null && title.equals("") == false) {
                    mTitleTv.setText(title);
                }

                String msg = a.getString(1);
                if (msg != null && msg.equals("") == false) {
                    mMsgTv.setText(msg);
                }

                // -1 means the attribute was not supplied; any real resource id becomes the
                // overlay's background.
                int foreground = a.getResourceId(2, -1);
                if (foreground != -1) {
                    mForegroundView.setBackgroundResource(foreground);
                }
            } finally {
                // Recycling in finally returns the TypedArray even if reading an attribute throws.
                a.recycle();
            }
        }
    }

    public void setMsg(String msg) {
        mMsgTv.setText(msg);
    }

}
