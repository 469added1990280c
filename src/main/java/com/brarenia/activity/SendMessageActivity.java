/*
 * Hosts a SendMessageFragment declared in the layout and adds two buttons. Send delegates to the
 * fragment's sendMessage. Back finishes with result code 1010 and no data.
 */
package com.brarenia.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.brarenia.diabetes.R;
import android.view.View;
import com.brarenia.fragment.SendMessageFragment;

public class SendMessageActivity extends BaseActivity {
	Fragment fragment;
	private ImageView backBtn;
	private ImageView sendBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sendmsg_aty);
		backBtn = (ImageView) findViewById(R.id.back);
		sendBtn = (ImageView) findViewById(R.id.send);
		backBtn.setOnClickListener(new BackButtonClickListener(this));
		// The fragment must come from the layout under R.id.fragment and be a SendMessageFragment.
		// Otherwise the send button's cast fails with a ClassCastException, or a
		// NullPointerException if it is absent.
		fragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
		sendBtn.setOnClickListener(new SendClickListener(this));
	}

	static class BackButtonClickListener implements View.OnClickListener
	{
	    private SendMessageActivity activity;

	    BackButtonClickListener(final SendMessageActivity activity) {
	        super();
	        this.activity = activity;
	    }

	    @Override
	    public void onClick(final View v) {
	        // Callers see 1010 only when this button is used. The system back key finishes with
	        // RESULT_CANCELED instead.
	        this.activity.setResult(1010);
	        this.activity.finish();
	    }
	}

	static class SendClickListener implements View.OnClickListener
	{
	    private SendMessageActivity activity;

	    SendClickListener(final SendMessageActivity activity) {
	        super();
	        this.activity = activity;
	    }

	    @Override
	    public void onClick(final View v) {
	        ((SendMessageFragment)this.activity.fragment).sendMessage();
	    }
	}
}
