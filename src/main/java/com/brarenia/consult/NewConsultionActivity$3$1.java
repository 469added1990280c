package com.brarenia.consult;

import android.content.DialogInterface;

/**
 * Confirming removal empties the container, clears the path and brings back the add button.
 */
class NewConsultionActivity$3$1 implements DialogInterface.OnClickListener {
		private NewConsultionActivity$3 owner;
		NewConsultionActivity$3$1(NewConsultionActivity$3 owner) {
			this.owner = owner;
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			NewConsultionActivity.clearAttachment(owner.activity);
		}
	}
