/*
 * A MessageCallBack that ignores every status it is given.
 */
package org.brivirel.card.support.impl.manager;

class EmptyMessageCallBack implements CardUpdateManager.MessageCallBack {
    @Override
    public void onMessage(int message) {

    }
}
