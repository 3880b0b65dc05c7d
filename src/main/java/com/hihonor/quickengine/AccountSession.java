package com.hihonor.quickengine;

import android.content.Context;

import com.hihonor.honorid.core.data.HonorAccount;

/**
 * The account that the last sign-in handed back, kept for the life of the process.
 */
public final class AccountSession {
    private static volatile AccountSession instance;

    private HonorAccount account;

    private AccountSession() {
    }

    public static AccountSession getInstance(Context context) {
        if (instance == null) {
            synchronized (AccountSession.class) {
                if (instance == null) {
                    instance = new AccountSession();
                }
            }
        }
        return instance;
    }

    public synchronized void saveAccount(Context context, HonorAccount account) {
        this.account = account;
    }

    /** The saved account; null when nobody signed in. */
    public synchronized HonorAccount getAccount() {
        return account;
    }
}
