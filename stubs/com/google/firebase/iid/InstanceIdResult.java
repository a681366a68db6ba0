// Stand-in for Firebase's InstanceIdResult (firebase-iid, whose Google services host cannot run
// here): the token of this app instance.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
