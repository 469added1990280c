/*
 * Binds the password form's container layout, three text inputs, hint label and submit button to a
 * ChangePasswordFragment, and routes button clicks to its submit method. inject first delegates to
 * the base action-bar binder, then resolves each id against the source and throws on the first one
 * missing. reset undoes the same fields after resetting the base ones.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;

public class ChangePasswordFragment$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder,
                              final com.brarenia.fragment.ChangePasswordFragment target, Object source) {
        com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector.inject(
                finder, target, source);
        View view;
        // The checks run in this order, so when several views are absent the exception names the
        // first of them.
        view = finder.findById(source, R.id.rest_pwd);
        if (view == null) {
            throw new IllegalStateException(
                    "Required view with id '2131231058' for field 'pwdLin' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.passwordLayout = (LinearLayout) view;
        view = finder.findById(source, R.id.et_question_old);
        if (view == null) {
            throw new IllegalStateException(
                    "Required view with id '2131231059' for field 'et_OldPassword' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.oldPasswordInput = (EditText) view;
        view = finder.findById(source, R.id.et_question_new1);
        if (view == null) {
            throw new IllegalStateException(
                    "Required view with id '2131231061' for field 'et_NewPassword1' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.newPasswordInput = (EditText) view;
        view = finder.findById(source, R.id.et_question_new2);
        if (view == null) {
            throw new IllegalStateException(
                    "Required view with id '2131231062' for field 'et_NewPassword2' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.confirmPasswordInput = (EditText) view;
        view = finder.findById(source, R.id.mydiciver);
        if (view == null) {
            throw new IllegalStateException(
                    "Required view with id '2131231060' for field 'diver' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.hintText = (TextView) view;
        // The submit button is the only binding that also installs a listener. Because any earlier
        // missing view throws first, the listener is set only once every other view was found.
        view = finder.findById(source, R.id.submitBt);
        if (view == null) {
            throw new IllegalStateException(
                    "Required view with id '2131230996' for field 'subBtn' and method 'submit' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.submitButton = (Button) view;
        // The listener holds the fragment, not the button, and reset leaves it attached to the
        // button.
        view.setOnClickListener(new SubmitClickListener(target));
    }

    public static void reset(com.brarenia.fragment.ChangePasswordFragment target) {
        // Base fields are cleared first, mirroring inject's order, then this fragment's six views.
        com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector.reset(target);
        target.passwordLayout = null;
        target.oldPasswordInput = null;
        target.newPasswordInput = null;
        target.confirmPasswordInput = null;
        target.hintText = null;
        target.submitButton = null;
    }

    /**
     * Turns any click into a call to the fragment's submit, ignoring which view was clicked.
     */
    static final class SubmitClickListener implements View.OnClickListener{
    	private ChangePasswordFragment fragment;
    	SubmitClickListener(ChangePasswordFragment fragment){
    		this.fragment = fragment;
    	}

    	@Override
    	public final void onClick(View v) {
    		fragment.submit();
    	}
    }
}
