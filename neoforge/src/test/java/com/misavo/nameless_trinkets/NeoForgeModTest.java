/*
 * Drives each trinket's handlers through the game bus via NeoForgeExample.post and checks the
 * result on the event or on the worn stack. JUnit builds a new instance, and so a new server and
 * player, for each test, while load() does its work only once per JVM. Item configs such as
 * killsPerImmunity and chanceToCancel are static and stay as a test leaves them, so a test that
 * depends on one sets it itself.
 */
package com.misavo.nameless_trinkets;

import static com.misavo.nameless_trinkets.example.NeoForgeExample.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misavo.nameless_trinkets.datagen.ModBlockTagProvider;
import com.misavo.nameless_trinkets.example.NeoForgeExample;
import com.misavo.nameless_trinkets.init.ModItems;
import com.misavo.nameless_trinkets.init.ModItemsExpand;

import be.florens.expandability.api.forge.LivingFluidCollisionEvent;
import be.florens.expandability.api.forge.LivingFluidCollisionEvent.Result;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.material.FluidState;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.CanPlayerSleepEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.CuriosApi;

class NeoForgeModTest {
    private final MinecraftServer server = new MinecraftServer();
    private final ServerPlayer player = new ServerPlayer(server.overworld());

    @BeforeEach
    void setUp() throws ReflectiveOperationException {
        NeoForgeExample.load();
        server.getPlayerList().placeNewPlayer(player);
    }

    private ItemStack wear(Item item) {
        ItemStack stack = new ItemStack(item);
        CuriosApi.getCuriosHelper().setEquippedCurio(player, "curio", stack);
        return stack;
    }

    private boolean hitCancelled() {
        return post(new LivingIncomingDamageEvent(player)).isCanceled();
    }

    private Result collide(TagKey fluid) {
        return post(new LivingFluidCollisionEvent(player, new FluidState(fluid))).getResult();
    }

    @Test
    void sigilCountsKillsAndCancelsAHitOnceEarned() {
        // A price of two kills keeps the trace short.
        ModItems.SIGIL_OF_BAPHOMET.get().getTrinketConfig().killsPerImmunity = 2;
        wear(ModItems.SIGIL_OF_BAPHOMET.get());
        Silverfish victim = new Silverfish(server.overworld());

        post(new LivingDeathEvent(victim, new DamageSource(player)));
        // The damage source here is the victim itself, so this death adds no kill.
        post(new LivingDeathEvent(victim, new DamageSource(victim)));
        assertFalse(hitCancelled(), "one kill of two; a kill by another does not count");
        // This is the second kill by the player: 2 reaches the price, so the next hit is cancelled
        // and the count drops back to 0.
        post(new LivingDeathEvent(victim, new DamageSource(player)));
        assertTrue(hitCancelled());
        assertFalse(hitCancelled(), "the kills were spent");
    }

    @Test
    void sleepingPillsKeepTheWearerAwake() {
        wear(ModItems.SLEEPING_PILLS.get());
        assertEquals(Player.BedSleepingProblem.NOT_POSSIBLE_NOW, post(new CanPlayerSleepEvent(player)).getProblem());
    }

    @Test
    void trueHeartLiftsTheUnderwaterBreakSpeedPenalties() {
        wear(ModItems.TRUE_HEART_OF_THE_SEA.get());
        // The eyes are out of water, so the speed comes back unchanged.
        assertEquals(0.5f, post(new PlayerEvent.BreakSpeed(player, 0.5f)).getNewSpeed(), "dry");
        player.fluidOnEyes.add(FluidTags.WATER);
        player.setOnGround(true);
        // On the ground only the submerged factor is removed: 0.5 / 0.2 = 2.5; the delta allows
        // for float division.
        assertEquals(2.5f, post(new PlayerEvent.BreakSpeed(player, 0.5f)).getNewSpeed(), 1.0e-6f);
        player.setOnGround(false);
        // Off the ground the fifth is also undone: 2.5 × 5 = 12.5.
        assertEquals(12.5f, post(new PlayerEvent.BreakSpeed(player, 0.5f)).getNewSpeed(), 1.0e-5f);
    }

    @Test
    void woodenStickCancelsAHitOnItsChance() {
        wear(ModItems.WOODEN_STICK.get());
        // The chance is read on each roll, so it can change after wearing. At 100 every roll in
        // [0,100) falls under it, and at 0 none does.
        ModItems.WOODEN_STICK.get().getTrinketConfig().chanceToCancel = 100.0f;
        assertTrue(hitCancelled());
        ModItems.WOODEN_STICK.get().getTrinketConfig().chanceToCancel = 0.0f;
        assertFalse(hitCancelled());
    }

    @Test
    void woundbearerAddsTheDamageTakenToItsStack() {
        ItemStack stack = wear(ModItems.WOUNDBEARER.get());
        post(new LivingDamageEvent.Post(player, 2.5f));
        post(new LivingDamageEvent.Post(player, 4.0f));
        // 2.5 + 4.0 = 6.5 is exact in float, so no delta is needed.
        assertEquals(6.5f, stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getFloatOr("damage_taken", 0.0f));
    }

    @Test
    void nelumboHoldsOnWaterAndDarkNelumboOnLavaUnlessFallingUsingOrCrouching() {
        wear(ModItemsExpand.NELUMBO.get());
        assertEquals(Result.ALLOW, collide(FluidTags.WATER));
        // Nelumbo alone leaves lava to the game.
        assertEquals(Result.DEFAULT, collide(FluidTags.LAVA));
        // Both trinkets are worn from here on, so each DEFAULT below comes from the player's
        // state, not from a missing item.
        wear(ModItemsExpand.DARK_NELUMBO.get());
        assertEquals(Result.ALLOW, collide(FluidTags.LAVA));

        // A fall of 6 blocks is enough to drop through both fluids.
        player.fallDistance = 6.0;
        assertEquals(Result.DEFAULT, collide(FluidTags.WATER));
        assertEquals(Result.DEFAULT, collide(FluidTags.LAVA));
        player.fallDistance = 0.0;
        player.setShiftKeyDown(true);
        assertEquals(Result.DEFAULT, collide(FluidTags.WATER));
        player.setShiftKeyDown(false);
        // Using an item also gives up the footing, here on lava.
        player.startUsingItem(InteractionHand.MAIN_HAND);
        assertEquals(Result.DEFAULT, collide(FluidTags.LAVA));
    }

    @Test
    void blockTagProviderJoinsDataGeneration() {
        // Each call builds a fresh generator and posts GatherDataEvent on the mod bus again.
        assertTrue(NeoForgeExample.gatherData().getProviders().stream().anyMatch(ModBlockTagProvider.class::isInstance));
    }

    @Test
    void unwornTrinketsChangeNothing() {
        // Nothing is worn, so a 100% stick chance, water on the eyes and a player kill must all
        // change nothing; a null problem means no handler set one.
        ModItems.WOODEN_STICK.get().getTrinketConfig().chanceToCancel = 100.0f;
        player.fluidOnEyes.add(FluidTags.WATER);
        post(new LivingDeathEvent(new Silverfish(server.overworld()), new DamageSource(player)));
        assertFalse(hitCancelled());
        assertNull(post(new CanPlayerSleepEvent(player)).getProblem());
        assertEquals(0.5f, post(new PlayerEvent.BreakSpeed(player, 0.5f)).getNewSpeed());
        assertEquals(Result.DEFAULT, collide(FluidTags.WATER));
        assertEquals(Result.DEFAULT, collide(FluidTags.LAVA));
    }
}
