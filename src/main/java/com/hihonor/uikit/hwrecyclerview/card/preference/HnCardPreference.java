package com.hihonor.uikit.hwrecyclerview.card.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.preference.Preference;

import com.hihonor.quickengine.ThemeContextHelper;
import com.hihonor.uikit.hwrecyclerview.R;

/**
 * The class is HnCardPreference, they can combined with other hn preference as a cardview.
 */
public class HnCardPreference extends Preference implements HnPreferenceCardCallBack {
    private static final String TAG = "HnCardPreference";

    /**
     * Assigned only at the end of the four-argument constructor, so it is null throughout the
     * super constructor.
     */
    @NonNull
    private CardHelper cardHelper;

    /**
     * Instantiates a new Hn card preference.
     *
     * @param context The Context this is associated with.
     */
    public HnCardPreference(Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new Hn card preference.
     *
     * @param context The Context this is associated with.
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    public HnCardPreference(Context context, AttributeSet attrs) {
        // XML inflation path, with a default style attribute that a theme can point at one style
        // for all instances.
        this(context, attrs, R.attr.hnCardPreferenceStyle);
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
    public HnCardPreference(Context context, AttributeSet attrs, int defStyleAttr) {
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
    public HnCardPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The base preference receives the themed wrapper and resolves its own attributes against
        // it.
        super(wrapThemeContext(context, defStyleAttr), attrs, defStyleAttr, defStyleRes);
        // Card attributes are read from the caller's context, not from the wrapped one.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HwCardPreference, defStyleAttr, defStyleRes);
        // When unset, the card type and both paddings default to -1 and the spacer type to 0.
        int cardType = typedArray.getInt(R.styleable.HwCardPreference_hnCardType, -1);
        int cardSpacerType = typedArray.getInt(R.styleable.HwCardPreference_hnCardGroupSpacerType, 0);
        int dividerPaddingStart = typedArray.getDimensionPixelSize(R.styleable.HwCardPreference_hnDividerPaddingStart, -1);
        int dividerPaddingEnd = typedArray.getDimensionPixelSize(R.styleable.HwCardPreference_hnDividerPaddingEnd, -1);
        // Recycled before the helper is built, so typedArray is not valid after this line.
        typedArray.recycle();
        cardHelper = new CardHelper(this, cardType, cardSpacerType, dividerPaddingStart, dividerPaddingEnd);
    }

    /**
     * Static because it is evaluated as a super() argument, before any instance state exists.
     */
    private static Context wrapThemeContext(Context context, int defStyleAttr) {
        return ThemeContextHelper.wrapContext(context, defStyleAttr, R.style.Theme_Magic_HnCardPreference);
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
        // Unlike the other card preferences, this asks the helper for its group type instead of
        // returning the card type.
        return cardHelper.getGroupType();
    }

    @Override
    public final int getCardType() {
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
        // Same order as setCardType: update the helper, then notify.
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
