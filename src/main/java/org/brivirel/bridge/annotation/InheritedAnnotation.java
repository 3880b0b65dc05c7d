package org.brivirel.bridge.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marker with no members, kept in class files only.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface InheritedAnnotation {
}
