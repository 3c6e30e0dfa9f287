/*
 * Runs one deferred action on target, chosen by kind, casting target to the type each branch
 * needs. The actions include running a pending step, making a call with an executor that runs on
 * the calling thread, and delivering a stored result or error to listeners. Others bind a
 * tooltip's click handling, queue an adapter, or call a FirebaseInstallations instance; that last
 * one is also run for kind 0 and any unlisted kind.
 */
package app.startup;

import android.content.Context;

import androidx.emoji2.text.k_2;
import androidx.profileinstaller.b_2;

import app.adapters.CompositeAdapter;
import app.results.ResultSource;

import b5.i0_2;
import b5.l0_2;
import b5.m0_2;

import basket.TooltipRemoveListener;

import com.zenlebex.views.TooltipClickListener;
import com.zenlebex.views.TooltipView;
import com.google.firebase.installations.FirebaseInstallations;

import java.util.ArrayList;
import java.util.Collections;

import n5.c_2;

import campaign.r_2;

/**
 * Runs one of several deferred actions on its target, selected by kind.
 */
public final class DeferredTask implements Runnable {
    public final int kind;

    public final Object target;

    public DeferredTask(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                final k_2.b_2 impl = (k_2.b_2) target;
                impl.c();
                break;
            }

            case 2: {
                // Runnable::run as the executor runs each submitted task synchronously on
                // whichever thread runs this task.
                b_2.b(((Context) target), Runnable::run, b_2.a, false);
                break;
            }

            case 3: {
                ((r_2) target).getClass();
                Collections.emptyList();
                throw null;
            }

            case 4: {
                final m0_2 task = (m0_2) target;
                // If no result has been stored yet, this branch does nothing.
                final l0_2 lottieResult = task.d;
                if (lottieResult != null) {
                    final Object value = lottieResult.a;
                    if (value != null) {
                        // A non-null value wins, and the error field is read only when value is
                        // null.
                        task.b(value);
                    } else {
                        final Throwable result = lottieResult.b;
                        synchronized (task) {
                            // Listeners are copied under the task's lock and called from the copy,
                            // so a listener added or removed during a callback does not disturb
                            // the loop.
                            final ArrayList<i0_2> copy = new ArrayList<>(task.b);
                            if (copy.isEmpty()) {
                                // With no listener registered, the error is logged instead of
                                // being dropped silently.
                                c_2.c("Lottie encountered an error but no failure listener was added:", result);
                            } else {
                                for (i0_2 l : copy) {
                                    l.onResult(result);
                                }
                            }
                        }
                    }
                }
                break;
            }

            case 5: {
                final TooltipView tooltipView = (TooltipView) target;
                final TooltipRemoveListener removeListener = new TooltipRemoveListener(tooltipView);
                // The controller is bound with a click listener that wraps a TooltipRemoveListener
                // for the same view.
                tooltipView.controller.bind(tooltipView, new TooltipClickListener(removeListener, tooltipView));
                break;
            }

            case 6: {
                final ResultSource resultSource = (ResultSource) this.target;
                final CompositeAdapter returnsAdapter = new CompositeAdapter(resultSource, 8);
                resultSource.queue.enqueue(returnsAdapter);

                break;
            }

            // Reached for kind 0 and for every kind not listed above, so target must then be a
            // FirebaseInstallations.
            default: {
                final FirebaseInstallations installations = (FirebaseInstallations) this.target;
                final Object lock = FirebaseInstallations.m;
                installations.b(false);

                break;
            }
        }
    }
}
