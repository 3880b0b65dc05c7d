package com.hihonor.quickengine;

/**
 * Holds the history of phone numbers the user entered (kept in the system settings store).
 */
public final class PhoneHistoryManager {
    public final NumberHistory store = new PhoneHistoryStore();

    private PhoneHistoryManager() {
    }

    public static final class Holder {
        public static final PhoneHistoryManager INSTANCE = new PhoneHistoryManager();

        private Holder() {
        }
    }
}
