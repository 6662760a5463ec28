/*
 * Shows an InfoNet received through the fragment's arguments as six labelled text fields.
 * newInstance packs the InfoNet into a Bundle under INFO, and setUp reads it back and writes each
 * field into its view. If the argument is missing, setUp returns early and the views keep the text
 * from the layout.
 */
package com.milerio.qarasaiapp.main.presentation.menu.profile

import android.os.Bundle
import android.widget.TextView
import com.milerio.qarasaiapp.R
import com.milerio.qarasaiapp.entity.InfoNet
import com.milerio.qarasaiapp.global.base.BaseFragment

/**
 * The payment and contact info that the profile fetched.
 */
class ContactsFragment : BaseFragment() {
    companion object {
        val TAG = "ContactsFragment"
        val INFO = "INFO_NET"

        /**
         * The InfoNet travels as a Parcelable argument rather than a constructor parameter, so the
         * system can restore it when it recreates the fragment.
         */
        fun newInstance(infoNet: InfoNet) = ContactsFragment().apply {
            arguments = Bundle().apply { putParcelable(INFO, infoNet) }
        }
    }

    override val layoutRes: Int = R.layout.fragment_contacts

    override fun setUp(savedInstanceState: Bundle?) {
        // A fragment built without newInstance has no INFO argument, so nothing is filled in.
        val infoNet = arguments?.getParcelable<InfoNet>(INFO) ?: return
        // requireView throws if the view does not exist yet, so setUp must run after the
        // fragment's view has been created.
        requireView().findViewById<TextView>(R.id.whats).text = String.format("Whatsapp: %s", infoNet.whatsapp)
        requireView().findViewById<TextView>(R.id.kaspi).text = String.format("Kaspi: %s", infoNet.kaspi)
        requireView().findViewById<TextView>(R.id.qiwiReal).text = String.format("Qiwi: %s", infoNet.qiwi)
        requireView().findViewById<TextView>(R.id.qiwi).text = String.format("Kaspi номер: %s", infoNet.kaspi_description)
        requireView().findViewById<TextView>(R.id.txtWppLink2).text = infoNet.whatsapp_link
        requireView().findViewById<TextView>(R.id.info).text = infoNet.info
    }
}
