/*
 * Runs one of three actions chosen by kind, casting owner and argument to the types that branch
 * expects. A mismatched pair throws ClassCastException when run. Kind 0 prepares an activity's web
 * view and loads a URL, kind 1 registers a Provider with a k_2 set, and every other kind reports
 * an in-app message impression to a listener held in the owner's field b.
 */
package app.tasks;

import com.zenlebex.ui.components.bestfriends.BestFriendsActivity;
import com.google.firebase.inappmessaging.internal.DeveloperListenerManager;
import com.google.firebase.inappmessaging.model.InAppMessage;
import com.google.firebase.inject.Provider;

import hj.j_2;

import app.binding.WebViewBinding;

import app.basket3.BaseWebViewClient;

import tf.k_2;

/**
 * {@link Runnable} that performs one of several actions, selected by its kind, on an owner and an argument.
 */
public final class TaskRunner implements Runnable {

    public final int kind;
    public final Object owner;
    public final Object argument;

    public TaskRunner(int kind, Object owner, Object argument) {
        super();
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public void run() {
        int kind = this.kind;
        Object owner = this.owner;
        Object argument = this.argument;
        switch (kind) {
            case 0:
                BestFriendsActivity bestFriendsActivity = (BestFriendsActivity) owner;
                String url = (String) argument;
                int i = BestFriendsActivity.DEFAULT_FLAG;
                j_2.f(bestFriendsActivity, "this$0");
                j_2.f(url, "$url");
                ((WebViewBinding) bestFriendsActivity.getBinding()).status.statusView.hide();
                WebViewBinding webViewBinding = (WebViewBinding) bestFriendsActivity.getBinding();

                // Set before loadUrl so that the client receives callbacks for this load.
                webViewBinding.webView.setWebViewClient(new BaseWebViewClient(((WebViewBinding) bestFriendsActivity.getBinding()).progress));
                ((WebViewBinding) bestFriendsActivity.getBinding()).webView.getSettings().setJavaScriptEnabled(true);


                ((WebViewBinding) bestFriendsActivity.getBinding()).webView.loadUrl(url);
                ((WebViewBinding) bestFriendsActivity.getBinding()).webView.requestFocus();
                break;
            case 1:
                k_2 set = (k_2) owner;
                Provider provider = (Provider) argument;
                // Holding the set's lock makes the null check on b and the add a single step.
                // While b is null, the provider itself is queued in a. Once b exists, the result
                // of get() goes straight into b, and get() runs while the lock is held.
                synchronized (set) {
                    if (set.b == null) {
                        set.a.add(provider);
                    } else {
                        set.b.add(provider.get());
                    }
                }
                break;


            default:
                DeveloperListenerManager.f_2 the = (DeveloperListenerManager.f_2) owner;
                InAppMessage inAppMessage = (InAppMessage) argument;
                DeveloperListenerManager developerListenerManager = DeveloperListenerManager.instance;

                the.b.impressionDetected(inAppMessage);
                break;

        }

    }
}
