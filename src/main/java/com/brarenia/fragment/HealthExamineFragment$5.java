package com.brarenia.fragment;

import android.content.DialogInterface;

import com.brarenia.engine.NetEngine;
import com.brarenia.util.Utils;

class HealthExamineFragment$5
  implements DialogInterface.OnClickListener
{
  private HealthExamineFragment fragment;

  HealthExamineFragment$5(HealthExamineFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // The index order is fixed: submitHealthTrack takes these by position and
    // HealthExamineFragment$6 reads the same indices back.
    String[] values = new String[12];
    values[0] = ("" + this.fragment.userInfo.getUid()); //userId
    // The time is sent as Utils.strToLongHTrack applied to the yyyy-MM-dd button text.
    values[1] = "" + Utils.strToLongHTrack(this.fragment.timeButton.getText().toString()); //time
    values[2] = this.fragment.weightEdit.getText().toString(); //weight
    values[3] = this.fragment.fbgEdit.getText().toString(); //fbg
    values[4] = this.fragment.pbgEdit.getText().toString(); //pbg
    values[5] = this.fragment.hba1cEdit.getText().toString(); //hba
    values[6] = this.fragment.sysEdit.getText().toString(); //sys
    values[7] = this.fragment.diaEdit.getText().toString(); //dia
    values[8] = this.fragment.triEdit.getText().toString(); //tri
    values[9] = this.fragment.choEdit.getText().toString(); //cho
    values[10] = this.fragment.hdlcEdit.getText().toString(); //hdl
    values[11] = this.fragment.ldlcEdit.getText().toString(); //ldl
    // Blank fields go as empty strings. The same array goes to the handler for the local save.
    NetEngine.submitHealthTrack(values[0], values[1], values[2], values[3], 
              values[4], values[5], values[6], values[7], values[8], values[9],
              values[10], values[11], "", new HealthExamineFragment$6(this.fragment, values));
    dialog.dismiss();
  }
}
