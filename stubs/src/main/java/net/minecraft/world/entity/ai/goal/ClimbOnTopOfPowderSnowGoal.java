// Stand-in for Minecraft's powder snow climbing goal.
package net.minecraft.world.entity.ai.goal;

public class ClimbOnTopOfPowderSnowGoal extends Goal {
}
