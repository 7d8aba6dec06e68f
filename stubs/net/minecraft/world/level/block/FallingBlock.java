// Stand-in: Minecraft's falling block.
package net.minecraft.world.level.block;

public class FallingBlock extends Block {
    public FallingBlock(String id) { super(id, Shape.FULL); }
}
