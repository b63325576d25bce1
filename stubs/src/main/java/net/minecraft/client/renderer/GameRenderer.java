// Stand-in for the game renderer: the post effect it would apply and its camera; it draws nothing.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;
import net.minecraft.resources.Identifier;

public class GameRenderer {
    private final Camera mainCamera = new Camera();
    protected Identifier postEffectId;
    protected boolean effectActive;

    public Camera mainCamera() {
        return mainCamera;
    }

    public void clearSpectatedEntityPostEffect() {
        postEffectId = null;
    }
}
