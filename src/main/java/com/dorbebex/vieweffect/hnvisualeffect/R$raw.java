/*
 * Holds integer identifiers for the raw resources, one constant per resource name.
 */
package com.dorbebex.vieweffect.hnvisualeffect;

public final class R$raw {
    public static final int circlebutton3 = 2131755009;
    public static final int dial_global_light_demo = 2131755010;
    public static final int dial_global_light_integrate = 2131755011;
    public static final int dokoringshader = 2131755012;
    public static final int navi_point_shader;
    public static final int phone_record_global_light_demo = 2131755017;
    public static final int phone_record_global_light_integrate = 2131755018;
    public static final int roundbutton2 = 2131755019;
    public static final int setting_global_light_demo = 2131755020;
    public static final int setting_global_light_integrate = 2131755021;

    static {
        // Assigned in a static block, so unlike the other fields this is not a compile-time
        // constant and is read at run time.
        navi_point_shader = 2131755016;
    }

    /**
     * Private so the class cannot be instantiated.
     */
    private R$raw() {
    }
}
