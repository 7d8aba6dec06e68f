// Stand-in: Minecraft's cow.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.*;

public class Cow extends Entity {
    /**
     * Arguments are ignored.
     */
    public Cow(EntityType type, Object level) {}
}
