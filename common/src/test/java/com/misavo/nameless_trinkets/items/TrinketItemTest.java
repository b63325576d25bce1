/*
 * Calls appendHoverText on fresh trinket items and collects the lines as plain strings, to check
 * the rules in appendTrinketTooltip. A disabled trinket shows only the disabled line. Without
 * shift it shows the lore and the hint; with shift down it shows the lore and the details. The
 * last test writes a config file, loads a Stats from it, deletes the file, and checks that omitted
 * fields keep their defaults.
 */
package com.misavo.nameless_trinkets.items;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.misavo.nameless_trinkets.config.common.CommonConfigManager;
import com.misavo.nameless_trinkets.events.ShatteredHourglassHandler.TemporalState;
import com.misavo.nameless_trinkets.items.subTrinket.TrinketItem;
import com.misavo.nameless_trinkets.items.trinkets.AwakenedHourglassBase;
import com.misavo.nameless_trinkets.items.trinkets.EclipseAshesBase;
import com.misavo.nameless_trinkets.items.trinkets.LunarCrestBase;
import com.misavo.nameless_trinkets.items.trinkets.ParasiteHiveBase;
import com.misavo.nameless_trinkets.items.trinkets.ShatteredHourglassBase;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.ShaderManager;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class TrinketItemTest {
    /**
     * The tests set this client's shiftDown field to choose which branch hasShiftDown takes in the
     * tooltip code.
     */
    private final Minecraft minecraft = new Minecraft(new GameRenderer(), new ShaderManager());

    private List<String> tooltip(TrinketItem<?> item) {
        List<Component> lines = new ArrayList<>();
        // lines::add is the Consumer that receives each line in order, and getString turns each
        // translated Component into its text.
        item.appendHoverText(new ItemStack(item), null, null, lines::add, null);
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void disabledTrinketShowsOnlyTheDisabledLine() {
        // Each item caches its own Stats, so disabling one does not disable the others; each is
        // switched off separately.
        var parasite = new ParasiteHiveBase();
        parasite.getTrinketConfig().isEnable = false;
        var shattered = new ShatteredHourglassBase();
        shattered.getTrinketConfig().isEnable = false;
        var awakened = new AwakenedHourglassBase("awakened_hourglass_dilation", TemporalState.DILATION);
        awakened.getTrinketConfig().isEnable = false;
        var ashes = new EclipseAshesBase();
        ashes.getTrinketConfig().isEnable = false;
        for (TrinketItem<?> item : List.of(parasite, shattered, awakened, ashes)) {
            // The disabled branch returns before the lore, so this single line is the entire
            // tooltip.
            assertEquals(List.of("This trinket is disabled in the config."), tooltip(item));
        }
    }

    @Test
    void withoutShiftTheLoreAndTheHintShow() {
        minecraft.shiftDown = false;
        // Without shift there are two lines, lore then hint, and no details line, so config
        // numbers play no part here.
        assertEquals(List.of("Something stirs inside.", "Hold Shift for info"), tooltip(new ParasiteHiveBase()));
        assertEquals(List.of("Its sand no longer knows which way to fall.", "Hold Shift for info"), tooltip(new ShatteredHourglassBase()));
        assertEquals(List.of("Its sand races down.", "Hold Shift for info"),
                tooltip(new AwakenedHourglassBase("awakened_hourglass_acceleration", TemporalState.ACCELERATION)));
        assertEquals(List.of("Cold as moonlight.", "Hold Shift for info"), tooltip(new LunarCrestBase()));
    }

    @Test
    void withShiftTheConfiguredNumbersShow() {
        minecraft.shiftDown = true;
        var parasite = new ParasiteHiveBase();
        // The expected 29% shows the chance truncated, not rounded.
        parasite.getTrinketConfig().chanceToActivate = 29.9f;
        // Index 1 is the details line, which follows the lore.
        assertEquals("When hit, 29% chance to release 2 to 4 silverfish at the attacker.", tooltip(parasite).get(1));

        var shattered = new ShatteredHourglassBase();
        // Three lines are expected here, one more than appendTrinketTooltip adds with shift down.
        assertEquals(List.of("Its sand no longer knows which way to fall.",
                "Now and then stops, hastens or slows time for 5 to 30 seconds.",
                "Hastened: 50 ticks per second. Slowed: 5 ticks per second."), tooltip(shattered));

        var acceleration = new AwakenedHourglassBase("awakened_hourglass_acceleration", TemporalState.ACCELERATION);
        assertEquals("Time runs at 50 ticks per second while it is worn.", tooltip(acceleration).get(1));
        var stop = new AwakenedHourglassBase("awakened_hourglass_time_stop", TemporalState.TIME_STOP);
        // With isPermanent off, the details switch to the timed wording with a duration and a
        // cooldown.
        stop.getTrinketConfig().isPermanent = false;
        assertEquals("Stops time for 10 seconds, every 50 seconds.", tooltip(stop).get(1));
        var dilation = new AwakenedHourglassBase("awakened_hourglass_dilation", TemporalState.DILATION);
        dilation.getTrinketConfig().isPermanent = false;
        assertEquals("Runs time at 5 ticks per second for 10 seconds, every 50 seconds.", tooltip(dilation).get(1));

        // The defaults go through the Eclipse Ashes override: (int) 25.0 gives 25%, %.0f of 6.0
        // gives 6, and 200 ticks / 20 gives 10 seconds.
        assertEquals("When hit, 25% chance to call a phantom wolf that strikes the attacker once for 6 damage; it fades after 10 seconds.",
                tooltip(new EclipseAshesBase()).get(1));
    }

    @Test
    void configIsReadFromItsFileWithDefaultsForWhatItLeavesOut() throws Exception {
        // A relative path, so the file lands under the working folder, where
        // CommonConfigManager.load looks.
        Path file = Path.of("config", "nameless_trinkets", "test_hourglass.json");
        Files.createDirectories(file.getParent());
        // Only two fields are given; effectDurationSeconds is left out to show Gson keeping its
        // default of 10.
        Files.writeString(file, "{\"isPermanent\": false, \"cooldownSeconds\": 12.5}");
        try {
            var config = new AwakenedHourglassBase("test_hourglass", TemporalState.TIME_STOP).getTrinketConfig();
            assertEquals(false, config.isPermanent);
            assertEquals(12.5, config.cooldownSeconds);
            assertEquals(10.0, config.effectDurationSeconds);
        } finally {
            Files.delete(file);
        }
        // A new item is needed because getTrinketConfig caches per item; with the file gone, load
        // parses "{}" and isPermanent returns to true.
        var defaults = new AwakenedHourglassBase("test_hourglass", TemporalState.TIME_STOP).getTrinketConfig();
        assertEquals(true, defaults.isPermanent);
        // This expects no common.json in the working folder, so disableFOV keeps its default of
        // false.
        assertEquals(false, CommonConfigManager.getConfig().isDisableFOV());
    }
}
