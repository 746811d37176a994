/*
 * Subclasses LogicCtrlBase without adding or overriding anything, so it behaves exactly like the
 * base class.
 */
package com.dordatix.dordatix.controllers;

import com.dordatix.dordatix.nslibrary.common.sequences.LogicCtrlBase;

public class WSLogicCtrl extends LogicCtrlBase {

}
