/*
 * Client-side checks of the temporal screen effect. Payloads go out through Services.PLATFORM and
 * reach the client receiver, and frames are drawn with ClientHost.drawFrame. Results are read from
 * the renderer's post effect id, the first pass's SquareConfig uniform and the gizmos drawn. Each
 * test makes a new client, but ClientTemporalShaderHelper is used through static methods, so setUp
 * clears its effect with a mode 0 payload.
 */
package com.misavo.nameless_trinkets;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misavo.nameless_trinkets.client.ClientTemporalShaderHelper;
import com.misavo.nameless_trinkets.example.ClientHost;
import com.misavo.nameless_trinkets.mixin.client.GameRendererAccessor;
import com.misavo.nameless_trinkets.mixin.client.PostChainAccessor;
import com.misavo.nameless_trinkets.mixin.client.PostPassAccessor;
import com.misavo.nameless_trinkets.platform.Services;

import java.nio.ByteBuffer;
import java.util.Set;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.gizmos.Gizmos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.TickRateManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TemporalClientTest {
    private final MinecraftServer server = new MinecraftServer();
    private final ServerPlayer player = new ServerPlayer(server.overworld());
    private Minecraft client;
    private TickRateManager clientTickRate;

    @BeforeEach
    void setUp() {
        FabricHost.start();
        client = ClientHost.newClient();
        clientTickRate = client.level.tickRateManager();
        // Mode 0 clears any effect the previous test left in ClientTemporalShaderHelper.
        send(0, false);
    }

    private void send(int mode, boolean reverse) {
        Services.PLATFORM.sendTemporalEffectToPlayer(player, mode, reverse);
    }

    private String postEffect() {
        // String.valueOf turns a missing post effect into "null".
        return String.valueOf(((GameRendererAccessor) client.gameRenderer).nameless_trinkets$getPostEffectId());
    }

    private float[] squareConfig() {
        Identifier effect = ((GameRendererAccessor) client.gameRenderer).nameless_trinkets$getPostEffectId();
        PostChain chain = client.getShaderManager().getPostChain(effect, Set.of(PostChain.MAIN_TARGET_ID));
        ByteBuffer data = ((PostPassAccessor) ((PostChainAccessor) chain).nameless_trinkets$getPasses().getFirst())
                .nameless_trinkets$getCustomUniforms().get("SquareConfig").data();
        // Reads the first 8 floats, 32 bytes: index 0 is progress, 1 the border, and 4 to 6 the
        // colour.
        float[] floats = new float[8];
        for (int i = 0; i < 8; i++) {
            floats[i] = data.getFloat(i * 4);
        }
        return floats;
    }

    @Test
    void payloadSetsTheModesPostEffectAndWritesItsSquareConfig() {
        String[] effects = {"nameless_trinkets:desaturate", "nameless_trinkets:vibrant", "nameless_trinkets:pale"};
        float[][] colours = {{1.0f, 0.9f, 0.35f}, {0.2f, 0.95f, 1.0f}, {1.0f, 0.35f, 0.45f}};
        // The client tick rate is set to agree with each mode before it is sent: frozen for mode
        // 1, 30 TPS unfrozen for mode 2, 10 TPS for mode 3. That way the per-frame mode check
        // picks the same effect.
        clientTickRate.setFrozen(true);
        clientTickRate.setTickRate(30.0f);
        for (int mode = 1; mode <= 3; mode++) {
            if (mode == 2) {
                clientTickRate.setFrozen(false);
            } else if (mode == 3) {
                clientTickRate.setTickRate(10.0f);
            }
            send(mode, false);
            ClientHost.drawFrame(client);

            assertEquals(effects[mode - 1], postEffect());
            float[] config = squareConfig();
            // Right after the first frame the expansion has barely begun, so progress is under
            // 0.05 and the border lies between 0 and 0.012.
            assertTrue(config[0] < 0.05f, "progress starts near 0 in first person");
            assertTrue(config[1] > 0.0f && config[1] <= 0.012f, "a border while expanding in first person");
            assertArrayEquals(colours[mode - 1], new float[] {config[4], config[5], config[6]});
        }
    }

    @Test
    void clientTickRateSelectsTheMode() {
        // With no payload, the frame follows the client tick rate: frozen gives desaturate, 25.5
        // gives vibrant, 14.5 gives pale, and 20.0 leaves the current effect as it is.
        clientTickRate.setFrozen(true);
        ClientHost.drawFrame(client);
        assertEquals("nameless_trinkets:desaturate", postEffect());
        clientTickRate.setFrozen(false);
        clientTickRate.setTickRate(25.5f);
        ClientHost.drawFrame(client);
        assertEquals("nameless_trinkets:vibrant", postEffect());
        clientTickRate.setTickRate(14.5f);
        ClientHost.drawFrame(client);
        assertEquals("nameless_trinkets:pale", postEffect());
        clientTickRate.setTickRate(20.0f);
        ClientHost.drawFrame(client);
        assertEquals("nameless_trinkets:pale", postEffect(), "a normal rate keeps a fresh effect");
    }

    @Test
    void reverseCollapsesThenClearsTheEffect() throws InterruptedException {
        // The collapse runs on wall-clock time: the effect is still active on the first frame, and
        // it is gone, post effect included, after COLLAPSE_DURATION_MS plus 50 ms.
        send(3, false);
        send(3, true);
        ClientHost.drawFrame(client);
        assertTrue(ClientTemporalShaderHelper.isActive());
        Thread.sleep(ClientTemporalShaderHelper.COLLAPSE_DURATION_MS + 50);
        ClientHost.drawFrame(client);
        assertFalse(ClientTemporalShaderHelper.isActive());
        assertEquals("null", postEffect());
    }

    @Test
    void waveIsDrawnOnlyInThirdPersonWhileExpandingOrCollapsing() throws InterruptedException {
        // The wave is drawn only in third person while expanding or collapsing: none in first
        // person, none once EXPANSION_DURATION_MS has passed, and two boxes 200 ms into the
        // collapse.
        send(1, false);
        Gizmos.DRAWN.clear();
        ClientHost.drawFrame(client);
        assertTrue(Gizmos.DRAWN.isEmpty(), "first person");

        client.options.setCameraType(CameraType.THIRD_PERSON_BACK);
        ClientHost.drawFrame(client);
        assertFalse(Gizmos.DRAWN.isEmpty(), "expanding");

        Thread.sleep(ClientTemporalShaderHelper.EXPANSION_DURATION_MS + 50);
        Gizmos.DRAWN.clear();
        ClientHost.drawFrame(client);
        assertTrue(Gizmos.DRAWN.isEmpty(), "expanded");

        send(1, true);
        Thread.sleep(200);
        ClientHost.drawFrame(client);
        assertEquals(2, Gizmos.DRAWN.size(), "collapsing, outer and inner box");
    }
}
