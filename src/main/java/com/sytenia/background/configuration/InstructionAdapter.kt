/*
 * Supplies a ListView with the instruction steps for one permission, and each row shows the icon
 * and text of one InstructionEntry. The list is built once when the adapter is constructed, and
 * every row is display-only because each position reports itself as disabled.
 */
package com.sytenia.background.configuration

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.sytenia.background.Permissions
import com.sytenia.background.R

class InstructionAdapter(val context: Activity, val permission: Permissions) :
    BaseAdapter() {
    /**
     * The list is fixed for the life of the adapter, so showing a different permission needs a new
     * adapter.
     */
    private val instructionList: Array<InstructionEntry> =
        InstructionData(context).getInstructionList(permission)

    override fun getCount(): Int {
        return instructionList.size
    }

    override fun getItem(position: Int): Any {
        return instructionList[position]
    }

    /**
     * The position can serve as the id because the list never changes after construction.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled row is reused as it is, and only its icon and text are set again below.
        val activeView = convertView ?: context.layoutInflater.inflate(
            R.layout.instruction_item,
            parent,
            false
        )

        val icon: ImageView = activeView.findViewById(R.id.instructionItemIcon)
        val description: TextView = activeView.findViewById(R.id.instructionItemDescription)

        icon.setImageResource(instructionList[position].instructionImage)
        description.text = instructionList[position].instructionText

        return activeView
    }

    override fun isEnabled(position: Int): Boolean {
        return false
    }
}
