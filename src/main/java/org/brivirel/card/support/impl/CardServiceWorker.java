/*
 * Tracks the live cards of the host's process and reacts to three broadcasts for them. Cards join
 * and leave the list through onCardCreate and onCardDestroy. The receivers that init registers
 * walk that list to reload the cards of an updated package, to mark every card invalid when the
 * host's own package is replaced, and to switch the cards of a crashed package to the crash
 * notice. The crash handler is given this worker so it can read getCurrentCardsSnapshot.
 */
package org.brivirel.card.support.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.hihonor.quickengine.FallbackCardManager;
import com.hihonor.quickengine.Logger;

import org.brivirel.card.support.impl.crash.CardCrashHandler;
import org.brivirel.card.support.impl.crash.CrashProcessManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Does the work of the card service in the host's process: it keeps the cards alive, reloads the
 * cards of a package that is updated, shows the crash notice in cards that keep crashing, and tells
 * every card when the engine itself is replaced.
 */
public class CardServiceWorker implements OnCardListener {
    private static final String TAG = "CardServiceWorker";
    public static final String ACTION_PACKAGE_UPDATED = "org.brivirel.action.PACKAGE_UPDATED";

    /**
     * Copy-on-write lets the receivers iterate while cards are added or removed on another thread,
     * with no ConcurrentModificationException. Duplicates are kept, so a card added twice needs
     * two removals.
     */
    private final List<CardImpl> cards = new CopyOnWriteArrayList<>();
    public BroadcastReceiver packageReceiver;
    public BroadcastReceiver engineUpgradeReceiver;
    public BroadcastReceiver crashCardReceiver;
    private boolean initialized;

    /**
     * Synchronized together with the flag, so a second call from any thread returns at once and
     * the receivers are never registered twice.
     */
    public synchronized void init(Context context, String processName) {
        if (initialized) {
            return;
        }
        initialized = true;
        // The crash classes and all receivers get the application context rather than the context
        // passed in.
        Context appContext = context.getApplicationContext();
        Logger.i(TAG, "init in process " + processName);
        CrashProcessManager.init(appContext);
        CardCrashHandler.getInstance().init(appContext);
        CardCrashHandler.getInstance().attachWorker(this);
        registerPackageReceiver(appContext);
        registerEngineUpgradeReceiver(appContext);
        registerCrashCardReceiver(appContext);
    }

    private void registerPackageReceiver(Context context) {
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                String pkg = intent.getStringExtra("package");
                Logger.i(TAG, "package updated: " + pkg);
                for (CardImpl card : cards) {
                    // A missing or empty package matches no card here, unlike the crash receiver;
                    // a matching card reloads its own url.
                    if (!TextUtils.isEmpty(pkg) && pkg.equals(card.cardView.getPackage())) {
                        card.cardView.loadUrlInternal(card.url);
                    }
                }
            }
        };
        // Not exported, so only broadcasts sent from within this app reach the receiver.
        ContextCompat.registerReceiver(context, packageReceiver, new IntentFilter(ACTION_PACKAGE_UPDATED),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void registerEngineUpgradeReceiver(Context context) {
        engineUpgradeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                Logger.i(TAG, "engine upgraded, cards are invalid");
                for (CardImpl card : cards) {
                    card.notifyCardInvalid();
                }
            }
        };
        // ACTION_MY_PACKAGE_REPLACED is delivered only for the host's own package, after it has
        // been updated.
        ContextCompat.registerReceiver(context, engineUpgradeReceiver,
                new IntentFilter(Intent.ACTION_MY_PACKAGE_REPLACED), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /** Shows the crash notice in the cards of a package that the crash handler gave up on. */
    private void registerCrashCardReceiver(Context context) {
        crashCardReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                String pkg = intent.getStringExtra(FallbackCardManager.EXTRA_PACKAGE);
                Logger.i(TAG, "show crash card: " + pkg);
                for (CardImpl card : cards) {
                    // An empty or missing package matches every card here, so a crash broadcast
                    // without a package switches all cards to the crash notice.
                    if (TextUtils.isEmpty(pkg) || pkg.equals(card.cardView.getPackage())) {
                        card.cardView.setCrash(true);
                        card.cardView.handleRenderFailByCrash();
                    }
                }
            }
        };
        // Registered with LocalBroadcastManager, so only broadcasts sent inside this process
        // arrive.
        LocalBroadcastManager.getInstance(context).registerReceiver(crashCardReceiver,
                new IntentFilter(FallbackCardManager.ACTION_SHOW_CRASH_CARD));
    }

    /** The cards alive now; a copy, so a crash handler can read it while cards come and go. */
    public List<CardImpl> getCurrentCardsSnapshot() {
        return new ArrayList<>(cards);
    }

    @Override
    public void onCardCreate(CardImpl card) {
        cards.add(card);
    }

    @Override
    public void onCardDestroy(CardImpl card) {
        cards.remove(card);
    }
}
