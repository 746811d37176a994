/*
 * Handles the speech-recognition activity result. When recognition succeeded with at least one
 * phrase, the first phrase goes into the weathermap view's search query.
 */
package app.weathermap

import android.app.Activity
import android.speech.RecognizerIntent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.dordatix.dordatix.weathermap.WeathermapActivity

class SpeechResultHandler(
    private val activity: WeathermapActivity
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data

            if (data != null) {
                val list = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)

                // Recognizer results are ordered by confidence, so index 0 is the best match; a
                // cancelled, null or empty result leaves the query unchanged.
                if (!list.isNullOrEmpty()) {
                    activity.weathermapView.searchQuery = list[0]
                }
            }
        }
    }
}
