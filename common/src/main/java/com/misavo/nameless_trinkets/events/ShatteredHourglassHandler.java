/*
 * Drives a per-player state machine that bends the whole server's tick rate while an hourglass
 * trinket is equipped. The phases are cooldown, a 50-tick precast, an active state (frozen, faster
 * or slower), then a collapse before the rate returns to 20 tps. tick runs once per equipped
 * stack, gathers the items seen in a server tick, and advances the session at most once per server
 * tick through progressSessionTick. Only one dominant player may own the global tick rate at a
 * time, and other sessions wait until it is released. Sessions sit in a concurrent map keyed by
 * player UUID; cleanSession drops one, restores the default rate and clears the client effect.
 */
package com.misavo.nameless_trinkets.events;

import com.misavo.nameless_trinkets.items.trinkets.AwakenedHourglassBase;
import com.misavo.nameless_trinkets.items.trinkets.ShatteredHourglassBase;
import com.misavo.nameless_trinkets.platform.Services;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.ServerTickRateManager;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * - Soporta enums/configs por modo (SHATTERED y AWAKENED).
 * - A prueba de múltiples jugadores/trinkets: controlador dominante + lock de servidor.
 */
public class ShatteredHourglassHandler {

    /**
     * modeId is the value sent to the client through sendTemporalEffectToPlayer, and 0 (NONE) is
     * also sent to clear the effect. startMessageKey is shown on the action bar when the state
     * engages; NONE has null, so nothing is shown.
     */
    public enum TemporalState {
        NONE(0, null),
        TIME_STOP(1, "message.nameless_trinkets.shattered_hourglass_stop"),
        ACCELERATION(2, "message.nameless_trinkets.shattered_hourglass_accelerate"),
        DILATION(3, "message.nameless_trinkets.shattered_hourglass_dilate");

        private final int modeId;
        private final String startMessageKey;

        TemporalState(int modeId, String startMessageKey) {
            this.modeId = modeId;
            this.startMessageKey = startMessageKey;
        }

        public int getModeId() {
            return modeId;
        }

        public String getStartMessageKey() {
            return startMessageKey;
        }
    }

    /**
     * One session per player, however many hourglasses that player has equipped.
     */
    private static final Map<UUID, HourglassSession> SESSIONS = new ConcurrentHashMap<>();
    private static final RandomSource RANDOM = RandomSource.create();
    /**
     * Length of the wind-up before an effect engages; the tick rate is held at baseline during it.
     */
    private static final int PRECAST_TICKS = 50;
    // Jugador dueño del tickrate global (si hay varios trinkets, solo él controla)
    private static volatile UUID activeGlobalDominantPlayer = null;

    /**
     * True while any player holds the lock or any session is precasting, active or collapsing; a
     * session that is only cooling down does not count. tryTriggerNextEffect uses this to keep
     * effects from overlapping.
     */
    public static boolean isAnyTemporalEffectActive() {
        if (activeGlobalDominantPlayer != null) return true;
        for (HourglassSession session : SESSIONS.values()) {
            if (session.currentState != TemporalState.NONE || session.precastTicks > 0 || session.collapseTicks > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Releases the lock when the dominant player has left, died or become a spectator. It also
     * releases it when their session has not advanced for more than 20 server ticks, for example
     * because tick() stopped being called after the hourglass was unequipped. cleanSession both
     * removes the session and resets the rate.
     */
    private static void checkDominantPlayerSafety(MinecraftServer server) {
        if (activeGlobalDominantPlayer == null || server == null) {
            return;
        }
        ServerPlayer dom = server.getPlayerList().getPlayer(activeGlobalDominantPlayer);
        if (dom == null || dom.isDeadOrDying() || dom.isSpectator()) {
            cleanSession(activeGlobalDominantPlayer, server);
            return;
        }
        // Mata sesiones zombis del dueño si quedaron “equipándose” fantasma
        HourglassSession s = SESSIONS.get(activeGlobalDominantPlayer);
        if (s == null || (server.getTickCount() - s.lastTickedServerTick) > 20) {
            cleanSession(activeGlobalDominantPlayer, server);
        }
    }

    /**
     * Called per equipped stack; it ignores non-server players, spectators, dying players, other
     * items and disabled configs.
     */
    public static void tick(LivingEntity entity, ItemStack stack) {
        if (!(entity instanceof ServerPlayer player)) return;
        if (player.isSpectator() || player.isDeadOrDying()) return;

        Item item = stack.getItem();
        if (!(item instanceof ShatteredHourglassBase) && !(item instanceof AwakenedHourglassBase)) return;

        boolean enabled = false;
        if (item instanceof ShatteredHourglassBase sb) {
            enabled = sb.getTrinketConfig().isEnable;
        } else if (item instanceof AwakenedHourglassBase ab) {
            enabled = ab.getTrinketConfig().isEnable;
        }
        if (!enabled) return;

        MinecraftServer server = player.level().getServer();
        checkDominantPlayerSafety(server);

        // Falls back to the player's own tick counter when no server is reachable.
        long currentServerTick = server != null ? server.getTickCount() : player.tickCount;

        // Sets the first cooldown when a session is created. A permanent awakened hourglass starts
        // at 0. Any other awakened one uses cooldownSeconds clamped to at least 1 s (30 s gives
        // 600 ticks). A shattered one draws a random value from its min and max range.
        HourglassSession session = SESSIONS.computeIfAbsent(player.getUUID(), uuid -> {
            int initialCooldown;
            if (item instanceof AwakenedHourglassBase ah) {
                var cfg = ah.getTrinketConfig();
                initialCooldown = cfg.isPermanent ? 0 : (int) (Math.max(1, cfg.cooldownSeconds) * 20.0);
            } else if (item instanceof ShatteredHourglassBase sh) {
                var cfg = sh.getTrinketConfig();
                initialCooldown = getRandomRangeTicks(cfg.minCooldownSeconds, cfg.maxCooldownSeconds);
            } else {
                initialCooldown = 900;
            }
            return new HourglassSession(uuid, initialCooldown);
        });

        // The first call in a new server tick closes out the previous tick's set. It copies that
        // set into lastKnownEquipped, but only when it is non-empty, so a tick with no calls keeps
        // the old list. It then clears the set and advances the session once. Later calls in the
        // same tick only add their item, so a newly equipped item influences decisions from the
        // next tick on.
        if (session.lastTickedServerTick != currentServerTick) {
            session.lastTickedServerTick = currentServerTick;
            if (!session.equippedInCurrentTick.isEmpty()) {
                session.lastKnownEquipped.clear();
                session.lastKnownEquipped.addAll(session.equippedInCurrentTick);
            }
            session.equippedInCurrentTick.clear();
            progressSessionTick(player, session);
        }
        // The set keeps two stacks of the same Item as one entry, and its insertion order becomes
        // the round-robin order.
        session.equippedInCurrentTick.add(item);
    }

    /**
     * The order of checks matters. A permanent awakened hourglass overrides everything, then a
     * leftover permanent session is closed. After that come precast, collapse, and finally
     * cooldown/trigger or the active countdown. A player who does not hold the lock while another
     * does is not advanced at all.
     */
    private static void progressSessionTick(ServerPlayer player, HourglassSession session) {
        MinecraftServer server = player.level().getServer();
        if (server == null) return;

        checkDominantPlayerSafety(server);

        // Lock de servidor: si alguien más es dominante, no lo dejamos tocar el tickrate.
        if (activeGlobalDominantPlayer != null && !activeGlobalDominantPlayer.equals(player.getUUID())) return;

        // Prefers the list collected during the previous server tick.
        List<Item> currentlyEquipped = !session.lastKnownEquipped.isEmpty()
                ? session.lastKnownEquipped
                : (!session.equippedInCurrentTick.isEmpty() ? new ArrayList<>(session.equippedInCurrentTick) : Collections.emptyList());

        AwakenedHourglassBase permanentAwakened = null;
        // The first enabled permanent awakened hourglass wins, and the timed rotation is bypassed
        // while it is equipped.
        for (Item item : currentlyEquipped) {
            if (item instanceof AwakenedHourglassBase ah && ah.getTrinketConfig().isEnable && ah.getTrinketConfig().isPermanent) {
                permanentAwakened = ah;
                break;
            }
        }

        if (permanentAwakened != null) {
            TemporalState desiredState = permanentAwakened.getTemporalState();

            // If the permanent state is already active, the tick rate is reasserted every tick. If
            // a precast toward it is running, it continues. Otherwise (another state was wanted,
            // or a timed effect was running) a new precast starts with an unbounded duration and
            // no following cooldown.
            if (session.currentState == desiredState && session.isPermanent) {
                maintainPermanentState(player, session);
            } else if (session.precastTicks > 0 && session.pendingState == desiredState && session.isPermanent) {
                handlePrecastTick(player, session);
            } else {
                var cfg = permanentAwakened.getTrinketConfig();
                startPrecast(
                        player,
                        session,
                        desiredState,
                        Integer.MAX_VALUE,
                        0,
                        cfg.acceleratedTickRate,
                        cfg.dilatedTickRate,
                        true
                );
            }
            return;
        }

        // Si ya no hay permanentes equipados pero hay sesión permanente -> cierra suave
        if (session.isPermanent) {
            // The permanent item is gone, so the session finishes at once without a collapse. The
            // following cooldown is the 0 stored by startPrecast, so a timed effect may be tried
            // on the next advance.
            finishTemporalState(player, session);
            return;
        }

        if (session.precastTicks > 0) {
            handlePrecastTick(player, session);
            return;
        }

        if (session.collapseTicks > 0) {
            handleCollapseTick(player, session);
            return;
        }

        // Cooldown drops by one per session advance; when it reaches zero, the next effect is
        // attempted.
        if (session.currentState == TemporalState.NONE) {
            if (session.cooldownTicks > 0) {
                session.cooldownTicks--;
            } else {
                tryTriggerNextEffect(player, session, currentlyEquipped);
            }
        } else {
            handleActiveStateTick(player, session);
        }
    }

    /**
     * Writes to the manager only when a value differs, so calling this every tick for permanent
     * states does not keep re-setting it. TIME_STOP freezes at the nominal 20. The default branch
     * (NONE) forces an unfrozen 20 unconditionally.
     */
    private static void applyServerTickRate(ServerTickRateManager tm, TemporalState state, float accel, float dil) {
        switch (state) {
            case TIME_STOP -> {
                if (!tm.isFrozen()) {
                    tm.setFrozen(true);
                }
                if (tm.tickrate() != 20.0F) {
                    tm.setTickRate(20.0F);
                }
            }
            case ACCELERATION -> {
                if (tm.isFrozen()) {
                    tm.setFrozen(false);
                }
                if (tm.tickrate() != accel) {
                    tm.setTickRate(accel);
                }
            }
            case DILATION -> {
                if (tm.isFrozen()) {
                    tm.setFrozen(false);
                }
                if (tm.tickrate() != dil) {
                    tm.setTickRate(dil);
                }
            }
            default -> {
                tm.setFrozen(false);
                tm.setTickRate(20.0F);
            }
        }
    }

    private static void maintainPermanentState(ServerPlayer player, HourglassSession session) {
        MinecraftServer server = player.level().getServer();
        if (server == null) return;
        applyServerTickRate(server.tickRateManager(), session.currentState, session.activeAcceleratedTickRate, session.activeDilatedTickRate);
    }

    /**
     * Retries in 20 ticks if another effect is running anywhere or the server is already frozen.
     * This session is idle at this point, so only other sessions can make the check true.
     */
    private static void tryTriggerNextEffect(ServerPlayer player, HourglassSession session, List<Item> equipped) {
        MinecraftServer server = player.level().getServer();
        if (isAnyTemporalEffectActive() || (server != null && server.tickRateManager().isFrozen())) {
            session.cooldownTicks = 20;
            return;
        }
        if (equipped.isEmpty()) return;
        // Round-robin over the equipped hourglasses: with two items and cycleIndex 3, index 1 is
        // chosen and the next call picks index 0.
        int idx = Math.abs(session.cycleIndex) % equipped.size();
        Item chosen = equipped.get(idx);
        session.cycleIndex++;

        TemporalState nextState;
        int duration, cooldown;
        float accel, dilate;

        if (chosen instanceof AwakenedHourglassBase ah) {
            var cfg = ah.getTrinketConfig();
            nextState = ah.getTemporalState();
            // Awakened hourglasses use fixed values; effectDurationSeconds 10 gives 200 ticks, and
            // anything below 1 s becomes 20 ticks.
            duration = (int) (Math.max(1, cfg.effectDurationSeconds) * 20.0);
            cooldown = (int) (Math.max(1, cfg.cooldownSeconds) * 20.0);
            accel = cfg.acceleratedTickRate;
            dilate = cfg.dilatedTickRate;
        } else if (chosen instanceof ShatteredHourglassBase sh) {
            var cfg = sh.getTrinketConfig();
            // A shattered hourglass picks each of the three states with equal chance.
            int variant = RANDOM.nextInt(3);
            nextState = switch (variant) {
                case 0 -> TemporalState.TIME_STOP;
                case 1 -> TemporalState.ACCELERATION;
                default -> TemporalState.DILATION;
            };
            duration = getRandomRangeTicks(cfg.minEffectDurationSeconds, cfg.maxEffectDurationSeconds);
            cooldown = getRandomRangeTicks(cfg.minCooldownSeconds, cfg.maxCooldownSeconds);
            accel = cfg.acceleratedTickRate;
            dilate = cfg.dilatedTickRate;
        } else {
            return;
        }

        startPrecast(player, session, nextState, duration, cooldown, accel, dilate, false);
    }

    /**
     * Prepares everything the later phases read: pending state, duration, the cooldown to apply
     * afterwards, and the rates. It also takes the lock here, so other players are blocked during
     * the wind-up as well.
     */
    private static void startPrecast(ServerPlayer player, HourglassSession session, TemporalState state,
                                     int durationTicks, int nextCooldownTicks, float accel, float dilate, boolean permanent) {
        session.pendingState = state;
        session.currentState = TemporalState.NONE;
        session.pendingDurationTicks = durationTicks;
        session.pendingNextCooldownTicks = nextCooldownTicks;
        session.activeAcceleratedTickRate = accel;
        session.activeDilatedTickRate = dilate;
        session.precastTicks = PRECAST_TICKS;
        session.collapseTicks = 0;
        session.isPermanent = permanent;
        // The lock is taken at precast, so isAnyTemporalEffectActive already blocks other players
        // during the wind-up.
        activeGlobalDominantPlayer = player.getUUID();

        // Asegura baseline (1x, no frozen) al pre-cast
        resetServerTickRate(player.level().getServer());

        // Efecto clientside inmediato al jugador
        Services.PLATFORM.sendTemporalEffectToPlayer(player, state.getModeId(), false);

        // SFX local
        if (player.level() instanceof ServerLevel sl) {
            sl.playSound(null, player.blockPosition(), SoundEvents.ENCHANTMENT_TABLE_USE, SoundSource.PLAYERS, 1.2F, 1.2F);
            sl.playSound(null, player.blockPosition(), SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.PLAYERS, 1.0F, 0.8F);
        }
    }

    /**
     * Resonance cues play at 35, 20 and 5 remaining ticks with rising pitch: 1 + 15/50 = 1.3, then
     * 1.6, then 1.9. TIME_STOP adds extra sounds at 25. The decrement follows the sounds, so the
     * state engages on the 50th call.
     */
    private static void handlePrecastTick(ServerPlayer player, HourglassSession session) {
        if (player.level() instanceof ServerLevel sl) {
            if (session.precastTicks == 35 || session.precastTicks == 20 || session.precastTicks == 5) {
                float pitch = 1.0F + (PRECAST_TICKS - session.precastTicks) / (float) PRECAST_TICKS;
                sl.playSound(null, player.blockPosition(), SoundEvents.AMETHYST_BLOCK_RESONATE, SoundSource.PLAYERS, 0.8F, pitch);
            }
            if (session.precastTicks == 25 && session.pendingState == TemporalState.TIME_STOP) {
                sl.playSound(null, player.blockPosition(), SoundEvents.END_PORTAL_SPAWN, SoundSource.PLAYERS, 0.9F, 0.6F);
                sl.playSound(null, player.blockPosition(), SoundEvents.BELL_BLOCK, SoundSource.PLAYERS, 1.0F, 0.6F);
            }
        }
        session.precastTicks--;
        if (session.precastTicks <= 0) {
            engageActiveState(player, session);
        }
    }

    /**
     * Moves the pending state into currentState, re-takes the lock, applies the global rate, then
     * plays the state's sounds and shows its start message.
     */
    private static void engageActiveState(ServerPlayer player, HourglassSession session) {
        MinecraftServer server = player.level().getServer();
        if (server == null || !(player.level() instanceof ServerLevel sl)) return;

        TemporalState state = session.pendingState;
        session.currentState = state;
        // Permanent sessions get an unbounded duration; handleActiveStateTick never counts them
        // down anyway.
        session.remainingEffectTicks = session.isPermanent ? Integer.MAX_VALUE : session.pendingDurationTicks;
        session.pendingState = TemporalState.NONE;
        activeGlobalDominantPlayer = player.getUUID();

        // Aplicar tick rate global
        applyServerTickRate(server.tickRateManager(), state, session.activeAcceleratedTickRate, session.activeDilatedTickRate);

        switch (state) {
            case TIME_STOP -> {
                sl.playSound(null, player.blockPosition(), SoundEvents.RESPAWN_ANCHOR_DEPLETE.value(), SoundSource.PLAYERS, 1.2F, 0.5F);
                sl.playSound(null, player.blockPosition(), SoundEvents.END_PORTAL_SPAWN, SoundSource.PLAYERS, 0.9F, 0.6F);
            }
            case ACCELERATION -> {
                sl.playSound(null, player.blockPosition(), SoundEvents.PORTAL_TRIGGER, SoundSource.PLAYERS, 1.0F, 1.8F);
                sl.playSound(null, player.blockPosition(), SoundEvents.ELYTRA_FLYING, SoundSource.PLAYERS, 1.2F, 1.6F);
            }
            case DILATION -> {
                sl.playSound(null, player.blockPosition(), SoundEvents.BEACON_DEACTIVATE, SoundSource.PLAYERS, 1.2F, 0.5F);
                sl.playSound(null, player.blockPosition(), SoundEvents.BELL_BLOCK, SoundSource.PLAYERS, 1.0F, 0.6F);
            }
        }

        if (state.getStartMessageKey() != null) {
            player.sendSystemMessage(Component.translatable(state.getStartMessageKey()), true);
        }
    }

    /**
     * Duration is counted in session advances, which happen at most once per server tick.
     */
    private static void handleActiveStateTick(ServerPlayer player, HourglassSession session) {
        if (session.isPermanent) return; // los permanentes no vencen por tiempo
        session.remainingEffectTicks--;
        if (session.remainingEffectTicks <= 0) {
            startCollapsing(player, session);
        }
    }

    /**
     * Collapse length scales with the rate in force so it spans about 1.6 seconds of real time. At
     * 50 tps that is 80 ticks, at 5 tps it is 8, and TIME_STOP uses 20 for 32; the minimum is 1.
     * The altered rate stays in place during the collapse, and the client receives the ending
     * signal (flag true) now.
     */
    private static void startCollapsing(ServerPlayer player, HourglassSession session) {
        float tps = switch (session.currentState) {
            case ACCELERATION -> session.activeAcceleratedTickRate;
            case DILATION -> session.activeDilatedTickRate;
            default -> 20.0F;
        };
        session.collapseTicks = Math.max(1, (int) (1.6F * tps));
        if (player != null) {
            Services.PLATFORM.sendTemporalEffectToPlayer(player, session.currentState.getModeId(), true);
        }
    }

    private static void handleCollapseTick(ServerPlayer player, HourglassSession session) {
        session.collapseTicks--;
        if (session.collapseTicks <= 0) {
            finishTemporalState(player, session);
        }
    }

    /**
     * Releases the lock and resets the rate only when this player holds the lock or nobody does,
     * so another player's effect is left alone.
     */
    private static void finishTemporalState(ServerPlayer player, HourglassSession session) {
        MinecraftServer server = player.level().getServer();
        if (server != null && (activeGlobalDominantPlayer == null || activeGlobalDominantPlayer.equals(player.getUUID()))) {
            activeGlobalDominantPlayer = null;
            resetServerTickRate(server);
        }

        if (player.level() instanceof ServerLevel sl) {
            // Runs for any state; NONE plays no sound, but the resume message is still sent.
            playResumeEffects(sl, player, session.currentState);
        }

        if (player != null) {
            Services.PLATFORM.sendTemporalEffectToPlayer(player, 0, false);
        }

        // The cooldown chosen when the effect was triggered only starts counting now, after the
        // effect has ended.
        session.reset(session.pendingNextCooldownTicks);
    }

    private static void playResumeEffects(ServerLevel sl, ServerPlayer player, TemporalState state) {
        switch (state) {
            case TIME_STOP -> {
                sl.playSound(null, player.blockPosition(), SoundEvents.GLASS_BREAK, SoundSource.PLAYERS, 1.2F, 1.6F);
                sl.playSound(null, player.blockPosition(), SoundEvents.BEACON_DEACTIVATE, SoundSource.PLAYERS, 0.8F, 1.8F);
                sl.playSound(null, player.blockPosition(), SoundEvents.PLAYER_LEVELUP, SoundSource.PLAYERS, 0.9F, 1.9F);
            }
            case ACCELERATION -> sl.playSound(null, player.blockPosition(), SoundEvents.BEACON_DEACTIVATE, SoundSource.PLAYERS, 1.0F, 1.8F);
            case DILATION -> sl.playSound(null, player.blockPosition(), SoundEvents.BEACON_POWER_SELECT, SoundSource.PLAYERS, 1.0F, 1.4F);
        }
        player.sendSystemMessage(Component.translatable("message.nameless_trinkets.shattered_hourglass_resume"), true);
    }

    private static void resetServerTickRate(MinecraftServer server) {
        if (server == null) return;
        ServerTickRateManager tm = server.tickRateManager();
        tm.setFrozen(false);
        tm.setTickRate(20.0F);
    }

    /**
     * Converts a seconds range into an inclusive tick range. The minimum is clamped to 1 s and the
     * maximum to at least the minimum. For example, 30–60 s gives 600–1200 ticks, and 0.5–0.2 s
     * gives exactly 20.
     */
    private static int getRandomRangeTicks(double minSeconds, double maxSeconds) {
        int minTicks = (int) (Math.max(1, minSeconds) * 20.0);
        int maxTicks = (int) (Math.max(minTicks / 20.0, maxSeconds) * 20.0);
        return minTicks + (maxTicks > minTicks ? RANDOM.nextInt(maxTicks - minTicks + 1) : 0);
    }

    /**
     * Removes the session even when there is no server. With a server, it releases the lock and
     * resets the rate if this player held it. It also clears the client effect, playing the resume
     * sounds only if a state was active.
     */
    public static void cleanSession(UUID playerUUID, MinecraftServer server) {
        HourglassSession session = SESSIONS.remove(playerUUID);
        if (server == null) return;

        if (playerUUID.equals(activeGlobalDominantPlayer)) {
            activeGlobalDominantPlayer = null;
            resetServerTickRate(server);
        }

        ServerPlayer p = server.getPlayerList().getPlayer(playerUUID);
        if (p != null) {
            Services.PLATFORM.sendTemporalEffectToPlayer(p, 0, false);
            if (session != null && session.currentState != TemporalState.NONE && p.level() instanceof ServerLevel sl) {
                playResumeEffects(sl, p, session.currentState);
            }
        }
    }

    /**
     * Mutable per-player state that the handler edits directly. precastTicks > 0 means precast;
     * collapseTicks > 0 means collapsing; currentState other than NONE means active; otherwise the
     * session is idle or cooling down.
     */
    public static class HourglassSession {
        public final UUID playerUUID;
        public final Set<Item> equippedInCurrentTick = new LinkedHashSet<>();
        public final List<Item> lastKnownEquipped = new ArrayList<>();

        public TemporalState currentState = TemporalState.NONE;
        public TemporalState pendingState = TemporalState.NONE;
        public int precastTicks = 0;
        public int pendingDurationTicks = 0;
        public int remainingEffectTicks = 0;
        public int collapseTicks = 0;
        public int cooldownTicks = 0;
        public boolean isPermanent = false;

        /**
         * These defaults are overwritten by startPrecast before any phase reads them.
         */
        public float activeAcceleratedTickRate = 50.0F;
        public float activeDilatedTickRate = 5.0F;
        public int pendingNextCooldownTicks = 900;
        /**
         * -1 never matches a real tick count, so the first tick() call always advances the
         * session.
         */
        public long lastTickedServerTick = -1;
        public int cycleIndex = 0;

        public HourglassSession(UUID playerUUID, int initialCooldown) {
            this.playerUUID = playerUUID;
            this.cooldownTicks = initialCooldown;
            this.pendingNextCooldownTicks = initialCooldown;
        }

        /**
         * Leaves rates, durations and cycleIndex untouched, so the rotation carries over between
         * effects. Setting pendingNextCooldownTicks too means a later finish without a new trigger
         * reuses this cooldown.
         */
        public void reset(int newCooldown) {
            this.currentState = TemporalState.NONE;
            this.pendingState = TemporalState.NONE;
            this.isPermanent = false;
            this.precastTicks = 0;
            this.collapseTicks = 0;
            this.cooldownTicks = newCooldown;
            this.pendingNextCooldownTicks = newCooldown;
        }
    }
}
