// Stand-in for net.minecraftforge.api.distmarker.OnlyIns (part 6-forge): container of repeated @OnlyIn.
package net.minecraftforge.api.distmarker;

import java.lang.annotation.*;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface OnlyIns {
    OnlyIn[] value();
}
