/*
 * Runs a timed game inside chunk (0,0) of the overworld. Every server tick counts a shared timer
 * down, updates a boss bar and broadcasts a five-second countdown. When the timer reaches zero,
 * every non-air block in the chunk's column is replaced with one randomly chosen block state.
 * Candidate states come from a cache built from the block registry, split into full-cube and
 * partial lists. The first tick after a server start can build a starter island if spawn is empty.
 * Operator commands can trigger a swap, change the interval, or extend the blacklist, and the
 * blacklist change forces the cache to rebuild.
 */
package cloud.dalvivio.chunkrandomizer;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.FlowerPotBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod("chaoschunk")
public class ChunkRandomizer {
    public static final Logger LOGGER = LoggerFactory.getLogger(ChunkRandomizer.class);
    /**
     * The countdown is kept in ticks at 20 per second. A value of -1 means it will be loaded from
     * the config on the next tick; for example, 60 seconds becomes 1200.
     */
    private int timer = -1;
    /**
     * This ensures the spawn check and island generation run once per server start, not every
     * tick.
     */
    private boolean hasCheckedSpawn = false;
    private final Random RANDOM = new Random();

    /**
     * These lists are filled lazily by getRandomValidBlock and reused until registryCached is
     * cleared.
     */
    private List<BlockState> fullBlocks = new ArrayList<>();
    private List<BlockState> partialBlocks = new ArrayList<>();
    /**
     * This flag is cleared on server start and when the blacklist grows, so the next swap rebuilds
     * both lists with the current blacklist.
     */
    private boolean registryCached = false;

    private final ServerBossEvent bossBar = new ServerBossEvent(
            Component.literal("§cNext Chaos Swap"),
            BossEvent.BossBarColor.RED,
            BossEvent.BossBarOverlay.PROGRESS
    );

    public ChunkRandomizer(IEventBus modEventBus, ModContainer modContainer) {
        NeoForge.EVENT_BUS.register(this);
        // The config is registered as a SERVER type, so its values are only read once a server is
        // running, during ticks and commands.
        modContainer.registerConfig(ModConfig.Type.SERVER, ChaosConfig.SERVER_SPEC);
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // Every subcommand requires permission level 2. The lambdas write this instance's fields,
        // so changes take effect on the next tick.
        dispatcher.register(Commands.literal("chaoschunk")
                .requires(source -> source.hasPermission(2))
                // /chaoschunk start
                .then(Commands.literal("start")
                        .executes(context -> {
                            // Setting the timer to 0 triggers the swap on the next tick: it is
                            // decremented to -1, which passes the <= 0 check, and then the timer
                            // is reset from the config.
                            timer = 0;
                            context.getSource().sendSuccess(() -> Component.literal("§aChaos initiated manually!"), true);
                            return 1;
                        })
                )
                // /chaoschunk set chunktime
                .then(Commands.literal("set")
                        .then(Commands.literal("chunktime")
                                .then(Commands.argument("seconds", IntegerArgumentType.integer(10, 3600))
                                        .executes(context -> {
                                            int newTime = IntegerArgumentType.getInteger(context, "seconds");
                                            // The running countdown restarts at the new length.
                                            // Saving the config keeps the boss bar's maxTicks
                                            // consistent with this timer.
                                            this.timer = newTime * 20;
                                            ChaosConfig.SERVER.timerSeconds.set(newTime);
                                            ChaosConfig.SERVER_SPEC.save();
                                            context.getSource().sendSuccess(() -> Component.literal("§aTimer updated to " + newTime + "s"), true);
                                            return 1;
                                        })
                                )
                        )
                )
                .then(Commands.literal("blacklist")
                        .then(Commands.literal("add")
                                .then(Commands.argument("blockid", StringArgumentType.string())
                                        .executes(context -> {
                                            String id = StringArgumentType.getString(context, "blockid");
                                            // The stored list is copied into a mutable ArrayList
                                            // before the new id is appended and written back.
                                            List<String> current = new ArrayList<>(ChaosConfig.SERVER.blacklistedBlocks.get());
                                            // A duplicate id changes nothing and sends no message,
                                            // but the command still returns success.
                                            if (!current.contains(id)) {
                                                current.add(id);
                                                ChaosConfig.SERVER.blacklistedBlocks.set(current);
                                                ChaosConfig.SERVER_SPEC.save();
                                                // This invalidates the cache so the newly banned
                                                // block is filtered out at the next swap.
                                                this.registryCached = false;
                                                context.getSource().sendSuccess(() -> Component.literal("§cAdded " + id + " to blacklist."), true);
                                            }
                                            return 1;
                                        })
                                )
                        )
                )
        );
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        // The instance fields outlive a server, so they are reset here for each new server. This
        // reruns the spawn check, reloads the timer and rebuilds the block lists.
        timer = -1;
        hasCheckedSpawn = false;
        registryCached = false;
    }

    @SubscribeEvent
    public void onServerTick(ServerTickEvent.Post event) {
        MinecraftServer server = event.getServer();
        if (server == null) return;
        ServerLevel level = server.overworld();

        // The flag is set before generating the island, so it is checked once per server start
        // even if generation places no air at (0,60,0).
        if (!hasCheckedSpawn) {
            hasCheckedSpawn = true;
            if (level.getBlockState(new BlockPos(0, 60, 0)).isAir()) {
                generateStarterIsland(level);
            }
        }

        // This resolves the -1 sentinel from the config on the first tick.
        if (timer == -1) {
            timer = ChaosConfig.SERVER.timerSeconds.get() * 20;
        }

        // Boss bar update
        float maxTicks = ChaosConfig.SERVER.timerSeconds.get() * 20.0f;
        // Calculate progress (0.0 to 1.0)
        float currentProgress = Math.max(0.0f, Math.min(1.0f, timer / maxTicks));
        // The progress is clamped to 0–1 because the timer can exceed maxTicks. For example, with
        // timerSeconds 60 (1200 ticks) and timer 600, the bar shows 0.5.
        bossBar.setProgress(currentProgress);

        // Ensure all online players are on the Boss Bar
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            // Every online player is re-added each tick, so players are on the bar even if the
            // login event missed them.
            bossBar.addPlayer(player);
        }

        // The timer is decremented before the checks, so each threshold below fires on exactly one
        // tick; at 20 ticks per second, 100 ticks is the "5" call.
        timer--;

        if (timer == 100) broadcast(server, "§c5...");
        else if (timer == 80) broadcast(server, "§c4...");
        else if (timer == 60) broadcast(server, "§c3...");
        else if (timer == 40) broadcast(server, "§c2...");
        else if (timer == 20) broadcast(server, "§c§l1...");

        // The timer resets before the swap, so the next interval starts immediately. A single
        // state is chosen for the whole chunk.
        if (timer <= 0) {
            timer = ChaosConfig.SERVER.timerSeconds.get() * 20;
            BlockState randomState = getRandomValidBlock(level);
            String blockName = randomState.getBlock().getName().getString();

            broadcast(server, "§aChunk randomized to: " + blockName);

            // The updates reach clients, but neighbor notifications are not included. This keeps
            // roughly 40,000 placements per swap cheaper.
            int fastPlacementFlag = Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE;

            // This covers x and z from -8 to 7, a 16×16 area, and y from -64 to 90.
            for (int x = -8; x <= 7; x++) {
                for (int y = -64; y <= 90; y++) {
                    for (int z = -8; z <= 7; z++) {
                        BlockPos pos = new BlockPos(x, y, z);
                        // Air is skipped, so mined-out spaces and open sky stay empty and only
                        // existing blocks change type.
                        if (!level.getBlockState(pos).isAir()) {
                            level.setBlock(pos, randomState, fastPlacementFlag);
                        }
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        // Add the player to our Boss Bar
        if (event.getEntity() instanceof ServerPlayer player) {
            bossBar.addPlayer(player);
        }

        event.getEntity().displayClientMessage(Component.literal("§6================================="), false);
        event.getEntity().displayClientMessage(Component.literal("§l§bWelcome to Chaos Chunk!"), false);
        event.getEntity().displayClientMessage(Component.literal("§eSurvive on the spawn island."), false);
        event.getEntity().displayClientMessage(Component.literal("§eEvery 60 seconds, all unmined blocks"), false);
        event.getEntity().displayClientMessage(Component.literal("§einside this chunk will completely randomize."), false);
        event.getEntity().displayClientMessage(Component.literal("§c§oWatch your step, and good luck!"), false);
        event.getEntity().displayClientMessage(Component.literal("§6================================="), false);
    }

    @SubscribeEvent
    public void onPlayerLeave(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            bossBar.removePlayer(player);
        }
    }

    private void broadcast(MinecraftServer server, String message) {
        server.getPlayerList().broadcastSystemMessage(Component.literal(message), false);
    }

    private BlockState getRandomValidBlock(ServerLevel level) {
        // This cache rebuild walks the whole registry and keeps each block's default state only.
        // States whose collision shape is a full cube go to fullBlocks and all others go to
        // partialBlocks.
        if (!registryCached) {
            fullBlocks.clear();
            partialBlocks.clear();
            BuiltInRegistries.BLOCK.forEach(block -> {
                BlockState state = block.defaultBlockState();
                if (isBlockSafe(block, state, level)) {
                    if (Block.isShapeFullBlock(state.getCollisionShape(level, BlockPos.ZERO))) {
                        fullBlocks.add(state);
                    } else {
                        partialBlocks.add(state);
                    }
                }
            });
            registryCached = true;
        }

        // With fullBlockWeight 90, rolls 0–89 pick a full cube and 90–99 fall through to a partial
        // block. If fullBlocks is empty, every roll falls through.
        int weightRoll = RANDOM.nextInt(100);
        if (weightRoll < ChaosConfig.SERVER.fullBlockWeight.get() && !fullBlocks.isEmpty()) {
            return fullBlocks.get(RANDOM.nextInt(fullBlocks.size()));
        }

        if (!partialBlocks.isEmpty()) {
            return partialBlocks.get(RANDOM.nextInt(partialBlocks.size()));
        }

        // Stone is returned only if both lists are empty, for example when the blacklist excludes
        // every candidate.
        return Blocks.STONE.defaultBlockState();
    }

    private boolean isBlockSafe(Block block, BlockState state, ServerLevel level) {
        ResourceLocation blockId = BuiltInRegistries.BLOCK.getKey(block);
        // Blacklist entries must match the full registry key string exactly.
        if (blockId != null && ChaosConfig.SERVER.blacklistedBlocks.get().contains(blockId.toString())) return false;
        if (state.isAir() || block == Blocks.BEDROCK || block == Blocks.BARRIER) return false;
        if (block instanceof FallingBlock) return false;
        // Skip blocks without collision; players would fall through them
        if (state.getCollisionShape(level, BlockPos.ZERO).isEmpty()) return false;
        // Blocks in the listed families are rejected, along with any block whose default state has
        // an empty collision shape, measured at BlockPos.ZERO in this level.
        if (block instanceof EntityBlock) return false;
        if (block instanceof FlowerPotBlock) return false;
        if (block instanceof WallBlock) return false;
        return true;
    }

    /**
     * Placement replaces every block, including existing ones, in the same 16×16 footprint up to y
     * 60. It then plants a tree, spawns three animals, sets world spawn and moves overworld
     * players onto the island.
     */
    private void generateStarterIsland(ServerLevel level) {
        int fastPlacementFlag = Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE;
        for (int x = -8; x <= 7; x++) {
            for (int y = -64; y <= 60; y++) {
                for (int z = -8; z <= 7; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state;
                    // Y values from -64 to 56 become stone, 57 to 59 dirt, and 60 grass, so the
                    // surface is at 60 and standing height is 61.
                    if (y < 57) {
                        state = Blocks.STONE.defaultBlockState();
                    } else if (y < 60) {
                        state = Blocks.DIRT.defaultBlockState();
                    } else {
                        state = Blocks.GRASS_BLOCK.defaultBlockState();
                    }
                    level.setBlock(pos, state, fastPlacementFlag);
                }
            }
        }

        // This trunk occupies (0,61..65,0), directly above the grass at y 60.
        for (int y = 61; y <= 65; y++) {
            level.setBlock(new BlockPos(0, y, 0), Blocks.OAK_LOG.defaultBlockState(), Block.UPDATE_ALL);
        }

        for (int x = -2; x <= 2; x++) {
            for (int y = 63; y <= 66; y++) {
                for (int z = -2; z <= 2; z++) {
                    // The trunk positions are skipped; at y 66 the center is open, so a leaf caps
                    // the trunk.
                    if (x == 0 && z == 0 && y <= 65) continue;
                    // The four corners of the top layer are dropped to round off the canopy.
                    if (Math.abs(x) == 2 && Math.abs(z) == 2 && y == 66) continue;
                    BlockPos leafPos = new BlockPos(x, y, z);
                    // Leaves are placed only into air, so they never overwrite the trunk or other
                    // existing blocks.
                    if (level.getBlockState(leafPos).isAir()) {
                        level.setBlock(leafPos, Blocks.OAK_LEAVES.defaultBlockState(), Block.UPDATE_ALL);
                    }
                }
            }
        }

        // Each animal is placed at y 61, on the grass surface, at different corners near the
        // trunk.
        Cow cow = new Cow(EntityType.COW, level);
        cow.setPos(2.0, 61.0, 2.0);
        level.addFreshEntity(cow);

        Pig pig = new Pig(EntityType.PIG, level);
        pig.setPos(-2.0, 61.0, -2.0);
        level.addFreshEntity(pig);

        Chicken chicken = new Chicken(EntityType.CHICKEN, level);
        chicken.setPos(2.0, 61.0, -2.0);
        level.addFreshEntity(chicken);

        // World spawn is set by running the vanilla command as the server's command source, which
        // points it at the island surface.
        level.getServer().getCommands().performPrefixedCommand(level.getServer().createCommandSourceStack(), "setworldspawn 0 61 0");

        for (ServerPlayer player : level.players()) {
            // Players are teleported beside the trunk and one block above standing height, so they
            // land on the grass.
            player.teleportTo(2.5, 62.0, 2.5);
        }
    }
}
