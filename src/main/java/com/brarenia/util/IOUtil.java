package com.brarenia.util;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stream and file helpers: a file as Base64 text for the upload calls of NetEngine, a stream read
 * into a String, and the app's cache directory.
 */
public class IOUtil {

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	/**
	 * The file's bytes as Base64 (no line breaks); an unreadable file gives "".
	 */
	public static String getEncodedFileContent(File file) {
		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			return Base64.encodeToString(readAll(in), Base64.NO_WRAP);
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Reads the stream to its end as UTF-8 text and closes it; a read error gives "".
	 */
	public static String getInputContent(InputStream in) {
		try {
			return new String(readAll(in), "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		} finally {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}

	public static File getCacheDir(Context context) {
		return context.getCacheDir();
	}
}
