/*
 * Builds a support e-mail from a SupportLogMessage and hands it to any app that handles
 * ACTION_SEND_MULTIPLE, then clears the stored ticket and code and stops the logger service. The
 * recipient must match Patterns.EMAIL_ADDRESS and the subject must contain no CR or LF; otherwise
 * require throws IllegalArgumentException before any intent is built. Stored state is cleared only
 * when startActivity returns without throwing ActivityNotFoundException.
 */
package app.feedback2

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.util.Patterns
import com.dordatix.android.feedbackemail.support.SendLogsActivity
import com.dordatix.android.feedbackemail.support.SupportLoggerService

class SendLogsClickListener(private val activity: SendLogsActivity, private val code: String, private val ticket: String, private val recipientEmail: String) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val message = SupportLogMessage(activity, activity.logUploader, code, ticket, activity.supportFeedbackConfiguration.getZipFileName())

        val attachments = message.attachments
        val to = LinkedHashSet<String>()
        val cc = LinkedHashSet<String>()
        val bcc = LinkedHashSet<String>()
        val streams = LinkedHashSet<Uri>()
        // The to, cc and bcc sets would merge duplicates, but here to holds only the one recipient
        // and cc and bcc stay empty.
        require(Patterns.EMAIL_ADDRESS.matcher(recipientEmail).matches()) {
            "Argument is not a valid email address (according to Patterns.EMAIL_ADDRESS)"
        }
        to.add(recipientEmail)

        val subject = message.subject
        val hasCarriageReturn = subject.indexOf('\r') != -1
        val hasLineFeed = subject.indexOf('\n') != -1
        require(!hasCarriageReturn && !hasLineFeed) { "Argument must not contain line breaks" }

        // Normalise every line ending of the body to CRLF
        val normalizedBody = Regex("\r\n").replace(message.body, "\n").replace('\r', '\n')
        // Example: "a\r\nb\rc" first becomes "a\nb\nc" and then "a\r\nb\r\nc". Collapsing to LF
        // first stops an existing CRLF from turning into CR CR LF.
        val text = Regex("\n").replace(normalizedBody, "\r\n")
        streams.addAll(attachments.toList())

        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("text/plain", "image/*"))
        intent.putExtra(Intent.EXTRA_EMAIL, to.toTypedArray())
        intent.putExtra(Intent.EXTRA_CC, cc.toTypedArray())
        intent.putExtra(Intent.EXTRA_BCC, bcc.toTypedArray())
        // Grants the receiving app read permission so it can open the attachment URIs placed in
        // EXTRA_STREAM.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (streams.isNotEmpty()) {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(streams))
        }
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        }
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text)
        }
        // If no app can handle the intent, nothing was sent, so the ticket, code and logger
        // are kept.
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            return
        }

        // Stored state is cleared once an e-mail app has opened.
        activity.storageManager.thirdComponent.remove("com.dordatix.android.feedbackemail.support.TICKET", "dordatix_telephone_storage_key")
        activity.storageManager.thirdComponent.remove("com.dordatix.android.feedbackemail.support.CODE", "dordatix_telephone_storage_key")
        activity.stopService(Intent(activity, SupportLoggerService::class.java))
        dialog.dismiss()
    }
}
