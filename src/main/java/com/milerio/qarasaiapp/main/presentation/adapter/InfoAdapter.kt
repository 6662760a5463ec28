/*
 * Lists News items in a RecyclerView, each row showing the title, the show value as text, the
 * creation time in the Kazakh locale, and the first image loaded from the server. setData replaces
 * the whole list, and onCreateViewHolder inflates rows and stores the context. MyViewHolder.bind
 * fills each row, using convertOneFormatToAnother for the date, and a tap passes the row's News to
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
import com.milerio.qarasaiapp.entity.News
import com.milerio.qarasaiapp.global.di.ServiceProperties
import com.milerio.qarasaiapp.global.extension.setImageUrl

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class InfoAdapter(
    val onItemClickListener: (News?) -> Unit
) : RecyclerView.Adapter<InfoAdapter.MyViewHolder>() {

    private var dataList: List<News> = listOf()
    private var context: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        context = parent.context
        return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_newa, parent, false))
    }

    override fun onBindViewHolder(viewHolder: MyViewHolder, position: Int) {
        viewHolder.bind(news = dataList[position])
    }

    fun setData(dataList: List<News>) {
        this.dataList = dataList
        // Replaces the list outright and redraws every row, since no per-item change is reported.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = dataList.size

    inner class MyViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        fun bind(news: News?) {
            if (context != null) {
                itemView.apply {

                    news?.let { news ->
                        this.findViewById<TextView>(R.id.txtLessonName).text = news.title
                        this.findViewById<TextView>(R.id.txtInfoDate).text = news.show.toString()
                        this.findViewById<TextView>(R.id.txtLessonAuthor).text =  convertOneFormatToAnother(news.created_at, "yyyy-MM-dd hh:mm:ss", "d MMMM, yyyy")
                        // The server address is placed directly in front of the first entry of
                        // images, with no separator added.
                        this.findViewById<ImageView>(R.id.imgItem).setImageUrl("${ServiceProperties.SERVER_URL}${news.images?.get(0)}")
                    }
                    // The listener is set even when news is null, in which case the callback
                    // receives null.
                    setOnClickListener {
                        onItemClickListener.invoke(news)
                    }
                }
            }
        }
    }

    /**
     * Parses dateStr with parserFormat and prints it with formatterFormat, both in the Kazakh
     * locale, so month names come out in Kazakh. With the patterns used in bind, a stored
     * date-and-time string becomes the day, the full month name and the four-digit year. A null
     * dateStr returns an empty string.
     */
    fun convertOneFormatToAnother(dateStr: String?, parserFormat: String, formatterFormat: String): String {
        if (dateStr != null) {
            val date: Date? = SimpleDateFormat(parserFormat, Locale.forLanguageTag("kk"))
                .parse(dateStr)
            val formatter = SimpleDateFormat(formatterFormat, Locale.forLanguageTag("kk"))
            // After formatting, one month name is swapped for another spelling, ignoring case.
            return formatter.format(date).replace("қыркүйек", "қыргүйек", ignoreCase = true)
        }
        return ""
    }
}
