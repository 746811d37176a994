package com.dordatix.installer.request.android.interruption;

import com.dordatix.installer.block.error.BaseErrorDisplay;

/**
 * Display a generic error view
 */
public class RequestErrorDisplay extends BaseErrorDisplay {

}
