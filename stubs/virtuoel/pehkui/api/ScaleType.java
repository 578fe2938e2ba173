/** Stand-in for Pehkui's ScaleType: one ScaleData per entity. */
package virtuoel.pehkui.api;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;

public class ScaleType {
    private final Map<LivingEntity, ScaleData> data = new WeakHashMap<>();

    /**
     * Takes only LivingEntity; Pehkui accepts any Entity.
     */
    public ScaleData getScaleData(LivingEntity entity) {
        return data.computeIfAbsent(entity, e -> new ScaleData());
    }
}
