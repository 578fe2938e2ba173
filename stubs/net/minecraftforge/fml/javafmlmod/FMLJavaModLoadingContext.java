/** Stand-in for Forge's FMLJavaModLoadingContext: the mod bus and the configs a mod registers. */
package net.minecraftforge.fml.javafmlmod;

import java.util.EnumMap;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;

public class FMLJavaModLoadingContext {
    private final IEventBus modEventBus = new IEventBus();
    private final Map<ModConfig.Type, ForgeConfigSpec> configs = new EnumMap<>(ModConfig.Type.class);

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        // Only stored; Forge builds and loads the file.
        configs.put(type, spec);
    }

    /** Host: the mod bus. */
    public IEventBus getModEventBus() {
        return modEventBus;
    }

    /** Host: the spec registered for a type. */
    public ForgeConfigSpec getConfig(ModConfig.Type type) {
        return configs.get(type);
    }
}
