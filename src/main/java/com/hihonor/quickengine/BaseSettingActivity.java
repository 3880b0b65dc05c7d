/*
 * Builds the page in code rather than from a layout: the title is set, then a vertical list filled
 * by the subclass's adapter becomes the whole content view.
 */
package com.hihonor.quickengine;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.uikit.hwrecyclerview.card.adapter.HnAbsCardAdapter;

/**
 * A settings page: a titled list of cards given by the subclass's adapter.
 */
public abstract class BaseSettingActivity extends AppCompatActivity {
    public abstract HnAbsCardAdapter getHnAdapter();

    public abstract String getPageTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both abstract getters run inside super.onCreate, so they must not rely on state a
        // subclass sets up afterwards.
        setTitle(getPageTitle());
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(getHnAdapter());
        setContentView(list);
    }
}
