package com.hihonor.uikit.hwrecyclerview.card.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import com.hihonor.quickengine.ThemeContextHelper;
import com.hihonor.uikit.hwrecyclerview.R;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * The class is HnCardPreferenceCategory,
 * they can combined with other hn preference as a cardview.
 */
public class HnCardPreferenceCategory extends PreferenceCategory implements HnPreferenceCardCallBack {
    private static final String TAG = "HnCardPreferenceCategory";
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so instances must be
     * created on a thread that has one. Like every field initializer, it is not yet set while the
     * super constructor runs.
     */
    public Handler mHandler = new Handler();

    /**
     * Null until the four-argument constructor's last line runs.
     */
    @NonNull
    private CardHelper cardHelper;

    /**
     * Instantiates a new Hn card preference.
     *
     * @param context The Context this is associated with.
     */
    public HnCardPreferenceCategory(Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new Hn card preference.
     *
     * @param context The Context this is associated with.
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    public HnCardPreferenceCategory(Context context, AttributeSet attrs) {
        // Default style attribute used for XML inflation, so a theme can restyle every category.
        this(context, attrs, R.attr.hnCardPreferenceCategoryStyle);
    }

    /**
     * Instantiates a new Hn card preference.
     *
     * @param context The Context this is associated with.
     * @param attrs The attributes of the XML tag that is inflating the view.
     * @param defStyleAttr An attribute in the current theme that contains a reference to a style
     *        resource that supplies default values for the view. Can be 0 to not look for
     *        defaults.
     */
    public HnCardPreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Instantiates a new Hn card preference.
     *
     * @param context The Context this is associated with.
     * @param attrs The attributes of the XML tag that is inflating the view.
     * @param defStyleAttr An attribute in the current theme that contains a reference to a style
     *                     resource that supplies default values for the view. Can be 0 to not look
     *                     for defaults.
     * @param defStyleRes A resource identifier of a style resource that supplies default values
     *                    for the view, used only if defStyleAttr is 0 or can not be found in the
     *                    theme. Can be 0 to not look for defaults.
     */
    public HnCardPreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The base category receives the themed wrapper and resolves its own attributes through
        // it.
        super(wrapThemeContext(context, defStyleAttr), attrs, defStyleAttr, defStyleRes);
        // Card attributes come from the caller's context, not from the wrapper.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HwCardPreference, defStyleAttr, defStyleRes);
        // Unlike the other card preferences, an absent card type defaults to 1 here. The paddings
        // still default to -1 and the spacer type to 0.
        int cardType = typedArray.getInt(R.styleable.HwCardPreference_hnCardType, 1);
        int cardSpacerType = typedArray.getInt(R.styleable.HwCardPreference_hnCardGroupSpacerType, 0);
        int dividerPaddingStart = typedArray.getDimensionPixelSize(R.styleable.HwCardPreference_hnDividerPaddingStart, -1);
        int dividerPaddingEnd = typedArray.getDimensionPixelSize(R.styleable.HwCardPreference_hnDividerPaddingEnd, -1);
        // Recycled before the helper is built, so no reads from typedArray may follow.
        typedArray.recycle();
        cardHelper = new CardHelper(this, cardType, cardSpacerType, dividerPaddingStart, dividerPaddingEnd);
    }

    /**
     * Static because it runs inside the super() call, before the instance exists.
     */
    private static Context wrapThemeContext(Context context, int defStyleAttr) {
        return ThemeContextHelper.wrapContext(context, defStyleAttr, R.style.Theme_Magic_HnCardPreferenceCategory);
    }

    @Override
    public final int getDividerPaddingStart() {
        return cardHelper.getDividerPaddingStart();
    }

    @Override
    public final int getDividerPaddingEnd() {
        return cardHelper.getDividerPaddingEnd();
    }

    @Override
    public int getGroupType() {
        return cardHelper.getCardType();
    }

    @Override
    public final int getCardType() {
        return cardHelper.getCardType();
    }

    /**
     * Written only by mSyncRunnable, so these stay null until the first posted sync runs and lag
     * behind hierarchy changes until then.
     */
    public Preference mFirstVisiblePreference;
    public Preference mLastVisiblePreference;

    /**
     * Hold the pair from the previous sync, so a reader can compare old and new to see whether the
     * first or last visible child changed.
     */
    public Preference mOldFirstVisiblePreference;
    public Preference mOldLastVisiblePreference;

    @Override
    public void notifyHierarchyChanged() {
        // Removing before posting collapses several hierarchy changes handled in one message into
        // a single sync.
        mHandler.removeCallbacks(mSyncRunnable);
        // The sync runs on a later loop pass, after super.notifyHierarchyChanged below has
        // returned.
        mHandler.post(mSyncRunnable);
        super.notifyHierarchyChanged();
    }

    private void updateVisiblePreferences() {
        // The current pair must be saved before it is recomputed, or the old and new values would
        // end up equal.
        mOldFirstVisiblePreference = mFirstVisiblePreference;
        mOldLastVisiblePreference = mLastVisiblePreference;

        mFirstVisiblePreference = cardHelper.getFirstVisiblePreference(this);
        mLastVisiblePreference = cardHelper.getLastVisiblePreference(this);
    }

    public Runnable mSyncRunnable = new Runnable() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            // Instrumentation hooks bracket the sync; if the sync throws, sufRunMethod is not
            // reached.
            NBSRunnableInstrumentation.preRunMethod(this);
            syncVisiblePreferences(HnCardPreferenceCategory.this);
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };

    /**
     * Static helper that the anonymous runnable calls with the enclosing category.
     */
    private static void syncVisiblePreferences(HnCardPreferenceCategory hnCardPreferenceCategory) {
        hnCardPreferenceCategory.updateVisiblePreferences();
    }

    /**
     * Sets the Card type.
     *
     * @param cardType Card type.
     */
    public void setCardType(int cardType) {
        cardHelper.setCardType(cardType);
        // Notifies only after the helper holds the new type, so the rebind reflects it.
        notifyChanged();
    }

    /**
     * Set the Divider Padding End.
     *
     * @param dividerPaddingEnd The end padding of the divider.
     */
    public void setDividerPaddingEnd(int dividerPaddingEnd) {
        cardHelper.setDividerPaddingEnd(dividerPaddingEnd);
        notifyChanged();
    }

    /**
     * Set the Divider Padding Start.
     *
     * @param dividerPaddingStart The start padding of the divider.
     */
    public void setDividerPaddingStart(int dividerPaddingStart) {
        cardHelper.setDividerPaddingStart(dividerPaddingStart);
        notifyChanged();
    }
}
