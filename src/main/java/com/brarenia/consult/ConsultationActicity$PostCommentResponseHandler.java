/*
 * Handles one comment send. onStart appends a placeholder row for the user's message and
 * attachment, and the server's reply then marks that row sent or failed. The row's created field
 * holds its state: 0 while pending, -1 after a failure, and the current time once the reply
 * contains true. Both outcomes refresh the adapter and show a toast, but only success calls
 * resetInput.
 */
package com.brarenia.consult;

import android.widget.Toast;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

import java.io.File;

class ConsultationActicity$PostCommentResponseHandler extends AsyncHttpResponseHandler {
    private ConsultationActicity activity;
    // This send's own row; ownComment is taken by the next send when one starts before this reply.
    private Comment comment;

    ConsultationActicity$PostCommentResponseHandler(ConsultationActicity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable, String string) {
        super.onFailure(throwable, string);
        this.comment.created = -1;
        this.activity.adapter.notifyDataSetChanged();
        MyToast.toast(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.check_network), Toast.LENGTH_LONG);
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.comment = this.activity.ownComment = new Comment();
        this.activity.ownComment.uid = this.activity.userInfo.getUid();
        this.activity.ownComment.created = 0;
        this.activity.ownComment.description = this.activity.messageText;
        this.activity.ownComment.username = this.activity.userInfo.getUsername();
        this.activity.ownComment.user_pic = this.activity.userInfo.getUserPic();
        if(this.activity.recordFile != null) {
            this.activity.ownComment.filepath = this.activity.recordFile.getAbsolutePath();
        }

        if(this.activity.recordPath != null) {
            this.activity.ownComment.filepath = "file://" + this.activity.recordPath;
        }

        this.activity.comments.add(this.activity.ownComment);
        this.activity.adapter.notifyDataSetChanged();
        this.activity.inputView.setText("");
        // The upload uses recordFile when it is set; otherwise a File is built from recordPath,
        // and uploadFile is null when neither is set.
        if(this.activity.recordFile != null) {
            this.activity.uploadFile = this.activity.recordFile;
        } else {
            this.activity.uploadFile = this.activity.recordPath != null ? new File(this.activity.recordPath) : null;
        }

    }

    @Override
    public void onSuccess(String string) {
        super.onSuccess(string);
        // Any reply containing the text true counts as accepted, because this is a substring match
        // rather than a JSON parse.
        if(string.contains("true")) {
            this.comment.created = System.currentTimeMillis();
            this.activity.adapter.notifyDataSetChanged();
            MyToast.toast(this.activity.getApplicationContext(), "发送成功", Toast.LENGTH_LONG);
            ConsultationActicity.resetInput(this.activity);
        } else {
            this.comment.created = -1;
            this.activity.adapter.notifyDataSetChanged();
            MyToast.toast(this.activity.getApplicationContext(), "发送失败", Toast.LENGTH_LONG);
        }

    }
}
