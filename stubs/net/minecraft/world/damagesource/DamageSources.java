/** Stand-in for Minecraft's DamageSources: makes damage sources. */
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
    /**
     * The attacker is dropped here; Minecraft's source records it.
     */
    public DamageSource mobAttack(LivingEntity attacker) {
        return new DamageSource();
    }
}
