// Stand-in: Minecraft's chat component.
package net.minecraft.network.chat;

public record Component(String getString) {
    public static Component literal(String text) { return new Component(text); }
    /**
     * Minecraft's Component has no plain().
     */
    public String plain() { return getString.replaceAll("§.", ""); }
}
