/*
 * Turns CSS-style transition declarations for views into Android Transition objects held as
 * children of this one TransitionSet. A caller fills the TransitionSpec from getSpec with
 * property, duration, interpolator and delay lists, then calls setupTransitions. That method
 * splits the lists with ValueSplitter once, builds one or more transitions per property, adds them
 * to the set and targets them at the view. Per-view state lives in three maps keyed by the view's
 * hashCode: specs, a shared property-to-transition map, and a map of transitions bound to the view
 * directly; removeTransitions clears the last two.
 */
package com.hihonor.quickengine;

import android.transition.ChangeTransform;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import java.util.LinkedHashMap;
import java.util.Map;

import org.brivirel.honorcard.component.transition.FlexTransition;

public final class PropertyTransitionSet extends TransitionSet {
    /**
     * Specs keyed by the boxed view hashCode; removeTransitions leaves these entries in place, so
     * a spec's parsed flag survives removal and a later setupTransitions for that view does
     * nothing.
     */
    public ArrayMap specsByView = new ArrayMap();
    /**
     * Per-view LinkedHashMap from property key to Transition, created lazily by setupTransitions;
     * its insertion order is the order in which the closing loop adds transitions to the set.
     */
    public ArrayMap transitionsByView;
    /**
     * Per-view maps of transitions already bound to their view when created (background position),
     * created lazily by getTargetMap and dropped by removeTransitions.
     */
    public ArrayMap targetTransitions;
    public boolean enabled = false;

    /**
     * Raw declaration for one view; every string starts null and parsed starts false, so
     * setupTransitions does nothing until properties is set and runs at most once after that.
     */
    public static final class TransitionSpec {
        public String properties;
        public boolean parsed = false;
        public String delays;
        public String durations;
        public String interpolators;
    }

    /**
     * Puts one BorderColorTransition per side under its side key, all with the same timing; put
     * replaces an existing entry for a key, and the LinkedHashMap keeps that key's first position.
     */
    public static void putBorderColorTransitions(@NonNull LinkedHashMap<String, Transition> targetMap, Interpolator interpolator, int duration, int delay) {
        BorderColorTransition leftTransition = new BorderColorTransition("borderLeftColor");
        leftTransition.setInterpolator(interpolator).setDuration(duration).setStartDelay(delay);
        BorderColorTransition topTransition = new BorderColorTransition("borderTopColor");
        topTransition.setInterpolator(interpolator).setDuration(duration).setStartDelay(delay);
        BorderColorTransition rightTransition = new BorderColorTransition("borderRightColor");
        rightTransition.setInterpolator(interpolator).setDuration(duration).setStartDelay(delay);
        BorderColorTransition bottomTransition = new BorderColorTransition("borderBottomColor");
        bottomTransition.setInterpolator(interpolator).setDuration(duration).setStartDelay(delay);
        targetMap.put("borderLeftColor", leftTransition);
        targetMap.put("borderTopColor", topTransition);
        targetMap.put("borderRightColor", rightTransition);
        targetMap.put("borderBottomColor", bottomTransition);
    }

    /**
     * Same per-side pattern as putBorderColorTransitions, for the four border widths.
     */
    public static void putBorderWidthTransitions(@NonNull LinkedHashMap<String, Transition> targetMap, Interpolator interpolator, int duration, int delay) {
        BorderWidthTransition leftTransition = new BorderWidthTransition("borderLeftWidth");
        leftTransition.setInterpolator(interpolator).setDuration(duration).setStartDelay(delay);
        BorderWidthTransition topTransition = new BorderWidthTransition("borderTopWidth");
        topTransition.setInterpolator(interpolator).setDuration(duration).setStartDelay(delay);
        BorderWidthTransition rightTransition = new BorderWidthTransition("borderRightWidth");
        rightTransition.setInterpolator(interpolator).setDuration(duration).setStartDelay(delay);
        BorderWidthTransition bottomTransition = new BorderWidthTransition("borderBottomWidth");
        bottomTransition.setInterpolator(interpolator).setDuration(duration).setStartDelay(delay);
        targetMap.put("borderLeftWidth", leftTransition);
        targetMap.put("borderTopWidth", topTransition);
        targetMap.put("borderRightWidth", rightTransition);
        targetMap.put("borderBottomWidth", bottomTransition);
    }

    /**
     * Same pattern with three entries, flexGrow, flexShrink and flexBasis, instead of four sides.
     */
    public static void putFlexTransitions(@NonNull LinkedHashMap<String, Transition> targetMap, Interpolator interpolator, int duration, int delay) {
        FlexTransition growTransition = new FlexTransition("flexGrow");
        growTransition.setDuration(duration).setInterpolator(interpolator).setStartDelay(delay);
        FlexTransition shrinkTransition = new FlexTransition("flexShrink");
        shrinkTransition.setDuration(duration).setInterpolator(interpolator).setStartDelay(delay);
        FlexTransition basisTransition = new FlexTransition("flexBasis");
        basisTransition.setDuration(duration).setInterpolator(interpolator).setStartDelay(delay);
        targetMap.put("flexGrow", growTransition);
        targetMap.put("flexShrink", shrinkTransition);
        targetMap.put("flexBasis", basisTransition);
    }

    /**
     * Same per-side pattern, for the four margins.
     */
    public static void putMarginTransitions(@NonNull LinkedHashMap<String, Transition> targetMap, Interpolator interpolator, int duration, int delay) {
        MarginTransition leftTransition = new MarginTransition("marginLeft");
        leftTransition.setInterpolator(interpolator).setDuration(duration).setStartDelay(delay);
        MarginTransition topTransition = new MarginTransition("marginTop");
        topTransition.setInterpolator(interpolator).setDuration(duration).setStartDelay(delay);
        MarginTransition rightTransition = new MarginTransition("marginRight");
        rightTransition.setInterpolator(interpolator).setDuration(duration).setStartDelay(delay);
        MarginTransition bottomTransition = new MarginTransition("marginBottom");
        bottomTransition.setInterpolator(interpolator).setDuration(duration).setStartDelay(delay);
        targetMap.put("marginLeft", leftTransition);
        targetMap.put("marginTop", topTransition);
        targetMap.put("marginRight", rightTransition);
        targetMap.put("marginBottom", bottomTransition);
    }

    /**
     * Same per-side pattern, for the four paddings.
     */
    public static void putPaddingTransitions(@NonNull LinkedHashMap<String, Transition> targetMap, Interpolator interpolator, int duration, int delay) {
        PaddingTransition leftTransition = new PaddingTransition("paddingLeft");
        leftTransition.setInterpolator(interpolator).setDuration(duration).setStartDelay(delay);
        PaddingTransition topTransition = new PaddingTransition("paddingTop");
        topTransition.setInterpolator(interpolator).setDuration(duration).setStartDelay(delay);
        PaddingTransition rightTransition = new PaddingTransition("paddingRight");
        rightTransition.setInterpolator(interpolator).setDuration(duration).setStartDelay(delay);
        PaddingTransition bottomTransition = new PaddingTransition("paddingBottom");
        bottomTransition.setInterpolator(interpolator).setDuration(duration).setStartDelay(delay);
        targetMap.put("paddingLeft", leftTransition);
        targetMap.put("paddingTop", topTransition);
        targetMap.put("paddingRight", rightTransition);
        targetMap.put("paddingBottom", bottomTransition);
    }

    /**
     * Splits the background into two parts that end up in different maps: the position transition
     * goes to the view's bound map and the color transition goes to targetMap.
     */
    public final void putBackgroundTransitions(@NonNull View target, @NonNull LinkedHashMap<String, Transition> targetMap, Interpolator interpolator, int duration, int delay) {
        Map<String, Transition> targetTransitionsForView = getTargetMap(target);
        BackgroundPositionTransition positionTransition = new BackgroundPositionTransition();
        positionTransition.setInterpolator(interpolator).setDuration(duration).setStartDelay(delay);
        // Stored only in the map from getTargetMap and bound to the view here; it is not placed in
        // targetMap, so setupTransitions's closing loop does not add it to the set.
        targetTransitionsForView.put("backgroundPosition", positionTransition.addTarget(target));
        BackgroundColorTransition colorTransition = new BackgroundColorTransition();
        colorTransition.setInterpolator(interpolator).setDuration(duration).setStartDelay(delay);
        // Unlike the position part, this one goes through targetMap and is added to the set and
        // targeted by setupTransitions's closing loop.
        targetMap.put("backgroundColor", colorTransition);
    }

    @NonNull
    public final Map<String, Transition> getTargetMap(@NonNull View target) {
        if (this.targetTransitions == null) {
            this.targetTransitions = new ArrayMap(1);
        }
        // Keys are the int hashCode autoboxed to Integer, which is why removeTransitions removes
        // entries with Integer.valueOf.
        int targetHashCode = target.hashCode();
        Map<String, Transition> map = (Map) this.targetTransitions.get(targetHashCode);
        // The first request for a view creates an empty map of capacity 1; later calls return that
        // same map, so callers add to it in place.
        if (map == null) {
            map = new ArrayMap<>(1);
            this.targetTransitions.put(targetHashCode, map);
        }
        return map;
    }

    public final TransitionSpec getSpec(@NonNull View target) {
        int targetHashCode;
        TransitionSpec spec = (TransitionSpec) this.specsByView.get(target.hashCode());
        // A missing spec is created and stored before it is returned, so the caller can fill its
        // fields and setupTransitions later finds the same object.
        if (spec == null) {
            TransitionSpec newSpec = new TransitionSpec();
            ArrayMap arrayMap = this.specsByView;
            targetHashCode = target.hashCode();
            arrayMap.put(targetHashCode, newSpec);
            return newSpec;
        }
        return spec;
    }

    public final void setupTransitions(@NonNull View target) {
        String[] durations;
        String[] interpolators;
        String[] delays;
        TransitionSpec spec = getSpec(target);
        String propertyList = spec.properties;
        // Needs a properties list on a spec that has not been parsed; parsed is set right after
        // splitting, so even a run that stops early at "none" is not repeated.
        if (propertyList != null && !spec.parsed) {
            String[] properties = ValueSplitter.split(propertyList);
            spec.parsed = true;
            String durationList = spec.durations;
            // A missing list defaults to a single entry: "0s" for durations and delays and "ease"
            // for interpolators.
            if (durationList == null) {
                durations = new String[]{"0s"};
            } else {
                durations = ValueSplitter.split(durationList);
            }
            String interpolatorList = spec.interpolators;
            if (interpolatorList == null) {
                interpolators = new String[]{"ease"};
            } else {
                interpolators = ValueSplitter.split(interpolatorList);
            }
            String delayList = spec.delays;
            if (delayList == null) {
                delays = new String[]{"0s"};
            } else {
                delays = ValueSplitter.split(delayList);
            }
            if (this.transitionsByView == null) {
                this.transitionsByView = new ArrayMap();
            }
            LinkedHashMap<String, Transition> transitions = new LinkedHashMap<>(properties.length);
            // Registered before the loop so the "none" case can find it through removeTransitions;
            // any earlier map under the same hash is replaced here.
            this.transitionsByView.put(target.hashCode(), transitions);
            // The index advances for every property, including unknown ones that reach default, so
            // list positions stay aligned: with properties "foo, opacity" and durations "1s, 2s",
            // opacity gets "2s".
            int index = 0;
            for (String property : properties) {
                // Durations repeat cyclically; missing interpolators and delays fall back to defaults.
                int duration;
                // With durations "1s, 2s" and three properties, the third gets durations[2 % 2],
                // which is "1s"; below the list length both branches pick the same entry.
                if (index < durations.length) {
                    duration = CssUtils.parseTime(durations[index]);
                } else {
                    duration = CssUtils.parseTime(durations[index % durations.length]);
                }
                // Interpolators do not cycle: with one interpolator and three properties, the
                // second and third properties each get a new DefaultInterpolator. When no list was
                // given, the default "ease" covers only the first property.
                Interpolator interpolator = index < interpolators.length ? InterpolatorParser.parse(interpolators[index]) : new DefaultInterpolator();
                int delay;
                // Delays do not cycle either; any property past the end of the list starts with no
                // delay.
                if (index < delays.length) {
                    delay = CssUtils.parseTime(delays[index]);
                } else {
                    delay = 0;
                }
                Transition transition;
                // Single-property cases create one transition and leave it in transition for the
                // shared timing step after the switch. Group cases call a put helper that sets the
                // timing itself, then set transition to null so that step is skipped.
                switch (property) {
                    case "borderRightColor":
                    case "borderTopColor":
                    case "borderBottomColor":
                    case "borderLeftColor":
                        transition = new BorderColorTransition(property);
                        transitions.put(property, transition);
                        break;
                    case "borderRightWidth":
                    case "borderTopWidth":
                    case "borderBottomWidth":
                    case "borderLeftWidth":
                        transition = new BorderWidthTransition(property);
                        transitions.put(property, transition);
                        break;
                    case "flexBasis":
                    case "flexShrink":
                    case "flexGrow":
                        transition = new FlexTransition(property);
                        transitions.put(property, transition);
                        break;
                    case "paddingLeft":
                    case "paddingTop":
                    case "paddingBottom":
                    case "paddingRight":
                        transition = new PaddingTransition(property);
                        transitions.put(property, transition);
                        break;
                    case "bottom":
                    case "top":
                    case "left":
                    case "right":
                        transition = new PositionTransition(property);
                        transitions.put(property, transition);
                        break;
                    // Registers both the bound background position and backgroundColor in the
                    // shared map.
                    case "background":
                        putBackgroundTransitions(target, transitions, interpolator, duration, delay);
                        transition = null;
                        break;
                    case "opacity":
                        transition = new OpacityTransition();
                        transitions.put(property, transition);
                        break;
                    case "height":
                        // Height uses SizeTransition(false) and width uses SizeTransition(true),
                        // the same split the "all" case uses.
                        transition = new SizeTransition(false);
                        transitions.put(property, transition);
                        break;
                    // The margin shorthand expands to the four side keys through
                    // putMarginTransitions.
                    case "margin":
                        putMarginTransitions(transitions, interpolator, duration, delay);
                        transition = null;
                        break;
                    case "marginTop":
                    case "marginBottom":
                    case "marginRight":
                    case "marginLeft":
                        transition = new MarginTransition(property);
                        transitions.put(property, transition);
                        break;
                    case "padding":
                        putPaddingTransitions(transitions, interpolator, duration, delay);
                        transition = null;
                        break;
                    case "transformOrigin":
                        transition = new TransformOriginTransition();
                        transitions.put(property, transition);
                        break;
                    // Expands to thirty entries in the shared map plus the bound background
                    // position, all with this property's timing. A later property with one of
                    // these keys, as in "all, opacity", replaces that entry with a transition
                    // carrying its own timing.
                    case "all": {
                        SizeTransition widthTransition = new SizeTransition(true);
                        widthTransition.setInterpolator(interpolator).setDuration(duration).setStartDelay(delay);
                        SizeTransition heightTransition = new SizeTransition(false);
                        heightTransition.setInterpolator(interpolator).setDuration(duration).setStartDelay(delay);
                        OpacityTransition opacity = new OpacityTransition();
                        opacity.setInterpolator(interpolator).setDuration(duration).setStartDelay(delay);
                        Fade visibility = new Fade();
                        // Zero duration, no interpolator and a start delay of delay plus duration,
                        // so visibility switches when the other transitions end; a delay of 100
                        // and a duration of 300 give a start delay of 400.
                        visibility.setInterpolator((Interpolator) null).setDuration(0L).setStartDelay(delay + duration);
                        TransformOriginTransition origin = new TransformOriginTransition();
                        origin.setInterpolator(interpolator).setDuration(duration).setStartDelay(delay);
                        ChangeTransform transform = new ChangeTransform();
                        transform.setInterpolator(interpolator).setDuration(duration).setStartDelay(delay);
                        transitions.put("transform", transform);
                        transitions.put("width", widthTransition);
                        transitions.put("height", heightTransition);
                        transitions.put("opacity", opacity);
                        transitions.put("visibility", visibility);
                        transitions.put("transformOrigin", origin);
                        putBackgroundTransitions(target, transitions, interpolator, duration, delay);
                        putFlexTransitions(transitions, interpolator, duration, delay);
                        putBorderColorTransitions(transitions, interpolator, duration, delay);
                        putBorderWidthTransitions(transitions, interpolator, duration, delay);
                        putMarginTransitions(transitions, interpolator, duration, delay);
                        PositionTransition left = new PositionTransition("left");
                        left.setInterpolator(interpolator).setDuration(duration).setStartDelay(delay);
                        PositionTransition top = new PositionTransition("top");
                        top.setInterpolator(interpolator).setDuration(duration).setStartDelay(delay);
                        PositionTransition right = new PositionTransition("right");
                        right.setInterpolator(interpolator).setDuration(duration).setStartDelay(delay);
                        PositionTransition bottom = new PositionTransition("bottom");
                        bottom.setInterpolator(interpolator).setDuration(duration).setStartDelay(delay);
                        transitions.put("left", left);
                        transitions.put("top", top);
                        transitions.put("right", right);
                        transitions.put("bottom", bottom);
                        putPaddingTransitions(transitions, interpolator, duration, delay);
                        transition = null;
                        break;
                    }
                    case "flex":
                        putFlexTransitions(transitions, interpolator, duration, delay);
                        transition = null;
                        break;
                    case "none":
                        // "none" drops every transition of this view
                        transitions.clear();
                        // TransitionSet.removeTarget takes the view off the set itself;
                        // removeTransitions then drops the map registered before the loop and the
                        // view's bound map.
                        removeTarget(target);
                        removeTransitions(target);
                        // Returning here skips the closing loop, so properties listed before
                        // "none" are never added to the set and properties after it are never
                        // read.
                        return;
                    case "width":
                        transition = new SizeTransition(true);
                        transitions.put(property, transition);
                        break;
                    case "backgroundPosition": {
                        // kept apart from the shared map and bound to the view directly
                        Map<String, Transition> positionTargets = getTargetMap(target);
                        BackgroundPositionTransition background = new BackgroundPositionTransition();
                        // Transition.addTarget returns the same transition, so transition is
                        // non-null here and the timing step after the switch applies to this bound
                        // transition too.
                        transition = background.addTarget(target);
                        positionTargets.put("backgroundPosition", transition);
                        break;
                    }
                    case "borderColor":
                        putBorderColorTransitions(transitions, interpolator, duration, delay);
                        transition = null;
                        break;
                    case "borderWidth":
                        putBorderWidthTransitions(transitions, interpolator, duration, delay);
                        transition = null;
                        break;
                    case "transform":
                        // Stored under "transform", the same key "all" uses, so whichever of the
                        // two comes later replaces the other.
                        transition = new ChangeTransform();
                        transitions.put("transform", transition);
                        break;
                    case "backgroundColor":
                        transition = new BackgroundColorTransition();
                        transitions.put(property, transition);
                        break;
                    case "visibility":
                        Fade visibilityTransition = new Fade();
                        visibilityTransition.setInterpolator((Interpolator) null).setDuration(0L).setStartDelay(delay + duration);
                        transitions.put("visibility", visibilityTransition);
                        transition = null;
                        break;
                    default:
                        // Unknown property names add nothing but still take a position in the
                        // duration, interpolator and delay lists.
                        transition = null;
                        break;
                }
                if (transition != null) {
                    // Only single-property cases and the bound background position reach this
                    // step; group helpers have already set their own timing.
                    transition.setDuration(duration).setInterpolator(interpolator).setStartDelay(delay);
                }
                index++;
            }
            // Runs only after every property has been processed, so a transition that replaced an
            // earlier one under the same key is the only one added; each value becomes a child of
            // this set and targets the view.
            for (Transition transition : transitions.values()) {
                addTransition(transition);
                transition.addTarget(target);
            }
        }
    }

    public final void removeTransitions(@NonNull View target) {
        int targetHashCode = target.hashCode();
        ArrayMap arrayMap = this.transitionsByView;
        if (arrayMap != null) {
            Map<String, Transition> map = (Map) arrayMap.get(targetHashCode);
            // Returns at once when transitionsByView exists but holds nothing for this view, and
            // the bound map is then left in place; if transitionsByView was never created, only
            // the bound map is dropped.
            if (map == null) {
                return;
            }
            // Each shared transition is taken out of the set, while the view's spec stays in
            // specsByView.
            for (Transition transition : map.values()) {
                removeTransition(transition);
            }
            map.clear();
            this.transitionsByView.remove(Integer.valueOf(targetHashCode));
        }
        ArrayMap targetMaps = this.targetTransitions;
        if (targetMaps != null) {
            targetMaps.remove(Integer.valueOf(targetHashCode));
        }
    }
}
