// Stand-in for the client's shader manager: builds, once, a post chain for each post effect whose
// definition assets/<namespace>/post_effect/<path>.json is on the class path; null for any other.
package net.minecraft.client.renderer;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.Identifier;

public class ShaderManager {
    private final Map<Identifier, PostChain> postChains = new HashMap<>();

    /**
     * The allowed targets are ignored here, unlike Minecraft, which checks the chain's targets
     * against them.
     */
    public PostChain getPostChain(Identifier id, Set<Identifier> allowedTargets) {
        if (!postChains.containsKey(id)) {
            postChains.put(id, loadPostChain(id));
        }
        return postChains.get(id);
    }

    private PostChain loadPostChain(Identifier id) {
        String path = "/assets/" + id.namespace() + "/post_effect/" + id.path() + ".json";
        try (InputStream in = ShaderManager.class.getResourceAsStream(path)) {
            if (in == null) {
                return null;
            }
            List<PostPass> passes = new ArrayList<>();
            // Each pass becomes an empty PostPass, with no shader compiled, unlike Minecraft.
            JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonArray("passes").forEach(pass -> passes.add(createPass()));
            return createChain(passes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    protected PostPass createPass() {
        return new PostPass();
    }

    protected PostChain createChain(List<PostPass> passes) {
        return new PostChain(passes);
    }
}
