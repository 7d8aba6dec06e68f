// Stand-in: Minecraft's server player.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final Set<ServerBossEvent> bossBars = new HashSet<>();

    public ServerPlayer(String name) { super(name); }
    public void teleportTo(double x, double y, double z) { setPos(x, y, z); }
}
