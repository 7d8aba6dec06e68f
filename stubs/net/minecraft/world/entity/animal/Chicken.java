// Stand-in: Minecraft's chicken.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.*;

public class Chicken extends Entity {
    /**
     * Arguments are ignored.
     */
    public Chicken(EntityType type, Object level) {}
}
