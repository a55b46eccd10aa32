// Stand-in for Minecraft's LivingEntity: default attributes from its type, health, status effects.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

public abstract class class_1309 extends class_1297 {
    public final class_5132 attributes;
    public float health;
    public final Map<String, class_1293> effects = new LinkedHashMap<>();

    protected class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
        attributes = FabricDefaultAttributeRegistry.get(type);
        health = (float) attributes.get(class_5134.field_23716);
    }

    public boolean method_6092(class_1293 effect) {
        effects.put(effect.effect, effect);
        return true;
    }

    /**
     * Takes off the full amount with no armor, invulnerability or hurt-cooldown checks and always
     * returns true, unlike Minecraft.
     */
    public boolean method_5643(String source, float amount) {
        health = Math.max(0, health - amount);
        if (health == 0) method_31472();
        return true;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        effects.values().removeIf(e -> --e.duration <= 0);
    }
}
