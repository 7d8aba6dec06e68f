// Stand-in: FML's config types.
package net.neoforged.fml.config;

public class ModConfig {
    public enum Type { SERVER }
}
