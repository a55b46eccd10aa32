// Stand-in for Minecraft's single-player game: a server world and a client with one player, driven by typed commands.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

import org.joml.Vector3f;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class Game {
    public static final class_1299<class_3222> PLAYER = type("player", class_3222::new, 0.6f, 1.8f, 20, 0.1);
    public static final class_1299<class_1646> VILLAGER = type("villager", class_1646::new, 0.6f, 1.95f, 20, 0.5);
    public static final class_1299<class_1429> COW = type("cow", class_1429::new, 0.9f, 1.4f, 10, 0.2);
    public static final class_1299<class_1588> ZOMBIE = type("zombie", class_1588::new, 0.6f, 1.95f, 20, 0.23);

    static {
        ParticleFactoryRegistry.getInstance().register(class_2398.field_17430, sprites -> (effect, world, x, y, z, vx, vy, vz) -> new class_703(world, x, y, z) {
            {
                field_3852 = vx;
                field_3869 = vy;
                field_3850 = vz;
                field_3847 = 100;
            }

            @Override public class_3999 method_18122() { return class_3999.field_17829; }
        });
    }

    public final MinecraftServer server = new MinecraftServer();
    public final class_3222 player;
    public final class_310 client;
    public final Map<class_1297, List<Vector3f>> drawn = new LinkedHashMap<>();
    private final Map<class_1299<?>, class_897<class_1297>> renderers = new HashMap<>();

    public Game() {
        Loader.start();
        player = PLAYER.create(server.world);
        player.method_5814(0, 64, 0);
        server.world.method_8649(player);
        client = new class_310(server, player);
        client.field_1687 = new class_638();
        client.field_1724 = new class_746(PLAYER, client.field_1687);
        client.field_1724.method_5814(0, 64, 0);
    }

    private static <T extends class_1309> class_1299<T> type(String name, class_1299.class_4049<T> factory, float width, float height, double health, double speed) {
        class_1299<T> type = class_2378.method_10230(class_7923.field_41177, class_2960.method_60655("minecraft", name),
            class_1299.class_1300.method_5903(factory, class_1311.field_6303).method_17687(width, height).build());
        FabricDefaultAttributeRegistry.register(type, new class_5132.class_5133().method_26868(class_5134.field_23716, health).method_26868(class_5134.field_23719, speed));
        return type;
    }

    public static void main(String[] args) throws IOException {
        Game game = new Game();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; System.out.flush()) System.out.print(game.run(line));
    }

    public String run(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            if (player.method_31481() && words[0].matches("water|spawn|press|leave")) return "the player has left\n";
            switch (words[0]) {
                case "":
                    return "";
                case "tick":
                    for (int i = (int) number(words[1]); i > 0; i--) tick();
                    return "time " + server.world.method_8510() + "\n";
                case "water":
                    if (!words[1].matches("on|off")) return "usage: water on|off\n";
                    player.inWater = client.field_1724.inWater = words[1].equals("on");
                    return "water " + words[1] + "\n";
                case "spawn":
                    return spawn(words[1], number(words[2]), number(words[3]));
                case "press":
                    return press(words[1]);
                case "leave":
                    // Only DISCONNECT is fired when the player leaves. Fabric API fires it for a
                    // real connection too, but Minecraft also runs the rest of its disconnect
                    // handling, such as saving and removing the player, which this command stands
                    // in for with its own calls.
                    ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_3244(player), server);
                    player.method_31472();
                    client.field_1724 = null;
                    return "the player has left\n";
                case "status":
                    return status();
                case "frame":
                    return frame(words[1]);
                default:
                    return "unknown command: " + line.trim() + "\n";
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            return "missing argument: " + line.trim() + "\n";
        } catch (IllegalArgumentException e) {
            return e.getMessage() + "\n";
        }
    }

    private static double number(String word) {
        try {
            return Double.parseDouble(word);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("bad number: " + word);
        }
    }

    public void tick() {
        server.tick();
        // Each game tick fires END_CLIENT_TICK once, after the server tick has finished. Fabric
        // API also fires START_CLIENT_TICK and the server and world tick events, none of which
        // this loop raises. In single-player, Minecraft ticks the integrated server on its own
        // thread rather than in step with the client.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        client.field_1687.tickParticles();
    }

    private String spawn(String kind, double dx, double dz) {
        class_1299<? extends class_1308> type = switch (kind) {
            case "villager" -> VILLAGER;
            case "cow" -> COW;
            case "zombie" -> ZOMBIE;
            default -> throw new IllegalArgumentException("unknown mob: " + kind + " (villager, cow or zombie)");
        };
        class_1308 mob = type.create(server.world);
        mob.method_5814(player.method_23317() + dx, player.method_23318(), player.method_23321() + dz);
        server.world.method_8649(mob);
        return "spawned " + kind + "\n";
    }

    private String press(String key) {
        // a letter's or digit's key code is its upper-case character code
        int code = key.length() == 1 ? Character.toUpperCase(key.charAt(0)) : -1;
        StringBuilder out = new StringBuilder();
        KeyBindingHelper.BINDINGS.stream().filter(b -> b.code == code).forEach(b -> {
            b.press();
            out.append("pressed ").append(b.key).append('\n');
        });
        return out.length() > 0 ? out.toString() : "nothing is bound to " + key + "\n";
    }

    private String status() {
        StringBuilder out = new StringBuilder(String.format("stink: server %.1f, client %.1f%n",
            modCall("com.norritro.StinkManager", "getStinkLevel", player), modCall("com.norritro.NorriTroClient", "getClientStinkLevel")));
        Map<String, Integer> counts = new TreeMap<>();
        for (class_1297 e : server.world.entities) {
            if (e == player) continue;
            String kind = String.valueOf(class_7923.field_41177.getId(e.type));
            counts.merge(kind, 1, Integer::sum);
            class_1309 mob = (class_1309) e;
            class_243 v = e.velocity();
            out.append(String.format("%s: %.2f blocks, health %.1f, effects %s, velocity (%.2f, %.2f, %.2f)%n", kind,
                Math.sqrt(e.method_5707(player.method_19538())), mob.health, mob.effects.values(), v.x(), v.y(), v.z()));
        }
        out.append("entities: ").append(counts).append('\n');
        Map<String, Integer> particles = new TreeMap<>();
        client.field_1687.particles.forEach(p -> particles.merge(String.valueOf(class_7923.field_41180.getId(p.type)), 1, Integer::sum));
        out.append("particles: ").append(particles).append('\n');
        client.field_1687.sounds.forEach(s -> out.append(String.format("sound: %s%s %s volume %.1f pitch %.1f%n",
            s.known() ? "" : "unknown ", s.event().id(), s.category(), s.volume(), s.pitch())));
        client.field_1687.sounds.clear();
        return out.toString();
    }

    // the host knows the mod only by name, as it reads its state for status
    private static Object modCall(String type, String name, Object... args) {
        try {
            for (Method m : Class.forName(type).getMethods()) if (m.getName().equals(name)) return m.invoke(null, args);
            throw new NoSuchMethodException(type + "." + name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private String frame(String file) {
        StringBuilder out = new StringBuilder();
        drawn.clear();
        for (class_1297 entity : server.world.entities) {
            class_5617<class_1297> factory = (class_5617<class_1297>) EntityRendererRegistry.RENDERERS.get(entity.type);
            if (factory == null) continue;
            // The renderer context is built with no arguments. Minecraft's
            // EntityRendererFactory.Context carries the render dispatcher, item renderer, model
            // loader and other rendering parts, so a renderer that reaches for those gets nothing
            // usable here.
            class_897<class_1297> renderer = renderers.computeIfAbsent(entity.type, t -> factory.create(new class_5617.class_5618()));
            List<Vector3f> vertices = new ArrayList<>();
            renderer.method_3936(entity, entity.yaw, 0, new class_4587(), layer -> (position, color, light, overlay) -> vertices.add(position), 15728880);
            drawn.put(entity, vertices);
            class_2960 texture = renderer.method_3931(entity);
            out.append(String.format("%s: texture %s%s, %d vertices%n", class_7923.field_41177.getId(entity.type), texture,
                Assets.texture(texture) == null ? " (missing)" : "", vertices.size()));
        }
        class_1041 window = client.method_22683();
        class_332 context = new class_332(window.method_4486(), window.method_4502());
        // The HUD callbacks get a tick counter with no methods, since this stub interface declares
        // none. Minecraft's RenderTickCounter reports the tick delta and the last frame duration.
        HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779() {});
        try {
            ImageIO.write(context.image, "png", new File(file));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        context.missing.forEach(m -> out.append(m).append('\n'));
        return out.append("wrote ").append(file).append('\n').toString();
    }
}
