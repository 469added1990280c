/*
 * Collects a consultation made of a typed description, photos and recorded voice clips, and shows
 * each attachment as a tappable thumbnail in one container. Photos arrive as bitmaps through
 * addBitmap, are written to numbered temp JPEGs on external storage, and are tracked in imageFiles
 * in the same order as the photo thumbnails. Removing a photo renames files to keep that order and
 * naming in step. Voice recording runs through a dialog built once in onActivityCreated: getVoice
 * starts the recorder and timer, and the dialog's buttons stop it and either delete the file or
 * add a playable thumbnail. submit posts the description together with imageFiles, and
 * onActivityCreated must run first because it creates imageFiles and the voice dialog.
 */
package com.brarenia.consult;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.activity.PictureShowActivity;
import com.brarenia.diabetes.R;
import com.brarenia.engine.NetEngine;
import com.brarenia.fakeactionbar.FLayout;
import com.brarenia.fakeactionbar.FTitle;
import com.brarenia.fakeactionbar.FakeActionBarFragment;
import com.brarenia.util.MP3Recorder;
import com.brarenia.util.MyToast;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

@FTitle(titleRes = -1)
@FLayout(layout = R.layout.new_consultion)
public class NewConsultionFragment extends FakeActionBarFragment {

    @InjectView(R.id.et_description)
    public EditText et_description;
    /**
     * Holds photo and voice thumbnails in the order they were added; photo views carry the tag
     * "photo" so removal can tell them apart from voice thumbnails.
     */
    @InjectView(R.id.imageViewContainer)
    LinearLayout imageViewContainer;


    ProgressDialog progressDialog;
    /**
     * Photo temp files, where index i matches the i-th "photo"-tagged child of imageViewContainer;
     * created in onActivityCreated and passed whole to submit.
     */
    public ArrayList<File> imageFiles;
    public MediaPlayer mediaPlayer;
    private LayoutInflater inflater;
    private AlertDialog.Builder dialogBuilder;
    private ImageView voiceImage;
    private TextView dialogText;
    TextView timeText;
    private TextView cancelText;
    private TextView sureText;
    /**
     * Set true when the sure button keeps a recording and false when cancel discards it.
     */
    public boolean voiceSaved = false;
    /**
     * Shared with the ticker thread, which checks it about once a second and exits once it turns
     * false.
     */
    Boolean isRecording = false;
    AlertDialog voiceDialog;
    /**
     * Absolute path of the last photo written by addBitmap; cleared whenever any thumbnail is
     * removed.
     */
    String lastPath;
    MP3Recorder recorder;
    /**
     * File of the current or most recent recording; each getVoice call replaces it.
     */
    public File voiceFile = null;
    AnimationDrawable recordAnimation;
    AnimationDrawable playAnimation;
    /**
     * Start time of the current recording, set on message 1 and subtracted on every message 5.
     */
    long startTime = 0;
    /**
     * Handed to the recorder in getVoice; message 1 starts the clock and a ticker thread, and
     * message 5 refreshes the elapsed-time label.
     */
    Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                startTime = System.currentTimeMillis();
                // The ticker only posts message 5, so the label is updated on the handler's thread
                // rather than on this background thread.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        while (isRecording) {
                            timerHandler.sendEmptyMessage(5);
                            try {
                                sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }.start();

            }
            if (msg.what == 5) {
                // Example: 3,725,000 ms gives hour 1, minutes 62 % 60 = 2 and seconds 3725 % 60 =
                // 5, shown as "1:2:5" with no zero padding; hours are not wrapped.
                long mills = System.currentTimeMillis() - startTime;
                long minutes = mills / 60000 % 60;
                long hour = mills / 3600000;
                long s = mills / 1000 % 60;
                timeText.setText(hour + ":" + minutes + ":" + s);
            }
        }
    };


    /**
     * Maps the EXIF orientation tag to clockwise degrees of 90, 180 or 270; normal, mirrored or
     * unknown tags and unreadable files all give 0.
     */
    public static int getExifRotation(String imgPath) {
        try {
            ExifInterface exif = new ExifInterface(imgPath);
            // 读取图片中相机方向信息
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int degree = 0;
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
            return degree;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns a new filtered bitmap rotated by angle; createBitmap sizes the result to the rotated
     * bounds, so a 90-degree turn swaps width and height, and the source bitmap is left to the
     * caller.
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        // 旋转图片
        Matrix m = new Matrix();
        m.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }


    /*
     * (non-Javadoc)
     * 
     * @see com.brarenia.fakeactionbar.FakeActionBarFragment#onActionSelected(int)
     */
    @Override
    protected final void onActionSelected(int menuId) {
        // Any action selection finishes the host activity after the base class has handled it.
        super.onActionSelected(menuId);
        getActivity().finish();
    }


    /**
     * Takes ownership of bit: it is compressed to JPEG at quality 100 and then recycled, so
     * callers must not use it afterwards. Any exception is caught, printed and shown as a toast.
     */
    public final void addBitmap(Bitmap bit) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bit.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] bytes = baos.toByteArray();
            String path = Environment.getExternalStorageDirectory().toString();
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdir();
            }
            // The new photo takes the list size as both its index and its file name; for example,
            // with two photos already held it becomes temp2.jpg at index 2. A leftover file with
            // that name is deleted first.
            final int imgIndex = imageFiles.size();
            File imgFile = new File(path, "temp" + imgIndex + ".jpg");
            if (imgFile.exists()) {
                imgFile.delete();
            }
            imageFiles.add(imgIndex, imgFile);
            FileOutputStream fos = new FileOutputStream(imgFile);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            try {
                bos.write(bytes);
            } finally {
                bos.close();
            }
            if (!bit.isRecycled()) {
                bit.recycle();
            }
            lastPath = imgFile.getAbsolutePath();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            options.inSampleSize = 4;
            FileInputStream lastStream = new FileInputStream(new File(lastPath));
            BitmapFactory.decodeStream(lastStream, null, options);
            lastStream.close();

            // The thumbnail is 80 dp square, so a density of 2.0 gives 160 px, while the 10
            // margins are raw pixels.
            float density = this.getResources().getDisplayMetrics().density;
            ImageView imageView = new ImageView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (80 * density), (int) (80 * density));
            params.setMargins(10, 10, 10, 10);
            imageView.setLayoutParams(params);
            imageView.setTag("photo");
            File file = imageFiles.get(imgIndex);
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = false;
            // Decodes at a tenth of each dimension to keep the thumbnail bitmap small.
            opts.inSampleSize = 10;
            final Bitmap bitmap = BitmapFactory.decodeStream(fis, null, opts);
            if (fis != null) {
                fis.close();
            }
            imageView.setImageBitmap(bitmap);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent i = new Intent(getActivity(), PictureShowActivity.class);
                    // Opens the full image at the index captured when this thumbnail was added.
                    i.putExtra("url", imageFiles.get(imgIndex).getAbsolutePath());
                    startActivity(i);
                }
            });
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View arg0) {
                    // Earlier removals can shrink the list below this thumbnail's original index,
                    // so the position is counted from the photo thumbnails before it on confirm.
                    final int position = imgIndex;
                    final View view = arg0;
                    new AlertDialog.Builder(getActivity()).setMessage("取消使用该照片?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            // Example: with children [photo, photo, voice, photo], long-pressing
                            // the last one gives p = 2, which is its slot in imageFiles.
                            int p = 0;
                            for (int c = imageViewContainer.indexOfChild(view) - 1; c >= 0; c--) {
                                if ("photo".equals(imageViewContainer.getChildAt(c).getTag())) {
                                    p++;
                                }
                            }
                            imageViewContainer.removeView(view);
                            lastPath = null;
                            String absolutePath = imageFiles.get(p).getAbsolutePath();
                            imageFiles.remove(p);
                            File deletefile = new File(absolutePath);
                            if (deletefile.exists()) {
                                deletefile.delete();
                            }
                            System.out.println("移除以后的size是" + imageFiles.size() + absolutePath);
                            // Later files each shift down by one name, so names stay temp0 to
                            // temp(n-1) matching their indexes. Example with temp0, temp1 and
                            // temp2 and p = 0: temp0 is deleted, temp1 is renamed to temp0, then
                            // temp2 to temp1. With one file left, it takes the removed name only
                            // when p was 0.
                            if (imageFiles.size() == 1) {
                                if (p == 0) {
                                    imageFiles.get(0).renameTo(new File(absolutePath));
                                    imageFiles.set(0, new File(absolutePath));
                                }
                                System.out.println(imageFiles.get(0).getName());
                            } else {
                                String target = absolutePath;
                                for (int i = p; i < imageFiles.size(); i++) {
                                    String next = imageFiles.get(i).getAbsolutePath();
                                    imageFiles.get(i).renameTo(new File(target));
                                    imageFiles.set(i, new File(target));
                                    target = next;
                                }
                            }
                        }
                    }).setNegativeButton("取消", null).show();
                    // Returning true consumes the long press, so no click is delivered after it.
                    return true;
                }
            });
            imageViewContainer.addView(imageView);

        } catch (Exception e) {
            e.printStackTrace();
            MyToast.toast(getActivity(), "" + e.getMessage(), Toast.LENGTH_SHORT);
        }
    }

    /**
     * params[0] is sent as the consultation text, so at least one argument is required.
     */
    public final void submit(String... params) {
        NetEngine.postConsultation(appConfig.getUid(), params[0], this.imageFiles, new AsyncHttpResponseHandler() {
            /*
             * (non-Javadoc)
             * 
             * @see
             * com.loopj.android.http.AsyncHttpResponseHandler#onFailure(java
             * .lang.Throwable, java.lang.String)
             */
            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
                System.out.println("失败====" + content);
            }

            /*
             * (non-Javadoc)
             * 
             * @see
             * com.loopj.android.http.AsyncHttpResponseHandler#onFinish()
             */
            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after either success or failure, closing the dialog that onStart
                // opened.
                progressDialog.dismiss();
            }

            /*
             * (non-Javadoc)
             * 
             * @see com.loopj.android.http.AsyncHttpResponseHandler#onStart()
             */
            @Override
            public void onStart() {
                super.onStart();
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage("提交中,请稍候...");
                progressDialog.show();
            }

            /*
             * (non-Javadoc)
             * 
             * @see
             * com.loopj.android.http.AsyncHttpResponseHandler#onSuccess(java
             * .lang.String)
             */
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                // Success is judged by the reply containing the text "true" anywhere; any other
                // reply is shown to the user as a failure toast.
                if (content.contains("true")) {
                    hideKeyboard();
                    startActivity(new Intent(getActivity(), AskFinishActivity.class));
                } else {
                    System.out.println("失败====" + content);
                    MyToast.toast(getActivity(), "失败：" + content, Toast.LENGTH_SHORT);
                }
            }
        });
    }


    /**
     * Expects voiceFile to be set and playAnimation to be taken from the tapped thumbnail
     * beforehand. A player that is still playing is stopped and reset so a new source can be set.
     * After completion the player is released and nulled, so the next call builds a fresh one.
     */
    public final void playVoice() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
        try {
            mediaPlayer.setDataSource(voiceFile.getAbsolutePath());
            mediaPlayer.prepare();
        } catch (IOException e1) {
            e1.printStackTrace();
            // On a load failure the player is reset for reuse and the animation never starts.
            mediaPlayer.reset();
            return;
        }
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer arg0) {
                playAnimation.stop();
                playAnimation = null;
                mediaPlayer.release();
                mediaPlayer = null;
            }
        });
        playAnimation.setOneShot(false);
        playAnimation.start();
    }


    @OnClick(R.id.consult_img1)
    void getImg1() {
        // Request code 1 picks from the gallery and 0 captures from the camera. Both are started
        // from the host activity, so their results go to its onActivityResult rather than this
        // fragment's.
        Intent imgIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        this.getActivity().startActivityForResult(imgIntent, 1);
    }

    @OnClick(R.id.consult_img2)
    void getImg2() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        this.getActivity().startActivityForResult(intent, 0);
    }


    @OnClick(R.id.consult_img3)
    void getVoice() {
        // Ignored while a recording runs. Each new recording gets a file named from the current
        // time to the second, under ExampleApp on external storage.
        if (!isRecording) {
            voiceDialog.show();
            isRecording = true;
            String dir = Environment.getExternalStorageDirectory().getPath();
            DateFormat dateformat = new DateFormat();
            String date = dateformat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)).toString();
            String path = dir + "/ExampleApp/YY" + date + ".mp3";
            voiceFile = new File(path);
            recorder = new MP3Recorder(voiceFile.getAbsolutePath(), 8000);
            // Gives the recorder the timer handler so that the elapsed label can be driven while
            // recording.
            recorder.setHandle(timerHandler);
            voiceImage.setImageResource(R.drawable.animation1);
            dialogText.setText("正在录音...");
            // The animation is read back from the image view after the resource is set, so
            // animation1 must be an animation-list drawable or the cast fails.
            recordAnimation = (AnimationDrawable) voiceImage.getDrawable();
            recordAnimation.setOneShot(false);
            recordAnimation.start();
            recorder.start();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.brarenia.fakeactionbar.FakeActionBarFragment#onActivityCreated(android
     * .os.Bundle)
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created here rather than at construction; addBitmap and submit rely on it existing.
        imageFiles = new ArrayList<File>();
        mediaPlayer = new MediaPlayer();
        inflater = this.getActivity().getLayoutInflater();
        // 初始化录音动画弹出框
        dialogBuilder = new AlertDialog.Builder(getActivity());
        View alertview = inflater.inflate(R.layout.voice_dialog, null);
        dialogText = (TextView) alertview.findViewById(R.id.dialog_tv);
        timeText = (TextView) alertview.findViewById(R.id.void_tv);
        cancelText = (TextView) alertview.findViewById(R.id.cancle);
        voiceImage = (ImageView) alertview.findViewById(R.id.void_img);
        // Cancel stops the recording and deletes its file. Clearing isRecording also ends the
        // ticker thread and lets getVoice start again.
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (voiceDialog.isShowing()) {
                    voiceDialog.dismiss();
                }
                recordAnimation.stop();
                recorder.stop();
                isRecording = false;
                voiceFile.delete();
                voiceSaved = false;
            }
        });
        sureText = (TextView) alertview.findViewById(R.id.sure);
        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (voiceDialog.isShowing()) {
                    voiceDialog.dismiss();
                }
                recordAnimation.stop();
                voiceSaved = true;
                recorder.stop();
                isRecording = false;
                // Captures this recording's file so the thumbnail keeps pointing at it after a
                // later getVoice replaces voiceFile.
                final File savedVoice = voiceFile;
                float density = NewConsultionFragment.this.getResources().getDisplayMetrics().density;
                ImageView imageView = new ImageView(getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (80 * density), (int) (80 * density));
                params.setMargins(10, 10, 10, 10);
                imageView.setLayoutParams(params);
                imageView.setImageResource(R.drawable.animation2);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // The tapped view's drawable becomes the play animation that playVoice
                        // starts and that its completion listener stops.
                        playAnimation = (AnimationDrawable) ((ImageView) arg0).getDrawable();
                        playVoice();
                    }
                });
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View arg0) {
                        final View view = arg0;
                        new AlertDialog.Builder(getActivity()).setMessage("取消使用该录音?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                imageViewContainer.removeView(view);
                                lastPath = null;
                                // The clip is taken out of imageFiles if it is there and deleted
                                // from storage.
                                imageFiles.remove(savedVoice);
                                savedVoice.delete();
                            }
                        }).setNegativeButton("取消", null).show();
                        return true;
                    }
                });
                imageViewContainer.addView(imageView);
            }
        });
        dialogBuilder.setView(alertview);
        // One dialog instance is reused for every recording, so getVoice updates its text and
        // image views in place.
        voiceDialog = dialogBuilder.create();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int currentOrientation = newConfig.orientation;
    }
}
