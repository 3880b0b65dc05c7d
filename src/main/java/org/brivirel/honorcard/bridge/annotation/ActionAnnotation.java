package org.brivirel.honorcard.bridge.annotation;

import org.brivirel.honorcard.bridge.Extension;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * One action of a card feature: its name, how it is invoked, the permissions it needs and, for
 * attributes, how JS reaches it. Kept in class files but not visible to reflection at runtime.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface ActionAnnotation {
    String name();

    Extension.Mode mode();

    Extension.Normalize normalize() default Extension.Normalize.JSON;

    Extension.Type type() default Extension.Type.FUNCTION;

    Extension.Access access() default Extension.Access.NONE;

    String alias() default "";

    String[] permissions() default {};

    PermissionAnnotation[] osSpecificPermissions() default {};

    boolean v8() default false;

    FeatureExtensionAnnotation.ResidentType residentType() default
            FeatureExtensionAnnotation.ResidentType.FORBIDDEN;
}
