/*
 * Shows a bottom sheet that asks the user to grant or refuse consent for personal data use,
 * records the answer with an event tracker and the personal-info manager, then dismisses itself.
 * Two HTML string resources are parsed into spannable text, and their link spans are swapped for
 * click handlers. Links in the main text switch the sheet from the consent form to an info panel,
 * links in the services text open web pages chosen by each link's href, and a back button reverses
 * the switch. Views are looked up after inflation, so they exist only once onViewCreated runs.
 */
package app.consent

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.AlignmentSpan
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import app.iptv.ViewIds
import app.network.EventTracker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garvora.iptv.R
import com.mopub.common.MoPub
import com.mopub.common.privacy.PersonalInfoManager

class ConsentDialog(private val personalInfoManager: PersonalInfoManager) : BottomSheetDialogFragment() {
	// A restored dialog (after a rotation) is re-created through this no-arg constructor.
	constructor() : this(MoPub.getPersonalInformationManager())

	private fun applyBold(builder: SpannableStringBuilder) {
		builder.setSpan(StyleSpan(Typeface.BOLD), 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
	}
	
	private fun applyCentered(builder: SpannableStringBuilder) {
		builder.setSpan(AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
	}
	
	/**
	 * Each enabled option adds one span over the whole text; a textSize of 0 means no size span,
	 * and any other value is an absolute size in pixels.
	 */
	private fun buildText(text: String, centeredText: Boolean = false, boldText: Boolean = false, textSize: Int = 0): SpannableStringBuilder {
		val builder = SpannableStringBuilder(text)
		if (centeredText) applyCentered(builder)
		if (boldText) applyBold(builder)
		if (textSize != 0) applyTextSize(builder, textSize)
		return builder
	}
	
	/**
	 * From API 24 the mode-flag overload is used and older versions fall back to the deprecated
	 * one; the result is copied into a mutable builder so callers can swap its spans.
	 */
	private fun getHtmlText(strResId: Int): SpannableStringBuilder {
		@Suppress("DEPRECATION")
		val text: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
			Html.fromHtml(resources.getString(strResId), Html.FROM_HTML_MODE_LEGACY, null, null)
		else Html.fromHtml(resources.getString(strResId), null, null)
		return SpannableStringBuilder(text)
	}
	
	private fun openUrl(url: String) {
		try {
			val browser = Intent(Intent.ACTION_VIEW, Uri.parse(url))
			// NO_HISTORY keeps the viewer out of the back stack, and NEW_DOCUMENT with
			// MULTIPLE_TASK opens it in a task of its own.
			browser.addFlags(
				Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
			)
			startActivity(browser)
		} catch (e: ActivityNotFoundException) {
			Toast.makeText(context, "Error ${e.message}", Toast.LENGTH_SHORT).show()
		}
	}
	
	private fun applyTextSize(builder: SpannableStringBuilder, textSize: Int) {
		builder.setSpan(AbsoluteSizeSpan(textSize), 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The style must be set here, before the dialog is created, or it has no effect.
		setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
	}
	
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? = inflater.inflate(R.layout.consent_dialog, container, true)
	
	@Suppress("LABEL_NAME_CLASH")
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		val eventTracker = EventTracker(requireContext())
		run main_text@ {
			val mainText = getHtmlText(R.string.main_text)
			// getSpans returns a snapshot array, so spans can be removed and added while looping
			// over it.
			mainText.getSpans(0, mainText.length, URLSpan::class.java).forEach {
				// Start and end are read before removal, because a removed span no longer reports
				// a position.
				val start = mainText.getSpanStart(it)
				val end = mainText.getSpanEnd(it)
				mainText.removeSpan(it)
				mainText.setSpan(
					object : ClickableSpan() {
						override fun onClick(widget: View) {
							// Every link in the main text has this same effect, wherever it
							// points.
							requireView().findViewById<ScrollView>(ViewIds.consentForm).visibility = View.GONE
							requireView().findViewById<LinearLayout>(ViewIds.consentInfo).visibility = View.VISIBLE
						}
					},
					start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
				)
			}
			requireView().findViewById<TextView>(ViewIds.main_text)
				.also {
					it.text = mainText
					// Without LinkMovementMethod, taps never reach the ClickableSpan handlers.
					it.movementMethod = LinkMovementMethod.getInstance()
				}
		}
		run third_party_services@ {
			val thirdPartyServices = getHtmlText(R.string.third_party_services)
			thirdPartyServices.getSpans(0, thirdPartyServices.length, URLSpan::class.java).forEach { span ->
				val start = thirdPartyServices.getSpanStart(span)
				val end = thirdPartyServices.getSpanEnd(span)
				thirdPartyServices.removeSpan(span)
				thirdPartyServices.setSpan(
					object : ClickableSpan() {
						override fun onClick(widget: View) {
							// The href of the original anchor picks the page. For example, <a
							// href="partners"> opens the partners list, and any href not listed
							// here does nothing.
							when (span.url) {
								"partners" -> openUrl("https://www.mopub.com/en/legal/partners")
								"mopub" -> openUrl("https://www.mopub.com/en/legal/privacy")
								"app privacy" -> openUrl(resources.getString(R.string.privacy_policy_url))
								else -> {}
							}
						}
					},
					start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
				)
			}
			requireView().findViewById<TextView>(ViewIds.servicesText)
				.also {
					it.text = thirdPartyServices
					it.movementMethod = LinkMovementMethod.getInstance()
				}
		}
		requireView().findViewById<Button>(ViewIds.backButton).setOnClickListener(
			object : View.OnClickListener {
				override fun onClick(v: View) {
					requireView().findViewById<ScrollView>(ViewIds.consentForm).visibility = View.VISIBLE
					requireView().findViewById<LinearLayout>(ViewIds.consentInfo).visibility = View.GONE
				}
			}
		)
		requireView().findViewById<Button>(ViewIds.acceptButton).setOnClickListener(
			object : View.OnClickListener {
				override fun onClick(v: View) {
					// Accept stores "1" under "gdpr" before granting consent; decline below stores
					// "0" and revokes it, and both then close the sheet.
					eventTracker.setValue("gdpr", "1")
					personalInfoManager.grantConsent()
					dismiss()
				}
			}
		)
		requireView().findViewById<TextView>(ViewIds.declineText).setOnClickListener(
			object : View.OnClickListener {
				override fun onClick(v: View) {
					eventTracker.setValue("gdpr", "0")
					personalInfoManager.revokeConsent()
					dismiss()
				}
			}
		)
	}
	
	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
		// The sheet opens fully expanded, so the whole form shows at once rather than only the
		// peek height.
		dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
		return dialog
	}
}
