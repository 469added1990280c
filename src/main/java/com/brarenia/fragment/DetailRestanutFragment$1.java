package com.brarenia.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import java.util.List;

/**
 * Tries an installed app by package name, and otherwise shows BaiduFragment in this app.
 */
class DetailRestanutFragment$1 implements View.OnClickListener {
    private DetailRestanutFragment fragment;

    DetailRestanutFragment$1(DetailRestanutFragment detailRestanutFragment) {
        this.fragment = detailRestanutFragment;
    }

    public void onClick(View v) {
        boolean flag = false;
        // Lists all installed packages with no flags, only to compare package names.
        List<PackageInfo> pinfo = this.fragment.getActivity().getPackageManager().getInstalledPackages(0);
        // Open the installed takeaway app if present, otherwise fall back to the in-app page
        for (int i = 0; i < pinfo.size(); i++) {
            if (pinfo.get(i).packageName.equals("com.baidu.lbs.waimai")) {
                flag = true;
                Intent intent = new Intent();
                // Explicit component, so this activity class must exist in the installed app.
                intent.setComponent(new ComponentName("com.baidu.lbs.waimai", "com.baidu.lbs.waimai.Splash"));
                this.fragment.startActivity(intent);
                // Stops at the first match; flag then suppresses the in-app fallback.
                break;
            }
        }
        if (!flag) {
            Fragment fragment = new BaiduFragment();
            Bundle bundle = new Bundle();
            // The fallback page gets the shop id under the key "id".
            bundle.putString("id", this.fragment.business.getShop_id());
            fragment.setArguments(bundle);
            this.fragment.showFragment(fragment);
        }
    }
}
