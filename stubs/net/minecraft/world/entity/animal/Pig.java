// Stand-in: Minecraft's pig.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.*;

public class Pig extends Entity {
    /**
     * Arguments are ignored.
     */
    public Pig(EntityType type, Object level) {}
}
