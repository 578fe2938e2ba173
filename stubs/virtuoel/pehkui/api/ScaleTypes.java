/** Stand-in for Pehkui's ScaleTypes: the BASE scale type. */
package virtuoel.pehkui.api;

public class ScaleTypes {
    /**
     * Only BASE; Pehkui defines many more types.
     */
    public static final ScaleType BASE = new ScaleType();
}
