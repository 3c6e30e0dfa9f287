/*
 * One class serves two unrelated callbacks. onSuccess reads the three fields as an in-app
 * messaging metrics client, a message and a dismiss type, then logs a dismiss event for the id it
 * receives. run reads them as a product status store, a product id and a completion function. It
 * marks the product true and then invokes the function. Whoever creates the task must store values
 * of the types that the invoked method casts to, otherwise the cast throws ClassCastException.
 */
package app.basket3;

import com.google.firebase.inappmessaging.DismissType;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.google.firebase.inappmessaging.internal.MetricsLoggerClient;
import com.google.firebase.inappmessaging.model.InAppMessage;

import functions.Function0;
import reactive.Consumer;
import tasks.Callback;

import java.io.Serializable;
import java.util.HashMap;

// The captured values are read with different types by onSuccess and by run.
public final class MessageDismissTask implements Consumer, Callback {
		public final Object metricsLoggerClient;
		public final Object inAppMessage;
		public final Object inAppMessagingDismissType;

		public MessageDismissTask(Object metricsLoggerClient,
				Object inAppMessage,
				Serializable inAppMessagingDismissType) {
			this.metricsLoggerClient = metricsLoggerClient;
			this.inAppMessage = inAppMessage;
			this.inAppMessagingDismissType = inAppMessagingDismissType;
		}

		@Override
		public final void onSuccess(Object o) {
			MetricsLoggerClient client = (MetricsLoggerClient) this.metricsLoggerClient;
			InAppMessage message = (InAppMessage) this.inAppMessage;
			FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType dismissType =
					(FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType) this.inAppMessagingDismissType;
			// The success value must be the String id; any other type fails the cast.
			String id = (String) o;
			HashMap transforms = MetricsLoggerClient.g;
			DismissType type = (DismissType) MetricsLoggerClient.h.get(dismissType);
			byte[] bytes = client.a(message, id).setDismissType(type).build().toByteArray();
			client.a.logEvent(bytes);
		}

		@Override
		public final void run() {
			ProductStatusStore store = (ProductStatusStore) this.metricsLoggerClient;
			String globalProductId = (String) this.inAppMessage;
			Function0 onSuccess = (Function0) this.inAppMessagingDismissType;
			// The status is stored before the function runs, so the function already sees the
			// product marked.
			store.statuses.set(globalProductId, true);
			onSuccess.invoke();
		}
	}
