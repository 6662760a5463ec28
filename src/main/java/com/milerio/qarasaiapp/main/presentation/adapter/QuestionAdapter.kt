/*
 * Shows a numbered list of questions in a RecyclerView, where a row shows its answer and one
 * status icon when the question's isSelected is true and hides the answer with another icon
 * otherwise. setData replaces the whole list and redraws every row. onCreateViewHolder records the
 * parent's context, which bind requires before filling a row. Each row's click passes its Question
 * to the callback given to the constructor.
 */
package com.milerio.qarasaiapp.main.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.milerio.qarasaiapp.R
import com.milerio.qarasaiapp.entity.Question

class QuestionAdapter(
    val onItemClickListener: (Question) -> Unit,
) : RecyclerView.Adapter<QuestionAdapter.MyViewHolder>() {
    private var dataList: List<Question> = listOf()
    /**
     * Set in onCreateViewHolder; while null, bind leaves the row unfilled and attaches no click
     * listener.
     */
    private var context: Context? = null

    inner class MyViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        fun bind(
            item: Question?,
        ) {
            if (context != null) {
                item?.let {

                    // The number is the item's first index in dataList plus one, so the third item
                    // reads "3) " followed by its question; an equal duplicate gets the number of
                    // its first match.
                    itemView.findViewById<TextView>(R.id.txtQuestion).text = (dataList.indexOf(item) + 1).toString() + ") "+item.ask
                    // Comparing with true treats a null isSelected as unselected, so the answer
                    // stays hidden.
                    if (item.isSelected == true) {
                        itemView.findViewById<ImageView>(R.id.imgQuestionStatus)
                            .setImageResource(R.drawable.ic_30)
                        itemView.findViewById<TextView>(R.id.txtAnswer).visibility =
                            View.VISIBLE

                    } else {
                        itemView.findViewById<ImageView>(R.id.imgQuestionStatus)
                            .setImageResource(R.drawable.ic_29)
                        itemView.findViewById<TextView>(R.id.txtAnswer).visibility =
                            View.GONE
                    }
                    itemView.findViewById<TextView>(R.id.txtAnswer).text =
                        it.answer
                }

                itemView.setOnClickListener {
                    item?.let { it1 -> onItemClickListener(it1) }
                }
            }
        }

    }


    fun setData(dataList: List<Question>) {
        this.dataList = dataList
        // Every row is rebound, not only changed ones, so the numbering from indexOf stays current
        // after a replacement.
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        context = parent.context
        return MyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_question, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(viewHolder: MyViewHolder, position: Int) {
        viewHolder.bind(dataList[position])
    }
}
