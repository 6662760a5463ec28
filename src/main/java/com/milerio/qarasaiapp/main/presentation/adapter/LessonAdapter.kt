/*
 * Binds Lesson items into course cards in a RecyclerView, each showing the lesson title, a label
 * built from a string resource and the lesson index, and an image fetched from the server. Rows
 * are created in onCreateViewHolder, which also records the context that the string resource
 * needs. MyViewHolder.bind fills them, setData swaps the whole list, and a tap returns the row's
 * Lesson through the constructor callback.
 */
package com.milerio.qarasaiapp.main.presentation.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.milerio.qarasaiapp.R
import com.milerio.qarasaiapp.entity.Lesson
import com.milerio.qarasaiapp.global.di.ServiceProperties
import com.milerio.qarasaiapp.global.extension.setImageUrl

class LessonAdapter(
    val onItemClickListener: (Lesson?) -> Unit
) : RecyclerView.Adapter<LessonAdapter.MyViewHolder>() {

    private var dataList: List<Lesson> = ArrayList()
    private var context: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        context = parent.context
        return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_course, parent, false))
    }

    override fun onBindViewHolder(viewHolder: MyViewHolder, position: Int) {
        viewHolder.bind(lesson = dataList[position])
    }

    fun setData(dataList: List<Lesson>) {
        this.dataList = dataList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = dataList.size

    inner class MyViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        fun bind(lesson: Lesson?) {
            // Without a stored context the row is left unfilled and gets no click listener.
            context?.let { context ->
                itemView.apply {

                    lesson?.let { lesson ->
                        Log.i("ADAPTERL", lesson.title)
                        // The resource string serves as a format pattern, and the index is its
                        // only argument.
                        this.findViewById<TextView>(R.id.txtLessonAuthor).text =
                            String.format(context.getString(R.string.label_subjects_lesson), lesson.index)
                        this.findViewById<ImageView>(R.id.imgItem)
                            .setImageUrl(ServiceProperties.SERVER_URL + lesson.image)
                        this.findViewById<TextView>(R.id.txtLessonName).setText(lesson.title)
                    }
                    setOnClickListener {
                        onItemClickListener.invoke(lesson)
                    }
                }
            }
        }
    }
}
