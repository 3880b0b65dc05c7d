package com.hihonor.servicecore.utils.safely

/**
 * the positive action to get the F
 *
 */
interface IGetFAction<T> {
    /**
     * on to Get The HwF
     */
    fun onGetHwF(): T?

    /**
     * on to Get the HonorF
     */
    fun onGetHonorF(): T?
}
