/*
 * Shows a list of Button entities as tappable rows in a RecyclerView, each with its name and a
 * background marking whether it is selected. Callers push a whole list through setData. The
 * RecyclerView creates rows in onCreateViewHolder, which also stores the parent's context, and
 * fills them through MyViewHolder.bind. A tap hands the row's Button back through the constructor
 * callback.
 */
package com.milerio.qarasaiapp.main.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.milerio.qarasaiapp.R
import com.milerio.qarasaiapp.entity.Button

class ButtonAdapter(
    val onItemClickListener: (Button?) -> Unit
) : RecyclerView.Adapter<ButtonAdapter.MyViewHolder>() {

    private var dataList: List<Button> = listOf()
    private var context: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Stored so bind can check that a context exists; it stays null until the first row is
        // created.
        context = parent.context
        return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_button, parent, false))
    }

    override fun onBindViewHolder(viewHolder: MyViewHolder, position: Int) {
        viewHolder.bind(button = dataList[position])
    }

    fun setData(dataList: List<Button>) {
        this.dataList = dataList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = dataList.size

    inner class MyViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        fun bind(button: Button?) {
            if (context != null) {
                itemView.apply {

                    button?.let { button ->
                        this.findViewById<TextView>(R.id.txtTypeCourse).text = button.name
                        // Both branches set the background, so a recycled row never keeps the
                        // previous item's selection look.
                        if (button.isSelected) {
                            this.background = context.getDrawable(R.drawable.skin_button_in_red)
                        } else {
                            this.background = context.getDrawable(R.drawable.skin_button_in_standart)
                        }
                    }
                    setOnClickListener {
                        onItemClickListener.invoke(button)
                    }
                }
            }
        }
    }
}
