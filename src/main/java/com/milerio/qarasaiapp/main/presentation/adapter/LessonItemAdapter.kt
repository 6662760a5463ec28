/*
 * Shows a course's lessons as rows, each with the title, the show value as text, and an icon
 * telling whether the lesson is allowed. setData installs a new list and redraws everything.
 * onCreateViewHolder inflates the row and remembers the context, and MyViewHolder.bind fills the
 * row only once that context is set. Tapping a row forwards its CourseLessons, possibly null, to
 * the constructor callback.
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
import com.milerio.qarasaiapp.entity.CourseLessons

class LessonItemAdapter(
    val onItemClickListener: (CourseLessons?) -> Unit
) : RecyclerView.Adapter<LessonItemAdapter.MyViewHolder>() {

    private var dataList: List<CourseLessons> = listOf()
    private var context: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        context = parent.context
        return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_lesson, parent, false))
    }

    override fun onBindViewHolder(viewHolder: MyViewHolder, position: Int) {
        viewHolder.bind(courseLesson = dataList[position])
    }

    fun setData(dataList: List<CourseLessons>) {
        this.dataList = dataList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = dataList.size

    inner class MyViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        fun bind(courseLesson: CourseLessons?) {
            // bind does nothing, not even setting the click listener, until onCreateViewHolder has
            // stored a context.
            if (context != null) {
                itemView.apply {

                    courseLesson?.let { courseLesson ->
                        this.findViewById<TextView>(R.id.txtInfoName).text = courseLesson.title
                        this.findViewById<TextView>(R.id.txtInfoDate).text = courseLesson.show.toString()
                        // A recycled row may still show the other icon, so both cases set it.
                        if(courseLesson.allowed.not()){
                            this.findViewById<ImageView>(R.id.imgPlay).setImageResource(R.drawable.icon_33)
                        }else{
                            this.findViewById<ImageView>(R.id.imgPlay).setImageResource(R.drawable.ic_play)
                        }
                    }
                    // Set on every bind so a recycled row reports its current item, not the one it
                    // showed before.
                    setOnClickListener {
                        onItemClickListener.invoke(courseLesson)
                    }
                }
            }
        }
    }
}
