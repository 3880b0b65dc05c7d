/*
 * Tags a type with a name and an array of ActionAnnotation entries; kept in class files, not
 * visible at runtime.
 */
package org.brivirel.honorcard.bridge.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface WebFeatureExtensionAnnotation {
    String name();

    ActionAnnotation[] actions();
}
