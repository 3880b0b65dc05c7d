package org.brivirel.card.api;

import android.view.View;

/**
 * A card that a host shows: its view, the values that the user may edit, and its lifecycle.
 */
public interface Card {
    View getView();

    void load(String source);

    String getEditableInfos();

    void updateElementEditValue(String editValues);

    void applyEditInfos(String sourcePackage, String targetAction);

    void setAutoDestroy(boolean autoDestroy);

    void setLifecycleCallback(CardLifecycleCallback callback);

    void setCardListener(ICardListener listener);

    void destroy();
}
