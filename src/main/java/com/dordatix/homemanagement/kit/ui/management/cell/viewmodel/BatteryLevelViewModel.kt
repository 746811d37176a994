/*
 * Empty lifecycle ViewModel with no state or methods.
 */
package com.dordatix.homemanagement.kit.ui.management.cell.viewmodel

import androidx.lifecycle.ViewModel

internal class BatteryLevelViewModel : ViewModel()
