/** Stand-in for Forge's ModConfig: its config types. */
package net.minecraftforge.fml.config;

public class ModConfig {
    /**
     * Only COMMON; Forge also has CLIENT and SERVER.
     */
    public enum Type { COMMON }
}
