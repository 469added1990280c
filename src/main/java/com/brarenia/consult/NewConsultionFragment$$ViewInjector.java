/*
 * Runs the base bar injector first, then finds two required views and stores them on the fragment,
 * failing with IllegalStateException if either is absent. It then attaches click listeners to
 * three image buttons that call the fragment's gallery, camera and voice methods. reset undoes
 * only the field bindings.
 */
package com.brarenia.consult;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

/**
 * Binds NewConsultionFragment's @InjectView fields and its @OnClick methods (gallery, camera,
 * voice) by resource id.
 */
public class NewConsultionFragment$$ViewInjector {
  public static void inject(Finder finder, final NewConsultionFragment target, Object source) {
    // Base fragment bindings are applied before this fragment's own.
    FakeActionBarFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.et_description);
    if (view == null) {
      throw new IllegalStateException("Required view 'et_description' was not found.");
    }
    target.et_description = (EditText) view;
    view = finder.findById(source, R.id.imageViewContainer);
    if (view == null) {
      throw new IllegalStateException("Required view 'imageViewContainer' was not found.");
    }
    target.imageViewContainer = (LinearLayout) view;
    // Each listener captures the final target, so a click calls the fragment that was injected.
    finder.findById(source, R.id.consult_img1).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.getImg1();
      }
    });
    finder.findById(source, R.id.consult_img2).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.getImg2();
      }
    });
    finder.findById(source, R.id.consult_img3).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.getVoice();
      }
    });
  }

  public static void reset(NewConsultionFragment target) {
    // Clears the base fields too; listeners stay attached to their views.
    FakeActionBarFragment$$ViewInjector.reset(target);
    target.et_description = null;
    target.imageViewContainer = null;
  }
}
