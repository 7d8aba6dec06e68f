// Stand-in: the dedicated server and NeoForge's mod loader.
package net.minecraft.server;

import cloud.dalvivio.chunkrandomizer.*;

import java.util.Scanner;
import java.util.concurrent.*;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

public class Main {
    public static void main(String[] args) throws Exception {
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
        new Minecraft("Dev");
        var modBus = BusBuilder.builder().build();
        var container = new ModContainer("chaoschunk");
        new ChunkRandomizer(modBus, container);
        new ChaosChunkClient(container);
        modBus.register(ChaosChunkClient.class);
        // Client setup runs in the same process as the ticking server, which a dedicated server
        // never does.
        modBus.post(new FMLClientSetupEvent());
        var server = new MinecraftServer();
        var player = new ServerPlayer("Dev");
        server.getPlayerList().placeNewPlayer(player);
        var serverThread = Executors.newSingleThreadScheduledExecutor();
        serverThread.scheduleAtFixedRate(server::tickServer, 50, 50, TimeUnit.MILLISECONDS);
        var console = new Scanner(System.in);
        for (String line; console.hasNextLine() && !(line = console.nextLine()).strip().equals("stop"); ) {
            String command = line;
            serverThread.execute(() -> server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), command));
        }
        serverThread.submit(() -> server.getPlayerList().remove(player)).get();
        serverThread.shutdownNow();
    }
}
