/** Stand-in for Minecraft's LivingEntity: position, box, health, sprint and crouch state, persistent data. */
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import virtuoel.pehkui.api.ScaleTypes;

public class LivingEntity {
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private final CompoundTag persistentData = new CompoundTag();
    private Vec3 position = new Vec3(0, 0, 0);
    private float health = 20.0F;
    private boolean sprinting;
    private boolean crouching;
    public float fallDistance;

    public LivingEntity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public Level getCommandSenderWorld() {
        return level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Vec3 position() {
        return position;
    }

    /** Host: moves the entity. */
    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getZ() {
        return position.z;
    }

    /** 0.6 wide and 1.8 high, both times the entity's BASE scale. */
    public AABB getBoundingBox() {
        float scale = ScaleTypes.BASE.getScaleData(this).getScale();
        double halfWidth = 0.3D * scale;
        return new AABB(getX() - halfWidth, getY(), getZ() - halfWidth, getX() + halfWidth, getY() + 1.8D * scale, getZ() + halfWidth);
    }

    public boolean isAlive() {
        return health > 0.0F;
    }

    /**
     * This stub subtracts the full amount on every call and always returns true; Minecraft reduces
     * or refuses hits during the invulnerability period after damage, and hurt can return false.
     */
    public boolean hurt(DamageSource source, float amount) {
        health = Math.max(0.0F, health - amount);
        return true;
    }

    public DamageSources damageSources() {
        return new DamageSources();
    }

    public boolean isSprinting() {
        return sprinting;
    }

    /** Host. */
    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean isCrouching() {
        return crouching;
    }

    /** Host. */
    public void setCrouching(boolean crouching) {
        this.crouching = crouching;
    }

    public float getHealth() {
        return health;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }
}
