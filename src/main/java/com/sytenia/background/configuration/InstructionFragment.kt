/*
 * Holds the layout for the instruction list. The owning activity calls initialize with a
 * permission, which attaches an adapter holding that permission's steps.
 */
package com.sytenia.background.configuration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.sytenia.background.Permissions
import com.sytenia.background.R

class InstructionFragment : Fragment() {
    fun initialize(permission: Permissions) {
        // view!! throws if this is called before onCreateView has produced the view, so initialize
        // must run only after the layout exists.
        val instructionListView = view!!.findViewById<ListView>(R.id.instructionListView)
        instructionListView.adapter = InstructionAdapter(requireActivity(), permission)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_instruction, container, false)
    }
}
