/*
 * Builds the tab's view in code, without a layout file: a vertical LinearLayout with one Button
 * per ServiceCenterNavigation constant, labelled with the constant's name. A click starts an
 * ACTION_VIEW intent on that constant's URI, so the system picks the activity that opens it.
 */
package com.hihonor.quickengine;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hihonor.quickengine.common.navigation.ServiceCenterNavigation;

/**
 * The "card" tab of the start screen: one button a page of the service center (its main page,
 * the recent services, adding a card), opened through the page's link.
 */
public class CardFragment extends Fragment {
    private static final String TAG = "CardFragment";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // values() keeps the enum's declaration order for the buttons, so adding a constant adds a
        // button with no other change here.
        for (ServiceCenterNavigation page : ServiceCenterNavigation.values()) {
            Button button = new Button(context);
            button.setText(page.name());
            button.setOnClickListener(v -> {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, page.getUri()));
                } catch (ActivityNotFoundException e) {
                    Logger3.warn(TAG, "no service center for " + page.get());
                }
            });
            list.addView(button);
        }
        return list;
    }
}
