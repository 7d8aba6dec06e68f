/*
 * Tests the mod by building a fresh mod and server before each test, running commands as a level-4
 * console, ticking the server and checking blocks, chat, console replies and the saved config.
 * Chat indexes count every line the player has received since the test began.
 */
package cloud.dalvivio.chunkrandomizer;

import static net.minecraft.world.level.block.Blocks.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.*;
import net.neoforged.neoforge.common.NeoForge;
import org.junit.jupiter.api.*;

class ChunkRandomizerTest {
    final Path config = Path.of("serverconfig/chaoschunk-server.toml");
    final ModContainer container = new ModContainer("chaoschunk");
    final ServerPlayer player = new ServerPlayer("Alex");
    final List<String> chat = player.messages;
    final CommandSourceStack console = new CommandSourceStack(4);
    ChunkRandomizer mod;
    MinecraftServer server;

    @BeforeEach
    void setUp() throws IOException {
        // Clearing the file keeps values saved by one test out of the next.
        Files.deleteIfExists(config);
        mod = new ChunkRandomizer(BusBuilder.builder().build(), container);
        // The server is built after the mod, so the mod's listeners see the events the server
        // posts while it is being constructed.
        server = new MinecraftServer();
        server.getPlayerList().placeNewPlayer(player);
    }

    @AfterEach
    void unload() { NeoForge.EVENT_BUS.unregister(mod); }

    void run(String command) { server.getCommands().performPrefixedCommand(console, command); }

    void tick(int times) { for (int i = 0; i < times; i++) server.tickServer(); }

    Object at(int x, int y, int z) { return server.overworld().getBlockState(new BlockPos(x, y, z)).getBlock(); }

    /**
     * startRandomizesChunk drops the first 21 characters of this reply to keep the block name.
     */
    String roll() {
        run("chaoschunk start");
        tick(1);
        return chat.get(chat.size() - 1);
    }

    @Test
    void loadTheModAndConfig() throws IOException {
        assertTrue(Files.readString(config).matches("(?s)\\[\"Gameplay Settings\"].*fullBlockWeight = 90.*"));
    }

    @Test
    void startRandomizesChunk() {
        Set<Object> blocks = new HashSet<>(), rolled = new HashSet<>();
        // At weight 100, the 99 rolls must give all five island blocks and no other name, not even
        // bedrock, barrier or sand.
        ChaosConfig.SERVER.fullBlockWeight.set(100);
        for (int i = 0; i < 99; i++) rolled.add(roll().substring(21));
        // The scan must find only air and the block at (0, 60, 0).
        for (int x = -8; x <= 8; x++) for (int y = -64; y <= 91; y++) for (int z = -8; z <= 7; z++) blocks.add(at(x, y, z));
        assertEquals(Set.of(AIR, at(0, 60, 0)), blocks);
        assertEquals(Set.of("Stone", "Dirt", "Grass Block", "Oak Log", "Oak Leaves"), rolled);
        assertEquals("Chaos initiated manually!", console.messages.get(0));
    }

    @Test
    void setChunktimeAsOpOnly() throws IOException {
        run("chaoschunk set chunktime 10");
        run("chaoschunk set chunktime 3601");
        // A level-1 source is refused, and its reply goes to that source, not to the console.
        server.getCommands().performPrefixedCommand(new CommandSourceStack(1), "chaoschunk set chunktime 20");
        // 100 ticks is half of a 10-second timer at 20 ticks a second, so "5..." is due; a
        // 20-second timer would not show it yet.
        tick(100);
        assertEquals(List.of("Timer updated to 10s", "5..."), List.of(console.messages.get(0), chat.get(7)));
        assertTrue(Files.readString(config).contains("timerSeconds = 10"));
    }

    @Test
    void blacklistAdd() throws IOException {
        ChaosConfig.SERVER.fullBlockWeight.set(0);
        assertTrue(roll().endsWith("Oak Slab"));
        // The id is quoted because the unquoted-string rule rejects the colon.
        run("chaoschunk blacklist add \"minecraft:oak_slab\"");
        // A second add must still save a one-element list.
        run("chaoschunk blacklist add \"minecraft:oak_slab\"");
        assertTrue(roll().endsWith("Stone"));
        assertEquals(List.of("Added minecraft:oak_slab to blacklist.", 3), List.of(console.messages.get(1), console.messages.size()));
        assertTrue(Files.readString(config).contains("[\"minecraft:oak_slab\"]"));
    }

    @Test
    void starterIslandOnlyOnAir() throws IOException {
        tick(1);
        assertEquals(List.of(STONE, DIRT, GRASS_BLOCK, OAK_LOG, OAK_LEAVES), List.of(at(7, -64, -8), at(-8, 59, 7), at(0, 60, 0), at(0, 65, 0), at(2, 66, 1)));
        assertEquals(List.of("Cow", "Pig", "Chicken"), server.overworld().entities.stream().map(e -> e.getClass().getSimpleName()).toList());
        assertEquals(List.of(new BlockPos(0, 61, 0), 2.5, 62.0), List.of(server.overworld().spawn, player.x, player.y));
        run("chaoschunk start");
        // A new, empty server served by the same mod must still get the island on its first tick.
        server = new MinecraftServer();
        tick(1);
        assertEquals(OAK_LOG, at(0, 61, 0));
        unload();
        setUp();
        // A block at (0, 60, 0) before the first tick stops the island, so y 59 stays air.
        server.overworld().setBlock(new BlockPos(0, 60, 0), DIRT.defaultBlockState(), 3);
        tick(1);
        assertEquals(AIR, at(0, 59, 0));
    }

    @Test
    void joinCountdownAndLeave() {
        tick(2);
        var bar = player.bossBars.iterator().next();
        // The bar name keeps its § code because it is read with getString, not plain().
        assertEquals(List.of("Welcome to Chaos Chunk!", "§cNext Chaos Swap", 1199 / 1200f), List.of(chat.get(1), bar.name.getString(), bar.progress));
        tick(1197);
        assertEquals(List.of("5...", "4...", "3...", "2...", "1..."), chat.subList(7, 12));
        server.getPlayerList().remove(player);
        assertEquals(Set.of(), player.bossBars);
    }

    @Test
    void clientConfigScreenAndSetup() {
        new ChaosChunkClient(container);
        assertInstanceOf(ConfigurationScreen.class, container.getCustomExtension(IConfigScreenFactory.class).createScreen(container, null));
        var modBus = BusBuilder.builder().build();
        modBus.register(ChaosChunkClient.class);
        new net.minecraft.client.Minecraft("Alex");
        // Setup log lines are read from System.err, which is swapped for a buffer only around the
        // post.
        var err = System.err;
        var log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log));
        modBus.post(new net.neoforged.fml.event.lifecycle.FMLClientSetupEvent());
        System.setErr(err);
        assertTrue(log.toString().matches("(?s).*HELLO FROM CLIENT SETUP.*MINECRAFT NAME >> Alex\\s*"));
    }
}
