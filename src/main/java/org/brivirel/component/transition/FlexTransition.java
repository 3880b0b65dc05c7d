/*
 * Animates the flex grow, shrink and basis values of a `Component` whose view implements
 * `ComponentGestureHost`. The constructor maps the name "flex", "flexGrow", "flexShrink" or
 * "flexBasis" to a type, and any other name is treated as "flex", which animates all three. Values
 * are captured under the keys "flexGrow", "flexShrink" and "flexBasis". `createAnimator` then
 * builds one `ObjectAnimator` per changed value on the end scene's component, and plays several
 * together in an `AnimatorSet`.
 */
package org.brivirel.component.transition;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.transition.Transition;
import android.transition.TransitionValues;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.hihonor.quickengine.FlexGrowProperty;
import com.hihonor.quickengine.FlexShrinkProperty;
import com.hihonor.quickengine.FlexBasisProperty;
import com.hihonor.quickengine.FlexDefaultProperty;
import com.hihonor.quickengine.FlexProperty;
import com.hihonor.quickengine.ComponentGestureHost;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.brivirel.component.Component;

public final class FlexTransition extends Transition {

    @FlexType
    public final int propertyType;
    /**
     * Raw name given to the constructor. It is the capture key in single-value mode, and equals
     * the key `createObjectAnimator` reads because single types are chosen only from exact name
     * matches.
     */
    public final String propertyName;
    /**
     * Keys declared to the framework. They always match the keys `captureValues` writes for the
     * chosen type.
     */
    public final String[] transitionProperties;

    /**
     * Only the properties for the chosen type are created. The others stay null.
     */
    public FlexProperty growProperty;
    public FlexProperty shrinkProperty;
    public FlexProperty basisProperty;

    public FlexTransition(@NonNull String propertyName) {
        this.propertyName = propertyName;
        // -1 marks an unknown name. The second switch sends it to the default branch, so a name
        // such as "order" ends up animating all three values.
        int type = -1;
        switch (propertyName) {
            case "flex":
                type = FLEX_TYPE_ALL;
                break;
            case "flexGrow":
                type = FLEX_TYPE_GROW;
                break;
            case "flexShrink":
                type = FLEX_TYPE_SHRINK;
                break;
            case "flexBasis":
                type = FLEX_TYPE_FLEX_BASIS;
                break;
            default:
                break;
        }
        switch (type) {
            case FLEX_TYPE_GROW:
                propertyType = FLEX_TYPE_GROW;
                growProperty = createProperty(FLEX_TYPE_GROW);
                break;
            case FLEX_TYPE_SHRINK:
                propertyType = FLEX_TYPE_SHRINK;
                shrinkProperty = createProperty(FLEX_TYPE_SHRINK);
                break;
            case FLEX_TYPE_FLEX_BASIS:
                propertyType = FLEX_TYPE_FLEX_BASIS;
                basisProperty = createProperty(FLEX_TYPE_FLEX_BASIS);
                break;
            case FLEX_TYPE_ALL:
            default:
                propertyType = FLEX_TYPE_ALL;
                growProperty = createProperty(FLEX_TYPE_GROW);
                shrinkProperty = createProperty(FLEX_TYPE_SHRINK);
                basisProperty = createProperty(FLEX_TYPE_FLEX_BASIS);
                break;
        }
        // For example, "flexShrink" gives {"flexShrink"}, while "flex" or an unknown name gives
        // all three keys.
        transitionProperties = propertyType == FLEX_TYPE_ALL
                ? new String[]{"flexGrow", "flexShrink", "flexBasis"}
                : new String[]{propertyType == FLEX_TYPE_GROW ? "flexGrow"
                        : (propertyType == FLEX_TYPE_SHRINK ? "flexShrink"
                        : (propertyType == FLEX_TYPE_FLEX_BASIS ? "flexBasis" : "flex"))};
    }

    /**
     * Static, so the constructor can call it while setting final fields. Types other than grow,
     * shrink and basis get a `FlexDefaultProperty`.
     */
    public static FlexProperty createProperty(@FlexType int type) {
        switch (type) {
            case FLEX_TYPE_GROW:
                return new FlexGrowProperty();
            case FLEX_TYPE_SHRINK:
                return new FlexShrinkProperty();
            case FLEX_TYPE_FLEX_BASIS:
                return new FlexBasisProperty();
            default:
                return new FlexDefaultProperty();
        }
    }

    @Override
    public final String[] getTransitionProperties() {
        return transitionProperties;
    }

    @Override
    public final void captureStartValues(TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    @Override
    public final void captureEndValues(TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    public final void captureValues(@NonNull TransitionValues transitionValues) {
        View view = transitionValues.view;
        // Views that do not host a component record nothing, so no animator is built for them.
        if (!(view instanceof ComponentGestureHost)) {
            return;
        }
        Component component = ((ComponentGestureHost) view).getComponent();
        if (component == null) {
            return;
        }
        // In all-values mode, three entries are stored. For example, grow 0.0, shrink 1.0 and
        // basis 50.0 become three keyed floats.
        if (propertyType == FLEX_TYPE_ALL) {
            transitionValues.values.put("flexGrow", component.getFlexGrow());
            transitionValues.values.put("flexShrink", component.getFlexShrink());
            transitionValues.values.put("flexBasis", component.getFlexBasis());
        } else {
            if (propertyType == FLEX_TYPE_GROW) {
                transitionValues.values.put(propertyName, component.getFlexGrow());
            } else if (propertyType == FLEX_TYPE_SHRINK) {
                transitionValues.values.put(propertyName, component.getFlexShrink());
            } else if (propertyType == FLEX_TYPE_FLEX_BASIS) {
                transitionValues.values.put(propertyName, component.getFlexBasis());
            }
        }
    }

    @Override
    public final Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues,
                                   TransitionValues endValues) {
        // Null start or end values mean the view is in only one scene. No animation is made.
        if (startValues == null || endValues == null) {
            return null;
        }

        // A single type returns its animator directly, possibly null, without an `AnimatorSet`.
        if (propertyType != FLEX_TYPE_ALL) {
            return createObjectAnimator(propertyType, startValues, endValues);
        }

        // FLEX_TYPE_ALL
        ObjectAnimator animatorGrow = createObjectAnimator(FLEX_TYPE_GROW, startValues, endValues);
        ObjectAnimator animatorShrink = createObjectAnimator(FLEX_TYPE_SHRINK, startValues,
                endValues);
        ObjectAnimator animatorBasis = createObjectAnimator(FLEX_TYPE_FLEX_BASIS, startValues,
                endValues);

        List<Animator> animators = new ArrayList<>(3);
        if (animatorGrow != null) {
            animators.add(animatorGrow);
        }
        if (animatorShrink != null) {
            animators.add(animatorShrink);
        }
        if (animatorBasis != null) {
            animators.add(animatorBasis);
        }

        // If nothing changed, the result is null. One change returns its animator alone, and two
        // or three play together.
        switch (animators.size()) {
            case 0:
                return null;
            case 1:
                return animators.get(0);
            default:
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(animators);
                return animatorSet;
        }
    }

    public final ObjectAnimator createObjectAnimator(@FlexType int direction,
                                                @NonNull TransitionValues startValues,
                                                @NonNull TransitionValues endValues) {
        // These key names must match those written in `captureValues`. Otherwise the lookups below
        // return null and no animator is made.
        String propertyName;
        switch (direction) {
            case FLEX_TYPE_GROW:
                propertyName = "flexGrow";
                break;
            case FLEX_TYPE_SHRINK:
                propertyName = "flexShrink";
                break;
            case FLEX_TYPE_FLEX_BASIS:
                propertyName = "flexBasis";
                break;
            case FLEX_TYPE_ALL:
            default:
                propertyName = "flex";
                break;
        }
        // The stored values are cast to `Float`. Anything else stored under these keys would throw
        // `ClassCastException` here.
        Float startValue = (Float) startValues.values.get(propertyName);
        Float endValue = (Float) endValues.values.get(propertyName);
        // `Float.equals` compares bit patterns, so NaN equals NaN, while 0.0f and -0.0f count as
        // different and would animate.
        if (startValue == null || endValue == null || startValue.equals(endValue)) {
            return null;
        }

        // The component is taken from the end-scene view, so the animation updates the component
        // that remains.
        View view = endValues.view;
        if (!(view instanceof ComponentGestureHost)) {
            return null;
        }
        Component component = ((ComponentGestureHost) view).getComponent();

        if (component == null) {
            return null;
        }

        // `createAnimator` calls this only with grow, shrink or basis, and the matching property
        // was created in the constructor for those types.
        FlexProperty property = null;
        switch (direction) {
            case FLEX_TYPE_GROW:
                property = growProperty;
                break;
            case FLEX_TYPE_SHRINK:
                property = shrinkProperty;
                break;
            case FLEX_TYPE_FLEX_BASIS:
                property = basisProperty;
                break;
            default:
                break;
        }
        // No evaluator is passed. The animator interpolates from the start float to the end float
        // on the component through the chosen property.
        return ObjectAnimator.ofObject(component, property, null,
                startValue, endValue);
    }

    /**
     * `FLEX_TYPE_ALL` is 0, and the three single types are 1 to 3.
     */
    public static final int FLEX_TYPE_ALL = 0;
    public static final int FLEX_TYPE_GROW = 1;
    public static final int FLEX_TYPE_SHRINK = 2;
    public static final int FLEX_TYPE_FLEX_BASIS = 3;

    @IntDef({FLEX_TYPE_ALL, FLEX_TYPE_GROW, FLEX_TYPE_SHRINK, FLEX_TYPE_FLEX_BASIS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FlexType {
    }
}
