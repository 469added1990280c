/*
 * Hosts a stack of child pages in R.id.mainFrame on top of a base pager page, whose class comes
 * from the @FragmentClass annotation on each subclass. The constructor reads that class name.
 * onCreateView adds the pager under that name as its tag, or reuses it if the child manager
 * already holds it, and registers a back-stack listener. showFragment and replaceFragment push
 * pages onto the child back stack and record them as currentFragment, which receives forwarded
 * activity results. goBack pops one page per call and returns false once the pager itself is on
 * screen; when the stack empties, the listener applies any pending page selection.
 */
package com.brarenia.fakeactionbar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarenia.diabetes.R;
import com.brarenia.fragment.AddBodyIndexAtyFragment;
import com.brarenia.fragment.DetailRestanutFragment;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import timber.log.Timber;

/**
 * 使用注解的方式，实现类不需要自行实现onCreateView()
 */
@SuppressWarnings("unused")
public abstract class PrimaryFragment extends Fragment {

    /**
     * Set in onCreateView, so getPagerFragment returns null before the view has been created.
     */
    PagerFragment pagerFragment;
    /**
     * Page to select on the pager once the back stack empties, where -1 means none; it is applied
     * only when pendingSubPosition is also set.
     */
    int pendingPosition = -1;
    int pendingSubPosition = -1;
    private boolean ready = false;
    /**
     * Fully qualified name of the annotated pager class, used both to instantiate the pager and as
     * its tag in the child fragment manager.
     */
    private String fragmentClassName;
    /**
     * Kept so that onDestroyView can unregister it, because each onCreateView registers a new one.
     */
    private FragmentManager.OnBackStackChangedListener backStackListener;

    public PrimaryFragment() {
        Class<? extends PrimaryFragment> clazz = getClass();
        if (!clazz.isAnnotationPresent(FragmentClass.class)) {
            throw new RuntimeException("请在" + getClass().getSimpleName() + "中使用@FragmentClass设置内部Fragment");
        } else {
            FragmentClass fragmentClassAnnotation = clazz.getAnnotation(FragmentClass.class);
            fragmentClassName = fragmentClassAnnotation.pagerClass().getName();

        }

    }

    /**
     * Last fragment passed to showFragment or replaceFragment; only those two methods assign it.
     */
    private Fragment currentFragment;

    public final Fragment getCurrentFragment() {
        return currentFragment;
    }


    /**
     * Replaces whatever occupies mainFrame with f and pushes the transaction so that back
     * navigation restores the previous page. The type check only changes the log message; the
     * transaction is the same in both branches. The four animations are enter, exit, pop-enter and
     * pop-exit.
     */
    public final void showFragment(Fragment f) {

        if (f instanceof DetailRestanutFragment || f instanceof AddBodyIndexAtyFragment) {
            Log.i("aaa", "------------------------");
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.animation_right_in, R.anim.animation_left_out,
                    R.anim.animation_parent_stay, R.anim.animation_right_out1);

            ft.replace(R.id.mainFrame, f);
            // The entry pushed onto an empty stack is named "bottom" and later ones are unnamed.
            // For example, a count of 0 gives "bottom" and a count of 2 gives null, so the oldest
            // pushed page can be found by that name.
            ft.addToBackStack(fm.getBackStackEntryCount() == 0 ? "bottom" : null);
            ft.commit();
            currentFragment = f;
            Timber.d("currentFragment:%s", currentFragment.getClass().getSimpleName());
        } else {
            Log.i("aaa", "1111------------------------");
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.animation_right_in, R.anim.animation_left_out,
                    R.anim.animation_parent_stay, R.anim.animation_right_out1);
            ft.replace(R.id.mainFrame, f);
            ft.addToBackStack(fm.getBackStackEntryCount() == 0 ? "bottom" : null);
            ft.commit();
            currentFragment = f;
            Timber.d("currentFragment:%s", currentFragment.getClass().getSimpleName());
        }


    }

    /**
     * Creates the fragment from its class name through Fragment.instantiate, which needs a public
     * no-argument constructor, then shows it the same way showFragment does.
     */
    public final void showFragmentByClass(Class<? extends Fragment> f) {
        Fragment fragment = instantiate(getActivity(), f.getName());
        showFragment(fragment);
    }

    /**
     * Pushes f like showFragment but with different animations: f enters with animation_right_in2,
     * and the outgoing page uses animation_parent_stay instead of sliding out.
     */
    public final void replaceFragment(Fragment f) {
        if (f instanceof DetailRestanutFragment || f instanceof AddBodyIndexAtyFragment) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.animation_right_in2, R.anim.animation_parent_stay,
                    R.anim.animation_parent_stay, R.anim.animation_right_out1);
            ft.replace(R.id.mainFrame, f);
            ft.addToBackStack(fm.getBackStackEntryCount() == 0 ? "bottom" : null);
            ft.commit();
            currentFragment = f;
            Timber.d("currentFragment:%s", currentFragment.getClass().getSimpleName());
        } else {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.animation_right_in2, R.anim.animation_parent_stay,
                    R.anim.animation_parent_stay, R.anim.animation_right_out1);

            ft.replace(R.id.mainFrame, f);
            ft.addToBackStack(fm.getBackStackEntryCount() == 0 ? "bottom" : null);
            ft.commit();
            currentFragment = f;
            Timber.d("currentFragment:%s", currentFragment.getClass().getSimpleName());
        }


    }

    /**
     * Compares the class of the fragment in mainFrame with the annotated pager class. A match
     * means nothing is stacked above the pager, so it returns false and leaves back handling to
     * the caller; otherwise it pops one entry and returns true.
     */
    public final boolean goBack() {
        String currentClassName = getChildFragmentManager().findFragmentById(R.id.mainFrame).getClass().getName();
        if (fragmentClassName != null && fragmentClassName.equals(currentClassName)) {
            return false;
        } else {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.animation_left_in, R.anim.animation_right_out);
            // popBackStack runs asynchronously, and the listener registered in onCreateView sees
            // the change once the pop has happened.
            fm.popBackStack();
            ft.commit();
            return true;
        }
    }

    public final Fragment getPagerFragment() {
        return pagerFragment;
    }

    /**
     * Results delivered to this fragment are passed on to the page last shown through showFragment
     * or replaceFragment, if there is one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("onActivityResult:%s", getClass().getSimpleName());
        if (currentFragment != null) {
            Timber.d("currentFragment:%s", currentFragment.getClass().getSimpleName());

            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Each rebuild of the view first looks up the pager by its class-name tag, so a pager restored
     * by the child fragment manager is reused rather than added a second time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.brarenia.diabetes.R.layout.fragment_primary, container, false);


        final FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        pagerFragment = (PagerFragment) fm.findFragmentByTag(fragmentClassName);
        if (pagerFragment == null) {
            pagerFragment = (PagerFragment) instantiate(getActivity(), fragmentClassName);
            ft.add(R.id.mainFrame, pagerFragment, fragmentClassName);
        }
        ft.commit();
        // Both pending values must be set. For example, pendingPosition 2 with pendingSubPosition
        // -1 is ignored and kept. After use, both are reset to -1 so the selection happens once.
        backStackListener = new FragmentManager.OnBackStackChangedListener() {

            @Override
            public void onBackStackChanged() {

                // 回到最底层时，切换到之前记下的页面
                if (fm.getBackStackEntryCount() == 0) {
                    if (pendingPosition != -1 && pendingSubPosition != -1) {
                        pagerFragment.selectPage(pendingPosition, pendingSubPosition);
                        pendingPosition = -1;
                        pendingSubPosition = -1;
                    }
                }

            }
        };
        fm.addOnBackStackChangedListener(backStackListener);

        return view;
    }

    /**
     * Unregistering here keeps a later view rebuild from leaving an extra listener attached
     * alongside the new one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (backStackListener != null) {
            getChildFragmentManager().removeOnBackStackChangedListener(backStackListener);
            backStackListener = null;
        }
    }

    /**
     * RUNTIME retention is required because the constructor reads this annotation through
     * reflection.
     */
    @Target(ElementType.TYPE)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface FragmentClass {
        Class<? extends PagerFragment> pagerClass();
    }
}
