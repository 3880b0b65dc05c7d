/*
 * Contract for objects that can report the integer id of their page.
 */
package com.hihonor.quickengine;

public interface PageIdentifiable {

  int getPageId();

}
