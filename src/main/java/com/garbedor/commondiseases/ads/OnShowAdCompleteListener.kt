/*
 * Callbacks AppOpenManager uses to report an ad ready or its flow ended.
 */
package com.garbedor.commondiseases.ads

interface OnShowAdCompleteListener {
    fun onAdLoaded()
    fun onShowAdComplete()
}
