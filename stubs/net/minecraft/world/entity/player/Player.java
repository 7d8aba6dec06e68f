// Stand-in: Minecraft's player.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public class Player extends Entity {
    private final String name;
    public final List<String> messages = new ArrayList<>();

    public Player(String name) { this.name = name; }

    /**
     * The overlay flag is ignored here.
     */
    public void displayClientMessage(Component message, boolean overlay) {
        messages.add(message.plain());
        System.out.println("[" + name + "] " + message.plain());
    }
}
