package com.hihonor.uikit.hwrecyclerview.card.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.preference.ListPreference;

import com.hihonor.quickengine.ThemeContextHelper;
import com.hihonor.uikit.hwrecyclerview.R;

/**
 * This class displays a {@link ListPreference} with card view.
 */
public class HnCardListPreference extends ListPreference implements HnPreferenceCardCallBack {
    private static final String TAG = "HnCardListPreference";

    /**
     * Null until the last line of the four-argument constructor, which includes the whole super
     * call.
     */
    @NonNull
    private CardHelper cardHelper;

    /**
     * Instantiates a new Hn card preference.
     *
     * @param context The Context this is associated with.
     */
    public HnCardListPreference(Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new Hn card preference.
     *
     * @param context The Context this is associated with.
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    public HnCardListPreference(Context context, AttributeSet attrs) {
        // XML inflation path, with a default style attribute so a theme can restyle all instances.
        this(context, attrs, R.attr.hnCardListPreferenceStyle);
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
    public HnCardListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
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
    public HnCardListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Passing the themed wrapper lets the base list preference resolve its attributes against
        // it.
        super(wrapThemeContext(context, defStyleAttr), attrs, defStyleAttr, defStyleRes);
        // Card attributes come from the caller's context, not from the wrapper given to super.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HwCardPreference, defStyleAttr, defStyleRes);
        // Unset values arrive as -1 for the card type and both paddings, and as 0 for the spacer
        // type.
        int cardType = typedArray.getInt(R.styleable.HwCardPreference_hnCardType, -1);
        int cardSpacerType = typedArray.getInt(R.styleable.HwCardPreference_hnCardGroupSpacerType, 0);
        int dividerPaddingStart = typedArray.getDimensionPixelSize(R.styleable.HwCardPreference_hnDividerPaddingStart, -1);
        int dividerPaddingEnd = typedArray.getDimensionPixelSize(R.styleable.HwCardPreference_hnDividerPaddingEnd, -1);
        // Recycled before the helper is built, so no reads from typedArray may follow.
        typedArray.recycle();
        cardHelper = new CardHelper(this, cardType, cardSpacerType, dividerPaddingStart, dividerPaddingEnd);
    }

    /**
     * Must be static: it is evaluated as a super() argument, before the instance exists.
     */
    private static Context wrapThemeContext(Context context, int defStyleAttr) {
        return ThemeContextHelper.wrapContext(context, defStyleAttr, R.style.Theme_Magic_HnCardListPreference);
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
        // For this preference the group type is the card type.
        return cardHelper.getCardType();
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
        // Runs after the helper holds the new type, so the triggered rebind reflects it.
        notifyChanged();
    }

    /**
     * Set the Divider Padding End.
     *
     * @param dividerPaddingEnd The end padding of the divider.
     */
    public void setDividerPaddingEnd(int dividerPaddingEnd) {
        cardHelper.setDividerPaddingEnd(dividerPaddingEnd);
        // Same order as setCardType: update the helper first, then notify.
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
