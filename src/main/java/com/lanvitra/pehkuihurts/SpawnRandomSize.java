/*
 * Gives each player a random base scale the first time they log in while random sizes are enabled,
 * and records that in the player's persistent data so later logins do not roll again. The flag is
 * copied across clone events, so a replacement player entity, such as one created on respawn, does
 * not trigger a new roll. Sizes are drawn uniformly from the configured comma-separated list,
 * parsed afresh on each draw. When the setting is empty or yields no valid numbers, a built-in
 * list is used instead.
 */
package com.lanvitra.pehkuihurts;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import virtuoel.pehkui.api.ScaleTypes;

@Mod.EventBusSubscriber(modid = PehkuiHurts.MODID)
public class SpawnRandomSize
{

    /**
     * Prefixed with the mod id, giving the key pehkuihurts:random_size_assigned in the player's
     * Forge persistent data.
     */
    private static final String RANDOM_SIZE_ASSIGNED_KEY = PehkuiHurts.MODID + ":random_size_assigned";
    private static final float[] DEFAULT_SPAWN_SIZES = {0.0625f, 0.09375f, 0.125f, 0.1875f, 0.25f, 0.375f, 0.5f, 0.625f, 0.75f, 0.875f, 1.0f, 1.25f, 1.5f, 1.75f, 2.0f, 2.25f, 2.5f, 2.75f, 3.0f, 3.25f, 3.5f, 3.75f, 4.0f};


    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event)
    {
        Player player = event.getEntity();

        if (player.level().isClientSide())
        {
            return;
        }

        if (!Config.randomSize)
        {
            return;
        }

        if (hasRandomSizeBeenAssigned(player))
        {
            return;
        }

        float randomSize = getRandomSize();
        applySize(player, randomSize);
        // The flag is written only after a size is applied; a player who logs in while randomSize
        // is off gets no flag and is rolled on a later login once it is turned on.
        markRandomSizeAssigned(player);
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event)
    {
        Player oldPlayer = event.getOriginal();
        Player newPlayer = event.getEntity();

        if (oldPlayer == null || newPlayer == null)
        {
            return;
        }

        // Only a true flag is carried over; the new entity's scale is not touched here.
        if (hasRandomSizeBeenAssigned(oldPlayer))
        {
            markRandomSizeAssigned(newPlayer);
        }
    }

    public static float getRandomSize()
    {
        float[] spawnSizes = getSpawnSizes();

        if (spawnSizes.length == 0)
        {
            return 1.0f;
        }

        // nextInt(length) yields 0 to length-1 with equal chance, so every parsed entry has equal
        // weight and listing 1.0 twice doubles its odds.
        return spawnSizes[ThreadLocalRandom.current().nextInt(spawnSizes.length)];
    }

    public static void applySize(Player player, float randomSize)
    {
        if (player == null)
        {
            return;
        }

        ScaleTypes.BASE.getScaleData(player).setScale(randomSize);
    }

    private static boolean hasRandomSizeBeenAssigned(Player player)
    {
        return player.getPersistentData().getBoolean(RANDOM_SIZE_ASSIGNED_KEY);
    }

    private static void markRandomSizeAssigned(Player player)
    {
        player.getPersistentData().putBoolean(RANDOM_SIZE_ASSIGNED_KEY, true);
    }

    private static float[] getSpawnSizes()
    {
        List<Float> parsedSizes = new ArrayList<>();

        // Example: "0.5, abc,,2" parses to {0.5, 2}, while a null or all-blank setting goes
        // straight to the defaults.
        if (Config.randomSizeValues == null || Config.randomSizeValues.trim().isEmpty())
        {
            return DEFAULT_SPAWN_SIZES;
        }

        String[] rawValues = Config.randomSizeValues.split(",");

        for (String rawValue : rawValues)
        {
            String cleaned = rawValue.trim();

            if (cleaned.isEmpty())
            {
                continue;
            }

            try
            {
                parsedSizes.add(Float.parseFloat(cleaned));
            }
            catch (NumberFormatException ignored)
            {
            }
        }

        if (parsedSizes.isEmpty())
        {
            return DEFAULT_SPAWN_SIZES;
        }

        float[] spawnSizes = new float[parsedSizes.size()];
        for (int i = 0; i < parsedSizes.size(); i++)
        {
            spawnSizes[i] = parsedSizes.get(i);
        }

        return spawnSizes;
    }
}
