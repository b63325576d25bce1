// Stand-in for Expandability's fluid collision event: ALLOW lets the entity stand on the fluid,
// DENY sinks it, DEFAULT leaves it to the game.
package be.florens.expandability.api.forge;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.material.FluidState;
import net.neoforged.neoforge.event.entity.living.LivingEvent;

public class LivingFluidCollisionEvent extends LivingEvent {
    private final FluidState fluidState;
    private Result result = Result.DEFAULT;

    public LivingFluidCollisionEvent(LivingEntity entity, FluidState fluidState) {
        super(entity);
        this.fluidState = fluidState;
    }

    public FluidState getFluidState() {
        return fluidState;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public enum Result { DENY, DEFAULT, ALLOW }
}
