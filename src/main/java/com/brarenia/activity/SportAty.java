package com.brarenia.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.brarenia.chat.XMPPRosterServiceAdapter;
import com.brarenia.chat.service.IXMPPRosterService;
import com.brarenia.chat.service.XMPPService;
import com.brarenia.diabetes.R;

/**
 * Live sport screen, opened by SportSettingAty once SportService and StepService run (extra
 * "palname" = the sport) and brought back to front from the home page while a sport is running.
 * Its layout holds the map (MapFakeFragment) and the numbers with the stop button
 * (PramsFakeFragment). chatService lets the map add other sporters as friends; it stays null
 * until the chat service is bound.
 */
public class SportAty extends BaseActivity {

	/** Set by PramsFakeFragment when the sport is stopped, so ending runs only once. */
	public boolean sportEnded = false;
	public XMPPRosterServiceAdapter chatService;
	private boolean chatServiceBound = false;

	private ServiceConnection chatServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			chatService = new XMPPRosterServiceAdapter(IXMPPRosterService.Stub.asInterface(service));
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			chatService = null;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sport_aty);
		Intent chatIntent = new Intent(this, XMPPService.class);
		chatIntent.setAction("com.brarenia.XMPPSERVICE");
		chatServiceBound = bindService(chatIntent, chatServiceConnection, BIND_AUTO_CREATE);
	}

	/**
	 * Lets go of what this screen holds once the sport ends: the chat service binding.
	 */
	public final void releaseResources() {
		if (chatServiceBound) {
			unbindService(chatServiceConnection);
			chatServiceBound = false;
			chatService = null;
		}
	}

	@Override
	protected void onDestroy() {
		releaseResources();
		super.onDestroy();
	}
}
