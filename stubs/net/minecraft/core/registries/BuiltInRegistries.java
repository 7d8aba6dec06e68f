// Stand-in: Minecraft's block registry.
package net.minecraft.core.registries;

import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.*;

public class BuiltInRegistries {
    public static final BuiltInRegistries BLOCK = new BuiltInRegistries();

    public void forEach(Consumer<Block> action) { Blocks.ALL.forEach(action); }
    public ResourceLocation getKey(Block block) { return new ResourceLocation("minecraft", block.id); }
}
