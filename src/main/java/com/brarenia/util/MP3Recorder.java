package com.brarenia.util;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;

import de.sciss.jump3r.lowlevel.LameEncoder;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records the microphone (16-bit mono PCM at the given sample rate, read from AudioRecord) on a
 * thread of its own and encodes it to an MP3 file at path with the LAME encoder. The handler set
 * with setHandle gets what 1 once recording has started. stop() ends the recording and returns
 * when the file is complete.
 */
public class MP3Recorder {

	public static final int MSG_REC_STARTED = 1;

	private final String path;
	private final int sampleRate;
	private Handler handler;
	private volatile boolean recording;
	private Thread thread;

	public MP3Recorder(String path, int sampleRate) {
		this.path = path;
		this.sampleRate = sampleRate;
	}

	public void setHandle(Handler handler) {
		this.handler = handler;
	}

	public void start() {
		if (recording) {
			return;
		}
		recording = true;
		thread = new Thread("MP3Recorder") {
			@Override
			public void run() {
				record();
			}
		};
		thread.start();
	}

	private void record() {
		int bufferSize = Math.max(AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT), sampleRate / 5 * 2);
		AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
		LameEncoder encoder = new LameEncoder(new javax.sound.sampled.AudioFormat(sampleRate, 16, 1, true, false),
				32, LameEncoder.CHANNEL_MODE_MONO, LameEncoder.QUALITY_MIDDLE, false);
		FileOutputStream out = null;
		try {
			new java.io.File(path).getAbsoluteFile().getParentFile().mkdirs();
			out = new FileOutputStream(path);
			audioRecord.startRecording();
			if (handler != null) {
				handler.sendEmptyMessage(MSG_REC_STARTED);
			}
			byte[] pcm = new byte[bufferSize];
			byte[] mp3 = new byte[encoder.getMP3BufferSize()];
			while (recording) {
				int read = audioRecord.read(pcm, 0, pcm.length);
				if (read > 0) {
					for (int done = 0; done < read; done += encoder.getPCMBufferSize()) {
						int n = encoder.encodeBuffer(pcm, done, Math.min(encoder.getPCMBufferSize(), read - done), mp3);
						out.write(mp3, 0, n);
					}
				}
			}
			out.write(mp3, 0, encoder.encodeFinish(mp3));
		} catch (IOException | IllegalStateException e) {
			e.printStackTrace();
		} finally {
			recording = false;
			encoder.close();
			if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
				audioRecord.stop();
			}
			audioRecord.release();
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void stop() {
		recording = false;
		if (thread != null) {
			try {
				thread.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			thread = null;
		}
	}
}
