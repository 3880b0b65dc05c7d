/*
 * Declares one run method that takes no arguments and returns nothing, a plain callback contract.
 */
package com.hihonor.quickengine;

public interface Task2 {
    void run();
}
