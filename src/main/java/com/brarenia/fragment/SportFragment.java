/*
 * Sport tab screen that lets the user pick the default or a custom sport scheme, toggle a
 * visibility flag, start a sport session, or open history and settings. onCreateView inflates the
 * layout and binds the views; onActivityCreated then waits 300 ms before it reads the "sport"
 * preferences, restores the scheme and checkbox state, and builds the custom-sport dialog with its
 * grid of sport buttons. Clicks on the dialog's sport buttons only record a pending choice in
 * selectedSportName and selectedSportIcon; pressing OK copies it into customSportName,
 * customSportIcon and the preferences.
 */
package com.brarenia.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.brarenia.activity.SportHistoryActivity;
import com.brarenia.activity.SportMapActivity;
import com.brarenia.activity.SportSettingActivity;
import com.brarenia.diabetes.R;
import com.brarenia.service.SportService;
import com.brarenia.service.StepService;
import com.brarenia.util.ImageUtil;
import com.brarenia.util.Utils;
import com.brarenia.view.SportSelectButton;
import com.brarenia.view.SquareButton;

public class SportFragment extends Fragment implements OnClickListener, OnCheckedChangeListener {

    /**
     * Package-private rather than private because SportFragment$$ViewInjector assigns these six
     * fields directly in inject and clears them in reset.
     */
    SportSelectButton defaultSchemeButton;
    SportSelectButton customSchemeButton;
    Button startSportButton;	//开始运动按钮
    CheckBox visibleCheckBox;
    Button historyButton;
    Button settingButton;

    /** 可点击的运动按钮数组 */
    SquareButton[] sportButtons;

    /** 自定义的运动名称 */
    String customSportName;
    /** 自定义的运动名称对应的图标 */
    String customSportIcon;

    /** 选择运动时的实时名称 */
    String selectedSportName;
    /** 选择运动时的实时图标 */
    String selectedSportIcon;

    /** 是否可见 */
    boolean visible;

    /**
     * Handle to the "sport" preference file; it is null until the delayed setup in
     * onActivityCreated sets it, and every listener below reads or writes through it.
     */
    SharedPreferences sportPreferences;

    /**
     * Built once in the delayed setup; the custom scheme button shows it, and both of its buttons
     * dismiss it.
     */
    Dialog sportSettingDialog;

    /**
     * Content of the dialog, holding the OK and cancel buttons and the sport buttons that
     * setupSportButtons finds by id.
     */
    LinearLayout dialogLayout;

    private View rootView;	//根视图

    /**
     * Inflating with a null parent means no container supplies layout params for the layout's
     * root; ButterKnife.inject then fills the six view fields through SportFragment$$ViewInjector
     * and throws IllegalStateException if any of them is missing.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //填充根视图，生成rootView
        rootView = inflater.inflate(R.layout.brarenia_sport, null);
        //初始化rootView中各控件
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The setup runs 300 ms later on the UI thread through the root view's message queue; the
        // fields it sets, including sportPreferences and sportSettingDialog, stay null until then.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The screen may have been closed within the 300 ms; then there is nothing to set up.
                if (!isAdded()) {
                    return;
                }
                // If a sport session is already running, go straight to the map screen. The setup
                // below still runs, so this screen works when the user comes back from the map.
                if (Utils.isServiceRunning(getActivity(), SportService.class) && SportService.isStarted()) {
                    startActivity(new Intent(getActivity(), SportMapActivity.class));	//启动运动地图界面
                }
                // Applies the defaults from sport_prefs to the "sport" file before anything reads
                // it, so the getters below find stored values; keys that already have values keep
                // them.
                PreferenceManager.setDefaultValues(getActivity(), "sport", Context.MODE_PRIVATE, R.xml.sport_prefs, true);
                sportPreferences = getActivity().getSharedPreferences("sport", Context.MODE_PRIVATE);

                // Restored before the change listener is attached at the end of this block, so
                // this setChecked does not write back to the preferences.
                visibleCheckBox.setChecked(sportPreferences.getBoolean("visible", true));

                //判断是默认方案还是自定义方案
                if (sportPreferences.getBoolean("sport_default_checked", true)) {
                    defaultSchemeButton.setChecked(true);	//选中“默认方案”
                    customSchemeButton.setChecked(false);
                } else {
                    defaultSchemeButton.setChecked(false);
                    customSchemeButton.setChecked(true);	//选中“自定义方案”
                }
                //设置自定义方案按钮的名称、图标
                String str = sportPreferences.getString("sport_custom_name", "");
                // An empty name means no custom sport has been saved, so the button keeps the
                // content and icon from its layout.
                if (!str.equals("")) {
                    customSchemeButton.setContent(str);	//设置自定义方案名称
                    try {
                        // The stored icon is either a numeric string or a drawable name: digits
                        // parse directly, while a name such as "sport_running_selector" makes
                        // parseInt throw and the catch looks the name up through ImageUtil
                        // instead.
                        customSchemeButton.setIcon(Integer.parseInt(sportPreferences.getString("sport_custom_icon", "")));	//设置图标
                    } catch (Exception e) {
                        customSchemeButton.setIcon(ImageUtil.getImageResource(getActivity(), sportPreferences.getString("sport_custom_icon", "")));
                    }
                }
                //初始化对话框layout：设置自定义运动方案
                dialogLayout = (LinearLayout) View.inflate(getActivity(), R.layout.sport_setting_dialog, null);
                // A single listener serves both dialog buttons and tells them apart by view id.
                OnClickListener dOnclickListener = new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.btn_ok:
                                // Only a non-empty pending choice becomes the custom sport shown
                                // on the button.
                                if (selectedSportName != null && !selectedSportName.equals("")) {
                                    customSportName = selectedSportName;
                                    customSportIcon = selectedSportIcon;
                                    customSchemeButton.setContent(customSportName);
                                    customSchemeButton.setIcon(ImageUtil.getImageResource(getActivity(), customSportIcon));
                                }
                                visible = visibleCheckBox.isChecked();
                                // Confirming always selects the custom scheme, even when no new
                                // sport was picked.
                                customSchemeButton.setChecked(true);
                                defaultSchemeButton.setChecked(false);
                                //保存设置的自定义运动方案
                                sportPreferences.edit().putBoolean("sport_default_checked", false)
                                        .putString("sport_custom_name", customSportName).putString("sport_custom_icon", customSportIcon + "").commit();
                            // OK has no break, so after saving it falls through here and the
                            // dialog closes the same way cancel closes it.
                            case R.id.btn_cancel:
                                sportSettingDialog.dismiss();	//取消按钮功能
                                break;

                            default:
                                break;
                        }
                    }
                };
                dialogLayout.findViewById(R.id.btn_ok).setOnClickListener(dOnclickListener);
                dialogLayout.findViewById(R.id.btn_cancel).setOnClickListener(dOnclickListener);
                sportSettingDialog = new Dialog(getActivity(), R.style.dialog);	//设置自定义运动对话框
                //设置透明度
                Window w = sportSettingDialog.getWindow();
                LayoutParams lp = w.getAttributes();
                // Alpha 0.9 draws the dialog window at 90 percent opacity; the changed attributes
                // take effect only once they are passed back through setAttributes.
                lp.alpha = 0.9f;
                w.setAttributes(lp);
                sportSettingDialog.setContentView(dialogLayout);

                // This needs sportPreferences, so it must run after the preferences are loaded
                // above.
                setupSportButtons(dialogLayout);
                // Listeners are attached last; until these lines run, taps on the six main views
                // do nothing, which covers the first 300 ms after the fragment appears.
                defaultSchemeButton.setOnClickListener(SportFragment.this);
                customSchemeButton.setOnClickListener(SportFragment.this);
                visibleCheckBox.setOnCheckedChangeListener(SportFragment.this);
                startSportButton.setOnClickListener(SportFragment.this);
                historyButton.setOnClickListener(SportFragment.this);
                settingButton.setOnClickListener(SportFragment.this);

            }
        }, 300);
    }

    /**
     * 初始化运动按钮
     */
    void setupSportButtons(LinearLayout dialogLayout) {
        //运动按钮集合
        sportButtons = new SquareButton[] {(SquareButton) dialogLayout.findViewById(R.id.aerobicsSb),
                (SquareButton) dialogLayout.findViewById(R.id.badmintonSb),
                (SquareButton) dialogLayout.findViewById(R.id.baseballSb),
                (SquareButton) dialogLayout.findViewById(R.id.basketballSb),
                (SquareButton) dialogLayout.findViewById(R.id.bicyclingSb),
                (SquareButton) dialogLayout.findViewById(R.id.climbingSb),
                (SquareButton) dialogLayout.findViewById(R.id.footballSb),
                (SquareButton) dialogLayout.findViewById(R.id.golfSb),
                (SquareButton) dialogLayout.findViewById(R.id.pingpongSb),
                (SquareButton) dialogLayout.findViewById(R.id.ridingSb),
                (SquareButton) dialogLayout.findViewById(R.id.ropeSkippingSb),
                (SquareButton) dialogLayout.findViewById(R.id.runningSb),
                (SquareButton) dialogLayout.findViewById(R.id.skatingSb),
                (SquareButton) dialogLayout.findViewById(R.id.skiingSb),
                (SquareButton) dialogLayout.findViewById(R.id.swimmingSb),
                (SquareButton) dialogLayout.findViewById(R.id.tennisSb),
                (SquareButton) dialogLayout.findViewById(R.id.volleyballSb),
                (SquareButton) dialogLayout.findViewById(R.id.walkSb)};
        //实时的运动名称
        selectedSportName = sportPreferences.getString("sport_custom_name", getString(R.string.sport_running));
        //实时的运动图标标识
        selectedSportIcon = sportPreferences.getString("sport_custom_icon", "sport_running_selector");
        //判断当前方案，设置选中的运动按钮
        for (SquareButton sB : sportButtons) {
            // A button starts checked only if its title equals the saved custom name, or the
            // running string when no name is stored; if no title matches, all 18 buttons start
            // unchecked.
            if (sB.getTitle().equals(selectedSportName)) {
                sB.setChecked(true);
            } else {
                sB.setChecked(false);
            }
        }
        //运动按钮监听：选中对应按钮，记录实时运动名称和图标
        OnClickListener monClickListener = new OnClickListener() {
            // Makes the buttons act as a single-choice group: the clicked button is checked, every
            // other one is unchecked, and its title and icon title become the pending choice that
            // OK later saves; nothing is persisted here.
            @Override
            public void onClick(View v) {
                for (SquareButton sB : sportButtons) {
                    sB.setChecked(sB.getId() == v.getId());	//点击的按钮被选中
                    if (sB.getId() == v.getId()) {
                        selectedSportName = sB.getTitle();	//实时运动名称
                        selectedSportIcon = sB.getIconTitle();	//实时运动图标标识
                    }
                }
            }
        };
        //给所有运动按钮设置监听
        for (SquareButton sB : sportButtons) {
            // One listener instance is shared by all 18 buttons and tells them apart by id.
            sB.setOnClickListener(monClickListener);
        }
    }

    /**
     * The checkbox state is committed to "visible" on every change, apart from the dialog's OK
     * button.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            //保存 是否显示 的设置
            case R.id.visibleCb:
                sportPreferences.edit().putBoolean("visible", buttonView.isChecked()).commit();
                break;

            default:
                break;
        }
    }

    /**
     * Handles the five main-screen views that are registered at the end of the delayed setup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.defaultSchemeBt:	//点击 “默认方案” 按钮
                defaultSchemeButton.setChecked(true);
                customSchemeButton.setChecked(false);
                // The default scheme is saved at once, while the custom scheme is saved only from
                // the dialog's OK button.
                sportPreferences.edit().putBoolean("sport_default_checked", true).commit();
                break;
            case R.id.customSchemeBt:	//点击 “自定义方案” 按钮：弹出自定义运动方案设置对话框
                // Showing the dialog changes nothing by itself; cancel leaves the current scheme
                // as it was.
                sportSettingDialog.show();
                break;
            case R.id.startSportBt:	//点击 “开始运动” 按钮
                // A session starts two services, SportService with start=true, whose running state
                // onActivityCreated checks to jump back to the map, and StepService with
                // sport=true; then the map screen opens on top.
                Intent sportIntent = new Intent(getActivity(), SportService.class);	//运动服务
                sportIntent.putExtra("start", true);
                getActivity().startService(sportIntent);	//启动SportService

                Intent sI = new Intent(getActivity(), StepService.class);	//计步服务
                sI.putExtra("sport", true);
                getActivity().startService(sI);

                startActivity(new Intent(getActivity(), SportMapActivity.class));	//启动运动地图界面
                break;
            case R.id.historyBt:	//点击 “运动历史” 按钮
                startActivity(new Intent(getActivity(), SportHistoryActivity.class));
                break;
            case R.id.settingBt:	//点击 “设置” 按钮
                startActivity(new Intent(getActivity(), SportSettingActivity.class));
                break;

            default:
                break;
        }
    }

}
