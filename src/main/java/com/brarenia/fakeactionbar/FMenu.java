package com.brarenia.fakeactionbar;

import android.support.v4.app.Fragment;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The bar buttons of a FakeActionBarFragment, as parallel arrays indexed together; menuIds sets the
 * count. A fragment of Fragment.class means a click calls onActionSelected(id), an icon of 0 a text
 * button.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface FMenu {
    int[] menuIds();

    Position[] positions();

    String[] titles();

    int[] iconIds();

    Class<? extends Fragment>[] fragments();

    enum Position {
        LEFT, RIGHT, OVERFLOW
    }
}
