package com.brarenia.fragment;

import android.content.Intent;
import android.view.View;

import com.Zbar.CameraActivity;

/**
 * Scan button handler. It opens the camera screen with request code 1, which onActivityResult
 * checks before reading the result.
 */
final class VipQualificationFragment$$ViewInjector$1 implements View.OnClickListener {
  private VipQualificationFragment fragment;
    VipQualificationFragment$$ViewInjector$1(VipQualificationFragment fragment) {
          this.fragment = fragment;
        }
  public final void onClick(
        final android.view. View view) {
          fragment.startActivityForResult(new Intent(fragment.getActivity(), CameraActivity.class),
                  1);
        }
      }
