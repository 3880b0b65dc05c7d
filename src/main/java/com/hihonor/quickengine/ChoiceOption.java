package com.hihonor.quickengine;

/**
 * One option of a radio component: a colour value, or a gradient when the value is none.
 */
public class ChoiceOption {
    public final String value;
    public GradientSpec gradient;

    public ChoiceOption(String value) {
        this.value = value;
    }
}
