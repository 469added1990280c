/*
 * Callback that receives the File of a record once it has been saved.
 */
package com.brarenia.inter;

import java.io.File;

public interface RecordListener {
	void onRecordSaved(File file);
}
