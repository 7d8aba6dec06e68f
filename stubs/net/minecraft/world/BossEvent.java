// Stand-in: Minecraft's boss bar styles.
package net.minecraft.world;

public class BossEvent {
    public enum BossBarColor { RED }
    public enum BossBarOverlay { PROGRESS }
}
