/*
 * Checks that an account consent result, sent as a local broadcast, reaches only the consent
 * request's listener and not an earlier lookup's listener. It does this for both the quick-app
 * HonorAccountAuthorizer and the card AccountAuthHelper. Each listener appends the result and code
 * as text, so its list shows every call it received.
 */
package org.brivirel.features.service.account;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.brivirel.honorcard.service.account.AccountAuthHelper;
import org.brivirel.honorcard.service.account.CardAccount;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** An account lookup (of a quick app or a card) answers its listener once; a later consent result goes to the consent's listener only. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HonorAccountAuthorizerTest {
    @Test
    public void aLaterConsentResultReachesOnlyItsOwnListener() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> lookup = new ArrayList<>();
        List<String> consent = new ArrayList<>();
        // The lookup has already answered when this call returns, because the list is checked
        // right after without waiting.
        HonorAccountAuthorizer.checkLoginAndGetAccountsByType(app, recorder(lookup));
        assertEquals("[200 account isn't login]", lookup.toString()); // no account on this device
        HonorAccountAuthorizer.authorizeWithUserConsent(app, recorder(consent));
        // sendBroadcastSync delivers on this thread before it returns, so the assertions that
        // follow see its effect; a result code of 0 comes out as 201 user denied.
        LocalBroadcastManager.getInstance(app).sendBroadcastSync(
                new Intent("AuthorizationActivity.action_authorization_result").putExtra("key_result_code", 0));
        assertEquals("[201 user denied]", consent.toString());
        // Still one entry: the broadcast did not call the lookup's listener a second time.
        assertEquals("[200 account isn't login]", lookup.toString());
    }

    @Test
    public void aCardsLaterConsentResultReachesOnlyItsOwnListener() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> lookup = new ArrayList<>();
        List<String> consent = new ArrayList<>();
        // Unlike the quick-app test, the card lookup's answer is not checked before the broadcast;
        // only the final contents of both lists are compared.
        AccountAuthHelper.checkLoginAndGetAccounts(app, cardRecorder(lookup));
        AccountAuthHelper.authorizeWithUserConsent(app, cardRecorder(consent));
        LocalBroadcastManager.getInstance(app).sendBroadcastSync(
                new Intent("AuthorizationActivity.action_authorization_result").putExtra("key_result_code", 0));
        assertEquals("[201 user denied]", consent.toString());
        assertEquals("[200 account isn't login]", lookup.toString());
    }

    /**
     * Records each result as the result followed by the code; the start callback stays empty
     * because only results are compared.
     */
    private static CardAccount.AuthorizationListener cardRecorder(List<String> results) {
        return new CardAccount.AuthorizationListener() {
            @Override
            public void onAuthorizationResult(int result, String code) {
                results.add(result + " " + code);
            }

            @Override
            public void onStartAuthorization() {
            }
        };
    }

    /**
     * The same recorder, built for the quick-app listener type.
     */
    private static AccountServiceClient.AuthorizationListener recorder(List<String> results) {
        return new AccountServiceClient.AuthorizationListener() {
            @Override
            public void onAuthorizationResult(int result, String code) {
                results.add(result + " " + code);
            }

            @Override
            public void onStartAuthorizationActivity() {
            }
        };
    }
}
