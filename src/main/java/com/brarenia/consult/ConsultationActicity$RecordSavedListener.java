/*
 * Stores a saved recording as recordFile, runs onRecordFinished, then sets recordPath from the
 * file and refreshes the record view; onRecordFinished therefore still sees the previous
 * recordPath.
 */
package com.brarenia.consult;

import com.brarenia.inter.RecordListener;

import java.io.File;

class ConsultationActicity$RecordSavedListener implements RecordListener {
    private ConsultationActicity activity;

    ConsultationActicity$RecordSavedListener(ConsultationActicity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRecordSaved(File file) {
        this.activity.recordFile = file;
        ConsultationActicity.onRecordFinished(this.activity);
        this.activity.recordPath = this.activity.recordFile.getAbsolutePath();
        this.activity.updateRecordView();
    }
}
