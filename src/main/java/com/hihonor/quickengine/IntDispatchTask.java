package com.hihonor.quickengine;

import org.brivirel.widgets.view.text.PageTextView;

/**
 * A deferred step with an int value, picked by its type: 4 splits the text of a book page again
 * for the given maximum height, once the text has been set.
 */
public final class IntDispatchTask implements Runnable {
    public final int value;
    public final int type;
    public final Object target;

    public IntDispatchTask(int value, int type, Object target) {
        this.value = value;
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        switch (type) {
            case 4:
                ((PageTextView) target).update(value);
                break;
            default:
                throw new IllegalArgumentException("unknown type " + type);
        }
    }
}
