package com.lanvitra.pehkuihurts;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import virtuoel.pehkui.api.ScaleTypes;

@Mod(PehkuiHurts.MODID)
@Mod.EventBusSubscriber(modid = PehkuiHurts.MODID)
public class PehkuiHurts {
    public static final String MODID = "pehkuihurts";

    /**
     * Keyed by the entity's own UUID object and held weakly, so an entry goes once its entity
     * is gone.
     */
    private static final Map<UUID, Vec3> LAST_POSITIONS = new WeakHashMap<>();

    public PehkuiHurts(FMLJavaModLoadingContext context) {
        context.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }


    /**
     * Motion is measured as the position change since this entity's previous recorded tick, not
     * from its velocity.
     */
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (!Config.collisonDamage) return;
        if (event.getEntity().getCommandSenderWorld().isClientSide()) return;

        LivingEntity attacker = event.getEntity();
        float attackerScale = ScaleTypes.BASE.getScaleData(attacker).getScale();

        // Escala praticamente zero: ignora
        if (attackerScale <= 0.00001F) return;

        UUID attackerId = attacker.getUUID();
        Vec3 currentPos = attacker.position();
        Vec3 lastPos = LAST_POSITIONS.get(attackerId);

        // The first tick an entity is seen only records a position, so it deals no damage.
        if (lastPos == null) {
            LAST_POSITIONS.put(attackerId, currentPos);
            return;
        }

        double motionX = currentPos.x - lastPos.x;
        double motionY = currentPos.y - lastPos.y;
        double motionZ = currentPos.z - lastPos.z;
        double movedSq = motionX * motionX + motionY * motionY + motionZ * motionZ;

        // Se ele está parado, atualiza posição e sai
        if (movedSq <= 1.0E-6D) {
            LAST_POSITIONS.put(attackerId, currentPos);
            return;
        }

        double scanRadius = 2.0D;
        AABB scanBox = attacker.getBoundingBox().inflate(scanRadius, 0.5D, scanRadius);

        List<LivingEntity> nearbyTargets = attacker.getCommandSenderWorld().getEntitiesOfClass(LivingEntity.class, scanBox, entity ->
                entity != attacker && entity.isAlive()
        );

        for (LivingEntity target : nearbyTargets) {
            float targetScale = ScaleTypes.BASE.getScaleData(target).getScale();
            // Keeps the ratio finite; for example a 0 scale target beside a 2.0 attacker gives 2.0
            // / 0.001 = 2000.
            if (targetScale <= 0.001F) targetScale = 0.001F; // Clamp mínimo para evitar divisão por quase zero

            if (attackerScale <= targetScale) continue;

            // Filtro da Formiga (minTargetScale)
            float targetToAttackerRatio = targetScale / attackerScale;
            // Targets below this fraction of the attacker are skipped; with 0.01, a 0.01 target
            // under a 2.0 attacker (0.005) takes no damage.
            if (targetToAttackerRatio <= Config.minTargetScale) continue;

            // Calcula a diferença de tamanho
            float ratio = attackerScale / targetScale;

            // É pouso se ele já está em queda e descendo neste tick
            boolean isLanding = attacker.fallDistance > 0.0F && motionY < -0.1D;

            // O Safe Ratio depende do tipo de dano
            float threshold = isLanding ? Config.landSafeRatio : Config.safeRatio;
            if (ratio < threshold) continue;

            AABB attackerBox = attacker.getBoundingBox();
            AABB targetBox = target.getBoundingBox();

            if (!attackerBox.intersects(targetBox)) continue;

            // Checagem se realmente está "empurrando" ou caindo
            double speedSq = (motionX * motionX) + (motionY * motionY) + (motionZ * motionZ);
            // movedSq above already rules out tiny motion, so this check never skips anything
            // here.
            if (speedSq <= 1.0E-6D) continue;

            // Vetor de movimento vs Vetor de direção até a vítima
            double deltaX = target.getX() - attacker.getX();
            double deltaY = target.getY() - attacker.getY();
            double deltaZ = target.getZ() - attacker.getZ();

            double dotProduct = (deltaX * motionX) + (deltaY * motionY) + (deltaZ * motionZ);

            // Ignora se não está indo na direção da vítima, ou se a vítima está abaixo e ele quase não desce
            if (dotProduct <= 0.0D || deltaY < -0.5D && motionY >= -0.05D) continue;

            float calculatedDamage = calculateCustomCollisionDamage(attacker, target, attackerScale, targetScale, isLanding);
            if (calculatedDamage > 0.0F) {
                target.hurt(attacker.damageSources().mobAttack(attacker), calculatedDamage);
            }
        }

        // Only reached when the loop finishes; every earlier return has already stored the
        // position.
        LAST_POSITIONS.put(attackerId, currentPos);
    }

    /**
     * Example with defaults: ratio 6, threshold 4, multiplier 1.5 gives 1 + 2 * 1.5 = 4, then a
     * random factor in [1/1.2, 1.2], roughly 3.33 to 4.8.
     */
    private static float calculateCustomCollisionDamage(LivingEntity attacker, LivingEntity target, float attackerScale, float targetScale, boolean isLanding) {
        float ratio = attackerScale / targetScale;

        // Threshold dinâmico
        float threshold = isLanding ? Config.landSafeRatio : Config.safeRatio;

        // Dano base: 1 mais o quanto a razão passa do limite, multiplicado
        float preExtraDamage = 1.0F + (ratio - threshold) * Config.damageMultiplier;

        // Variância de dano
        float minFactor = 1.0F / Config.varianceMultiplier;
        float maxFactor = Config.varianceMultiplier;
        float variance = minFactor + (float) Math.random() * (maxFactor - minFactor);
        float extraDamage = preExtraDamage * variance;

        if (attacker.isSprinting()) extraDamage *= Config.sprintDamageMultiplier;
        if (attacker.isCrouching()) extraDamage *= Config.crouchDamageMultiplier;
        if (isLanding) extraDamage *= Config.landDamageMultiplier;

        // Limita o dano entre 0 e 20
        extraDamage = Math.min(20.0F, Math.max(0.0F, extraDamage));

        // When allowKill is false, damage that would kill becomes health minus 0.1 instead, but
        // never below 0, so the collision never takes health to 0.
        float maxAllowed = target.getHealth() - 0.1F;

        if (!Config.allowKill && extraDamage >= target.getHealth()) {
            // Se não pode matar, tira tudo menos 0.1 (vai sobrar 0.1 HP)
            return Math.max(0.0F, maxAllowed);
        }

        return extraDamage;
    }

}
