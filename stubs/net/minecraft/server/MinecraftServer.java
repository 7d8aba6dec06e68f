// Stand-in: Minecraft's server.
package net.minecraft.server;

import java.util.*;

import net.minecraft.commands.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this);
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands(this);

    public MinecraftServer() { NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.server.ServerStartingEvent()); }

    /**
     * Only Post is posted; Minecraft also posts ServerTickEvent.Pre and ticks its levels and
     * players.
     */
    public void tickServer() { NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this)); }
    public ServerLevel overworld() { return overworld; }
    public PlayerList getPlayerList() { return playerList; }
    public Commands getCommands() { return commands; }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(4); }

    public static class PlayerList {
        private final List<ServerPlayer> players = new ArrayList<>();

        public void placeNewPlayer(ServerPlayer player) { players.add(player); NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player)); }
        public void remove(ServerPlayer player) { NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player)); players.remove(player); }
        public List<ServerPlayer> getPlayers() { return players; }

        public void broadcastSystemMessage(Component message, boolean overlay) { players.forEach(player -> player.displayClientMessage(message, overlay)); }
    }
}
