/*
 * Drives the mod end to end through a fresh ExampleHost per test: TOML text goes in through
 * loadConfig, entities move and tick, players log in, and the random command runs as text at a
 * chosen permission level. Results are read back as BASE scale, the small mob's health and the
 * colour of the first reply. The LivingEntity stub starts every entity at 20 health, so an
 * assertion of 20 means no damage was dealt. The 0.5-scale mob at x=3 from start() is the default
 * target; its box spans x 2.85 to 3.15 and y 0 to 0.9.
 */
package com.lanvitra.pehkuihurts;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import host.ExampleHost;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import virtuoel.pehkui.api.ScaleTypes;

/** Drives the mod through the example host, as Forge would: config from TOML, events on the buses, commands as text. */
class PehkuiHurtsTest {
    ExampleHost host;
    LivingEntity small;
    /**
     * JUnit makes a new test instance for each test method, so this list starts empty in every
     * test and index 0 is always that test's first reply.
     */
    final List<Component> replies = new ArrayList<>();

    @BeforeEach
    void start() throws Exception {
        host = new ExampleHost();
        small = host.spawn(0.5F, 3);
    }

    static float scale(LivingEntity entity) {
        return ScaleTypes.BASE.getScaleData(entity).getScale();
    }

    /** Moves the mob along x, a tick at each stop, and returns the small mob's health. */
    float walk(LivingEntity mob, double... xs) {
        for (double x : xs) {
            mob.setPos(x, mob.getY(), 0);
            host.tick(mob);
        }
        return small.getHealth();
    }

    ServerPlayer logIn(String name) {
        return host.logIn(new ServerPlayer(host.level, name));
    }

    int random(String name) {
        // Level 4 meets any hasPermission check up to 4, so these calls are never refused for
        // permission.
        return host.run("PehkuiHurts random " + name, 4, replies::add);
    }

    @Test
    void loadedAndReloadedConfigReachesTheMod() {
        host.loadConfig("safeRatio = 9");
        // A 4.0 mob at x=2 spans 0.8 to 3.2 and overlaps the target; the scale ratio is 4 / 0.5 =
        // 8, so the test expects no harm at safeRatio 9 and harm at 8.
        assertEquals(20, walk(host.spawn(4.0F, 0), 0, 2));
        host.loadConfig("safeRatio = 8");
        assertTrue(walk(host.spawn(4.0F, 0), 0, 2) < 20);
    }

    @Test
    void biggerMobWalkingIntoSmallerOneHurtsIt() {
        // A 1.0 mob at x=2.7 (2.4 to 3.0) overlaps the target with a ratio of only 2; the 4.0 mob
        // at x=1 reaches only 2.2, and damage is expected only once it reaches x=2.
        assertEquals(20, walk(host.spawn(1.0F, 2), 2, 2.7));
        LivingEntity big = host.spawn(4.0F, 0);
        assertEquals(20, walk(big, 0, 1));
        assertTrue(walk(big, 2) < 20);
    }

    @Test
    void playerGetsARandomSizeAtFirstLoginOnly() {
        host.loadConfig("randomSizeValues = \"0.5, 2.5\"");
        ServerPlayer player = logIn("Alex");
        assertTrue(List.of(0.5F, 2.5F).contains(scale(player)));
        ScaleTypes.BASE.getScaleData(player).setScale(7);
        // Logging the same player in again must keep the hand-set 7 rather than roll a new size.
        host.logIn(player);
        assertEquals(7, scale(player));
    }

    @Test
    void commandGivesAnOnlinePlayerARandomSize() {
        // A one-entry list makes the roll certain, so the new scale must be 0.75; a return of 1
        // means the command succeeded.
        host.loadConfig("randomSizeValues = \"0.75\"");
        ServerPlayer player = logIn("Alex");
        ScaleTypes.BASE.getScaleData(player).setScale(1);
        assertEquals(1, random("Alex"));
        assertEquals(0.75F, scale(player));
        assertEquals(ChatFormatting.GREEN, replies.get(0).getStyle());
    }

    @Test
    void noDamageWhenFirstSeenStandingStillOrMovingAway() {
        // At x=2.5 the 4.0 mob (1.3 to 3.7) already overlaps the target on its first tick, then
        // stands still and moves away to x=2, and none of these may hurt.
        assertEquals(20, walk(host.spawn(4.0F, 2.5), 2.5, 2.5, 2));
    }

    @Test
    void noDamageToTargetsBelowMinTargetScale() {
        // The 0.5 mob from start() stays in the level but is no longer the one whose health walk
        // returns; the ratio here is 4 / 0.03, about 133.
        small = host.spawn(0.03F, 3);
        assertEquals(20, walk(host.spawn(4.0F, 0), 0, 2));
    }

    @Test
    void noDamageOnClientSideOrWhenSwitchedOff() {
        Level client = new Level(true);
        LivingEntity big = new LivingEntity(client);
        ScaleTypes.BASE.getScaleData(big).setScale(4);
        client.addFreshEntity(big);
        // The target is added to the client level as well, so the big mob can find it there and
        // only the client-side check keeps it unhurt.
        client.addFreshEntity(small);
        assertEquals(20, walk(big, 0, 2));
        host.loadConfig("collisonDamage = false");
        assertEquals(20, walk(host.spawn(4.0F, 0), 0, 2));
    }

    @Test
    void landingUsesLandSafeRatio() {
        LivingEntity mob = host.spawn(1.5F, 3);
        // The 1.5 mob at x=2.5 (2.05 to 2.95) touches the target from the side at a ratio of 3
        // without harm, before any landing.
        assertEquals(20, walk(mob, 1.5, 2.5));
        for (double y : new double[] {1.0, 0.8, 0.6}) {
            assertEquals(20, small.getHealth());
            // At y=1.0 the mob's bottom sits above the target's top at 0.9, so there is no
            // overlap; at 0.8 it overlaps with no fall; only the 0.6 step has a fall distance, and
            // health is checked to still be 20 before each step.
            mob.fallDistance = y < 0.7 ? 2 : 0;
            mob.setPos(3, y, 0);
            host.tick(mob);
        }
        assertTrue(small.getHealth() < 20);
    }

    @Test
    void repeatedHitsNeverKillWithAllowKillOff() {
        host.loadConfig("allowKill = false");
        LivingEntity big = host.spawn(4.0F, 1.7);
        // Even the first stop at x=1.7 reaches 2.9 and overlaps the target, so all 12 ticks are
        // hits as the mob steps on to x=2.8.
        for (int step = 0; step < 12; step++) walk(big, 1.7 + step * 0.1);
        assertTrue(small.isAlive() && small.getHealth() < 1);
    }

    @Test
    void randomSizeOffGivesNoSizeAndRefusesTheCommand() {
        host.loadConfig("randomSize = false");
        assertEquals(1, scale(logIn("Alex")));
        assertEquals(0, random("Alex"));
        assertEquals(ChatFormatting.RED, replies.get(0).getStyle());
    }

    @Test
    void cloneCarriesTheFlagSoTheNewPlayerIsNotRerolled() {
        ServerPlayer original = logIn("Alex");
        ServerPlayer respawned = new ServerPlayer(host.level, "Alex");
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, original));
        host.logIn(respawned);
        assertEquals(1, scale(respawned));
    }

    @Test
    void sizeListUsesOnlyItsNumbersElseTheDefaults() {
        String defaults = Config.randomSizeValues;
        // Of the blank, "big" and "2.5" entries, only 2.5 parses, so every roll must give 2.5.
        host.loadConfig("randomSizeValues = \" , big, 2.5 ,,\"");
        assertEquals(2.5F, scale(logIn("Alex")));
        host.loadConfig("randomSizeValues = \"big, small\"");
        Set<String> sizes = new HashSet<>();
        for (String name : List.of("A", "B", "C", "D")) sizes.add("" + scale(logIn(name)));
        // Sizes are compared as Float.toString text with the default string split on bare commas,
        // so the defaults must be written like "1.0", without spaces; the second check rejects
        // four logins that all kept 1.0.
        assertTrue(List.of(defaults.split(",")).containsAll(sizes) && !sizes.equals(Set.of("1.0")));
    }

    @Test
    void commandFailsForPlayersNotOnlineAndBelowPermissionTwo() {
        assertEquals(0, random("Nobody"));
        assertEquals(ChatFormatting.RED, replies.get(0).getStyle());
        logIn("Alex");
        // Permission 1 is below the command's requirement, so the dispatcher stub finds no
        // matching node and throws rather than replying.
        assertThrows(IllegalArgumentException.class, () -> host.run("PehkuiHurts random Alex", 1, replies::add));
    }
}
