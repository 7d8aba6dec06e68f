// Stand-in: Minecraft's EntityBlock.
package net.minecraft.world.level.block;

/**
 * Minecraft's EntityBlock is an interface.
 */
public class EntityBlock extends Block {
    public EntityBlock(String id) { super(id, Shape.PARTIAL); }
}
