/*
 * Defines the server settings for chunk randomization: how often a swap happens, how likely a full
 * cube is chosen, and which block ids are excluded. The static block builds one shared instance
 * and its spec together. The mod registers SERVER_SPEC and reads or writes the values through
 * SERVER.
 */
package cloud.dalvivio.chunkrandomizer;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class ChaosConfig {
    public static final ModConfigSpec SERVER_SPEC;
    public static final ChaosConfig SERVER;

    public final ModConfigSpec.IntValue timerSeconds;
    public final ModConfigSpec.IntValue fullBlockWeight;
    public final ModConfigSpec.ConfigValue<List<? extends String>> blacklistedBlocks;

    static {
        // configure passes a fresh builder to the constructor and returns both the filled instance
        // and the finished spec, so SERVER's values are bound to SERVER_SPEC.
        final Pair<ChaosConfig, ModConfigSpec> specPair = new ModConfigSpec.Builder().configure(ChaosConfig::new);
        SERVER_SPEC = specPair.getRight();
        SERVER = specPair.getLeft();
    }

    public ChaosConfig(ModConfigSpec.Builder builder) {
        builder.push("Gameplay Settings");

        // This value is compared against a roll of 0–99, so 100 picks a full cube whenever one
        // exists and 0 never does.
        fullBlockWeight = builder
                .comment("Percent chance (0-100) to roll a solid full cube vs a partial block.")
                .defineInRange("fullBlockWeight", 90, 0, 100);

        timerSeconds = builder
                // Default is 60, and min is 10 seconds
                .comment("How many seconds between each chunk randomization.")
                .defineInRange("timerSeconds", 60, 10, 3600);

        // The validator accepts any String, and the ids are later matched only by exact string
        // comparison with registry keys such as "minecraft:stone".
        blacklistedBlocks = builder
                .comment("A list of block registry names to completely ban from the randomizer pool.",
                         "Format: [\"modid:block_name\"] (e.g., [\"minecraft:water\", \"ae2:cable_bus\"])")
                .defineListAllowEmpty("blacklistedBlocks", List.of(), obj -> obj instanceof String);

        builder.pop();
    }
}
