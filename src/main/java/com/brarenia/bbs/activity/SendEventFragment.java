/*
 * Lets the user publish an event: a name, a place, a description, start and end times picked
 * through TimeDialog, and an optional picture. onActivityResult stores the picked or captured
 * picture's file path in picPath. uploadContentPic sends that file and keeps the returned "fid" in
 * picFid. The action-bar submit entry then passes picFid with the text and time fields to
 * NetEngine.createEvent. Its callbacks post message 806 or 807 to the Handler, which reports the
 * outcome. onActivityCreated must run before submitting, because it creates the progress dialog
 * and Handler used by those callbacks and seeds the start and end dates.
 */
package com.brarenia.bbs.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.activity.TimeDialog;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FMenu;
import com.brarenia.fakeactionbar.FMenu.Position;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.DateUtil;
import com.brarenia.util.MyToast;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.UUID;

/**
 * The annotations supply the layout, the title and one right-side "提交" menu entry whose menu id 1
 * is the value onActionSelected receives.
 */
@FLayout(layout = R.layout.sendevent)
@FTitle(titleRes = R.string.new_event)
@FMenu(fragments = {Fragment.class}, iconIds = {0}, menuIds = {1}, titles = {"提交"}, positions = {Position.RIGHT})
public class SendEventFragment extends FakeActionBarFragment {


    EditText eventName;// 活动名称

    EditText eventLocation;// 活动地点

    EditText eventIntro;// 活动介绍

    EditText startTimeEdit;// 开始时间

    EditText endTimeEdit;// 结束时间

    Button beginTimeBtn;// 时间选择按钮

    Button endTimeBtn;// 时间选择按钮

    LinearLayout picLayout;// 选择图片后显示

    ImageView contentPic;

    TextView uploadInfo;// 上传图片提示文字

    Button uploadBtn;// 上传图片按钮

    // 开始时间 结束时间
    int startYear, startMonth, startDay, startHour, startMinute, endYear,
            endMonth, endDay, endMinute, endHour;

    // Created in onActivityCreated. The createEvent callbacks show it in onStart and dismiss it in
    // onFinish.
    ProgressDialog progressDialog = null;

    // Created in onActivityCreated. The createEvent callbacks post 806 for success and 807 for
    // failure to it.
    Handler handler = null;

    // Written by both picture branches of onActivityResult and read by uploadContentPic to build
    // the File it sends. It stays empty until a picture has been read.
    private String picPath = "";

    // Set to true when an upload starts, and uploadContentPic does nothing while it is true. It is
    // cleared again when the upload fails or the reply cannot be parsed as JSON.
    Boolean uploading = false;// 是否已上传
    // 压缩的图片
    Bitmap photoBitmap = null;
    // Holds the full-size image decoded from a gallery pick. It is recycled in onDestroy.
    private Bitmap galleryBitmap;

    // Set from the "fid" field of a successful upload reply and sent as the ninth createEvent
    // argument. It stays empty when no upload has succeeded.
    String picFid = "";

    @Override
    protected final void onActionSelected(int item) {
        // Menu id 1 is the submit entry. Other ids fall through and do nothing.
        switch (item) {
            case 1:
                String eventSubject = eventName.getText().toString();
                String eventAddress = eventLocation.getText().toString();
                String eventDetail = eventIntro.getText().toString();

                // The nine values are filled in the exact order NetEngine.createEvent takes them.
                Object[] params = new Object[9];

                // Each check uses equals(""), so only a completely empty field is rejected. It
                // shows a toast and returns before any request is made.
                if (eventSubject.equals("")) {
                    MyToast.toast(getActivity(), "活动名称不能为空", Toast.LENGTH_SHORT);
                    return;
                }
                if (eventAddress.equals("")) {
                    MyToast.toast(getActivity(), "活动地点不能为空", Toast.LENGTH_SHORT);
                    return;
                }

                if (eventDetail.equals("")) {
                    MyToast.toast(getActivity(), "活动简介不能为空", Toast.LENGTH_SHORT);
                    return;
                }

                params[0] = eventSubject;
                params[1] = "event";
                params[2] = eventDetail;
                params[3] = eventAddress;
                // The date is year-MM-dd and the time is HH:mm, for example startHour 9 and
                // startMinute 5 give "09:05". Hours and minutes stay 0 until TimeDialog returns,
                // so an unedited time is sent as "00:00".
                params[4] = startYear + "-" + padTwoDigits(startMonth) + "-"
                        + padTwoDigits(startDay);
                params[5] = padTwoDigits(startHour) + ":"
                        + padTwoDigits(startMinute);
                params[6] = endYear + "-" + padTwoDigits(endMonth) + "-"
                        + padTwoDigits(endDay);
                params[7] = padTwoDigits(endHour) + ":"
                        + padTwoDigits(endMinute);
                params[8] = picFid + "";

                NetEngine.createEvent(params[0], params[1], params[2],
                        params[3], params[4], params[5], params[6], params[7],
                        params[8], new AsyncHttpResponseHandler() {

                            @Override
                            public void onFailure(Throwable error, String content) {
                                super.onFailure(error, content);
                                // The failure path goes through the Handler, which shows the
                                // failure toast if the fragment is still attached.
                                handler.sendEmptyMessage(807);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                // onFinish runs after success or failure, so the dialog shown in
                                // onStart is always dismissed here.
                                progressDialog.dismiss();
                            }

                            @Override
                            public void onStart() {
                                super.onStart();
                                progressDialog.setMessage("正在发布新活动,请稍候...");
                                progressDialog.show();
                            }

                            @Override
                            public void onSuccess(String content) {
                                super.onSuccess(content);
                                // A body of "null" or an empty body counts as failure. Any other
                                // body counts as success without being parsed.
                                if (content.equals("null") || content.equals("")) {// 未发贴成功
                                    handler.sendEmptyMessage(807);
                                } else {// 发贴成功
                                    handler.sendEmptyMessage(806);
                                }
                            }
                        });
                break;
        }

    }

    /**
     * 上传活动图片
     */
    public final void uploadContentPic() {
        // The flag blocks a second upload. It is set in onStart and cleared only on failure or an
        // unparsable reply, so after a success, further clicks do nothing here even though the
        // button then reads "删除".
        if (!uploading) {
            // The folder path and the user id from appConfig go with the file; the reply is
            // expected to be JSON holding "fid".
            NetEngine.uploadImageToPath(new File(picPath), "sites/default/files/event/", appConfig.getUid(),
                    new AsyncHttpResponseHandler() {

                        @Override
                        public void onFailure(Throwable error,
                                              String content) {
                            super.onFailure(error, content);
                            // Resetting the flag and re-enabling the button lets the user try the
                            // upload again.
                            uploadInfo.setText("上传失败,请重新上传 ");
                            uploading = false;
                            uploadBtn.setEnabled(true);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                            // The button stays disabled for the whole request, so the user cannot
                            // start overlapping uploads from it.
                            uploadInfo.setText("正在上传图片...");
                            uploadBtn.setEnabled(false);
                            uploading = true;
                        }

                        @Override
                        public void onSuccess(String content) {
                            super.onSuccess(content);
                            try {
                                JSONObject json = new JSONObject(content);
                                // getString throws JSONException when "fid" is absent, which takes
                                // the catch branch and allows a retry.
                                picFid = json.getString("fid");
                                uploadInfo.setText(getResources().getString(R.string.upload_success));
                                uploadBtn.setText("删除");
                                // Once the upload has succeeded, the camera bitmap is no longer
                                // needed, so it is freed early and set to null so onDestroy skips
                                // it.
                                if (photoBitmap != null && !photoBitmap.isRecycled()) {
                                    photoBitmap.recycle();
                                    photoBitmap = null;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                uploadInfo.setText("上传失败,请重新上传 ");
                                uploading = false;
                            }

                            // The button is re-enabled after both a parsed reply and a parse
                            // failure.
                            uploadBtn.setEnabled(true);
                        }
                    });
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        progressDialog = new ProgressDialog(getActivity());
        // The Handler holds the fragment only weakly, so a message still queued does not keep a
        // finished fragment alive.
        final WeakReference<SendEventFragment> fragmentRef = new WeakReference<SendEventFragment>(
                this);
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                SendEventFragment fragment = fragmentRef.get();
                // A message that arrives after the fragment is collected or detached is dropped,
                // because the toast and broadcast both need an activity.
                if (fragment == null || fragment.getActivity() == null) {
                    return;
                }
                switch (msg.what) {
                    // On success, show a toast, broadcast "com.brarenia.bbs.event", then close this
                    // fragment.
                    case 806:
                        MyToast.toast(fragment.getActivity(), "发布 成功",
                                Toast.LENGTH_SHORT);
                        fragment.getActivity().sendBroadcast(
                                new Intent("com.brarenia.bbs.event"));
                        // Closes this screen once the broadcast has gone out, so listeners are
                        // told before the fragment leaves.
                        fragment.goBack();
                        break;
                    case 807:
                        MyToast.toast(fragment.getActivity(), "发布失败",
                                Toast.LENGTH_SHORT);
                        break;
                    default:
                        break;
                }
            }
        };
        // 时间控件
        startYear = DateUtil.getYear(System.currentTimeMillis());
        // Every call reads the clock anew. Start fields get today's year, month and day, while
        // hour and minute stay 0.
        startMonth = DateUtil.getMonth(System.currentTimeMillis());
        startDay = DateUtil.getDay(System.currentTimeMillis());

        // 1000 * 60 * 60 * 24 is 86,400,000 ms, one day, which fits in an int, so the end date
        // defaults to the day after today.
        endYear = DateUtil
                .getYear(System.currentTimeMillis() + 1000 * 60 * 60 * 24);
        endMonth = DateUtil
                .getMonth(System.currentTimeMillis() + 1000 * 60 * 60 * 24);
        endDay = DateUtil
                .getDay(System.currentTimeMillis() + 1000 * 60 * 60 * 24);

        beginTimeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The current start values are sent so the dialog opens on them. The picked values
                // come back under 804.
                Intent intent = new Intent(getActivity(), TimeDialog.class);
                intent.putExtra("year", startYear);
                intent.putExtra("month", startMonth);
                intent.putExtra("day", startDay);
                intent.putExtra("hour", startHour);
                intent.putExtra("minute", startMinute);
                startActivityForResult(intent, 804);
            }
        });

        endTimeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Same as the start picker, but with the end values; the reply comes back under
                // 805.
                Intent intent = new Intent(getActivity(), TimeDialog.class);
                intent.putExtra("year", endYear);
                intent.putExtra("month", endMonth);
                intent.putExtra("day", endDay);
                intent.putExtra("hour", endHour);
                intent.putExtra("minute", endMinute);
                startActivityForResult(intent, 805);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful result for 803 simply closes the fragment.
        if (requestCode == 803 && resultCode == Activity.RESULT_OK) {
            goBack();
        } else if (requestCode == 804 && resultCode == Activity.RESULT_OK) {
            // The defaults 2012, 1, 1, 0, 0 apply only when the result intent lacks an extra.
            startYear = data.getIntExtra("bYear", 2012);
            startMonth = data.getIntExtra("bMonth", 1);
            startDay = data.getIntExtra("bDay", 1);
            startHour = data.getIntExtra("bHour", 0);
            startMinute = data.getIntExtra("bMinute", 0);

            // Two spaces separate the date from the time, for example month 3, day 7, hour 9 and
            // minute 5 give "-03-07  09:05" after the year.
            startTimeEdit.setText(startYear + "-" + padTwoDigits(startMonth)
                    + "-" + padTwoDigits(startDay) + "  "
                    + padTwoDigits(startHour) + ":"
                    + padTwoDigits(startMinute));

        } else if (requestCode == 805 && resultCode == Activity.RESULT_OK) {
            endYear = data.getIntExtra("bYear", 2012);
            endMonth = data.getIntExtra("bMonth", 1);
            endDay = data.getIntExtra("bDay", 1);
            endHour = data.getIntExtra("bHour", 0);
            endMinute = data.getIntExtra("bMinute", 0);

            endTimeEdit.setText(endYear + "-" + padTwoDigits(endMonth) + "-"
                    + padTwoDigits(endDay) + "  " + padTwoDigits(endHour) + ":"
                    + padTwoDigits(endMinute));

        } else if ((resultCode == Activity.RESULT_OK)
                && (requestCode == 156)) {
            // 图库取照片
            ContentResolver resolver = getActivity().getContentResolver();
            Uri originalUri;
            try {
                // getBitmap decodes the whole image into galleryBitmap, which is kept until
                // onDestroy.
                originalUri = data.getData(); //获得图片的uri
                galleryBitmap = MediaStore.Images.Media.getBitmap(resolver,
                        originalUri); // 显得到bitmap图片
                // 得到图片
                String[] proj = {MediaStore.Images.Media.DATA};

                // Resolves the content Uri to a file path through the DATA column, because
                // uploadContentPic needs a File. Any exception here is reported with a toast and
                // leaves picPath as it was.
                Cursor cursor = getActivity().managedQuery(originalUri, proj, null,
                        null, null);
                int column_index = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

                // The query returns the one row for this Uri, so the first row holds the path.
                cursor.moveToFirst();
                picPath = cursor.getString(column_index);
                // The resolved path is shown to the user as a short toast.
                MyToast.toast(getActivity(), picPath, Toast.LENGTH_SHORT);
                picLayout.setVisibility(View.VISIBLE);
                // The preview is decoded again from the file path, not taken from galleryBitmap.
                contentPic.setBackgroundDrawable(Drawable.createFromPath(picPath));

            } catch (Exception e) {
                e.printStackTrace();
                MyToast.toast(getActivity(), "图片读取失败", Toast.LENGTH_SHORT);
            }

        } else if ((resultCode == Activity.RESULT_OK)
                && (requestCode == 157)) {
            // 拍照取照片

            Bundle extras = null;

            // The picture is first decoded from the file at the returned Uri's path. If that fails
            // or no Uri came back, the "data" extra is used instead.
            Uri uri = data.getData();
            if (uri != null) {
                photoBitmap = BitmapFactory.decodeFile(uri.getPath());
            }
            if (photoBitmap == null) {
                extras = data.getExtras();
                if (extras != null) { //手机上有些设置直接回传小图,则在这里直接获取到bitmap
                    photoBitmap = (Bitmap) extras
                            .get("data");
                }
            }

            ByteArrayOutputStream baos = null;
            BufferedOutputStream bos = null;
            FileOutputStream fos = null;
            try {
                baos = new ByteArrayOutputStream();
                // The JPEG is encoded at quality 100 into memory. If photoBitmap is still null,
                // the exception is caught below and picPath keeps its old value.
                photoBitmap.compress(CompressFormat.JPEG, 100, baos);
                byte[] bytes = baos.toByteArray();
                /** 此处将图片保存到本地 **/
                String storage = Environment.getExternalStorageDirectory()
                        .toString();
                // The folder is the external storage root itself; mkdir only runs when it does not
                // exist.
                File folder = new File(storage);
                if (!folder.exists()) {
                    folder.mkdir();
                }
                // A random UUID in the name keeps each capture in its own file, named
                // event<uuid>.jpg.
                File file = new File(storage, "event" + UUID.randomUUID()
                        + ".jpg"); // 文件名
                fos = new FileOutputStream(file);
                bos = new BufferedOutputStream(fos);
                bos.write(bytes);

                // picPath now names the saved file, so the next uploadContentPic sends this
                // capture.
                picPath = file.getPath();
                picLayout.setVisibility(View.VISIBLE);
                contentPic.setBackgroundDrawable(Drawable.createFromPath(picPath));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Each stream is closed in its own try, so one failure does not skip the others;
                // closing bos writes its buffered bytes through fos.
                try {
                    if (baos != null) {
                        baos.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (bos != null) {
                        bos.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    // Adds a leading zero below 10, so 7 gives "07" and 12 gives "12".
    private static String padTwoDigits(int digits) {
        String snumber = digits + "";
        if (digits < 10) {
            snumber = "0" + snumber;
        }
        return snumber;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both bitmaps are freed when the fragment is destroyed. photoBitmap may already be null
        // after a successful upload.
        if (galleryBitmap != null) {
            galleryBitmap.recycle();
        }
        if (photoBitmap != null) {
            photoBitmap.recycle();
        }
    }

}
