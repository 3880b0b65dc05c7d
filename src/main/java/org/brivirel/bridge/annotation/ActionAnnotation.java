package org.brivirel.bridge.annotation;

import org.brivirel.bridge.Extension;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * One action of a feature: its name, how it is invoked and the permissions it needs.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface ActionAnnotation {
    String name();

    Extension.Mode mode();

    Extension.Normalize normalize() default Extension.Normalize.JSON;

    String[] permissions() default {};

    FeatureExtensionAnnotation.ResidentType residentType() default
            FeatureExtensionAnnotation.ResidentType.FORBIDDEN;
}
