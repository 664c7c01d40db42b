package com.garbedor.commondiseases.utiTrackers.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class TrackerCreationExtras2(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    /**
     * A null producer falls back to the activity's defaults; otherwise its extras replace them.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
