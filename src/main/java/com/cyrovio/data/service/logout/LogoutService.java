/*
 * Contract for logging out; the result arrives asynchronously as a Single of Boolean.
 */
package com.cyrovio.data.service.logout;

import io.reactivex.Single;

public interface LogoutService {

	Single<Boolean> logout();

}
