package com.hihonor.uikit.hwrecyclerview.card.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.preference.CheckBoxPreference;

import com.hihonor.quickengine.ThemeContextHelper;
import com.hihonor.uikit.hwrecyclerview.R;

/**
 * This class displays a {@link CheckBoxPreference} with card view.
 */
public class HnCardCheckBoxPreference extends CheckBoxPreference implements HnPreferenceCardCallBack {
    private static final String TAG = "HnCardCheckBoxPreference";

    /**
     * Assigned only at the end of the four-argument constructor, so it is still null while the
     * super constructor runs. Every getter below dereferences it.
     */
    @NonNull
    private CardHelper cardHelper;

    /**
     * Instantiates a new Hn card preference.
     *
     * @param context The Context this is associated with.
     */
    public HnCardCheckBoxPreference(Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new Hn card preference.
     *
     * @param context The Context this is associated with.
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    public HnCardCheckBoxPreference(Context context, AttributeSet attrs) {
        // XML inflation takes this path, so a theme can restyle every instance through this
        // default style attribute.
        this(context, attrs, R.attr.hnCardCheckBoxPreferenceStyle);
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
    public HnCardCheckBoxPreference(Context context, AttributeSet attrs, int defStyleAttr) {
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
    public HnCardCheckBoxPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // super receives the themed wrapper, so the base preference resolves its own attributes
        // against this theme.
        super(wrapThemeContext(context, defStyleAttr), attrs, defStyleAttr, defStyleRes);
        // Card attributes are read from the same wrapped context that was handed to super.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HwCardPreference, defStyleAttr, defStyleRes);
        // When absent, the card type and both divider paddings come through as -1 and the spacer
        // type as 0.
        int cardType = typedArray.getInt(R.styleable.HwCardPreference_hnCardType, -1);
        int cardSpacerType = typedArray.getInt(R.styleable.HwCardPreference_hnCardGroupSpacerType, 0);
        int dividerPaddingStart = typedArray.getDimensionPixelSize(R.styleable.HwCardPreference_hnDividerPaddingStart, -1);
        int dividerPaddingEnd = typedArray.getDimensionPixelSize(R.styleable.HwCardPreference_hnDividerPaddingEnd, -1);
        // Recycled before the helper is built, so no value may be read from typedArray after this
        // line.
        typedArray.recycle();
        cardHelper = new CardHelper(this, cardType, cardSpacerType, dividerPaddingStart, dividerPaddingEnd);
    }

    /**
     * Must be static because it runs as an argument to super(), before this instance exists.
     */
    private static Context wrapThemeContext(Context context, int defStyleAttr) {
        return ThemeContextHelper.wrapContext(context, defStyleAttr, R.style.Theme_Magic_HnCardCheckBoxPreference);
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

    /**
     * Here the group type is simply the card type.
     */
    @Override
    public int getGroupType() {
        return cardHelper.getCardType();
    }

    /**
     * Sets the Card type.
     *
     * @param cardType Card type.
     */
    public void setCardType(int cardType) {
        cardHelper.setCardType(cardType);
        // Called after the helper is updated, so the rebind picks up the new value.
        notifyChanged();
    }

    /**
     * Set the Divider Padding End.
     *
     * @param dividerPaddingEnd The end padding of the divider.
     */
    public void setDividerPaddingEnd(int dividerPaddingEnd) {
        cardHelper.setDividerPaddingEnd(dividerPaddingEnd);
        // Same order as setCardType: store the value first, then notify.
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
