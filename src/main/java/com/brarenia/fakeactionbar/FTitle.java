package com.brarenia.fakeactionbar;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The bar title of a FakeActionBarFragment: -1 means no bar at all, 0 a bar with no title text,
 * any other value the title string resource.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface FTitle {
    int titleRes();
}
