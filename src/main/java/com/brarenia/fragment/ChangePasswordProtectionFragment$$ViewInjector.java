/*
 * Binds the fragment's views from a layout source to its fields, wires the submit click, and
 * clears those bindings again. inject first runs the parent fragment's binder so inherited views
 * are bound before this fragment's own. It then looks up each required id through the Finder,
 * casts the view to the field's widget type and assigns it. reset follows the same order: the
 * parent first, then the six view fields set to null. reset never touches the submit view's
 * listener, which keeps its own reference to the fragment.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class ChangePasswordProtectionFragment$$ViewInjector
{
  /**
   * Each lookup that finds no view aborts with IllegalStateException, so the fields found before
   * it stay assigned and the ones after it stay unset.
   */
  public static void inject(Finder finder, ChangePasswordProtectionFragment fragment, Object source)
  {
    FakeActionBarFragment$$ViewInjector.inject(finder, fragment, source);
    View secretOneView = finder.findById(source, R.id.btn_secret_one);
    if (secretOneView == null)
      throw new IllegalStateException("Required view with id '2131231065' for field 'btn_SecretOne' was not found. If this view is optional add '@Optional' annotation.");
    // The casts assume each id names a widget of the field's type; a view of another type would
    // throw ClassCastException here instead of the missing-view error.
    fragment.btnSecretOne = ((Button)secretOneView);
    View secretTwoView = finder.findById(source, R.id.btn_secret_two);
    if (secretTwoView == null)
      throw new IllegalStateException("Required view with id '2131231067' for field 'btn_SecretTwo' was not found. If this view is optional add '@Optional' annotation.");
    fragment.btnSecretTwo = ((Button)secretTwoView);
    View answerOneView = finder.findById(source, R.id.et_answer_one);
    if (answerOneView == null)
      throw new IllegalStateException("Required view with id '2131231066' for field 'et_AnswerOne' was not found. If this view is optional add '@Optional' annotation.");
    fragment.etAnswerOne = ((EditText)answerOneView);
    View answerTwoView = finder.findById(source, R.id.et_answer_two);
    if (answerTwoView == null)
      throw new IllegalStateException("Required view with id '2131231068' for field 'et_AnswerTwo' was not found. If this view is optional add '@Optional' annotation.");
    fragment.etAnswerTwo = ((EditText)answerTwoView);
    View questionAreaView = finder.findById(source, R.id.questionarea);
    if (questionAreaView == null)
      throw new IllegalStateException("Required view with id '2131231064' for field 'll_Question' was not found. If this view is optional add '@Optional' annotation.");
    fragment.questionArea = ((LinearLayout)questionAreaView);
    View infoView = finder.findById(source, R.id.info);
    if (infoView == null)
      throw new IllegalStateException("Required view with id '2131231063' for field 'tv_Infos' was not found. If this view is optional add '@Optional' annotation.");
    fragment.tvInfos = ((TextView)infoView);
    View submitView = finder.findById(source, R.id.submitSecret);
    if (submitView == null)
      throw new IllegalStateException("Required view with id '2131231069' for method 'submitSecret' was not found. If this view is optional add '@Optional' annotation.");
    // The submit view is not stored in a field; only a click listener is attached, and it forwards
    // to the fragment's submitSecret.
    submitView.setOnClickListener(new SubmitSecretClickListener(fragment));
  }

  public static void reset(ChangePasswordProtectionFragment fragment)
  {
    FakeActionBarFragment$$ViewInjector.reset(fragment);
    fragment.btnSecretOne = null;
    fragment.btnSecretTwo = null;
    fragment.etAnswerOne = null;
    fragment.etAnswerTwo = null;
    fragment.questionArea = null;
    fragment.tvInfos = null;
  }

    /**
     * Holds the fragment passed in at inject time and forwards every click to its submitSecret,
     * ignoring which view was clicked.
     */
    static final class SubmitSecretClickListener implements View.OnClickListener {
      private ChangePasswordProtectionFragment fragment;

      SubmitSecretClickListener(ChangePasswordProtectionFragment fragment) {
        this.fragment = fragment;
      }

      @Override
      public final void onClick(View view) {
        this.fragment.submitSecret();
      }
    }
}
