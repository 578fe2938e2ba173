/** Stand-in for Pehkui's ScaleData: an entity's scale, 1.0 until set. */
package virtuoel.pehkui.api;

public class ScaleData {
    private float scale = 1.0F;

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}
