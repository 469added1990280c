package com.brarenia.consult;

import android.content.DialogInterface;

/**
 * Confirming removal empties the container, clears the path and brings back the add button.
 */
class NewConsultionActivity$5$1 implements DialogInterface.OnClickListener {
		private NewConsultionActivity$5 owner;
		NewConsultionActivity$5$1(NewConsultionActivity$5 owner) {
			this.owner = owner;
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			NewConsultionActivity.clearAttachment(owner.activity);
		}
	}
