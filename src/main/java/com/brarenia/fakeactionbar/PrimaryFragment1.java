/*
 * Builds a view that hosts a pager page in R.id.mainFrame, with the page class taken from the
 * @FragmentClass annotation on the subclass, and selects a pending pager page whenever the child
 * back stack empties. The constructor resolves the class name. onCreateView adds the pager, or
 * reuses it, under that name as its tag and registers the back-stack listener, which onDestroyView
 * removes. It has no methods that push pages or go back, and it does not forward activity results.
 */
package com.brarenia.fakeactionbar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarenia.diabetes.R;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import timber.log.Timber;

/**
 * 使用注解的方式，实现类不需要自行实现onCreateView()
 */
@SuppressWarnings("unused")
public abstract class PrimaryFragment1 extends Fragment {

    /**
     * Typed as PagerFragment1; the bound on the annotation's pagerClass makes the cast in
     * onCreateView match.
     */
    PagerFragment1 pagerFragment;
    int pendingPosition = -1;
    int pendingSubPosition = -1;
    private boolean ready = false;
    private String fragmentClassName;
    private FragmentManager.OnBackStackChangedListener backStackListener;

    public PrimaryFragment1() {
        Class<? extends PrimaryFragment1> clazz = getClass();
        if (!clazz.isAnnotationPresent(FragmentClass.class)) {
            throw new RuntimeException("请在" + getClass().getSimpleName() + "中使用@FragmentClass设置内部Fragment");
        } else {
            FragmentClass fragmentClassAnnotation = clazz.getAnnotation(FragmentClass.class);
            fragmentClassName = fragmentClassAnnotation.pagerClass().getName();

        }

    }




    /**
     * Only calls super and logs; no child fragment receives the result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("onActivityResult:%s", getClass().getSimpleName());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.brarenia.diabetes.R.layout.fragment_primary, container, false);


        final FragmentManager fm = getChildFragmentManager();
        // A transaction is started only when no pager is registered under its tag yet, so a pager
        // restored by the child manager is not added again.
        pagerFragment = (PagerFragment1) fm.findFragmentByTag(fragmentClassName);
        if (pagerFragment == null) {
            FragmentTransaction ft = fm.beginTransaction();
            pagerFragment = (PagerFragment1) instantiate(getActivity(), fragmentClassName);
            ft.add(R.id.mainFrame, pagerFragment, fragmentClassName);
            ft.commit();
        }
        // Acts only when the stack is empty and both pending values differ from -1, then resets
        // both so the selection is applied once.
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
     * Removing the listener here pairs with onCreateView adding one for each view it builds.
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
     * Must be retained at runtime because the constructor reads it through reflection.
     */
    @Target(ElementType.TYPE)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface FragmentClass {
        Class<? extends PagerFragment1> pagerClass();
    }
}
