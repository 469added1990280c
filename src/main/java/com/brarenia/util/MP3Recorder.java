package com.brarenia.util;

import android.media.MediaRecorder;
import android.os.Handler;

import java.io.IOException;

/**
 * Records the microphone into the file at path (AAC in an MPEG-4 container, at the given sample
 * rate). The handler set with setHandle gets what 1 once recording has started.
 */
public class MP3Recorder {

	public static final int MSG_REC_STARTED = 1;

	private final String path;
	private final int sampleRate;
	private MediaRecorder mediaRecorder;
	private Handler handler;

	public MP3Recorder(String path, int sampleRate) {
		this.path = path;
		this.sampleRate = sampleRate;
	}

	public void setHandle(Handler handler) {
		this.handler = handler;
	}

	public void start() {
		if (mediaRecorder != null) {
			return;
		}
		mediaRecorder = new MediaRecorder();
		mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		mediaRecorder.setAudioSamplingRate(sampleRate);
		mediaRecorder.setOutputFile(path);
		try {
			mediaRecorder.prepare();
			mediaRecorder.start();
		} catch (IOException e) {
			e.printStackTrace();
			mediaRecorder.release();
			mediaRecorder = null;
			return;
		} catch (RuntimeException e) {
			e.printStackTrace();
			mediaRecorder.release();
			mediaRecorder = null;
			return;
		}
		if (handler != null) {
			handler.sendEmptyMessage(MSG_REC_STARTED);
		}
	}

	public void stop() {
		if (mediaRecorder == null) {
			return;
		}
		try {
			mediaRecorder.stop();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		mediaRecorder.release();
		mediaRecorder = null;
	}
}
