// Stand-in: NeoForge's config screen.
package net.neoforged.neoforge.client.gui;

import net.neoforged.fml.ModContainer;

public class ConfigurationScreen {
    /**
     * Arguments are ignored.
     */
    public ConfigurationScreen(ModContainer mod, Object parent) {}
}
