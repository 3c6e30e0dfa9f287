// Stand-in for com.google.firebase.inappmessaging.model.Action (firebase-inappmessaging), which Maven
// Central does not serve: the action of a clicked message. The app only passes it on.
package com.google.firebase.inappmessaging.model;

public class Action {
}
