// Stand-in: Minecraft's boss bar.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent {
    public final Component name;
    public float progress = 1;

    /**
     * Color and overlay are dropped here.
     */
    public ServerBossEvent(Component name, BossEvent.BossBarColor color, BossEvent.BossBarOverlay overlay) { this.name = name; }
    public void setProgress(float progress) { this.progress = progress; }
    public void addPlayer(ServerPlayer player) { player.bossBars.add(this); }
    public void removePlayer(ServerPlayer player) { player.bossBars.remove(this); }
}
