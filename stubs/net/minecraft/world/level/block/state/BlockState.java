// Stand-in: Minecraft's block state.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.*;

public record BlockState(Block getBlock, Block.Shape shape) {
    public boolean isAir() { return getBlock == Blocks.AIR; }
    /**
     * Minecraft returns a VoxelShape, not this enum.
     */
    public Block.Shape getCollisionShape(ServerLevel level, BlockPos pos) { return shape; }
}
