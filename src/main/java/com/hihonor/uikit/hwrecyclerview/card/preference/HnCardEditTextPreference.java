package com.hihonor.uikit.hwrecyclerview.card.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.preference.EditTextPreference;

import com.hihonor.quickengine.ThemeContextHelper;
import com.hihonor.uikit.hwrecyclerview.R;

/**
 * This class displays an {@link EditTextPreference} with card view.
 */
public class HnCardEditTextPreference extends EditTextPreference implements HnPreferenceCardCallBack {
    private static final String TAG = "HnCardEditTextPreference";

    /**
     * Set only at the end of the four-argument constructor, so it is null while the super
     * constructor runs.
     */
    @NonNull
    private CardHelper cardHelper;

    /**
     * Instantiates a new Hn card preference.
     *
     * @param context The Context this is associated with.
     */
    public HnCardEditTextPreference(Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new Hn card preference.
     *
     * @param context The Context this is associated with.
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    public HnCardEditTextPreference(Context context, AttributeSet attrs) {
        // Entry point for XML inflation, with a default style attribute that themes can override
        // for every instance.
        this(context, attrs, R.attr.hnCardEditTextPreferenceStyle);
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
    public HnCardEditTextPreference(Context context, AttributeSet attrs, int defStyleAttr) {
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
    public HnCardEditTextPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The themed wrapper goes to super, so the base preference reads its own attributes
        // through it.
        super(wrapThemeContext(context, defStyleAttr), attrs, defStyleAttr, defStyleRes);
        // Card attributes are read from the unwrapped context passed in by the caller.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HwCardPreference, defStyleAttr, defStyleRes);
        // Defaults when unset are -1 for the card type and both paddings, and 0 for the spacer
        // type.
        int cardType = typedArray.getInt(R.styleable.HwCardPreference_hnCardType, -1);
        int cardSpacerType = typedArray.getInt(R.styleable.HwCardPreference_hnCardGroupSpacerType, 0);
        int dividerPaddingStart = typedArray.getDimensionPixelSize(R.styleable.HwCardPreference_hnDividerPaddingStart, -1);
        int dividerPaddingEnd = typedArray.getDimensionPixelSize(R.styleable.HwCardPreference_hnDividerPaddingEnd, -1);
        // Recycled before the helper is created, so typedArray is unusable after this line.
        typedArray.recycle();
        cardHelper = new CardHelper(this, cardType, cardSpacerType, dividerPaddingStart, dividerPaddingEnd);
    }

    /**
     * Static because it runs while super() is being called, before this instance is constructed.
     */
    private static Context wrapThemeContext(Context context, int defStyleAttr) {
        return ThemeContextHelper.wrapContext(context, defStyleAttr, R.style.Theme_Magic_HnCardEditTextPreference);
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
    public final int getCardType() {
        return cardHelper.getCardType();
    }

    @Override
    public int getGroupType() {
        // Returns the card type as the group type.
        return cardHelper.getCardType();
    }

    /**
     * Sets the Card type.
     *
     * @param cardType Card type.
     */
    public void setCardType(int cardType) {
        cardHelper.setCardType(cardType);
        // The helper is updated first, so the rebind this triggers sees the new type.
        notifyChanged();
    }

    /**
     * Set the Divider Padding End.
     *
     * @param dividerPaddingEnd The end padding of the divider.
     */
    public void setDividerPaddingEnd(int dividerPaddingEnd) {
        cardHelper.setDividerPaddingEnd(dividerPaddingEnd);
        // Same order as setCardType: store the value, then notify.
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
