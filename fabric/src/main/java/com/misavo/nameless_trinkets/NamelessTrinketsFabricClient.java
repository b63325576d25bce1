/*
 * Client entrypoint: hands each TemporalEffectPayload to ClientTemporalShaderHelper and hooks the
 * helper into world rendering at the start and end of every frame.
 */
package com.misavo.nameless_trinkets;

import com.misavo.nameless_trinkets.client.ClientTemporalShaderHelper;
import com.misavo.nameless_trinkets.network.TemporalEffectPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;

public class NamelessTrinketsFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(TemporalEffectPayload.TYPE, (payload, context) -> {
            // A reverse payload collapses whatever effect is showing and its mode is not read;
            // otherwise the mode starts that effect, and 0 clears it.
            if (payload.reverse()) {
                ClientTemporalShaderHelper.triggerReverseEnding();
            } else {
                ClientTemporalShaderHelper.setEffect(payload.mode());
            }
        });
        WorldRenderEvents.START.register(context -> ClientTemporalShaderHelper.updateFrame());
        // The 3D wave is drawn last, after the world, using the frame's partial tick.
        WorldRenderEvents.LAST.register(context -> ClientTemporalShaderHelper.render3DWorldWave(
                context.camera(), context.tickCounter().getGameTimeDeltaPartialTick(false)));
    }
}
