// Stand-in for Minecraft's resource manager: reads the mods' assets from the class path.
package standin;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.class_2960;

public final class Assets {
    private static final Map<String, JsonObject> JSON = new HashMap<>();
    private static final Map<class_2960, List<class_2960>> SPRITES = new HashMap<>();

    public static synchronized JsonObject json(String namespace, String path) {
        // Only the first matching file on the class path is read. Minecraft's resource manager
        // looks through the enabled resource packs, and a pack higher in the list overrides the
        // same path in a lower one.
        return JSON.computeIfAbsent("assets/" + namespace + "/" + path, file -> {
            try (InputStream in = ClassLoader.getSystemResourceAsStream(file)) {
                return in == null ? null : new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    public static BufferedImage texture(class_2960 id) {
        URL url = ClassLoader.getSystemResource("assets/" + id.namespace() + "/" + id.path());
        try {
            return url == null ? null : ImageIO.read(url);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized List<class_2960> particleSprites(class_2960 type) {
        return SPRITES.computeIfAbsent(type, t -> {
            JsonObject json = json(t.namespace(), "particles/" + t.path() + ".json");
            if (json == null) throw new IllegalStateException("Missing texture list for particle " + t);
            List<class_2960> sprites = new ArrayList<>();
            json.getAsJsonArray("textures").forEach(e -> {
                String[] id = e.getAsString().split(":", 2);
                class_2960 sprite = class_2960.method_60655(id[0], id[1]);
                if (texture(class_2960.method_60655(id[0], "textures/particle/" + id[1] + ".png")) == null) System.err.println("Missing sprite texture " + sprite);
                sprites.add(sprite);
            });
            return sprites;
        });
    }
}
