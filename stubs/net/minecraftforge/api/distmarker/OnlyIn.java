// Stand-in for net.minecraftforge.api.distmarker.OnlyIn: marks members present on one side only (not stripped here).
package net.minecraftforge.api.distmarker;

import java.lang.annotation.*;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.FIELD, ElementType.CONSTRUCTOR, ElementType.PACKAGE})
@Repeatable(OnlyIns.class)
public @interface OnlyIn {
    Dist value();

    Class<?> _interface() default Object.class;
}
