/*
 * Open base activity that adds nothing to AppCompatActivity's creation beyond calling the
 * superclass.
 */
package com.garbedor.commondiseases.utiTrackers.view

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity()
{

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}
