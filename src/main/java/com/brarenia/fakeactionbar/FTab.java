package com.brarenia.fakeactionbar;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The tabs of a TabFragment: titles and fragments are paired by index; the title is also the tab
 * tag.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface FTab {
    String[] titles();

    Class<? extends FakeActionBarFragment>[] fragments();
}
