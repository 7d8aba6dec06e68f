// Stand-in: Minecraft's flower pot block.
package net.minecraft.world.level.block;

public class FlowerPotBlock extends Block {
    public FlowerPotBlock(String id) { super(id, Shape.PARTIAL); }
}
