/*
 * Builds the test tab's view in code, with no layout file: an editable link prefilled with the
 * scheme prefix, and a button that sends a VIEW intent for the typed text.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The "test" tab of the start screen: a link field and a button that opens the typed link
 * (hap://app/&lt;package&gt;/&lt;path&gt;) in this app.
 */
public class TestFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText link = new EditText(context);
        link.setText("hap://app/");
        layout.addView(link);
        Button open = new Button(context);
        open.setText("Open");
        // The text is read at click time, so edits count. setPackage keeps the intent inside this
        // app, so only its own activities can take the link; a link none of them handles makes
        // startActivity throw ActivityNotFoundException.
        open.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(link.getText().toString())).setPackage(v.getContext().getPackageName())));
        layout.addView(open);
        return layout;
    }
}
