package com.misavo.nameless_trinkets.events;

import net.minecraft.world.entity.player.Player;

public class SleepingPillsHandler {

    /** The problem that keeps the wearer awake, whatever the hour. */
    public static Player.BedSleepingProblem preventSleep(Player player) {
        // The player argument is not read, so every call gives the same problem.
        return Player.BedSleepingProblem.NOT_POSSIBLE_NOW;
    }
}
