/*
 * Custom scope: bindings marked with it exist once per subcomponent instance.
 */
package com.cyrovio.di.activity;

import javax.inject.Scope;

@Scope
public @interface ActivityScope {
}
