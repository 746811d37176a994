package com.dordatix.dordatix.nslibrary.common.sequences;

/**
 * Logic controller of the legacy app: the one object that the legacy web and install code hand
 * their results to. The app's own controller extends it (NABaseApp.getLogicCtrl()).
 */
public class LogicCtrlBase {
}
