package org.brivirel.bridge.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Declares a feature's name, its actions and how long it may stay resident.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface FeatureExtensionAnnotation {
    String name();

    ActionAnnotation[] actions();

    // A feature that declares no resident type gets FORBIDDEN.
    ResidentType residentType() default ResidentType.FORBIDDEN;

    enum ResidentType {
        FORBIDDEN,
        USEABLE,
        RESIDENT_NORMAL,
        RESIDENT_IMPORTANT
    }
}
