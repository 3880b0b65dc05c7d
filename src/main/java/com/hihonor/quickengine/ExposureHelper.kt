package com.hihonor.quickengine

/**
 * Tracks which items of a list have been shown to the user; T is the type of the items. The recent
 * services take one but report nothing through it yet.
 */
class ExposureHelper<T>
