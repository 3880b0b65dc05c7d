package com.hihonor.quickengine;

public final class EntryFileChecker implements FileNameMatcher {
    @Override
    public final void onReset() {
    }

    /**
     * @param name the file name to check
     */
    @Override
    public final boolean isEntryFile(String name) {
        return "app.js".equals(name);
    }
}
