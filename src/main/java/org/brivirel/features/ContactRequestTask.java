/*
 * Starts a contact request only while the static Contact.requesting flag is clear. While the flag
 * is set, the caller instead receives code 205 asking it to wait for the earlier request to
 * finish.
 */
package org.brivirel.features;

import android.app.Activity;

import com.hihonor.quickengine.ActionRequest;

import org.brivirel.bridge.Response;

public final class ContactRequestTask implements Runnable {
    final Contact contact;

    final Activity activity;

    final ActionRequest request;

    public ContactRequestTask(Contact contact, Activity activity, ActionRequest request) {
        super();
        this.contact = contact;
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void run() {
        if (!Contact.requesting) {
            Contact.doRequest(this.contact, this.activity, this.request);
            return;
        }

        Response response = new Response(205, "Please wait last request finished.");
        this.request.callback.callback(response);
    }
}
