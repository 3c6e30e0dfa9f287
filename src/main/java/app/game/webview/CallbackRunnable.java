package app.game.webview;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.inappmessaging.internal.DeveloperListenerManager;
import com.google.firebase.inappmessaging.model.InAppMessage;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable whose mode selects one of three callbacks, with first and second cast to that branch's
 * types.
 */
public final class CallbackRunnable implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;

    public CallbackRunnable(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                Throwable fails = (Throwable) this.first;
                GameSession session = (GameSession) this.second;
                Intrinsics.checkNotNullParameter(session, "this$0");
                // The failure's messages are read but not sent. The page gets only a fixed error
                // payload.
                fails.getLocalizedMessage();
                fails.getMessage();
                // Uses the same receiveDataAndroid entry point as a successful response.
                session.webView.evaluateJavascript("window.b4f.receiveDataAndroid('{\"result\":[{\"type\":\"error\",\"message\":\"Internal server error\"}]}')", new EmptyValueCallback());
                break;
            }

            case 1: {
                JobService service = (JobInfoSchedulerService) this.first;
                JobParameters jobParameters = (JobParameters) this.second;
                int i = JobInfoSchedulerService.d;
                // Passing false marks the job finished without asking for a reschedule.
                service.jobFinished(jobParameters, false);
                break;
            }

            default: {
                DeveloperListenerManager.b_2 listenerWrapper = (DeveloperListenerManager.b_2) this.first;
                InAppMessage message = (InAppMessage) this.second;
                DeveloperListenerManager instance = DeveloperListenerManager.instance;
                // Runs for any mode other than 0 or 1.
                listenerWrapper.b.messageDismissed(message);
                break;
            }
        }
    }
}
