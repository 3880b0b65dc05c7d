package org.brivirel.card.api;

import android.app.Activity;
import android.content.Context;

/**
 * Makes cards for a host once it is started in the host's process.
 */
public interface CardService {
    void init(Context context, String processName);

    Card createCard(Activity activity, String path);
}
