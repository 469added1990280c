/*
 * Counts from 0 toward F_normal in 0.2 steps every 10 ms, sending each value to
 * fragment.ringHandler. The step that reaches or passes F_normal is clamped to it and flagged with
 * arg2 1. Example: 0.5 sends 0.2, 0.4, then 0.5 with arg2 1; zero or below sends nothing.
 */
package com.brarenia.fragment;

import android.os.Message;

class NewWeightFragment$RunThread extends Thread {
   private NewWeightFragment fragment;
   private float F_normal;

   public NewWeightFragment$RunThread(NewWeightFragment fragment, float F_normal) {
      super();
      this.fragment = fragment;
      this.F_normal = F_normal;
   }

   public void run() {
      super.run();

      float count = 0.0F;
      while(count < this.F_normal) {
         try {
            sleep(10L);
         } catch (InterruptedException e) {
            e.printStackTrace();
         }

         Message msg = new Message();
         count = (float)((double)count + 0.2D);
         if(count <= this.F_normal && count != this.F_normal) {
            msg.arg2 = 0;
         } else {
            count = this.F_normal;
            msg.arg2 = 1;
         }

         msg.obj = Float.valueOf(count);
         msg.obj = Float.valueOf(count);
         this.fragment.ringHandler.sendMessage(msg);
      }

   }
}
