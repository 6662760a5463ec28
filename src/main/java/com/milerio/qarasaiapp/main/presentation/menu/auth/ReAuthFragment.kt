/*
 * Implements a login screen that reads the email and password, adds a device identifier, and
 * passes them to ReAuthPresenter. It also shows the payment and contact details that the presenter
 * sends back through the ReAuthView callbacks. The presenter is taken from the Koin scope
 * "AuthScopeRe", which providePresenter creates on first use and onDestroy closes. On API 23 and
 * later, the sign-in click may first ask for READ_PHONE_STATE with request code 1000, and
 * onRequestPermissionsResult then repeats the identifier lookup and the login. When the presenter
 * calls openProfileFrag, this screen is replaced with ProfileFragmentRe.
 */
package com.milerio.qarasaiapp.main.presentation.menu.auth

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.milerio.qarasaiapp.R
import com.milerio.qarasaiapp.entity.Category
import com.milerio.qarasaiapp.entity.InfoNet
import com.milerio.qarasaiapp.global.base.BaseFragment
import com.milerio.qarasaiapp.global.extension.replaceFragment
import com.milerio.qarasaiapp.main.presentation.menu.profile.ProfileFragmentRe

import kotlinx.android.synthetic.main.dialog_insta_accaunts.view.*
import kotlinx.android.synthetic.main.fragment_auth.*

import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

class ReAuthFragment : BaseFragment(), ReAuthView {

    companion object {
        val TAG="ProfileFragment"
        fun newInstance(): ReAuthFragment {
            return ReAuthFragment()
        }
    }
    @InjectPresenter
    lateinit  var presenter: ReAuthPresenter
    /**
     * The layout whose synthetic view properties (edtEmailAuth, whats, info and the rest) are used
     * below.
     */
    override val layoutRes = R.layout.fragment_auth

    @ProvidePresenter
    fun providePresenter() = getKoin().getOrCreateScope("AuthScopeRe", named("AuthScopeRe")).get<ReAuthPresenter>()

    override fun onDestroy() {
        // getScopeOrNull returns null when the scope was never created or is already closed, so
        // this line does nothing in those cases.
        getKoin().getScopeOrNull("AuthScopeRe")?.close()
        super.onDestroy()
    }


    override fun setUp(savedInstanceState: Bundle?) {
        showProgressBar(false)
        presenter.getInfo()

        btnSignInProfile.setOnClickListener {
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                // Without the permission, the login is put off. The request result comes back in
                // onRequestPermissionsResult with code 1000, and that method runs the login if the
                // user grants it.
                if(activity?.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)==PackageManager.PERMISSION_DENIED){
                    val permissions = arrayOf(
                        Manifest.permission.READ_PHONE_STATE
                    )

                    requestPermissions(permissions, 1000)
                }else{
                    // Below API 29 the IMEI is read. When the read throws, getIMEI returns an
                    // empty string rather than null, so that empty value passes the null check
                    // below and is sent.
                    val imei:String? = if(activity != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) getIMEI(activity!!) else null
                    // On Android 10+ the ANDROID_ID is sent instead of the IMEI, which can't be read there
                    var androidId:String?= if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Settings.Secure.getString(
                        context?.contentResolver,Settings.Secure.ANDROID_ID) else imei

                    // The login runs only with a non-null identifier. Otherwise the click has no
                    // effect.
                    if(androidId!=null){
                        val email = edtEmailAuth.text.toString()
                        val pass = edtPasswordAuth.text.toString()
                        presenter.auth(email,pass,androidId)
                    }

                }

            }else{
                // Below API 23 the permission is granted at install, so the IMEI is read without a
                // runtime request.
                val imei:String? = if(activity != null) getIMEI(activity!!) else null
                var androidId:String?= imei
                if(imei!=null ){
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                         androidId= Settings.Secure.getString(
                            context?.contentResolver,Settings.Secure.ANDROID_ID) }
                    if(androidId!=null){
                        val email = edtEmailAuth.text.toString()
                        val pass = edtPasswordAuth.text.toString()
                        presenter.auth(email,pass,androidId)
                    }
                }
            }
        }

        // Opens the links dialog relabelled for Telegram.
        imgTelegaProfile.setOnClickListener {
            openDialogTelega()
        }

        // Opens the links dialog with its two Instagram links.
        imgInstaProfile.setOnClickListener {
            openDialog()
        }

        // Each of these buttons opens a fixed web address through ACTION_VIEW, letting whichever
        // app handles the link open it.
        imgYouProfile.setOnClickListener {
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse("https://www.youtube.com/c/ExampleChannel")
            startActivity(i)
        }

        imgWpp.setOnClickListener {
            val i = Intent(Intent.ACTION_VIEW)
            val phone = "70000000000"
            i.data = Uri.parse("https://wa.me/$phone")
            startActivity(i)
        }



        // Selects the profile tab in the host activity's bottom navigation, when that view exists,
        // so the tab matches this screen.
        activity?.findViewById<BottomNavigationView>(R.id.nav_view)?.menu?.findItem(R.id.navigation_profile)?.setChecked(
            true
        )
    }



    /**
     * Shows the dialog_insta_accaunts layout as a cancelable dialog. Each of the two link rows
     * opens its link and then dismisses the dialog, and the third row is hidden.
     */
    private fun openDialog() {

        // The builder needs the host activity, so calling this while the fragment is detached
        // throws.
        val mActivity = activity ?: throw NullPointerException()

        // The view is inflated without a parent because the AlertDialog supplies its own container
        // through setView.
        val view = layoutInflater.inflate(R.layout.dialog_insta_accaunts, null, false)

        val mBuilder = AlertDialog.Builder(mActivity)
            .setView(view)


        val mAlertDialog = mBuilder.create()
        mAlertDialog.setCancelable(true)

        view.korkem_angime.setOnClickListener {
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse("https://www.instagram.com/invites/contact/?i=EXAMPLE_INVITE_1&utm_content=example1")
            startActivity(i)
            mAlertDialog.dismiss()
        }
        view.sunnet_em.setOnClickListener {
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse("https://www.instagram.com/invites/contact/?i=EXAMPLE_INVITE_2&utm_content=example2")
            startActivity(i)
            mAlertDialog.dismiss()
        }
        view.balkia_baltabay.visibility = View.GONE

        mAlertDialog.show()
    }


    /**
     * Uses the same layout as openDialog but overwrites the title and both row texts before wiring
     * them to two Telegram links. The third row is hidden the same way.
     */
    private fun openDialogTelega() {

        val mActivity = activity ?: throw NullPointerException()

        val  view = layoutInflater.inflate(R.layout.dialog_insta_accaunts, null, false)

        val mBuilder =
            AlertDialog.Builder(mActivity)
                .setView(view)


        val mAlertDialog = mBuilder.create()
        mAlertDialog.setCancelable(true)
        view.korkem_angime.setText("example_channel")
        view.txtInsta.setText("Telegram аккаунттар")
        view.sunnet_em.setText("Чатқа қосылу")
        view.korkem_angime.setOnClickListener {
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse("https://t.me/example_channel")
            startActivity(i)
            mAlertDialog.dismiss()
        }
        view.sunnet_em.setOnClickListener {
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse("https://t.me/joinchat/EXAMPLE_INVITE")
            startActivity(i)
            mAlertDialog.dismiss()
        }

        view.balkia_baltabay.visibility = View.GONE

        mAlertDialog.show()
    }


    /**
     * Reads deviceId from TelephonyManager. Any exception, such as a SecurityException when the
     * permission is missing, is shown as a long toast, and the empty starting value is returned.
     */
    fun getIMEI(activity:Activity):String{
        var imei=""
        try {
             imei= (activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).deviceId
        }catch (ex:Exception){
            Toast.makeText(context,ex.toString(), Toast.LENGTH_LONG).show()
        }
        return imei
    }
    /**
     * Handles only request code 1000, the one used by the sign-in click. Other codes fall through
     * without effect.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when(requestCode){
            1000->{
                // A grant repeats the click handler's login: the ANDROID_ID is used on API 29 and
                // later, and the IMEI below that. Field values are read at this moment, so the
                // user's edits made while the permission prompt was open are included.
                if((grantResults.size >0)&&(grantResults[0]==PackageManager.PERMISSION_GRANTED)){
                    val androidId:String = Settings.Secure.getString(context?.contentResolver, Settings.Secure.ANDROID_ID)
                    // On Android 10+ the IMEI can't be read; the ANDROID_ID stands in for it.
                    val imei:String? = if(activity != null) (if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) androidId else getIMEI(activity!!)) else null

                    if(imei!=null){
                        var androidId:String?= if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Settings.Secure.getString(
                            context?.contentResolver,Settings.Secure.ANDROID_ID) else imei

                        if(androidId!=null){
                            val email = edtEmailAuth.text.toString()
                            val pass = edtPasswordAuth.text.toString()
                            presenter.auth(email,pass,androidId)
                        }

                    }

                }else { context?.let {
                    // A denial, or an empty result array from an interrupted request, only shows a
                    // short toast. The login waits for the next click.
                    Toast.makeText(context,"Разрешение отклонено вами!",Toast.LENGTH_SHORT).show() }
                }
                return }
        }
    }

    /**
     * Replaces the contents of container_fragment with ProfileFragmentRe under its TAG. Nothing
     * happens if the fragment is detached.
     */
    override fun openProfileFrag() {
        activity?.let {
            replaceFragment(
                it.supportFragmentManager,R.id.container_fragment,
                ProfileFragmentRe.newInstance(),ProfileFragmentRe.TAG)
        }
    }
    override fun onCatClicked(index:Int){}

    override fun showCatData(dataList: List<Category>) { }
    /**
     * Shows the presenter's message only while the fragment has a context.
     */
    override fun showMessInvalid(mess:String){
        context?.let {
            Toast.makeText(context,mess,Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Fills the payment and contact text views from InfoNet. String.format renders a null field as
     * the word null, so a missing whatsapp value displays as "Whatsapp: null".
     */
    override fun editTextPayment(infoNet:InfoNet){
        whats.text=String.format("Whatsapp: %s",infoNet.whatsapp)
        kaspi.text=String.format("Kaspi: %s",infoNet.kaspi)
        qiwiReal.text=String.format("Qiwi: %s",infoNet.qiwi)
        qiwi.text=String.format("Kaspi номер: %s",infoNet.kaspi_description)
        txtWppLink1.text="Сабаққа жазылу үшін  сілтемені басыңыз"
        txtWppLink2.text=infoNet.whatsapp_link
        txtWppLink3.text="(Менеджер Асель жауап береді)"
        info.text = String.format("%s",infoNet.info )
    }
}
