package com.brarenia.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.brarenia.diabetes.R;
import com.brarenia.util.MyToast;

/**
 * Handles query results: 190 binds the data, 191 reports failure, and other codes are ignored.
 */
class UserDanganActivity$3 extends Handler {
    private UserDanganActivity activity;


    UserDanganActivity$3(UserDanganActivity activity) {
        this.activity = activity;
    }


    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch(msg.what){
            case 190:
                // A missing or empty age, or the literal string "null", means no profile has been
                // set up yet. The views stay unbound.
                if(activity.phr==null ||activity.phr.getAge()==null ||activity.phr.getAge().equals("null")||activity.phr.getAge().equals(""))
                {
                    activity.progressDialog.dismiss();
                    MyToast.toast(activity.getApplicationContext(), "请先到 \"个性定制\"去初始化定制档案", Toast.LENGTH_SHORT);
                }
                else{
                    float foodWeight[] = new float[4];
                    float vegetableWeight[] = new float[4];
                    float foodCombine = activity.quota.starchyFood + activity.quota.meat + activity.quota.vegetable + activity.quota.fruit;
                    foodWeight[0] = activity.quota.starchyFood / foodCombine;
                    foodWeight[1] = activity.quota.meat / foodCombine;
                    foodWeight[2] = activity.quota.fruit / foodCombine;
                    foodWeight[3] = activity.quota.vegetable / foodCombine;
                    float vegetableCombine = activity.quota.darkGreenVegetable + activity.quota.orangeVegetable + activity.quota.otherVegetable + activity.quota.fungiAlgae;
                    vegetableWeight[0] = activity.quota.darkGreenVegetable / vegetableCombine;
                    vegetableWeight[1] = activity.quota.orangeVegetable / vegetableCombine;
                    vegetableWeight[2] = activity.quota.otherVegetable / vegetableCombine;
                    vegetableWeight[3] = activity.quota.fungiAlgae / vegetableCombine;
                    // Both sections are filled only on this path, quota first and then profile.
                    activity.bindQuota(activity.quota);
                    activity.bindPhr(activity.phr);
                    MyToast.toast(activity.getApplicationContext(),activity.getResources().getString(R.string.query_success) ,Toast.LENGTH_LONG);
                    if (activity.progressDialog != null && activity.progressDialog.isShowing())
                        activity.progressDialog.dismiss();
                }
                break;
            case 191:
                // On failure, any values already on screen are left unchanged.
                MyToast.toast(activity.getApplicationContext(),activity.getResources().getString(R.string.query_failed) ,Toast.LENGTH_LONG);
                if (activity.progressDialog != null&& activity.progressDialog.isShowing())
                    activity.progressDialog.dismiss();
                break;
        }
}
}
