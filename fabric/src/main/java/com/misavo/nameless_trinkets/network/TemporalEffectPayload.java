/*
 * Carries the temporal effect command from server to client as a mode number and a reverse flag,
 * encoded by a stream codec under the MOD_ID:temporal_effect type.
 */
package com.misavo.nameless_trinkets.network;

import com.misavo.nameless_trinkets.NamelessTrinkets;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Server to client: start the temporal screen effect of mode (0 clears it), or collapse it when
 * reverse.
 */
public record TemporalEffectPayload(int mode, boolean reverse) implements CustomPacketPayload {
    public static final Type<TemporalEffectPayload> TYPE = new Type<>(Identifier.fromNamespaceAndPath(NamelessTrinkets.MOD_ID, "temporal_effect"));
    /**
     * Writes mode as a VarInt and then reverse as a boolean, and reads them back in that same
     * order into the constructor; both sides must keep this order for the wire format to match.
     */
    public static final StreamCodec<ByteBuf, TemporalEffectPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, TemporalEffectPayload::mode,
            ByteBufCodecs.BOOL, TemporalEffectPayload::reverse,
            TemporalEffectPayload::new);

    @Override
    public Type<TemporalEffectPayload> type() {
        return TYPE;
    }
}
