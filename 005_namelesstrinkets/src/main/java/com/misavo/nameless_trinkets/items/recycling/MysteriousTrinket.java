/*
 * An epic-rarity item that, on use, turns into a random trinket drawn from the mod's trinket
 * registry list. It sometimes also adds a slot to the player's "trinkets" curios stack handler.
 * The sound, the stat and the return value apply on every call. The trinket drop, the particles
 * and the slot growth happen only inside the world-flag branch, where the world is cast to
 * ServerWorld.
 */
package com.misavo.nameless_trinkets.items.recycling;

import com.misavo.nameless_trinkets.NamelessTrinkets;
import com.misavo.nameless_trinkets.init.ModItems;
import com.misavo.nameless_trinkets.items.subTrinket.TrinketItem;

import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;

import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Rarity;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.stats.Stats;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.commons.lang3.tuple.MutablePair;

import top.theillusivec4.curios.api.CuriosApi;

public class MysteriousTrinket extends Item {
    private final MutablePair<String, UUID> MysteriousTrinket_MOD = new MutablePair<>("nameless_trinkets:more_trinkets", UUID.randomUUID());
    public MysteriousTrinket() {super(new Item.Properties().func_208103_a(Rarity.EPIC).func_200916_a(NamelessTrinkets.TAB).func_200917_a(64));
    }

        /**
         * The held stack is read first so that the same stack object can be changed and returned
         * at the end.
         */
        @Override
        public ActionResult<ItemStack> func_77659_a(World level, PlayerEntity player, Hand hand) {
            ItemStack itemstack = player.func_184586_b(hand);
            Random random = new Random();
            level.func_184148_a(null, player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(), SoundEvents.field_187546_ae, SoundCategory.NEUTRAL, 0.5F, 0.4F / (player.func_70681_au().nextFloat() * 0.4F + 0.8F));
            if (!level.field_72995_K) {
                // The list must be non-empty, since nextInt(0) throws an IllegalArgumentException;
                // with 5 trinkets, nextInt(5) picks an index from 0 to 4.
                List<TrinketItem<?>> trinketItems = ModItems.getTrinketsReg();
                final TrinketItem<?> itemStack = trinketItems.get(random.nextInt(trinketItems.size()));
                // The drop is placed at the player's block position, raised one block on the Y
                // axis.
                BlockPos pos = player.func_233580_cy_();
                assert itemStack != null;
                ((ServerWorld) player.func_130014_f_()).func_195598_a(ParticleTypes.field_197607_R,player.func_226277_ct_(),player.func_226278_cu_(),player.func_226281_cx_(),100,1.0,1.0,1.0,0.1);
                ((ServerWorld) player.func_130014_f_()).func_195598_a(ParticleTypes.field_197599_J,player.func_226277_ct_(),player.func_226278_cu_(),player.func_226281_cx_(),100,1.0,1.0,1.0,0.1);
                // The trinket is looked up again by its registry name to build a fresh stack;
                // requireNonNull throws if the name is not registered.
                ItemEntity itementity = new ItemEntity(level, pos.func_177958_n(), pos.func_177956_o() + 1, pos.func_177952_p(), Objects.requireNonNull(ForgeRegistries.ITEMS.getValue(itemStack.getRegistryName())).func_190903_i());
                itementity.func_174869_p();
                level.func_217376_c(itementity);

                // Sometimes also grants an extra trinket slot, up to 10 slots
                if (random.nextInt(100) <= 50) {
                    // The guard above passes for nextInt values 0 through 50, which is 51 of 100,
                    // so about 51% of uses; nothing happens if the player has no curios handler or
                    // no "trinkets" stack handler.
                    CuriosApi.getCuriosHelper().getCuriosHandler(player)
                            .ifPresent((handler) -> handler.getStacksHandler("trinkets").ifPresent((stacks) -> {
                                NamelessTrinkets.LOGGER.info(stacks.getSlots());
                                // A stack handler with 9 slots grows to 10; one with 10 or more is
                                // left unchanged.
                                if (stacks.getSlots() < 10) {
                                    stacks.grow(1);
                                }
                            }));
                }
            }

            // Recorded on both branches of the world flag, for every use.
            player.func_71029_a(Stats.field_75929_E.func_199076_b(this));
            // When this ability flag is set, the held stack keeps its count.
            if (!player.field_71075_bZ.field_75098_d) {
                itemstack.func_190918_g(1);
            }

            // The possibly changed stack is returned along with the world's flag.
            return ActionResult.func_233538_a_(itemstack, level.func_201670_d());
    }
}
