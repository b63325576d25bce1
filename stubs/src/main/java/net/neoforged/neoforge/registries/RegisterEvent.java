// Stand-in for NeoForge's registry event, posted on each mod bus when registries open.
package net.neoforged.neoforge.registries;

import net.neoforged.bus.api.Event;

/**
 * Carries no registry key, unlike NeoForge's.
 */
public class RegisterEvent extends Event {
}
