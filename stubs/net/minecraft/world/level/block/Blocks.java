// Stand-in: Minecraft's blocks.
package net.minecraft.world.level.block;

import static net.minecraft.world.level.block.Block.Shape.*;

import java.util.*;

public class Blocks {
    /**
     * Minecraft's Blocks has no ALL list; its blocks are listed through the registry.
     */
    public static final List<Block> ALL = new ArrayList<>();
    public static final Block AIR = add("air", EMPTY), STONE = add("stone", FULL), DIRT = add("dirt", FULL),
            GRASS_BLOCK = add("grass_block", FULL), OAK_LOG = add("oak_log", FULL), OAK_LEAVES = add("oak_leaves", FULL),
            BEDROCK = add("bedrock", FULL), BARRIER = add("barrier", FULL), OAK_SLAB = add("oak_slab", PARTIAL),
            SHORT_GRASS = add("short_grass", EMPTY), SAND = add(new FallingBlock("sand")), CHEST = add(new EntityBlock("chest")),
            FLOWER_POT = add(new FlowerPotBlock("flower_pot")), COBBLESTONE_WALL = add(new WallBlock("cobblestone_wall"));

    private static Block add(String id, Block.Shape shape) { return add(new Block(id, shape)); }
    private static Block add(Block block) { ALL.add(block); return block; }
}
