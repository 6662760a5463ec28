/*
 * Shows the profile screen, fills the name, greeting and phone from LocalStorage, and wires its
 * icons to dialogs or external links. The presenter is resolved from a Koin scope that
 * providePresenter opens and onDestroy closes, so what that scope holds lasts only as long as this
 * fragment. Tapping contacts goes through presenter.getInfo, which calls back setInfoNet to push a
 * ContactsFragment, while my-courses pushes ReCourseFragment directly. Signing out clears the
 * access token and swaps in ReAuthFragment.
 */
package com.milerio.qarasaiapp.main.presentation.menu.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.milerio.qarasaiapp.R
import com.milerio.qarasaiapp.entity.Category
import com.milerio.qarasaiapp.entity.InfoNet
import com.milerio.qarasaiapp.global.base.BaseFragment
import com.milerio.qarasaiapp.global.extension.addFragmentWithBackStack
import com.milerio.qarasaiapp.global.extension.replaceFragment
import com.milerio.qarasaiapp.main.presentation.menu.auth.ReAuthFragment
import com.milerio.qarasaiapp.main.presentation.menu.course.ReCourseFragment
import com.milerio.qarasaiapp.main.utils.LocalStorage
import kotlinx.android.synthetic.main.dialog_exit.view.*
import kotlinx.android.synthetic.main.dialog_insta_accaunts.view.*
import kotlinx.android.synthetic.main.fragment_profile.view.*
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

class ProfileFragmentRe : BaseFragment(), ProfileViewRe {
    companion object {
        val TAG = "ProfileFragment"

        fun newInstance(): ProfileFragmentRe {
            return ProfileFragmentRe()
        }
    }

    /**
     * Assigned by ProfileFragmentRe$$PresentersBinder, which names this field "presenter" and
     * writes it, so renaming it breaks binding.
     */
    @InjectPresenter lateinit var presenter : ProfilePresenterRe

    @ProvidePresenter
    fun providePresenter(): ProfilePresenterRe {
        // Gets or creates the scope with id ProfileScopeRe and resolves the presenter from it;
        // onDestroy closes the same id, so the next fragment instance gets a fresh scope.
        val scope = getKoin().getOrCreateScope("ProfileScopeRe", named("ProfileScopeRe"))
        return scope.get()
    }

    override val layoutRes: Int
        get() = R.layout.fragment_profile

    override fun onDestroy() {
        // Does nothing when no scope with this id exists; the scope is closed before
        // super.onDestroy runs.
        getKoin().getScopeOrNull("ProfileScopeRe")?.close()
        super.onDestroy()
    }

    override fun setUp(savedInstanceState: Bundle?) {
        showProgressBar(false)
        // setData sends a fixed three-item category list back through showCatData.
        presenter.setData()
        presenter.getData()
        requireView().txtUserNameProfile.text = LocalStorage.name
        requireView().txtWelcomeTextProfile.text = "Қош келдіңіз, "+ LocalStorage.name + "!"
        // The stored phone is compared with the text "null", so a phone saved as that string
        // leaves the field showing its layout text.
        if (LocalStorage.phone != "null") requireView().txtUserPhoneProfile.text = LocalStorage.phone
        requireView().btnSignOutProfile.setOnClickListener { showDialogCancel() }

        requireView().imgTelegaProfile.setOnClickListener {
            openDialogTelega()
        }

        requireView().imgInstaProfile.setOnClickListener {
            openDialog()
        }

        // The YouTube and WhatsApp icons open their links straight away, with no dialog.
        requireView().imgYouProfile.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/c/ExampleChannel"))
            startActivity(intent)
        }

        requireView().imgWpp.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/70000000000"))
            startActivity(intent)
        }

        // Contact details come back asynchronously, and the presenter calls setInfoNet only on an
        // HTTP 200 that has a body, so any other outcome leaves this tap with no visible effect.
        requireView().constraintContactProfile.setOnClickListener {
            presenter.getInfo()
        }


        // Added with back stack on the activity's manager, so Back returns to this profile;
        // nothing happens while the fragment has no activity.
        requireView().constraintMyCourseProfile.setOnClickListener {
            activity?.supportFragmentManager?.let { it1 ->
                addFragmentWithBackStack(it1, R.id.container_fragment, ReCourseFragment.newInstance(-1), ReCourseFragment.TAG)
            }
        }
    }

    /**
     * Builds a cancelable dialog from dialog_insta_accaunts with two link rows and hides the third
     * row, balkia_baltabay. Each row opens its link with ACTION_VIEW, then dismisses the dialog.
     * activity!! throws if the fragment is detached.
     */
    private fun openDialog() {
        val builder = AlertDialog.Builder(activity!!)
        val view = layoutInflater.inflate(R.layout.dialog_insta_accaunts, null, false)
        builder.setView(view)
        val alertDialog = builder.create()
        alertDialog.setCancelable(true)

        view.korkem_angime.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/invites/contact/?i=exampleinvite1&utm_content=example1"))
            startActivity(intent)
            alertDialog.dismiss()
        }
        view.sunnet_em.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/invites/contact/?i=exampleinvite2&utm_content=example2"))
            startActivity(intent)
            alertDialog.dismiss()
        }
        view.balkia_baltabay.visibility = View.GONE
        alertDialog.show()
    }

    /**
     * Reuses the same layout as openDialog, relabeling the title and both rows before wiring them
     * to Telegram links, so a change to that layout affects both dialogs.
     */
    private fun openDialogTelega() {
        val builder = AlertDialog.Builder(activity!!)
        val view = layoutInflater.inflate(R.layout.dialog_insta_accaunts, null, false)
        builder.setView(view)
        val alertDialog = builder.create()
        alertDialog.setCancelable(true)


        view.korkem_angime.text = "example_account"
        view.txtInsta.text = "Telegram аккаунтар"
        view.sunnet_em.text = "Чатқа қосылу"

        view.korkem_angime.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_account"))
            startActivity(intent)
            alertDialog.dismiss()
        }
        view.sunnet_em.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/joinchat/EXAMPLEINVITELINK"))
            startActivity(intent)
            alertDialog.dismiss()
        }
        view.balkia_baltabay.visibility = View.GONE
        alertDialog.show()
    }

    override fun showCatData(dataList: List<Category>) {

    }

    /**
     * Reached only from the presenter's getInfo success path, it passes the received InfoNet to
     * ContactsFragment and adds that fragment on the back stack above this screen.
     */
    override fun setInfoNet(infoNet: InfoNet) {
        activity?.supportFragmentManager?.let { it1 ->
            addFragmentWithBackStack(it1, R.id.container_fragment, ContactsFragment.newInstance(infoNet), ContactsFragment.TAG)
        }
    }

    /**
     * Not cancelable, so only btnCancel or btnClose can close the dialog. btnCancel performs the
     * sign-out: it deletes the access token, then puts ReAuthFragment in the container through the
     * manager hosting this fragment.
     */
    private fun showDialogCancel() {
        val builder = AlertDialog.Builder(activity!!)
        val view = layoutInflater.inflate(R.layout.dialog_exit, null, false)
        builder.setView(view)
        val alertDialog = builder.create()
        alertDialog.setCancelable(false)
        view.btnCancel.setOnClickListener {
            LocalStorage.deleteAccessToken()
            fragmentManager?.let { it1 ->
                replaceFragment(it1, R.id.container_fragment, ReAuthFragment.newInstance(), ReAuthFragment.TAG)
            }

            alertDialog.dismiss()
        }
        view.btnClose.setOnClickListener { alertDialog.dismiss() }
        alertDialog.show()
    }
}
