package org.brivirel.render;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.hihonor.quickengine.TaskInfo;

import org.brivirel.component.view.MenubarDialog;
import org.brivirel.component.view.MenubarView;
import org.brivirel.net.ShareInfoLoader;
import org.brivirel.runtime.HonorAppServiceProvider;

import java.util.HashMap;

/**
 * The frame of an app's page: its hint and cover views, the share info of the app and whether a
 * shortcut and the service center are there.
 */
public class PageComponent {
    /**
     * Set while a share info request is running, so that only one runs at a time.
     */
    public static volatile boolean shareInfoLoading;

    public final Context appContext;
    public final HonorAppServiceProvider appServiceProvider;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final HashMap<String, String> shareParams = new HashMap<>();
    public String shareRpkName;
    public String shareRpkDescription;
    public String shareRpkIconUrl;
    public View hintView;
    public View coverView;
    public boolean hasShortcutInstalled;
    public boolean serviceAvailable;

    public PageComponent(Context appContext, HonorAppServiceProvider appServiceProvider) {
        this.appContext = appContext;
        this.appServiceProvider = appServiceProvider;
    }

    /**
     * Called on the main thread once it is known whether the service center has services.
     */
    public void onServiceChecked(boolean available) {
        this.serviceAvailable = available;
    }

    /**
     * Receives the share info of the app for this page.
     */
    public static class ShareInfoCallback implements ShareInfoLoader.ResultCallback2 {
        public final PageComponent pageComponent;

        public ShareInfoCallback(PageComponent pageComponent) {
            this.pageComponent = pageComponent;
        }
    }

    /**
     * Follows whether the app has a shortcut while the page is shown.
     */
    public abstract static class ShortcutHost implements MenubarView.ShortcutListener {
        public final PageComponent pageComponent;

        protected ShortcutHost(PageComponent pageComponent) {
            this.pageComponent = pageComponent;
        }

        public abstract void onPause();

        public abstract void onResume();
    }

    /**
     * Handles a tapped row of the page's menu dialog.
     */
    public interface DialogMenuCallback extends MenubarDialog.MenuCallback {
        void onMenuItemClick(int position, String name, String extra, TaskInfo item);
    }
}
