/*
 * Binds the basic-info screen's views into a BasicInfoFragment. inject first runs the
 * FakeActionBarFragment binding, then looks up each view by id in source through the ButterKnife
 * Finder, casts it and stores it in a field of the fragment. It also wires a click on the avatar
 * to ChangePhoto. reset clears the parent's fields first and then the four fields set here.
 */
package com.brarenia.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;

import com.brarenia.diabetes.R;
import com.brarenia.fakeactionbar.FakeActionBarFragment$$ViewInjector;
import com.brarenia.view.RoundImageView;

public class BasicInfoFragment$$ViewInjector
{
    /**
     * Each lookup that returns null throws IllegalStateException at once, so every field after it
     * stays unset. The casts assume the layout uses EditText and RoundImageView for these ids; any
     * other view type throws ClassCastException.
     */
    public static void inject( Finder finder, final BasicInfoFragment target, Object source )
    {
        FakeActionBarFragment$$ViewInjector.inject( finder, target, source );
        View view;
        view = finder.findById( source, R.id.et_accountprogram_nickname );
        if ( view == null )
        {
            throw new IllegalStateException( "Required view with id '2131230977' for field 'et_Nickname' was not found. If this view is optional add '@Optional' annotation." );
        }
        target.nicknameInput = ( EditText ) view;
        view = finder.findById( source, R.id.et_accountprogram_username );
        if ( view == null )
        {
            throw new IllegalStateException( "Required view with id '2131230975' for field 'et_Username' was not found. If this view is optional add '@Optional' annotation." );
        }
        target.usernameInput = ( EditText ) view;
        view = finder.findById( source, R.id.et_accountprogram_mail );
        if ( view == null )
        {
            throw new IllegalStateException( "Required view with id '2131230976' for field 'et_Email' was not found. If this view is optional add '@Optional' annotation." );
        }
        target.emailInput = ( EditText ) view;
        view = finder.findById( source, R.id.person_img );
        if ( view == null )
        {
            throw new IllegalStateException( "Required view with id '2131230974' for field 'pImg' and method 'ChangePhoto' was not found. If this view is optional add '@Optional' annotation." );
        }
        target.avatarView = ( RoundImageView ) view;
        // The listener keeps the final target, so a tap calls ChangePhoto on that same fragment.
        // That call needs photoDialog to have been built by initDialog first.
        view.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View view )
            {
                target.ChangePhoto();
            }
        }
         );
    }

    /**
     * Pass the same target that was given to inject. Once the fields are cleared, any later use of
     * them meets null.
     */
    public static void reset( BasicInfoFragment target )
    {
        FakeActionBarFragment$$ViewInjector.reset( target );
        target.nicknameInput = null;
        target.usernameInput = null;
        target.emailInput = null;
        target.avatarView = null;
    }
}
