/*
 * Converts a TextFieldValue into the ExtractedText form that input methods read, reporting the
 * whole text and the current selection.
 */
package com.dordatix.base.kit.intent.sign

import android.view.inputmethod.ExtractedText
import textinput.TextFieldValue

object ExtractedTextMapper {

    @JvmStatic
    fun TextFieldValue.toExtractedText(): ExtractedText {
        return ExtractedText().let { extractedText ->
            val textValue = annotatedString.text
            extractedText.text = textValue
            extractedText.startOffset = 0
            // A partialStartOffset of -1 means the whole text is reported, not a changed range.
            extractedText.partialStartOffset = -1
            extractedText.partialEndOffset = textValue.length
            extractedText.selectionStart = selection.selectionStart
            extractedText.selectionEnd = selection.selectionEnd
            // Any newline clears FLAG_SINGLE_LINE: "a\nb" gives flags 0, while "ab" gives
            // FLAG_SINGLE_LINE.
            extractedText.flags = if (textValue.contains('\n')) {
                0
            } else {
                ExtractedText.FLAG_SINGLE_LINE
            }
            extractedText
        }
    }
}
