// Stand-in: FML's Mod annotation.
package net.neoforged.fml.common;

public @interface Mod {
    String value();

    net.neoforged.api.distmarker.Dist[] dist() default {};
}
