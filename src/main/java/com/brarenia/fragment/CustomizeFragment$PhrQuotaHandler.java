package com.brarenia.fragment;

import android.os.Handler;
import android.os.Message;

import timber.log.Timber;

/**
 * Built with the no-argument Handler constructor, so it is tied to the Looper of the creating
 * thread and handles messages there.
 */
class CustomizeFragment$PhrQuotaHandler  extends Handler {

        private CustomizeFragment fragment;

        CustomizeFragment$PhrQuotaHandler(CustomizeFragment CustomizeFragment) {
            fragment = CustomizeFragment;
        }

        /*
         * handle the result of fetching phr and quota
         */
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {


                case 190:
                    Timber.d("成功获取phr和quota");
                    // phr is stored before quota.
                    fragment.appConfig.setPhr(fragment.phr);
                    fragment.appConfig.setQuota(fragment.quota);
                     // The reload runs only while the fragment is attached; a late message still
                     // stores them but skips it.
                     if (fragment.getActivity() != null)
                    fragment.loadSavedData();
                    break;
                // Failure is only logged, and any other what value is ignored.
                case 191:
                    Timber.d("失败获取phr和quota");
                    break;
            }
        }
    }
