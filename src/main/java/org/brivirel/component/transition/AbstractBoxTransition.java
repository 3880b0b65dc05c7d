/*
 * Generic base for transitions that animate up to four per-side values (left, top, right, bottom)
 * of a target object taken from the captured views. Subclasses supply the target lookup, the
 * per-side key names, value conversion and the `Property` objects. The constructor resolves which
 * sides apply and creates only those properties. Capture stores a converted value for each side.
 * `createAnimator` builds an `ObjectAnimator` for each side whose value changed, and plays several
 * of them together in an `AnimatorSet`. Because `createProperty` and `resolveType` are called from
 * this constructor, subclass overrides run before the subclass's own fields are initialized.
 */
package org.brivirel.component.transition;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.transition.Transition;
import android.transition.TransitionValues;
import android.util.Property;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractBoxTransition<T, V> extends Transition {

    /**
     * Set from `resolveType`. In the constructor, any value other than the four single sides gets
     * all four properties.
     */
    @DirectionType
    public final int propertyType;
    /**
     * Key for the single stored value when one side is animated. Subclasses must make
     * `getPropertyName(propertyType)` return this same name, or `createObjectAnimator` will not
     * find the captured value.
     */
    public final String propertyName;
    /**
     * `getTransitionProperties` returns this field, but this class never assigns it, so it holds
     * only what a subclass sets.
     */
    public String[] transitionProperties;
    public boolean enabled;

    /**
     * The four properties match `DIRECTION_LEFT`, `DIRECTION_TOP`, `DIRECTION_RIGHT` and
     * `DIRECTION_BOTTOM` in that order. Sides not selected in the constructor stay null.
     */
    public Property<T, V> firstProperty;
    public Property<T, V> secondProperty;
    public Property<T, V> thirdProperty;
    public Property<T, V> fourthProperty;

    public AbstractBoxTransition(@NonNull String propertyName) {
        this.enabled = false;
        this.propertyName = propertyName;
        // The type must be resolved before the switch, because the switch picks which properties
        // to create.
        propertyType = resolveType(propertyName);
        switch (propertyType) {
            case DIRECTION_ALL:
            default:
                firstProperty = createProperty(DIRECTION_LEFT);
                secondProperty = createProperty(DIRECTION_TOP);
                thirdProperty = createProperty(DIRECTION_RIGHT);
                fourthProperty = createProperty(DIRECTION_BOTTOM);
                break;
            case DIRECTION_LEFT:
                firstProperty = createProperty(DIRECTION_LEFT);
                break;
            case DIRECTION_TOP:
                secondProperty = createProperty(DIRECTION_TOP);
                break;
            case DIRECTION_RIGHT:
                thirdProperty = createProperty(DIRECTION_RIGHT);
                break;
            case DIRECTION_BOTTOM:
                fourthProperty = createProperty(DIRECTION_BOTTOM);
                break;
        }
    }

    @NonNull
    public abstract Property<T, V> createProperty(@DirectionType int direction);

    public abstract int resolveType(@NonNull String propertyName);

    /**
     * Subclasses override this to give `ObjectAnimator.ofObject` an evaluator for V. The default
     * null is passed through as is.
     */
    public TypeEvaluator<V> createEvaluator() {
        return null;
    }

    /**
     * Returns the key under which one side's value is stored in `TransitionValues.values`.
     */
    public abstract String getPropertyName(@DirectionType int direction);

    /**
     * Called with the target object as `value` and returns what is stored for that side.
     */
    public abstract Object convertValue(@DirectionType int direction, @NonNull Object value);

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

    /**
     * Capture the specific <T> target value to be animated.
     *
     * @param transitionValues The holder for any values that the Transition
     *                         wishes to store.
     * @return The specific <T> target, null if not applicable.
     */
    public abstract T getTargetValue(@NonNull TransitionValues transitionValues);

    /**
     * If there is no target, nothing is stored. `createObjectAnimator` then finds no values and
     * returns null for that side.
     */
    public final void captureValues(@NonNull TransitionValues transitionValues) {
        T target = getTargetValue(transitionValues);
        if (target == null) {
            return;
        }
        // In all-sides mode, four entries are stored under the names `getPropertyName` gives for
        // each side.
        if (propertyType == DIRECTION_ALL) {
            transitionValues.values.put(getPropertyName(DIRECTION_LEFT),
                    convertValue(DIRECTION_LEFT, target));
            transitionValues.values.put(getPropertyName(DIRECTION_TOP),
                    convertValue(DIRECTION_TOP, target));
            transitionValues.values.put(getPropertyName(DIRECTION_RIGHT),
                    convertValue(DIRECTION_RIGHT, target));
            transitionValues.values.put(getPropertyName(DIRECTION_BOTTOM),
                    convertValue(DIRECTION_BOTTOM, target));
        } else {
            transitionValues.values.put(propertyName, convertValue(propertyType, target));
        }
    }

    @Override
    public final Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues,
                                   TransitionValues endValues) {
        // `Transition` passes null values when the view exists in only one scene. No animation is
        // made in that case.
        if (startValues == null || endValues == null) {
            return null;
        }

        // A single side needs no `AnimatorSet`, so its animator is returned directly, possibly
        // null.
        if (propertyType != DIRECTION_ALL) {
            return createObjectAnimator(propertyType, startValues, endValues);
        }

        // DIRECTION_ALL
        ObjectAnimator animatorLeft = createObjectAnimator(DIRECTION_LEFT, startValues, endValues);
        ObjectAnimator animatorTop = createObjectAnimator(DIRECTION_TOP, startValues, endValues);
        ObjectAnimator animatorRight = createObjectAnimator(DIRECTION_RIGHT, startValues, endValues);
        ObjectAnimator animatorBottom = createObjectAnimator(DIRECTION_BOTTOM, startValues, endValues);

        List<Animator> animators = new ArrayList<>(4);
        if (animatorLeft != null) {
            animators.add(animatorLeft);
        }
        if (animatorTop != null) {
            animators.add(animatorTop);
        }
        if (animatorRight != null) {
            animators.add(animatorRight);
        }
        if (animatorBottom != null) {
            animators.add(animatorBottom);
        }

        // If no side changed, the result is null. One changed side returns its animator alone. For
        // example, if only left and right changed, the result is a set that plays both together.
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

    /**
     * Create the animator for a single direction.
     *
     * @param startValues The holder for any values that the Transition
     *                    wishes to store.
     * @param endValues   The holder for any values that the Transition
     *                    wishes to store.
     * @return The specific <T> animator, null if not applicable.
     */
    public final ObjectAnimator createObjectAnimator(@DirectionType int direction,
                                                @NonNull TransitionValues startValues,
                                                @NonNull TransitionValues endValues) {
        String propertyName = getPropertyName(direction);
        Object startValue = startValues.values.get(propertyName);
        Object endValue = endValues.values.get(propertyName);
        // Unchanged sides are skipped using `equals`, so the stored value type needs a meaningful
        // `equals`.
        if (startValue == null || endValue == null || startValue.equals(endValue)) {
            return null;
        }

        // The target comes from the end values, so the animator drives the object in the end
        // scene.
        T target = getTargetValue(endValues);
        if (target == null) {
            return null;
        }

        Property<T, V> property;
        // Maps each side to its property field. A side whose property was not created yields null.
        switch (direction) {
            case DIRECTION_LEFT:
                property = firstProperty;
                break;
            case DIRECTION_TOP:
                property = secondProperty;
                break;
            case DIRECTION_RIGHT:
                property = thirdProperty;
                break;
            case DIRECTION_BOTTOM:
                property = fourthProperty;
                break;
            default:
                property = null;
                break;
        }

        // The unchecked cast to V relies on `convertValue` storing V values for each side.
        return ObjectAnimator.ofObject(target, property, createEvaluator(),
                (V) startValue, (V) endValue);
    }

    @IntDef({DIRECTION_LEFT, DIRECTION_TOP, DIRECTION_RIGHT, DIRECTION_BOTTOM, DIRECTION_ALL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DirectionType {
    }

    /**
     * These values also select the property fields in `createObjectAnimator`. `DIRECTION_ALL` (4)
     * means all four sides at once.
     */
    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_TOP = 1;
    public static final int DIRECTION_RIGHT = 2;
    public static final int DIRECTION_BOTTOM = 3;
    public static final int DIRECTION_ALL = 4;
}
