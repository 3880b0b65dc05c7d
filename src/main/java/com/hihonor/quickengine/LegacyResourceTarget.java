/*
 * Deprecated abstract base that adds nothing to the image library's Target interface.
 */
package com.hihonor.quickengine;

import com.bumptech.glide.request.target.Target;

@Deprecated
public abstract class LegacyResourceTarget<ResourceT> implements Target<ResourceT> {

}
