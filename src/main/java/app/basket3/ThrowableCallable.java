/*
 * Defers converting a captured throwable into an API error until call runs, then returns the
 * converted result.
 */
package app.basket3;

import app.functional.ApiErrorConverter;

import java.util.concurrent.Callable;

public final class ThrowableCallable implements Callable {
		public final Throwable throwable;

		public ThrowableCallable(Throwable throwable) {
			this.throwable = throwable;
		}

		@Override
		public final Object call() {
			return ApiErrorConverter.toApiError(throwable);
		}
	}
