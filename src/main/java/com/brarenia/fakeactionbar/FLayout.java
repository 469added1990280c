package com.brarenia.fakeactionbar;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The page layout of a FakeActionBarFragment. onCreateView reads it by reflection, climbing the
 * superclasses until one carries it.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface FLayout {
    int layout();
}
