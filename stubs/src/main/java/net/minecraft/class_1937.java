// Stand-in for Minecraft's World: holds, finds and ticks its entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public abstract class class_1937 {
    public final boolean field_9236;
    public final class_5819 field_9229 = class_5819.method_43047();
    public final List<class_1297> entities = new ArrayList<>();
    private long time;

    protected class_1937(boolean isClient) { field_9236 = isClient; }

    public long method_8510() { return time; }

    /**
     * Always adds the entity and returns true in this stub, unlike Minecraft's server world, which
     * refuses and returns false for an entity whose UUID it already holds.
     */
    public boolean method_8649(class_1297 entity) { return entities.add(entity); }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        return entities.stream().filter(e -> type.isInstance(e) && !e.method_31481() && e.method_5829().intersects(box))
            .map(type::cast).filter(predicate).toList();
    }

    public class_1657 method_18460(class_1297 entity, double maxDistance) {
        return entities.stream().filter(e -> e instanceof class_1657 && !e.method_31481()).map(e -> (class_1657) e)
            .filter(p -> maxDistance < 0 || p.method_5707(entity.method_19538()) <= maxDistance * maxDistance)
            .min(Comparator.comparingDouble(p -> p.method_5707(entity.method_19538()))).orElse(null);
    }

    public void tick() {
        time++;
        for (class_1297 entity : List.copyOf(entities)) if (!entity.method_31481()) entity.method_5773();
        entities.removeIf(class_1297::method_31481);
    }
}
