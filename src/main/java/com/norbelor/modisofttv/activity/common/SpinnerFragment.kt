package com.norbelor.modisofttv.activity.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.norbelor.modisofttv.R

/**
 * A full-screen progress indicator, added on top of the dashboard while it loads.
 */
class SpinnerFragment : Fragment() {

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_spinner, container, false)
        // Swallow clicks so that the views below the spinner cannot be used while it shows
        view.isClickable = true
        return view
    }
}
