/*
 * Declares the mod's settings in a Forge config spec and copies their current values into plain
 * static fields that the collision, spawn-size and command code read directly. Each setting is
 * added to one shared builder in declaration order, and the spec is built once all of them exist.
 * onLoad refreshes the static copies whenever Forge posts a config event for this mod. Until that
 * first event the static fields hold Java defaults (0, false, null), so readers see collision
 * damage off and no size list.
 */
package com.lanvitra.pehkuihurts;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = PehkuiHurts.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {

    /**
     * Accumulates every define call below; static initializers run in source order, so SPEC, built
     * after them, includes all entries.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    private static final ForgeConfigSpec.DoubleValue DAMAGE_MULTIPLIER = BUILDER
            .comment("base dmage multiplier for every type of collision")
            .defineInRange("damageMultiplier", 1.5, 0.0, 100.0);

    /**
     * Compared against attacker scale divided by target scale when the attacker is not landing;
     * with the default 4.0, a scale-4 entity walking into a scale-1 entity has ratio 4 and
     * qualifies, while a scale-3 one does not.
     */
    private static final ForgeConfigSpec.DoubleValue SAFE_RATIO = BUILDER
            .comment("How much bigger the bigger mob must be damage the smaller one by moving")
            .defineInRange("safeRatio", 4.0, 0.0, 100.0);

    /**
     * Used as a lower bound on target scale divided by attacker scale: with 0.01, a scale-0.01
     * target under a scale-1 attacker gives exactly 0.01, which is not above the bound, so that
     * target is skipped.
     */
    private static final ForgeConfigSpec.DoubleValue MIN_TARGET_SCALE = BUILDER
            .comment("How much smaller the smaller mob must be before it becomes too small to be damaged")
            .defineInRange("minTargetScale", 0.01, 0.0, 10.0);

    private static final ForgeConfigSpec.DoubleValue SPRINT_DAMAGE_MULTIPLIER = BUILDER
            .comment("Damage multiplier ontop of base multiplier for when the bigger mob is sprinting")
            .defineInRange("sprintDamageMultiplier", 1.25, 0.0, 10.0);

    private static final ForgeConfigSpec.DoubleValue CROUCH_DAMAGE_MULTIPLIER = BUILDER
            .comment("Damage multiplier ontop of base multiplier for when the bigger mob is crouching")
            .defineInRange("crouchDamageMultiplier", 0.75, 0.0, 10.0);

    /**
     * Replaces safeRatio when the attacker has a positive fall distance and moved down more than
     * 0.1 blocks since its last tick.
     */
    private static final ForgeConfigSpec.DoubleValue LAND_SAFE_RATIO = BUILDER
            .comment("How much bigger the bigger mob must be damage the smaller one by falling")
            .defineInRange("landSafeRatio", 2.0, 0.0, 100.0);

    private static final ForgeConfigSpec.DoubleValue LAND_DAMAGE_MULTIPLIER = BUILDER
            .comment("Damage multiplier ontop of base multiplier for when the bigger mob is falling")
            .defineInRange("landDamageMultiplier", 1.5, 0.0, 10.0);

    /**
     * Damage is scaled by a random factor between 1 divided by this value and this value; the
     * default 1.2 gives roughly 0.833 to 1.2.
     */
    private static final ForgeConfigSpec.DoubleValue VARIANCE_MULTIPLIER = BUILDER
            .comment("Range of variance between each time damage is taken")
            .defineInRange("varianceMultiplier", 1.2, 0.0, 10.0);

    private static final ForgeConfigSpec.BooleanValue ALLOW_KILL = BUILDER
            .comment("Allow the smaller one to die from collision")
            .define("allowKill", true);

    private static final ForgeConfigSpec.BooleanValue COLLISION_DAMAGE = BUILDER
            .comment("Toggles the collision damage")
            .define("collisonDamage", true);

    private static final ForgeConfigSpec.BooleanValue RANDOM_SIZE = BUILDER
            .comment("Sets a random size for players when they spawn")
            .define("randomSize", true);

    /**
     * Stored as one comma-separated string; SpawnRandomSize parses it on every use and drops
     * entries that are blank or not numbers.
     */
    private static final ForgeConfigSpec.ConfigValue<String> RANDOM_SIZE_VALUES = BUILDER
            .comment("List of each size you can randomly spawn with.")
            .define("randomSizeValues", "0.0625,0.09375,0.125,0.1875,0.25,0.375,0.5,0.625,0.75,0.875,1.0,1.25,1.5,1.75,2.0,2.25,2.5,2.75,3.0,3.25,3.5,3.75,4.0");

    static final ForgeConfigSpec SPEC = BUILDER.build();

    /**
     * Snapshot copies of the spec values, narrowed from double to float for the damage math; they
     * change only inside onLoad.
     */
    public static float damageMultiplier;
    public static float safeRatio;
    public static float minTargetScale;
    public static float sprintDamageMultiplier;
    public static float crouchDamageMultiplier;
    public static float landSafeRatio;
    public static float landDamageMultiplier;
    public static float varianceMultiplier;
    public static boolean allowKill;
    public static boolean collisonDamage;
    public static boolean randomSize;
    public static String randomSizeValues;

    /**
     * Runs for each ModConfigEvent on the mod bus, so values re-read after a config reload take
     * effect the next time the collision and spawn code read these fields, without a restart.
     */
    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        damageMultiplier = DAMAGE_MULTIPLIER.get().floatValue();
        safeRatio = SAFE_RATIO.get().floatValue();
        minTargetScale = MIN_TARGET_SCALE.get().floatValue();
        sprintDamageMultiplier = SPRINT_DAMAGE_MULTIPLIER.get().floatValue();
        crouchDamageMultiplier = CROUCH_DAMAGE_MULTIPLIER.get().floatValue();
        landSafeRatio = LAND_SAFE_RATIO.get().floatValue();
        landDamageMultiplier = LAND_DAMAGE_MULTIPLIER.get().floatValue();
        varianceMultiplier = VARIANCE_MULTIPLIER.get().floatValue();
        allowKill = ALLOW_KILL.get();
        collisonDamage = COLLISION_DAMAGE.get();
        randomSize = RANDOM_SIZE.get();
        randomSizeValues = RANDOM_SIZE_VALUES.get();
    }
}
