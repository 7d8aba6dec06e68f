// Stand-in: Minecraft's block.
package net.minecraft.world.level.block;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.state.BlockState;

import org.apache.commons.lang3.text.WordUtils;

public class Block {
    public static final int UPDATE_ALL = 3, UPDATE_CLIENTS = 2, UPDATE_KNOWN_SHAPE = 16;
    public final String id;
    private final BlockState defaultState;

    public Block(String id, Shape shape) { this.id = id; defaultState = new BlockState(this, shape); }
    public BlockState defaultBlockState() { return defaultState; }

    /**
     * Builds the name from the id; Minecraft returns a translatable component.
     */
    public Component getName() { return Component.literal(WordUtils.capitalize(id.replace('_', ' '))); }

    public static boolean isShapeFullBlock(Shape shape) { return shape == Shape.FULL; }

    public enum Shape {
        EMPTY, PARTIAL, FULL;

        public boolean isEmpty() { return this == EMPTY; }
    }
}
