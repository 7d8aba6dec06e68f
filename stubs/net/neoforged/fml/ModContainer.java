// Stand-in: FML's mod container.
package net.neoforged.fml;

import java.nio.file.Path;
import java.util.*;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final Map<Class<?>, Object> extensions = new HashMap<>();

    public ModContainer(String modId) { this.modId = modId; }
    public <T> void registerExtensionPoint(Class<T> point, T extension) { extensions.put(point, extension); }
    public <T> T getCustomExtension(Class<T> point) { return point.cast(extensions.get(point)); }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        // Loads now, ignoring type; FML loads server configs at world start.
        spec.load(Path.of("serverconfig", modId + "-server.toml"));
    }
}
