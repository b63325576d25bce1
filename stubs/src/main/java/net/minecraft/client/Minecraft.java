// Stand-in for the game client: its renderer, level, player, options, shader manager and shift key.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.ShaderManager;

public class Minecraft {
    private static Minecraft instance;
    public final GameRenderer gameRenderer;
    public final Options options = new Options();
    private final ShaderManager shaderManager;
    public ClientLevel level;
    public LocalPlayer player;
    public boolean shiftDown;

    public Minecraft(GameRenderer gameRenderer, ShaderManager shaderManager) {
        this.gameRenderer = gameRenderer;
        this.shaderManager = shaderManager;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public ShaderManager getShaderManager() {
        return shaderManager;
    }

    public boolean hasShiftDown() {
        return shiftDown;
    }

    /** The caller is the client thread here, so the task runs at once. */
    public void execute(Runnable task) {
        task.run();
    }
}
