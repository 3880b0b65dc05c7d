/*
 * Member-less marker annotation for types, kept in class files but invisible to runtime
 * reflection.
 */
package org.brivirel.honorcard.bridge.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface InheritedAnnotation {
}
