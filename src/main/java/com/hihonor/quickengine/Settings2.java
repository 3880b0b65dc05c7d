/*
 * Plain settings holder that starts disabled with an empty label.
 */
package com.hihonor.quickengine;

public class Settings2 {
    public boolean enabled = false;
    public String label = "";
}
