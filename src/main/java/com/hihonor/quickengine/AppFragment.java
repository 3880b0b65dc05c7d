package com.hihonor.quickengine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * The "app" tab of the start screen: one button a quick app installed on the device, which opens
 * the app through its link hap://app/&lt;package&gt;.
 */
public class AppFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        List<CacheFileLocator> apps = CacheStorage.getInstance(context).getEntries();
        if (apps.isEmpty()) {
            TextView empty = new TextView(context);
            empty.setText("No quick app installed");
            list.addView(empty);
        }
        for (CacheFileLocator app : apps) {
            RpkAppInfo info = app.getAppInfo(false);
            Button button = new Button(context);
            button.setText(info != null && info.getName() != null ? info.getName() : app.packageName);
            final String link = "hap://app/" + app.packageName;
            button.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                    .setPackage(v.getContext().getPackageName())));
            list.addView(button);
        }
        return list;
    }
}
