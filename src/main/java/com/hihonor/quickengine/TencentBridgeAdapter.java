/*
 * Subclasses the nested type b of c_2 without adding any members.
 */
package com.hihonor.quickengine;

import com.tencent.open.c_2;

public final class TencentBridgeAdapter extends c_2.b {
}
