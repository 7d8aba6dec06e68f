// Stand-in: Minecraft's wall block.
package net.minecraft.world.level.block;

public class WallBlock extends Block {
    public WallBlock(String id) { super(id, Shape.PARTIAL); }
}
