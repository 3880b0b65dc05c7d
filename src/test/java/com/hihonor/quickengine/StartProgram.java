package com.hihonor.quickengine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * The start command (README): Robolectric does Android's part. It creates the Application of the
 * manifest for the main process, then opens an activity with an intent and prints what the screen
 * shows and what the activity started next. Not a test: run it with
 * {@code mvn test -Dtest=StartProgram [-Dactivity=CLASS] [-Daction=A] [-Ddata=URI] [-Dextras=k=v,k=v]}.
 * Without an activity it opens the manifest's launcher entry.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName() + delegateOf(app));
        Intent intent = new Intent(System.getProperty("action", Intent.ACTION_MAIN));
        String data = System.getProperty("data");
        if (data != null && !data.isEmpty()) {
            intent.setData(Uri.parse(data));
        }
        String extras = System.getProperty("extras", "");
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        String activity = System.getProperty("activity");
        if (activity == null || activity.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
            activity = found.get(0).activityInfo.name;
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
        }
        intent.setClassName(app, activity);
        System.out.println("open: " + intent);
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(Class.forName(activity).asSubclass(Activity.class), intent);
        Activity screen = controller.setup().get();
        // The launch may hop through a background thread before it starts the next screen.
        for (int i = 0; i < 50 && shadowOf(app).peekNextStartedActivity() == null && !screen.isFinishing(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper();
        System.out.println("screen: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView(), "  ");
        Intent next = shadowOf(app).getNextStartedActivity();
        System.out.println("started: " + (next == null ? "nothing" : next + " " + next.getExtras()));
        for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
            System.out.println("broadcast: " + broadcast);
        }
        System.out.println("finishing: " + screen.isFinishing());
    }

    /**
     * The process delegate that the Application chose, read by name: the Application may still be
     * left out of the build.
     */
    private static String delegateOf(Application app) {
        try {
            java.lang.reflect.Field field = app.getClass().getField("delegate");
            Object delegate = field.get(app);
            return ", delegate: " + (delegate == null ? null : delegate.getClass().getName());
        } catch (ReflectiveOperationException noDelegate) {
            return "";
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = "";
            if (view.getId() != View.NO_ID) {
                try {
                    id = view.getResources().getResourceEntryName(view.getId());
                } catch (RuntimeException noName) {
                    id = String.valueOf(view.getId());
                }
            }
            System.out.println(indent + view.getClass().getSimpleName() + " " + id + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
