/*
 * Maps a numeric error code to a user-facing message from the app's text provider. It falls back
 * to the caller's default when no text is assigned.
 */
package com.dordatix.dordatix.nslibrary.depricated;

import com.dordatix.dordatix.nslibrary.NABaseApp;

@Deprecated
public class ErrorCodesHandler {

    /**
     * Public mutable static starting at 3; nothing in this class reads it.
     */
    public static int defaultErrorCode = 3;

    public static String getErrorMessage(int errorCode, String msgByDefaultIfNoMsgFound) {
        String errMsg = null;
        switch (errorCode) {
            case 36:
                errMsg = NABaseApp.getTexts().getErrorCode36Text();
                break;
            case 9999:
            case 9998:
                NABaseApp.getTexts().getServerErrorText();
                break;
            default:
                break;
        }
        // Every code except 36, and a null text for 36, ends here with msgByDefaultIfNoMsgFound,
        // which may itself be null.
        if (errMsg == null)
            errMsg = msgByDefaultIfNoMsgFound;
        new StringBuilder("ecode:").append(errorCode).append(" errMsg:").append(errMsg).append(" ,msgByDefaultIfNoMsgFound:").append(msgByDefaultIfNoMsgFound == null ? false : true);

        return errMsg;
    }
}
