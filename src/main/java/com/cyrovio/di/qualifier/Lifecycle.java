package com.cyrovio.di.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Marks the view model that is kept by the screen's ViewModelStore.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface Lifecycle {
}
