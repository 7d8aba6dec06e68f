// Stand-in: Minecraft's overworld.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel {
    private final MinecraftServer server;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    public BlockPos spawn = BlockPos.ZERO;

    public ServerLevel(MinecraftServer server) { this.server = server; }
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    /**
     * Flags are ignored, with none of Minecraft's neighbour or client updates, and nothing is
     * returned.
     */
    public void setBlock(BlockPos pos, BlockState state, int flags) { blocks.put(pos, state); }

    public void addFreshEntity(Entity entity) { entities.add(entity); }
    public List<ServerPlayer> players() { return server.getPlayerList().getPlayers(); }
    public MinecraftServer getServer() { return server; }
}
