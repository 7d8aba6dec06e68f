// Stand-in: Minecraft's entity types.
package net.minecraft.world.entity;

public class EntityType {
    public static final EntityType COW = new EntityType(), PIG = new EntityType(), CHICKEN = new EntityType();
}
