package com.cyrovio.di.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Marks the base URL of the server.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface HostInfo {
}
