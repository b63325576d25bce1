/*
 * Defines a Curios trinket item whose only custom behaviour is its tooltip. The tooltip always
 * gets a flavour line, then either the current player's attribute values or a prompt to hold
 * Shift, depending on the Screen check. Stack settings, tab and rarity come from the shared base
 * item.
 */
package com.misavo.nameless_trinkets.items;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;

/**
 * Adds nothing beyond the tooltip; every other property is inherited from CurioItemBase.
 */
public class BoosterCrown extends CurioItemBase {

    @Override
    public void func_77624_a(@Nullable ItemStack stack, @Nullable World worldIn, List<ITextComponent> tooltip, @Nullable ITooltipFlag flagIn) {
        // The player is read once up front but used only in the detailed branch, so the short
        // tooltip never touches it.
        ClientPlayerEntity playerEntity = Minecraft.func_71410_x().field_71439_g;
        tooltip.add(new StringTextComponent(TextFormatting.AQUA + "" + TextFormatting.ITALIC + "I used to rule the world."));
        if (Screen.func_231173_s_()) {
            // The percentage is fixed text; nothing in this method computes it from the values
            // listed below.
            tooltip.add(new StringTextComponent(TextFormatting.DARK_AQUA + "+120%" + TextFormatting.GOLD + " from all stats."));
            assert playerEntity != null;
            // Each line reads one attribute's current value from the player and casts it to float
            // before concatenation, which prints fewer digits than the raw double would.
            tooltip.add(new StringTextComponent(TextFormatting.GREEN + "Attack: " + TextFormatting.LIGHT_PURPLE + (float) playerEntity.func_233637_b_(Attributes.field_233823_f_)));
            tooltip.add(new StringTextComponent(TextFormatting.GREEN + "Speed: " + TextFormatting.LIGHT_PURPLE + (float) playerEntity.func_233637_b_(Attributes.field_233821_d_)));
            tooltip.add(new StringTextComponent(TextFormatting.GREEN + "Armor: " + TextFormatting.LIGHT_PURPLE + (float) playerEntity.func_233637_b_(Attributes.field_233826_i_)));
            tooltip.add(new StringTextComponent(TextFormatting.GREEN + "Attack Speed: " + TextFormatting.LIGHT_PURPLE + (float) playerEntity.func_233637_b_(Attributes.field_233825_h_)));
            tooltip.add(new StringTextComponent(TextFormatting.GREEN + "Armor Toughness: " + TextFormatting.LIGHT_PURPLE + (float) playerEntity.func_233637_b_(Attributes.field_233827_j_)));
            tooltip.add(new StringTextComponent(TextFormatting.GREEN + "Attack knockback: " + TextFormatting.LIGHT_PURPLE + (float) playerEntity.func_233637_b_(Attributes.field_233824_g_)));
            tooltip.add(new StringTextComponent(TextFormatting.GREEN + "Knockback Resistance: " + TextFormatting.LIGHT_PURPLE + (float) playerEntity.func_233637_b_(Attributes.field_233820_c_)));
            tooltip.add(new StringTextComponent(TextFormatting.GREEN + "Luck: " + TextFormatting.LIGHT_PURPLE + (float) playerEntity.func_233637_b_(Attributes.field_233828_k_)));
            tooltip.add(new StringTextComponent(TextFormatting.GREEN + "Max Health: " + TextFormatting.LIGHT_PURPLE + (float) playerEntity.func_233637_b_(Attributes.field_233818_a_)));
        } else {
            // Shown whenever the check fails, so the player lookup and the assert are skipped in
            // that case.
            tooltip.add(new StringTextComponent(TextFormatting.WHITE + "Hold" + TextFormatting.GOLD + TextFormatting.BOLD + " Shift " + TextFormatting.WHITE + "For Info"));
        }
    }
}
