package com.hihonor.uikit.hwsubtab.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of text tabs ("sub tabs"). Each {@link SubTab} is shown by a {@link SubTabView}; exactly
 * one tab is selected, and its listener is told of selection changes.
 */
public class HwSubTabWidget extends HorizontalScrollView {
    /** Duration in milliseconds of the tab text animations. */
    public static final int TEXT_ANIMATION_DURATION = 250;

    private static final int SELECTED_COLOR = 0xFF256FFF;
    private static final int UNSELECTED_COLOR = 0x99000000;

    /** Text size in pixels of the selected tab. */
    public float selectedTextSize;
    /** Text size in pixels of the tabs that are not selected. */
    public float unselectedTextSize;
    /** Set while a refresh of the tab states is pending. */
    public boolean refreshPending;
    /** Set once the widget is attached, so refreshes may run. */
    public boolean attached;

    private final LinearLayout tabStrip;
    private final List<SubTab> subTabs = new ArrayList<>();
    private SubTab selectedSubTab;

    public HwSubTabWidget(Context context) {
        this(context, null);
    }

    public HwSubTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        selectedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        unselectedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
    }

    /**
     * The widget's name for the theme and accessibility services; subclasses report their own.
     */
    public String getHonorWidgetName() {
        return HwSubTabWidget.class.getName();
    }

    public SubTab newSubTab(CharSequence text) {
        return new SubTab(text);
    }

    public void addSubTab(SubTab subTab, boolean setSelected) {
        addSubTab(subTab, subTabs.size(), setSelected);
    }

    public void addSubTab(SubTab subTab, int position, boolean setSelected) {
        subTab.position = position;
        subTabs.add(position, subTab);
        for (int i = position + 1; i < subTabs.size(); i++) {
            subTabs.get(i).position = i;
        }
        SubTabView view = new SubTabView(getContext(), subTab);
        subTab.view = view;
        tabStrip.addView(view, position,
            new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        if (setSelected || selectedSubTab == null) {
            selectSubTab(subTab);
        } else {
            updateTabStates(false);
        }
    }

    public void removeAllSubTabs() {
        subTabs.clear();
        tabStrip.removeAllViews();
        selectedSubTab = null;
    }

    public int getSubTabCount() {
        return subTabs.size();
    }

    public SubTab getSubTabAt(int position) {
        return position >= 0 && position < subTabs.size() ? subTabs.get(position) : null;
    }

    public SubTab getSelectedSubTab() {
        return selectedSubTab;
    }

    public int getSelectedSubTabPosition() {
        return selectedSubTab == null ? -1 : selectedSubTab.position;
    }

    public void setSubTabSelected(int position) {
        SubTab subTab = getSubTabAt(position);
        if (subTab != null) {
            selectSubTab(subTab);
        }
    }

    /**
     * Selects the tab: the old tab's listener hears onSubTabUnselected and the new one's
     * onSubTabSelected; choosing the selected tab again gives onSubTabReselected.
     */
    public void selectSubTab(SubTab subTab) {
        SubTab old = selectedSubTab;
        if (old == subTab) {
            if (subTab != null && subTab.listener != null) {
                subTab.listener.onSubTabReselected(subTab, null);
            }
            return;
        }
        selectedSubTab = subTab;
        if (old != null && old.listener != null) {
            old.listener.onSubTabUnselected(old, null);
        }
        if (subTab != null && subTab.listener != null) {
            subTab.listener.onSubTabSelected(subTab, null);
        }
        updateTabStates(true);
    }

    /**
     * Gives each tab view the colour and text size of its state; with scroll set, the selected
     * tab is brought into view.
     */
    public void updateTabStates(boolean scroll) {
        for (SubTab subTab : subTabs) {
            if (subTab.view == null) {
                continue;
            }
            boolean selected = subTab == selectedSubTab;
            subTab.view.setSelected(selected);
            subTab.view.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            subTab.view.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? selectedTextSize : unselectedTextSize);
        }
        if (scroll && selectedSubTab != null && selectedSubTab.view != null) {
            final View target = selectedSubTab.view;
            post(() -> smoothScrollTo(target.getLeft(), 0));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    /**
     * Told when a sub tab gains, loses or is chosen again while it holds the selection.
     */
    public interface SubTabListener {
        void onSubTabSelected(SubTab subTab, FragmentTransaction ft);

        void onSubTabUnselected(SubTab subTab, FragmentTransaction ft);

        void onSubTabReselected(SubTab subTab, FragmentTransaction ft);
    }

    /**
     * One tab: its text, an optional tag and the listener of its selection.
     */
    public class SubTab {
        private CharSequence text;
        private Object tag;
        private SubTabListener listener;
        int position = -1;
        SubTabView view;

        public SubTab(CharSequence text) {
            this.text = text;
        }

        public SubTab(CharSequence text, SubTabListener listener) {
            this.text = text;
            this.listener = listener;
        }

        public CharSequence getText() {
            return text;
        }

        public SubTab setText(CharSequence text) {
            this.text = text;
            if (view != null) {
                view.setText(text);
            }
            return this;
        }

        public Object getTag() {
            return tag;
        }

        public SubTab setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public SubTabListener getCallback() {
            return listener;
        }

        public SubTab setSubTabListener(SubTabListener listener) {
            this.listener = listener;
            return this;
        }

        public int getPosition() {
            return position;
        }

        public void select() {
            selectSubTab(this);
        }
    }

    /**
     * The text view that shows one sub tab; a click selects it.
     */
    public class SubTabView extends TextView implements View.OnClickListener {
        private final SubTab subTab;

        public SubTabView(Context context, SubTab subTab) {
            super(context);
            this.subTab = subTab;
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
            setPadding(padding, 0, padding, 0);
            setGravity(Gravity.CENTER);
            setSingleLine(true);
            setBackgroundColor(Color.TRANSPARENT);
            setText(subTab.getText());
            setOnClickListener(this);
        }

        public SubTab getSubTab() {
            return subTab;
        }

        @Override
        public void onClick(View v) {
            subTab.select();
        }
    }
}
