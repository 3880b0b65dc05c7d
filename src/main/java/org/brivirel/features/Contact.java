/*
 * Serves two contact actions through the bridge. "list" queries every phone row inside invokeInner
 * and answers with all of them at once. "pick" moves to the UI thread, registers a one-shot
 * activity-result listener with the hybrid manager, and then launches the system picker; the
 * listener reads the chosen row and answers. Both paths read rows through the same projection and
 * the same JSON mapping.
 */
package org.brivirel.features;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.ActivityResultListener;

import org.brivirel.bridge.Extension;
import org.brivirel.bridge.FeatureExtension;
import org.brivirel.bridge.HybridManager;
import org.brivirel.bridge.Response;
import org.brivirel.bridge.annotation.ActionAnnotation;
import org.brivirel.bridge.annotation.FeatureExtensionAnnotation;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lets the user pick a contact's phone number, or lists all phone contacts. One pick runs at a
 * time.
 */
@FeatureExtensionAnnotation(
        name = Contact.FEATURE_NAME,
        actions = {
                @ActionAnnotation(name = "pick", mode = Extension.Mode.ASYNC,
                        permissions = {"android.permission.READ_CONTACTS"}),
                @ActionAnnotation(name = "list", mode = Extension.Mode.ASYNC,
                        permissions = {"android.permission.READ_CONTACTS"})
        })
public class Contact extends FeatureExtension {
    public static final String FEATURE_NAME = "system.contact";
    // Request code that ties the picker's result to this feature. Listeners skip results carrying
    // any other code, including the media feature's own code.
    private static final int REQUEST_PICK = 0x434f;
    // Column order matters: toJson reads index 0 as the name and index 1 as the number.
    private static final String[] PROJECTION = {
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER
    };

    /**
     * True while a pick waits for the user.
     */
    public static volatile boolean requesting;

    @Override
    public String getName() {
        return FEATURE_NAME;
    }

    @Override
    public Response invokeInner(ActionRequest request) throws Exception {
        Activity activity = request.nativeInterface.getActivity();
        if ("pick".equals(request.action)) {
            // Picking starts an activity, so it runs on the UI thread. The answer arrives later
            // through the callback, which is why null is returned here.
            activity.runOnUiThread(new ContactRequestTask(this, activity, request));
            return null;
        }
        if ("list".equals(request.action)) {
            JSONArray list = new JSONArray();
            // A null cursor is allowed. Try-with-resources skips closing a null resource, and the
            // loop treats it as having no rows, so the answer is an empty contactList.
            try (Cursor cursor = activity.getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PROJECTION, null, null, null)) {
                while (cursor != null && cursor.moveToNext()) {
                    list.put(toJson(cursor));
                }
            }
            JSONObject result = new JSONObject();
            result.put("contactList", list);
            request.callback.callback(new Response(result));
            return null;
        }
        return Response.NO_ACTION;
    }

    // Maps the cursor's current row; the caller must already have moved onto a row.
    private static JSONObject toJson(Cursor cursor) throws JSONException {
        JSONObject contact = new JSONObject();
        contact.put("displayName", cursor.getString(0));
        contact.put("number", cursor.getString(1));
        return contact;
    }

    /**
     * Opens the system's phone contact picker; the result comes back through the hybrid
     * manager's activity results.
     */
    public static void doRequest(Contact contact, Activity activity, ActionRequest request) {
        // Without a hybrid view or its manager there is nowhere to receive the activity result, so
        // the request fails at once.
        HybridManager manager = request.hybridView == null ? null : request.hybridView.getHybridManager();
        if (manager == null) {
            request.callback.callback(Response.ERROR);
            return;
        }
        requesting = true;
        // The listener is added before the picker starts so it is already in place when the result
        // comes back.
        manager.addLifecycleListener(new ActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                if (requestCode != REQUEST_PICK) {
                    return;
                }
                // The listener removes itself on the first matching result, which makes it
                // one-shot; each later pick adds a fresh listener.
                manager.removeLifecycleListener(this);
                requesting = false;
                request.callback.callback(readPicked(activity.getContentResolver(), resultCode, data));
            }
        });
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        activity.startActivityForResult(intent, REQUEST_PICK);
    }

    private static Response readPicked(ContentResolver resolver, int resultCode, Intent data) {
        // A result counts as a pick only with RESULT_OK and a data uri. Backing out, or a result
        // with no uri, gives the cancel code.
        Uri uri = data == null ? null : data.getData();
        if (resultCode != Activity.RESULT_OK || uri == null) {
            return new Response(Response.CODE_CANCEL, "user canceled");
        }
        try (Cursor cursor = resolver.query(uri, PROJECTION, null, null, null)) {
            // The picked uri names a single phone row. A null or empty cursor falls through to the
            // "no such contact" error.
            if (cursor != null && cursor.moveToFirst()) {
                return new Response(toJson(cursor));
            }
        } catch (JSONException e) {
            return new Response(Response.CODE_GENERIC_ERROR, e.getMessage());
        }
        return new Response(Response.CODE_GENERIC_ERROR, "no such contact");
    }
}
