/** Stand-in for Forge's ModConfigEvent: posted on the mod bus when a config loads or reloads. */
package net.minecraftforge.fml.event.config;

/**
 * Empty here; Forge has getConfig and Loading/Reloading subclasses.
 */
public class ModConfigEvent {
}
