/*
 * Provides a sport screen where the user picks a default or custom scheme, toggles a visibility
 * checkbox and starts a session, keeping its choices in the "sport" shared preferences. If a sport
 * session is already running, onActivityCreated goes straight to the map screen. Otherwise it
 * restores the saved state, builds a dialog of sport buttons and wires the main buttons to
 * onClick. Taps in the dialog only change pendingSportName and pendingSportIcon. The dialog's OK
 * copies them into the custom fields and the preferences, while cancel just closes it.
 */
package com.brarenia.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.brarenia.activity.SportHistoryActivity;
import com.brarenia.activity.SportMapActivity;
import com.brarenia.activity.SportSettingActivity;
import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.service.SportService;
import com.brarenia.service.StepService;
import com.brarenia.util.ImageUtil;
import com.brarenia.util.Utils;
import com.brarenia.view.SportSelectButton;
import com.brarenia.view.SquareButton;

@FLayout(layout = R.layout.brarenia_sport)
@FTitle(titleRes = R.string.brarenia_sport)
public class BrareniaSportFragment extends FakeActionBarFragment implements
		OnClickListener, OnCheckedChangeListener{
	
	@InjectView(R.id.defaultSchemeBt)
	SportSelectButton defaultSchemeBt;
	
	@InjectView(R.id.customSchemeBt)
	SportSelectButton customSchemeBt;
	
	@InjectView(R.id.startSportBt)
	Button startSportBt;
	
	@InjectView(R.id.visibleCb)
	CheckBox visibleCb;
	
	@InjectView(R.id.historyBt)
	Button historyBt;
	
	@InjectView(R.id.settingBt)
	Button settingBt;
	
	Dialog customDialog;
	SquareButton[] sportButtons;

	String customSportName;
	/**
	 * The pending values track the dialog's current selection and become the custom values only
	 * when OK is pressed.
	 */
	String pendingSportName;
	String customSportIcon;
	String pendingSportIcon;
	boolean visible;
	SharedPreferences sportPrefs;
	// dialog
	private LinearLayout dialogView;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// When a session is both running and started, no UI is built, and finishing the host means
		// back does not return here.
		if (Utils.isServiceRunning(getActivity(), SportService.class) && SportService.isStarted()) {
			startActivity(new Intent(getActivity(), SportMapActivity.class));
			getActivity().finish();
		} else {
			// Defaults from the sport_prefs XML are written only for keys the file does not
			// already hold, so saved choices survive.
			PreferenceManager.setDefaultValues(getActivity(), "sport", Context.MODE_PRIVATE, R.xml.sport_prefs, true);
			sportPrefs = getActivity().getSharedPreferences("sport", Context.MODE_PRIVATE);
			// restoreSettings and initSportButtons read sportPrefs, so both must come after this
			// assignment.
			restoreSettings();
			dialogView = (LinearLayout) View.inflate(getActivity(), R.layout.sport_setting_dialog, null);
			OnClickListener clickListener = new OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (v.getId()) {
					case R.id.btn_ok:
						// An empty or null pending name keeps the previous custom name and icon,
						// but the scheme still switches to custom.
						if(pendingSportName!=null && !pendingSportName.equals("")) {
							customSportName=pendingSportName;
							customSportIcon=pendingSportIcon;
							customSchemeBt.setContent(customSportName);
							customSchemeBt.setIcon(ImageUtil.getImageResource(getActivity(), customSportIcon));
						}
						visible=visibleCb.isChecked();
						customSchemeBt.setChecked(true);
						defaultSchemeBt.setChecked(false);
						sportPrefs.edit().putBoolean("sport_default_checked", false)
						.putString("sport_custom_name", customSportName)
						.putString("sport_custom_icon", customSportIcon+"").commit();
					// OK has no break, so it falls through to share the dismiss with cancel.
					case R.id.btn_cancel:
						customDialog.dismiss();
						break;
					}
				}
			};
			dialogView.findViewById(R.id.btn_ok).setOnClickListener(clickListener);
			dialogView.findViewById(R.id.btn_cancel).setOnClickListener(clickListener);
			customDialog = new Dialog(getActivity(), R.style.dialog);
			Window window = customDialog.getWindow();
			WindowManager.LayoutParams params = window.getAttributes();
			// An alpha of 0.9 makes the dialog window slightly see-through.
			params.alpha = 0.9F;
			window.setAttributes(params);
			customDialog.setContentView(dialogView);
			initSportButtons(dialogView);
			defaultSchemeBt.setOnClickListener(this);
			customSchemeBt.setOnClickListener(this);
			visibleCb.setOnCheckedChangeListener(this);
			startSportBt.setOnClickListener(this);
			historyBt.setOnClickListener(this);
			settingBt.setOnClickListener(this);
		}
	}
	
	/**
	 * 初始化运动按钮相关
	 */
	private void initSportButtons(LinearLayout dialogView) {
		sportButtons = new SquareButton[] { 
			(SquareButton) dialogView.findViewById(R.id.aerobicsSb), 
			(SquareButton) dialogView.findViewById(R.id.badmintonSb), 
			(SquareButton) dialogView.findViewById(R.id.baseballSb), 
			(SquareButton) dialogView.findViewById(R.id.basketballSb), 
			(SquareButton) dialogView.findViewById(R.id.bicyclingSb), 
			(SquareButton) dialogView.findViewById(R.id.climbingSb), 
			(SquareButton) dialogView.findViewById(R.id.footballSb),
			(SquareButton) dialogView.findViewById(R.id.golfSb), 
			(SquareButton) dialogView.findViewById(R.id.pingpongSb), 
			(SquareButton) dialogView.findViewById(R.id.ridingSb), 
			(SquareButton) dialogView.findViewById(R.id.ropeSkippingSb), 
			(SquareButton) dialogView.findViewById(R.id.runningSb), 
			(SquareButton) dialogView.findViewById(R.id.skatingSb), 
			(SquareButton) dialogView.findViewById(R.id.skiingSb), 
			(SquareButton) dialogView.findViewById(R.id.swimmingSb), 
			(SquareButton) dialogView.findViewById(R.id.tennisSb), 
			(SquareButton) dialogView.findViewById(R.id.volleyballSb),
			(SquareButton) dialogView.findViewById(R.id.walkSb) };
		// With nothing saved, the pending selection defaults to the running title and the
		// "sport_running_selector" icon name.
		pendingSportName=sportPrefs.getString("sport_custom_name", getResources().getString(R.string.sport_running));
		pendingSportIcon=sportPrefs.getString("sport_custom_icon", "sport_running_selector");
		for (SquareButton sb : sportButtons) {
			// Matching is by displayed title, so if no button title equals the saved name, every
			// button ends up unchecked.
			if(sb.getTitle().equals(pendingSportName)) {
				sb.setChecked(true);
			} else {
				sb.setChecked(false);
			}
		}
		android.view.View.OnClickListener clickListener = new android.view.View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				for(SquareButton sb: sportButtons) {
					// This works like a radio group: only the tapped button stays checked, and its
					// title and icon title become the pending pair.
					sb.setChecked(sb.getId()==v.getId());
					if(sb.getId()==v.getId()) {
						pendingSportName = sb.getTitle();
						pendingSportIcon = sb.getIconTitle();
					}
				}
			}
		};
		for (SquareButton sb : sportButtons) {
			sb.setOnClickListener(clickListener);
		}
	}
	
	/**
	 * 恢复保存的设置
	 */
	private void restoreSettings() {
		// The checkbox defaults to checked when no value is stored.
		visibleCb.setChecked(sportPrefs.getBoolean("visible", true));
		if (sportPrefs.getBoolean("sport_default_checked", true)) {
			defaultSchemeBt.setChecked(true);
			customSchemeBt.setChecked(false);
		} else {
			defaultSchemeBt.setChecked(false);
			customSchemeBt.setChecked(true);
		}
		// An empty name means no custom scheme was ever saved, so the button keeps its layout
		// content.
		String customName = sportPrefs.getString("sport_custom_name", "");
		if (!customName.equals("")) {
			customSchemeBt.setContent(customName);
			// The stored icon may be a numeric resource id or a name. A string that is not an
			// integer, such as "sport_running_selector", makes parseInt throw and falls back to
			// looking it up by name.
			try {
				customSchemeBt.setIcon(Integer.parseInt(sportPrefs
						.getString("sport_custom_icon", "")));
			} catch (Exception e) {
				customSchemeBt
						.setIcon(ImageUtil.getImageResource(getActivity(),
								sportPrefs.getString("sport_custom_icon", "")));
			}
		}
	}
	@Override
	public void onDestroyView() {
		// Closing a showing dialog before the view goes away keeps its window from outliving the
		// activity.
		if (customDialog != null && customDialog.isShowing()) {
			customDialog.dismiss();
		}
		super.onDestroyView();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView.getId() == R.id.visibleCb) {
			// The checkbox state is saved on every toggle, apart from the dialog's OK.
			sportPrefs.edit().putBoolean("visible", buttonView.isChecked())
					.commit();
		} 
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.defaultSchemeBt:
			defaultSchemeBt.setChecked(true);
			customSchemeBt.setChecked(false);
			// Choosing the default is saved at once, while a custom choice is saved only by the
			// dialog's OK.
			sportPrefs.edit().putBoolean("sport_default_checked", true).commit();
			break;
		case R.id.customSchemeBt:
			// Opening the dialog does not reset the pending selection, so a choice that was
			// cancelled before still shows.
			customDialog.show();
			break;
		case R.id.startSportBt:
			//开启运动service
			Intent sportService = new Intent(getActivity(), SportService.class);
			sportService.putExtra("start", true);
			// Both the sport and step services are started before the map screen opens.
			getActivity().startService(sportService);
			//开启计步
			Intent stService = new Intent(getActivity(), StepService.class);
			stService.putExtra("sport", true);
			getActivity().startService(stService);
			startActivity(new Intent(getActivity(), SportMapActivity.class));
			// Finishing the host means back from the map does not return to this screen.
			getActivity().finish();
			break;
		case R.id.historyBt:
			startActivity(new Intent(getActivity(), SportHistoryActivity.class));
			break;
		case R.id.settingBt:
			startActivity(new Intent(getActivity(), SportSettingActivity.class));
			break;
		default:
			break;
		}
	}
	
}
