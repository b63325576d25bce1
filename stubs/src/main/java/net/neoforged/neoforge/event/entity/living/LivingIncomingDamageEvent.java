// Stand-in for NeoForge's event before a hit lands; cancelling it cancels the hit.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.ICancellableEvent;

public class LivingIncomingDamageEvent extends LivingEvent implements ICancellableEvent {
    public LivingIncomingDamageEvent(LivingEntity entity) {
        super(entity);
    }
}
