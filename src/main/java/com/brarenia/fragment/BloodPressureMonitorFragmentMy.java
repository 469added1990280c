/*
 * Runs one blood pressure measurement from a bound BloodPressureService, shows the readings, and
 * can upload them and show the server's assessment. Pressing start binds the service; once it
 * connects, the service gets this fragment's Handler and is told to start. The service then posts
 * messages to that Handler: state codes update the status text, and byte frames either resize a
 * live bar or deliver the final systolic, diastolic and pulse values. After a result, the commit
 * button asks for confirmation, uploads the values, and on success sets submitted and reloads the
 * assessment, which switches loadLastAssess from showing the previous reading to showing the new
 * judgement. onStart holds a wake lock and wires the buttons, and onStop unbinds and releases the
 * lock.
 */
package com.brarenia.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.activity.MainActivity1;
import com.brarenia.database.HealthAssess;
import com.brarenia.database.JSONData;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FMenu;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.service.BloodPressureService;
import com.brarenia.util.Utils;
import com.brarenia.view.BrareniaDialog;

import org.json.JSONObject;

import java.util.Date;

import timber.log.Timber;

/**
 * The layout, title and two action-bar items come from these annotations. Menu index 0 is the left
 * back icon and index 1 is the right history icon, matching the branches in onActionSelected.
 */
@FLayout(layout = R.layout.fragment_blood_pressure_monitor)
@FTitle(titleRes = R.string.blood_device)
@FMenu(menuIds = { 0, 1 }, titles = { "", "" }, iconIds = { R.drawable.back_icon,
        R.drawable.history1 }, positions = { FMenu.Position.LEFT,
        FMenu.Position.RIGHT }, fragments = { Fragment.class, Fragment.class })
public class BloodPressureMonitorFragmentMy extends FakeActionBarFragment

{
    // A new lock is created and acquired in every onStart and released in onStop, so the two calls
    // must stay paired.
    private PowerManager.WakeLock wakeLock;

    // The last readings taken from a result frame; the upload uses the two pressures and stores
    // the pulse in preferences.
    int systolic, diastolic, pulse;

    // Set only after an upload succeeds. It decides whether loadLastAssess caches the response and
    // shows the judgement, or shows the previous reading.
    boolean submitted = false;

    RelativeLayout msgLayout;
    LinearLayout beforeLayout;

    LinearLayout resultLayout;

    Button commitButton;

    Button againButton;

    Button startButton;

    LinearLayout commitLayout;

    TextView messageText;

    TextView tipText;

    TextView judgeText;

    TextView resultText;

    TextView lastText;

    TextView systolicText;

    TextView diastolicText;

    TextView pulseText;

    ImageView barImage;

    // Set only while the service connection is live; it is null before the first connect and after
    // onServiceDisconnected.
    BloodPressureService service;

    // Built once on the first sync click and reused afterwards, so its title and message never
    // change.
    BrareniaDialog dialog;

    // Set to true as soon as bindService is requested, before the connection arrives, so a second
    // start click cannot bind twice.
    boolean bound;

    ServiceConnection serviceConnection = new ServiceConnection()
    {

        // Android calls this when the service's connection is lost, not after a normal unbind. It
        // detaches the handler before stopping, so no further messages reach this fragment.
        @Override
        public void onServiceDisconnected(ComponentName name)
        {
            service.setHandler((Handler) null);
            service.stopMeasurement();
            service = null;
        }

        // Passing the handler before startIfReady ensures the first state and data messages
        // already have a receiver.
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder)
        {
            service = ((BloodPressureService.LocalBinder) binder).getService();
            service.setHandler(handler);
            service.startIfReady();
        }
    };

    // Unbinding a connection that is not bound makes Android throw, which is why onStop can call
    // this without checking bound. The catch absorbs that error, and bound is cleared only when
    // the unbind itself succeeds.
    final void unbindService2()
    {
        Log.i("aaa", "unbindservice");
        try
        {
            getActivity().unbindService(serviceConnection);
            bound = false;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    // Fetches the user's health assessment. Before any upload it shows the previous reading; after
    // an upload it caches the response and shows the new judgement and result text.
    final void loadLastAssess()
    {
        NetEngine.getHealthAssessment(appConfig.getUid(),
                new NetEngine.HealthAssessJsonHandler()
                {
                    @Override
                    public final void onResult(JSONObject response)
                    {
                        System.out.println("测量结果提交成功");
                        // The response can arrive after the fragment has detached, and everything
                        // below needs the activity.
                        if (getActivity() == null)
                        {
                            return;
                        }
                        HealthAssess healthAssess = new HealthAssess(response);
                        // The cache row is keyed by the uid with "health_assess" appended, so each
                        // user has one assessment entry that createOrUpdate replaces.
                        JSONData jsonData = new JSONData(
                                appConfig.getUid() + "health_assess", "",
                                "", appConfig.getUid(),
                                response.toString());
                        if (submitted)
                            ((MainActivity1) getActivity()).getDbHelper()
                                    .getJSONDataDao().createOrUpdate(jsonData);

                        if (!submitted)
                        {
                            HealthAssess.BloodPressure bloodPressure = healthAssess
                                    .getBloodPressure(); // 取上次的血压数据
                            if (bloodPressure != null)
                            {
                                // Empty or missing pressure strings become "", so a previous
                                // reading with no values still renders as just the slash.
                                String systolicPressure = (!TextUtils
                                        .isEmpty(bloodPressure
                                                .getSystolicPressure())) ? bloodPressure
                                        .getSystolicPressure() : "";
                                String diastolicPressure = (!TextUtils
                                        .isEmpty(bloodPressure
                                                .getDiastolicPressure())) ? bloodPressure
                                        .getDiastolicPressure() : "";
                                // The pulse is not part of the assessment; it is read from the
                                // local "bodyindex" preferences written on upload, defaulting to 0
                                // if none was stored.
                                SharedPreferences sp = getActivity()
                                        .getSharedPreferences(
                                                "bodyindex",
                                                Context.MODE_PRIVATE);
                                lastText.setText("上次血压:"
                                        + systolicPressure
                                        + "/"
                                        + diastolicPressure
                                        + " 脉搏："
                                        + sp.getInt(
                                                "pulse",
                                                0));
                            }
                        }
                        else
                        {
                            HealthAssess.BloodPressure bloodPressure = healthAssess
                                    .getBloodPressure();
                            judgeText.setText(bloodPressure.getJudge());
                            resultText.setText(bloodPressure.getResult());
                        }
                        // Changing the label makes the next commit click fall into goBack, because
                        // the click handler compares the text with the sync label.
                        if (submitted)
                            commitButton.setText("确定");

                    }

                    @Override
                    public void onFailure(Throwable e, JSONObject errorResponse)
                    {
                        super.onFailure(e, errorResponse);
                        System.out.println("测量结果提交失败");
                    }

                    @Override
                    public void onStart()
                    {
                        super.onStart();
                    }

                    @Override
                    public void onFinish()
                    {
                        super.onFinish();

                    }
                });
    }

    // Index 1 opens the body index tabs and index 0 closes the whole activity.
    @Override
    final protected void onActionSelected(int index)
    {

        super.onActionSelected(index);
        if (index == 1)
            showFragmentByClass(BodyIndexTabFragment.class);
        else if (index == 0)
        {
            getActivity().finish();
        }
    }

    // Takes a string resource id, not literal text.
    final void showMessage(final int messageId)
    {
        messageText.setText(messageId);
    }

    // The service posts all its events here. what 7 carries a byte frame in obj, what 8 carries a
    // state code in arg1, and what 100 is the delayed follow-up this handler sends to itself.
    final Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // Messages can still be queued after the fragment detaches; every branch below touches
            // views or resources.
            if (getActivity() == null)
            {
                return;
            }

            switch (msg.what)
            {
                case 7:
                    byte[] data = (byte[]) msg.obj;
                    // A frame is accepted only if it is 6 to 8 bytes long and starts with two 0xfd
                    // bytes. Its third byte picks the kind, and all other frames are silently
                    // ignored.
                    if (data.length >= 6 && data.length <= 8
                            && (data[0] & 0xff) == 0xfd
                            && (data[1] & 0xff) == 0xfd)
                        switch (data[2] & 0xff)
                        {
                            case 0xfb:
                                // The live value combines two bytes, with the first shifted left
                                // by two bits. For example, bytes 10 and 5 give 40 + 5 = 45.
                                // Values below 30 are raised to 30 so the bar never shrinks out of
                                // sight. Then 45 * 294 / 300 uses integer division and gives 44,
                                // which is handed to Utils.dp2px and set as the bar height.
                                int v = ((data[3] & 0xff) << 2)
                                        + (data[4] & 0xff);
                                if (barImage.getVisibility() == View.GONE)
                                    barImage.setVisibility(View.VISIBLE);
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) barImage
                                        .getLayoutParams();
                                v = Math.max(30, v);
                                params.height = Utils.dp2px(getActivity(), v * 294 / 300);
                                barImage.setLayoutParams(params);
                                break;
                            case 0xfc:
                                // Each reading is one unsigned byte, so all three values fall in
                                // the range 0 to 255.
                                systolic = data[3] & 0xff;
                                diastolic = data[4] & 0xff;
                                pulse = data[5] & 0xff;
                                systolicText.setText("" + systolic);
                                diastolicText.setText("" + diastolic);
                                pulseText.setText("" + pulse);

                                // The branches are tested in order, and each needs both pressures
                                // under its limits. For example, 125/95 fails the first branch
                                // (125 is not under 120) and the second (95 is not under 90), but
                                // passes the third because 125 < 160 and 95 < 100. Any reading
                                // that reaches 160 systolic or 100 diastolic falls to the last
                                // branch.
                                if (systolic < 120 && diastolic < 80)
                                {
                                    systolicText.setTextColor(getResources()
                                            .getColor(
                                                    R.color.blood_pressure_normal));
                                    diastolicText.setTextColor(getResources()
                                            .getColor(
                                                    R.color.blood_pressure_normal));
                                    barImage.setBackgroundResource(R.drawable.blood_pressure_bar_normal);
                                    judgeText.setText("正常血压");
                                }
                                else if (systolic < 140 && diastolic < 90)
                                {
                                    systolicText.setTextColor(getResources()
                                            .getColor(
                                                    R.color.blood_pressure_0));
                                    diastolicText.setTextColor(getResources()
                                            .getColor(
                                                    R.color.blood_pressure_0));
                                    barImage.setBackgroundResource(R.drawable.blood_pressure_bar_1);
                                    judgeText.setText("高血压前期");
                                }
                                else if (systolic < 160 && diastolic < 100)
                                {
                                    systolicText.setTextColor(getResources()
                                            .getColor(
                                                    R.color.blood_pressure_1));
                                    diastolicText.setTextColor(getResources()
                                            .getColor(
                                                    R.color.blood_pressure_1));
                                    barImage.setBackgroundResource(R.drawable.blood_pressure_bar_0);
                                    judgeText.setText("高血压一期");
                                }
                                else
                                {
                                    systolicText.setTextColor(getResources()
                                            .getColor(
                                                    R.color.blood_pressure_2));
                                    diastolicText.setTextColor(getResources()
                                            .getColor(
                                                    R.color.blood_pressure_2));
                                    barImage.setBackgroundResource(R.drawable.blood_pressure_bar_2);

                                    judgeText.setText("高血压二期");
                                }

                                // A final result swaps the pre-measurement panel for the result
                                // panel and ends the session by unbinding.
                                resultLayout.setVisibility(View.VISIBLE);
                                beforeLayout.setVisibility(View.GONE);
                                unbindService2();
                                bound = false;

                                break;
                            // This frame kind also ends the session, but it brings back the start
                            // button so the user can try again.
                            case 0xfd:
                                unbindService2();
                                startButton.setVisibility(View.VISIBLE);
                                break;
                        }
                    break;

                // The short measuring text is set here and then falls through into the state
                // switch. The empty message sent below has arg1 0, which matches no case, so that
                // text stays shown.
                case 100:
                    tipText.setVisibility(View.INVISIBLE);
                    messageText.setText("正在测量...");

                    // falls through to the state handling below
                case 8:
                    Timber.i("MESSAGE_STATE_CHANGE: " + msg.arg1);
                    switch (msg.arg1)
                    {
                        case 6:
                            showMessage(R.string.running_on);
                            break;
                        case 3:
                            showMessage(R.string.searching_bluetooth);
                            break;
                        case 1:
                            showMessage(R.string.connecting_device);
                            break;
                        case 2:
                            showMessage(R.string.connect_success);
                            // Two seconds after a successful connection, what 100 replaces the
                            // status with the measuring text and hides the tip.
                            handler.sendEmptyMessageDelayed(
                                    100, 2000);
                            break;
                        case 4:
                            showMessage(R.string.bonding_device);
                            break;
                        case 5:
                            showMessage(R.string.bluetooth_unsupport);
                            break;

                    }
                    break;
            }
        }
    };

    // Listeners are reattached on every start, replacing the ones set before, and the previous
    // assessment is requested each time the fragment becomes visible.
    @Override
    public void onStart()
    {
        super.onStart();
        PowerManager pm = (PowerManager) getActivity().getSystemService(
                Context.POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen on while the fragment is started, so a measurement is
        // not cut off by the screen sleeping.
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Tag");
        wakeLock.acquire();

        commitButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // The button's current label selects its role: with the sync label it uploads, and
                // with any other label, such as the one loadLastAssess sets after an upload, it
                // navigates back.
                if (commitButton.getText().equals("同步到服务器"))
                {
                    if (dialog == null)
                    {
                        dialog = new BrareniaDialog.Builder(getActivity())
                                .setTitle("将信息提交至服务器？")
                                .setMessage("每周共可以提交7次")
                                .setPositiveButton(
                                        R.string.confirm,
                                        new DialogInterface.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog, int which)
                                            {
                                                // The pulse is saved locally before the upload,
                                                // because the upload sends only the two pressures
                                                // and loadLastAssess reads the pulse back from these
                                                // preferences.
                                                SharedPreferences sp = getActivity()
                                                        .getSharedPreferences(
                                                                "bodyindex",
                                                                Context.MODE_PRIVATE);
                                                sp.edit()
                                                        .putInt("pulse", pulse)
                                                        .commit();

                                                NetEngine.uploadBloodPressure(
                                                        appConfig.getUid(), new Date(),
                                                        systolic, diastolic,
                                                        new AsyncHttpResponseHandler()
                                                        {
                                                            @Override
                                                            public void onFailure(
                                                                    Throwable error,
                                                                    String content)
                                                            {
                                                                super.onFailure(
                                                                        error,
                                                                        content);
                                                                System.out.println("血压提交失败");
                                                            }

                                                            @Override
                                                            public void onSuccess(
                                                                    String content)
                                                            {
                                                                // Setting submitted before reloading makes
                                                                // loadLastAssess take the cache-and-judge path
                                                                // instead of showing the previous reading.
                                                                submitted = true;
                                                                loadLastAssess();
                                                                System.out.println("血压提交成功----->"
                                                                        + content);
                                                            }
                                                        });
                                            }
                                        }).setNegativeButton(R.string.cancel, null).create();
                    }
                    dialog.show();

                }
                else
                    goBack();

            }
        });

        // Measuring again only resets the panels; the next start click binds the service again,
        // which works only if the earlier result or stop frame cleared bound.
        againButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                resultLayout.setVisibility(View.GONE);
                startButton.setVisibility(View.VISIBLE);
                beforeLayout.setVisibility(View.VISIBLE);

            }
        });

        loadLastAssess();

        Timber.d("onStart:");
        startButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {

                // While a bind is pending or active, start clicks are ignored; the button is
                // hidden right away so it cannot be pressed again.
                if (!bound)
                {

                    startButton.setVisibility(View.INVISIBLE);

                    // The concrete service class is chosen by BloodPressureService.getServiceClass
                    // for this context. BIND_AUTO_CREATE creates the service if it is not already
                    // running.
                    getActivity().bindService(new Intent(getActivity(),
                            BloodPressureService.getServiceClass(getActivity())),
                            serviceConnection,
                            Context.BIND_AUTO_CREATE);
                    // The bar is reset to the normal colour, because a previous result may have
                    // left a different background on it.
                    barImage.setBackgroundResource(R.drawable.blood_pressure_bar_normal);
                    messageText.setVisibility(View.VISIBLE);
                    bound = true;
                }

            }
        });

    }

    // onStop always unbinds, even when nothing is bound, and relies on unbindService2's catch to
    // absorb the error. It then releases the lock acquired in onStart.
    @Override
    public void onStop()
    {
        super.onStop();
        Log.i("aaa", "onstop");
        unbindService2();
        wakeLock.release();

    }
}
