/*
 * Builds the installer's step graphs as nested SequenceBlock trees, and every function returns a
 * newly built tree of steps, switches with result branches, exception handlers and labels.
 * Companion functions use no instance state. Member functions take error blocks from the shared
 * blockFactory, and the pairing flows pick one of the two stored transports. Control moves by
 * result branches and by string labels: appendNamedBlock registers a position, and Goto or
 * appendFlaggedBlock name it from error and retry branches. Flows reuse each other by calling a
 * builder again, so shared sub-flows such as wifiScanFlow or resetFlow appear as several
 * independent copies in one tree.
 */
package app.hardware.install

import android.content.Context
import activation.ActivationFlow
import activation.ActivationType
import app.blocks.views.BlockViewController
import app.device.reset.DeviceBackendResetStep
import app.device.reset.InstallCheckPresenter as DeviceResetSwitch
import app.devices3.DeviceSingletonList
import app.firmware.FirmwareUpdateSwitch
import app.firmware.FirmwareUpdater
import app.firmware2.FirmwareUpdateTask
import app.install3.SetupKeys
import app.install4.DeviceLoginTask
import installer.hardwareintro.HardwareIntroBlock
import app.installer.obveza.BluetoothCloseStep
import app.installer.obveza.ChangeMacStep
import app.installer.obveza.DisconnectStep
import app.obveza.install.GetMacAddressCommand
import app.installer.obveza.ObvezaPairingStep
import app.installer.obveza.ObvezaSearch
import app.wifi2.WifiInitController as ObvezaSetupStep
import app.installer.obveza.NetworkConnectionSwitch
import app.installer.obveza.OpenInBrowserListener
import app.installer.obveza.PingStep
import app.installer.obveza.WifiConnectionStep
import app.product.errors.impl.ProductInstallErrorPresenterImpl as InstallerRequestRetryStep
import app.installer.touchstation.TouchStationBlock
import app.installer.view.PcInstallerStep
import app.installer2.WifiAskStep
import app.installer3.InstallerErrorPresenter as DeviceStatusStep
import app.installer3.ErrorMessageFactory
import app.installer3.ErrorActivationStep as ErrorMessageStep
import app.keys.FeatureKeys
import app.location.LocationCheckStep
import location.GpsEnabledCheck as LocationOffStep
import app.location.LocationStateStep
import app.location.LocationSwitch
import app.obveza.ie.SetNetworkTask
import app.installer.obveza.ChallengeStep
import app.obveza.install.CheckConfigurationSwitch
import app.obveza.install.GetSecretCommand
import app.obveza.install.ModuleScanCommand
import app.permission.PermissionFlow as PermissionGrantSwitch
import app.permission.PermissionRationalePresenter
import app.permission.PermissionRequestPresenter
import app.permission.PermissionRequestSwitch
import app.reset.ResetStep
import app.retry.RetryTask
import app.shutdown.ExitAndRunTask
import app.shutdown.SimpleExitTask
import app.shutdown.SingleParameterCommand
import app.station.color.ColorSelectHandler as ColorSelectStep
import app.wac.WacInitStep
import app.wac.WacSetupController
import app.wifi.FourStepCheck
import app.wifi.WacStepPresenter
import app.wifi.channel.WifiChannelSwitch
import app.wifi.setup.NetworkListPresenter
import app.wifi.setup.WifiConfigPresenter as ResetOrKeepSwitch
import app.wifi.setup.WifiSelectSwitch
import app.wifi.setup.WifiSetupPresenter
import app.installer.request.NewDeviceIdRequest
import app.wifi2.WifiProbeSwitch
import app.wifi2.WifiScanSwitch
import app.wifi3.WifiPasswordBlock
import app.wifi3.WifiReadyStep
import app.workflow.SequenceBlock
import app.place.update.UpdatePlaceAction as AssignationStep
import associate.AssociateModulesPresenter
import bluetooth.transport.ChannelFactory as BluetoothObvezaProvider
import bluetooth.BluetoothEnablePresenter
import bluetooth.PairingCacheStatePresenter
import bluetooth.ResetPairingCachePresenter
import bluetoothstate.BluetoothEnableSwitch
import com.dordatix.installer.android.block.permissions.PermissionRequest
import com.dordatix.installer.obveza.android.interruption.exception.ObvezaInstallException
import com.dordatix.installer.obveza.android.interruption.exception.ObvezaModuleInstallException
import com.dordatix.installer.request.android.interruption.exception.InstallerRequestException
import com.dordatix.installer.request.android.interruption.exception.ProductInstallException
import com.dordatix.installer.wac.block.writesettings.WriteSettingsBlock
import com.dordatix.dordatix.R
import com.dordatix.obveza.ObvezaProvider
import com.google.common.collect.ImmutableList
import com.dordatix.workflow.exceptions.MissingParameterException
import countrycode.CountryCodeTimezoneFlow
import device.embeddedreset.ResetDurationPresenter as EmbeddedDurationResetTask
import device.embeddedreset.EmbeddedResetTask
import ui.stations.StationNameLoader as ModuleNamesBlock
import errors.ErrorHandling
import firmware.FirmwareChecker
import installer.hardware.HardwareOutroBlock as InstallCompleteStep
import installer.block2.BlockModule
import obveza.wifijoin.WifiJoinCheckSwitch
import obveza.wifijoin.WifiJoinSwitch
import reconnect.ReconnectStep
import installer.btsuccess.BtSuccessPresenter as NetcomRecoveryStep
import setup.ModuleNameStep
import setup.NameStationStep
import setup2.InstallationStepBlock
import statushelp.StatusHelpStep
import wac.ExceptionReportingTask
import wac.WacConstants
import wac.WacEmptyTask
import discovery2.DiscoveryFactory as WacObvezaProvider
import workflow.Goto
import app.wifi.setup.WifiSelectSwitch.Choice as WifiSelectChoice
import app.wifi.setup.WifiConfigPresenter.Action as ResetOrKeepChoice
import java.util.Arrays

/**
 * Holds the two transports and an error-block factory, and the member flows read these, so one
 * instance serves every flow it builds. The Context is only used to create blockFactory and is not
 * kept as a field. Both constructor parameters are assigned to ObvezaProvider fields, so their
 * alias types must be subtypes of ObvezaProvider.
 */
class InstallFlows(
    context: Context,
    wacController: WacObvezaProvider,
    bluetoothController: BluetoothObvezaProvider
) {

    /**
     * Supplies the error and message blocks of the member flows: deviceDisconnectedError,
     * errorWithBackLabel, restartError, unknownErrorOf and wifiProbeError. Its context also
     * resolves the server-not-reachable string in installFlow. wifiScanFlow passes it into a
     * DependencyHolder, whose service builds the Wi‑Fi join, check and DNS error blocks.
     */
    val blockFactory = ErrorMessageFactory(context)
    /**
     * Both transports are stored as ObvezaProvider, so each pairing flow hands its own one to
     * DeviceSingletonList.
     */
    val bluetoothController: ObvezaProvider = bluetoothController
    /**
     * Read only by wacPairingFlow, which hands it to DeviceSingletonList. bluetoothPairingFlow
     * uses bluetoothController in the same position.
     */
    val wacController: ObvezaProvider = wacController

    /////////////////////////////////////////////////////////////
    /// FLOWS
    /////////////////////////////////////////////////////////////
    companion object {
        /**
         * Labels are plain strings. appendNamedBlock marks a position with one, and Goto or
         * appendFlaggedBlock refer to it by the same string. LABEL_TOUCH_STATION is registered
         * only by bluetoothPermissionFlow and touchStationIntroFlow. Many member-flow error
         * branches still name it, so their jumps point at a position that no member flow registers
         * itself.
         */
        private const val LABEL_TOUCH_STATION = "LABEL_TOUCH_STATION"
        private const val LABEL_INTRODUCTION = "LABEL_INTRODUCTION"
        private const val LABEL_WIFI_CONFIGURATION = "LABEL_WIFI_CONFIGURATION"
        private const val LABEL_CHECK_PERMISSION = "LABEL_CHECK_PERMISSION"
        private const val LABEL_INSTALL_SUCCESS = "LABEL_INSTALL_SUCCESS"
        private const val LABEL_STATION_RESET = "LABEL_STATION_RESET"
        private const val LABEL_EMBEDDED_DURATION_RESET = "LABEL_EMBEDDED_DURATION_RESET"
        private const val LABEL_EMBEDDED_RESET = "LABEL_EMBEDDED_RESET"
        private const val LABEL_DEVICE_LOGIN = "LABEL_DEVICE_LOGIN"
        private const val LABEL_INSTALLATION_STATUS = "LABEL_INSTALLATION_STATUS"
        private const val LABEL_CONFIGURATION = "LABEL_CONFIGURATION"
        private const val LABEL_RESET_OR_INVIT = "LABEL_RESET_OR_INVIT"
        private const val LABEL_PAIRING = "LABEL_PAIRING"
        /**
         * The two WAC labels use a different string style from the others. They are used only
         * inside wacFlow.
         */
        private const val LABEL_WAC_CHECK_PERMISSION = "wac-label-check-permission"
        private const val LABEL_ASKWIFI = "wac-label-ask-wifi"

        @JvmStatic
        fun bluetoothPermissionFlow(backRunnable: Runnable): SequenceBlock =
                SequenceBlock().apply {
                    appendNamedBlock(LABEL_TOUCH_STATION)

                    // backLabel is set to LABEL_INTRODUCTION while backLabelEnabled is false. That
                    // label is registered by introductionFlow, not by this flow.
                    append(ColorSelectStep().apply {
                        backLabel = LABEL_INTRODUCTION
                        backLabelEnabled = false

                        // The blue choice appends the cant_install_device step block and
                        // PcInstallerStep, then ends with ExitAndRunTask, which receives the
                        // caller's Runnable. The white choice gets SimpleExitTask, a branch with
                        // no steps of its own.
                        addResultBranch(
                            ColorSelectStep.StationColor.SELECTED_BLUE,
                            SequenceBlock().apply {
                                append(InstallationStepBlock("cant_install_device"))
                                append(PcInstallerStep())
                                append(ExitAndRunTask(backRunnable))
                            })

                        addResultBranch(ColorSelectStep.StationColor.SELECTED_WHITE, SimpleExitTask())
                    })

                    // The same backRunnable reaches PermissionRequestPresenter inside
                    // permissionCheckFlow, so a refusal there uses the caller's callback.
                    append(permissionCheckFlow(backRunnable))

                    // ActivationFlow receives an ImmutableList of the two activations, Bluetooth
                    // listed before Location.
                    append(
                        ActivationFlow(
                            ImmutableList.of(
                                ActivationType.Bluetooth,
                                ActivationType.Location
                            )
                        )
                    )
                }

        /**
         * Same shape as bluetoothPermissionFlow, with TouchStationBlock in place of the colour
         * choice. It appends LABEL_TOUCH_STATION, the station block, permissionCheckFlow and the
         * same two activations.
         */
        @JvmStatic
        fun touchStationIntroFlow(backRunnable: Runnable): SequenceBlock =
                SequenceBlock().apply {
                    appendNamedBlock(LABEL_TOUCH_STATION)
                    append(TouchStationBlock().apply {
                        backLabel = LABEL_INTRODUCTION
                        backLabelEnabled = false
                    })

                    append(permissionCheckFlow(backRunnable))

                    append(
                        ActivationFlow(
                            ImmutableList.of(
                                ActivationType.Bluetooth,
                                ActivationType.Location
                            )
                        )
                    )
                }

        /**
         * Registers LABEL_INTRODUCTION, the label the touch-station steps store as their back
         * label, and places HardwareIntroBlock after it. The block receives the caller's Runnable
         * with backRunnableEnabled set to false.
         */
        @JvmStatic
        fun introductionFlow(backRunnable: Runnable): SequenceBlock =
                SequenceBlock().apply {
                    appendNamedBlock(LABEL_INTRODUCTION)
                    append(HardwareIntroBlock().apply {
                        this.backRunnable = backRunnable
                        backRunnableEnabled = false
                    })
                }

        fun wifiConfigurationFlow(holder: DependencyHolder): SequenceBlock =
                SequenceBlock().apply {
                    // The password block's back label is LABEL_WIFI_CONFIGURATION too, the
                    // position that wifiScanFlow registers ahead of the network list.
                    append(
                        WifiPasswordBlock().apply {
                            backLabel = LABEL_WIFI_CONFIGURATION
                        }
                    )

                    append(NetworkListPresenter())

                    // Has ten branches. OK adds no step, and each of the nine error results gets
                    // its own wifiJoinError block. One call of this function builds 18 error
                    // blocks: nine for the join, six for the join check and three for the
                    // connection stage. No default branch is set on this switch.
                    append(WifiJoinSwitch().apply {
                        addBranch(
                            WifiJoinSwitch.Result.OK,
                            SimpleExitTask()
                        )

                        // Each branch passes its own result code to wifiJoinError, so the message
                        // block matches the failing code. To support a new join result, add a
                        // branch in this same form.
                        addBranch(
                            WifiJoinSwitch.Result.ERR_BAD_CRYPTO,
                            holder.service.wifiJoinError(WifiJoinSwitch.Result.ERR_BAD_CRYPTO)
                                .apply {
                                    appendFlaggedBlock(
                                        LABEL_WIFI_CONFIGURATION,
                                        true
                                    )
                                })

                        addBranch(
                            WifiJoinSwitch.Result.ERR_BAD_PWD,
                            holder.service.wifiJoinError(WifiJoinSwitch.Result.ERR_BAD_PWD)
                                .apply {
                                    appendFlaggedBlock(
                                        LABEL_WIFI_CONFIGURATION,
                                        true
                                    )
                                })

                        addBranch(
                            WifiJoinSwitch.Result.ERR_NO_SSID,
                            holder.service.wifiJoinError(WifiJoinSwitch.Result.ERR_NO_SSID)
                                .apply {
                                    appendFlaggedBlock(
                                        LABEL_WIFI_CONFIGURATION,
                                        true
                                    )
                                })

                        addBranch(
                            WifiJoinSwitch.Result.ERR_PSK_NEEDED,
                            holder.service.wifiJoinError(WifiJoinSwitch.Result.ERR_PSK_NEEDED)
                                .apply {
                                    appendFlaggedBlock(
                                        LABEL_WIFI_CONFIGURATION,
                                        true
                                    )
                                })

                        addBranch(
                            WifiJoinSwitch.Result.ERR_INTERNAL_ERR,
                            holder.service.wifiJoinError(WifiJoinSwitch.Result.ERR_INTERNAL_ERR)
                                .apply {
                                    appendFlaggedBlock(
                                        LABEL_WIFI_CONFIGURATION,
                                        true
                                    )
                                })

                        addBranch(
                            WifiJoinSwitch.Result.ERR_LOWRADIO,
                            holder.service.wifiJoinError(WifiJoinSwitch.Result.ERR_LOWRADIO)
                                .apply {
                                    appendFlaggedBlock(
                                        LABEL_WIFI_CONFIGURATION,
                                        true
                                    )
                                })

                        addBranch(
                            WifiJoinSwitch.Result.ERR_REJECTED,
                            holder.service.wifiJoinError(WifiJoinSwitch.Result.ERR_REJECTED)
                                .apply {
                                    appendFlaggedBlock(
                                        LABEL_WIFI_CONFIGURATION,
                                        true
                                    )
                                })

                        addBranch(
                            WifiJoinSwitch.Result.ERR_TIMEOUT,
                            holder.service.wifiJoinError(WifiJoinSwitch.Result.ERR_TIMEOUT)
                                .apply {
                                    appendFlaggedBlock(
                                        LABEL_WIFI_CONFIGURATION,
                                        true
                                    )
                                })

                        addBranch(
                            WifiJoinSwitch.Result.ERR_UNKNOWN,
                            holder.service.wifiJoinError(WifiJoinSwitch.Result.ERR_UNKNOWN)
                                .apply {
                                    appendFlaggedBlock(
                                        LABEL_WIFI_CONFIGURATION,
                                        true
                                    )
                                })
                    })

                    // Second stage, run after the join, with results for ARP, DHCP and DNS checks.
                    // Its error blocks come from unexpectedError rather than wifiJoinError, and
                    // they name the same LABEL_WIFI_CONFIGURATION target with true.
                    append(WifiJoinCheckSwitch().apply {
                        addBranch(WifiJoinCheckSwitch.Result.SUCCESS, SimpleExitTask())

                        addBranch(
                            WifiJoinCheckSwitch.Result.ERR_CHECK_ARP,
                            holder.service.unexpectedError(WifiJoinCheckSwitch.Result.ERR_CHECK_ARP)
                                .apply {
                                    appendFlaggedBlock(
                                        LABEL_WIFI_CONFIGURATION,
                                        true
                                    )
                                })

                        addBranch(
                            WifiJoinCheckSwitch.Result.ERR_CHECK_DHCP,
                            holder.service.unexpectedError(WifiJoinCheckSwitch.Result.ERR_CHECK_DHCP)
                                .apply {
                                    appendFlaggedBlock(
                                        LABEL_WIFI_CONFIGURATION,
                                        true
                                    )
                                })

                        addBranch(
                            WifiJoinCheckSwitch.Result.ERR_CHECK_DNS,
                            holder.service.unexpectedError(WifiJoinCheckSwitch.Result.ERR_CHECK_DNS)
                                .apply {
                                    appendFlaggedBlock(
                                        LABEL_WIFI_CONFIGURATION,
                                        true
                                    )
                                })

                        addBranch(
                            WifiJoinCheckSwitch.Result.ERR_DHCP_TIMEOUT,
                            holder.service.unexpectedError(WifiJoinCheckSwitch.Result.ERR_DHCP_TIMEOUT)
                                .apply {
                                    appendFlaggedBlock(
                                        LABEL_WIFI_CONFIGURATION,
                                        true
                                    )
                                })

                        addBranch(
                            WifiJoinCheckSwitch.Result.FAILED,
                            holder.service.unexpectedError(WifiJoinCheckSwitch.Result.FAILED)
                                .apply {
                                    appendFlaggedBlock(
                                        LABEL_WIFI_CONFIGURATION,
                                        true
                                    )
                                })

                        addBranch(
                            WifiJoinCheckSwitch.Result.UNKNOWN,
                            holder.service.unexpectedError(WifiJoinCheckSwitch.Result.UNKNOWN)
                                .apply {
                                    appendFlaggedBlock(
                                        LABEL_WIFI_CONFIGURATION,
                                        true
                                    )
                                })
                    })

                    // Third stage. OK and REQUIRE_SET_HTTP_FLAG both add no step. FAIL,
                    // VPN_FAILURE and REQUIRE_STATIC_CONFIGURATION build dnsFailureError blocks
                    // with the usual flagged target.
                    append(NetworkConnectionSwitch().apply {
                        addResultBranch(
                            NetworkConnectionSwitch.Result.OK,
                            SimpleExitTask()
                        )

                        addResultBranch(
                            NetworkConnectionSwitch.Result.REQUIRE_SET_HTTP_FLAG,
                            SimpleExitTask()
                        )

                        addResultBranch(
                            NetworkConnectionSwitch.Result.FAIL,
                            holder.service.dnsFailureError(NetworkConnectionSwitch.Result.FAIL)
                                .apply {
                                    appendFlaggedBlock(
                                        LABEL_WIFI_CONFIGURATION,
                                        true
                                    )
                                })

                        // VPN failures are shown with the FAIL message
                        addResultBranch(
                            NetworkConnectionSwitch.Result.VPN_FAILURE,
                            holder.service.dnsFailureError(NetworkConnectionSwitch.Result.FAIL)
                                .apply {
                                    appendFlaggedBlock(
                                        LABEL_WIFI_CONFIGURATION,
                                        true
                                    )
                                })

                        // REQUIRE_STATIC_CONFIGURATION passes its own result to dnsFailureError,
                        // unlike VPN_FAILURE above.
                        addResultBranch(
                            NetworkConnectionSwitch.Result.REQUIRE_STATIC_CONFIGURATION,
                            holder.service.dnsFailureError(NetworkConnectionSwitch.Result.REQUIRE_STATIC_CONFIGURATION)
                                .apply {
                                    appendFlaggedBlock(
                                        LABEL_WIFI_CONFIGURATION,
                                        true
                                    )
                                })
                    })

                    // These three steps follow the switches in this sequence.
                    // configurationCheckFlow reuses WifiConnectionStep on its own when a stored
                    // network passes its checks.
                    append(WifiConnectionStep())

                    append(SetNetworkTask())

                    append(OpenInBrowserListener())
                }

        /**
         * Builds the WAC setup path. Everything after the local fullWacFlow sits inside one
         * WacEmptyTask. That task first declares the keys and the value it needs, then runs WAC
         * init, the permission loop, the location check, the Wi‑Fi questions and
         * WacSetupController.
         */
        @JvmStatic
        fun wacFlow(): SequenceBlock =
                SequenceBlock().apply {
                    // Built first so it can serve as the ERROR branch of WacSetupController; it is
                    // appended nowhere else. FourStepCheck true gives WifiReadyStep and false adds
                    // nothing. WacStepPresenter and ExceptionReportingTask follow the check in
                    // this sequence.
                    val fullWacFlow = SequenceBlock().apply {
                        append(
                            FourStepCheck().apply {
                                addBranch(
                                    true,
                                    WifiReadyStep()
                                )

                                addBranch(
                                    false,
                                    SimpleExitTask()
                                )
                            })

                        append(WacStepPresenter())
                        append(ExceptionReportingTask())
                    }

                    // SetupKeys.deviceMacAddress is declared with requireValue. The accessory tag,
                    // manager tag and activity key are declared with requireKey.
                    append(WacEmptyTask().apply {
                        requireKey(WacConstants.accessoryTag)
                        requireKey(WacConstants.managerTag)
                        requireKey(FeatureKeys.activity)
                        requireValue(SetupKeys.deviceMacAddress)

                        // Registered before WacInitStep, so both jumps to
                        // LABEL_WAC_CHECK_PERMISSION below rerun WAC init as well as the
                        // permission request.
                        appendNamedBlock(LABEL_WAC_CHECK_PERMISSION)
                        append(WacInitStep())

                        //Note: LABEL_WAC_CHECK_PERMISSION
                        append(PermissionRequestSwitch(PermissionRequest.WacPermission).apply {

                            addBranch(
                                PermissionRequestSwitch.Result.ALL_PERMISSIONS_GRANTED,
                                SimpleExitTask()
                            )

                            // When permissions are missing, PermissionRequestPresenter asks first,
                            // with LABEL_TOUCH_STATION as its back label, and then
                            // PermissionGrantSwitch branches. A grant jumps to
                            // LABEL_WAC_CHECK_PERMISSION with false. A refusal shows the rationale
                            // and then appends a flagged block to the same label. Unlike
                            // permissionCheckFlow, the flagged block here sits only in the
                            // not-granted branch.
                            addBranch(
                                PermissionRequestSwitch.Result.SOME_PERMISSION_NOT_GRANTED,
                                SequenceBlock().apply {
                                    append(PermissionRequestPresenter().apply {
                                        backLabel = LABEL_TOUCH_STATION
                                    })

                                    append(PermissionGrantSwitch().apply {
                                        addBranch(
                                            PermissionGrantSwitch.Result.PERMISSION_GRANTED,
                                            Goto(LABEL_WAC_CHECK_PERMISSION, false)
                                        )

                                        addBranch(
                                            PermissionGrantSwitch.Result.PERMISSION_NOT_GRANTED,
                                            SequenceBlock().apply {
                                                append(PermissionRationalePresenter().apply {
                                                    backLabel = LABEL_WAC_CHECK_PERMISSION
                                                })

                                                appendFlaggedBlock(
                                                    LABEL_WAC_CHECK_PERMISSION,
                                                    false
                                                )
                                            })
                                    })
                                })
                        })

                        // ON adds no step. OFF shows LocationOffStep, whose back label is
                        // LABEL_TOUCH_STATION.
                        append(LocationSwitch().apply {
                            addBranch(
                                LocationSwitch.Result.ON,
                                SimpleExitTask()
                            )

                            addBranch(
                                LocationSwitch.Result.OFF,
                                LocationOffStep().apply {
                                    backLabel = LABEL_TOUCH_STATION
                                })

                            addBranch(
                                LocationSwitch.Result.NOT_AVAILABLE,
                                SequenceBlock().apply {
                                    append(RetryTask("TODO: handle location service not available on current phone"))
                                    append(ExceptionReportingTask())
                                })
                        })

                        //Note: LABEL_ASKWIFI
                        appendNamedBlock(LABEL_ASKWIFI)
                        // The Wi‑Fi questions start right after LABEL_ASKWIFI. The password block
                        // and WifiAskStep both name that label as their back label, while this
                        // presenter names LABEL_TOUCH_STATION.
                        append(WifiSetupPresenter().apply { backLabel = LABEL_TOUCH_STATION })

                        append(WifiPasswordBlock().apply {
                            backLabel = LABEL_ASKWIFI
                        })

                        // LOWER adds no step. Every other channel result falls to the otherwise
                        // branch, WifiAskStep.
                        append(WifiChannelSwitch().apply {
                            addBranch(
                                WifiChannelSwitch.Result.LOWER,
                                SimpleExitTask()
                            )

                            otherwise(WifiAskStep().apply {
                                backLabel = LABEL_ASKWIFI
                            })
                        })

                        // DHCP_DISABLED_ON_NETWORK and MUST_ENABLE_WRITE_SETTINGS each show their
                        // own block (BlockModule or WriteSettingsBlock) followed by
                        // ExceptionReportingTask. SUCCESS adds no step, and ERROR runs
                        // fullWacFlow.
                        append(WacSetupController().apply {
                            addResultBranch(
                                WacSetupController.State.DHCP_DISABLED_ON_NETWORK,
                                SequenceBlock().apply {
                                    append(BlockModule())
                                    append(ExceptionReportingTask())
                                })

                            addResultBranch(
                                WacSetupController.State.MUST_ENABLE_WRITE_SETTINGS,
                                SequenceBlock().apply {
                                    append(WriteSettingsBlock())
                                    append(ExceptionReportingTask())
                                })

                            addResultBranch(
                                WacSetupController.State.SUCCESS,
                                SimpleExitTask()
                            )

                            addResultBranch(
                                WacSetupController.State.ERROR,
                                fullWacFlow
                            )

                            defaultBranch = SequenceBlock().apply {
                                append(RetryTask("TODO: handle wac error"))
                                append(ExceptionReportingTask())
                            }
                        })

                        // The handler is stored on WacEmptyTask under the Exception::class.java
                        // key and is a Goto to LABEL_TOUCH_STATION with true. wacFlow registers no
                        // such label itself; only bluetoothPermissionFlow and
                        // touchStationIntroFlow do.
                        exceptionHandlers[Exception::class.java] = Goto(LABEL_TOUCH_STATION, true)
                    })
                }

        /**
         * Registers LABEL_CHECK_PERMISSION and requests the Bluetooth install and home location
         * permissions together. When some are missing, PermissionRequestPresenter receives the
         * caller's backRunnable. PermissionGrantSwitch then sends a grant to
         * LABEL_CHECK_PERMISSION with false and a refusal to PermissionRationalePresenter. The
         * flagged block after the switch names LABEL_CHECK_PERMISSION on both paths. Both intro
         * flows call this with their own Runnable.
         */
        fun permissionCheckFlow(backRunnable: Runnable): SequenceBlock =
                SequenceBlock().apply {
                    appendNamedBlock(LABEL_CHECK_PERMISSION)
                    // This switch receives a list of two requests, while wacFlow passes the single
                    // PermissionRequest.WacPermission.
                    append(
                        PermissionRequestSwitch(Arrays.asList(
                            PermissionRequest.BluetoothInstallPermission,
                            PermissionRequest.HomeLocationPermission)
                        ).apply {

                            addBranch(
                                PermissionRequestSwitch.Result.ALL_PERMISSIONS_GRANTED,
                                SimpleExitTask()
                            )

                            addBranch(
                                PermissionRequestSwitch.Result.SOME_PERMISSION_NOT_GRANTED,
                                SequenceBlock().apply {
                                    append(PermissionRequestPresenter().apply {
                                        this.backRunnable = backRunnable
                                    })

                                    append(PermissionGrantSwitch().apply {
                                        addBranch(
                                            PermissionGrantSwitch.Result.PERMISSION_GRANTED,
                                            Goto(LABEL_CHECK_PERMISSION, false)
                                        )

                                        addBranch(
                                            PermissionGrantSwitch.Result.PERMISSION_NOT_GRANTED,
                                            PermissionRationalePresenter().apply {
                                                backLabel = LABEL_CHECK_PERMISSION
                                            }
                                        )
                                    })

                                    appendFlaggedBlock(
                                        LABEL_CHECK_PERMISSION,
                                        false
                                    )
                                })

                        })
                }

        /**
         * BluetoothEnableSwitch true gives BluetoothCloseStep and false gives DisconnectStep.
         * obvezaErrorFlow and the refusal path of setupFlow both use it, and each call builds a
         * new switch.
         */
        fun bluetoothStateFlow(): SequenceBlock =
                SequenceBlock().apply {
                    append(BluetoothEnableSwitch().apply {
                        addBranch(
                            true,
                            BluetoothCloseStep()
                        )

                        addBranch(
                            false,
                            DisconnectStep()
                        )
                    })
                }

    }

    /**
     * Wraps bluetoothStateFlow and attaches a watch for ObvezaInstallException. The watch's
     * handler shows deviceDisconnectedError and names LABEL_TOUCH_STATION with false. It is a
     * member function because it needs blockFactory. setupFlow builds it three times and
     * installFlow once, each as a separate tree.
     */
    fun obvezaErrorFlow(): SequenceBlock =
            SequenceBlock().apply {
                append(
                    bluetoothStateFlow()
                        .apply {
                            watch(
                                ObvezaInstallException::class.java,
                                SequenceBlock().apply {
                                    append(blockFactory.deviceDisconnectedError())
                                    appendFlaggedBlock(
                                        LABEL_TOUCH_STATION,
                                        false
                                    )
                                })
                        })
            }

    /**
     * Runs the assignation stage, then the module scan, association and naming, and ends with the
     * Bluetooth wrap-up from obvezaErrorFlow. LABEL_INSTALL_SUCCESS is registered after
     * AssignationStep. The three handlers below (module install failure, installer request
     * failure, missing parameter) name that label, so the assignation steps lie before the
     * position they point at.
     */
    fun installFlow(): SequenceBlock =
            SequenceBlock().apply {
                // This inner apply has the same SequenceBlock as its receiver, so every step below
                // lands directly in the returned block without an extra level of nesting.
                apply {
                    append(InstallationStepBlock("assignation"))
                    append(ErrorHandling())
                    append(LocationCheckStep())
                    append(AssignationStep())

                    appendNamedBlock(LABEL_INSTALL_SUCCESS)
                    // A module install failure shows deviceDisconnectedError and names
                    // LABEL_INSTALL_SUCCESS with true.
                    appendWatch(
                        ObvezaModuleInstallException::class.java,
                        SequenceBlock().apply {
                            append(blockFactory.deviceDisconnectedError())
                            appendFlaggedBlock(
                                LABEL_INSTALL_SUCCESS,
                                true
                            )
                        }
                    )

                    append(ModuleScanCommand())
                    appendCheck(ObvezaModuleInstallException::class.java)
                    appendCheck(InstallerRequestException::class.java)

                    // An installer request failure shows an ErrorMessageStep built from a string
                    // resource, looked up through blockFactory.context, with LABEL_TOUCH_STATION
                    // as its back label. The flagged block to LABEL_INSTALL_SUCCESS follows. The
                    // message step sits in an extra SequenceBlock of its own.
                    appendWatch(
                        InstallerRequestException::class.java,
                        SequenceBlock().apply {
                            append(SequenceBlock().apply {
                                append(
                                    ErrorMessageStep(
                                        blockFactory.context.getString(
                                            R.string.KW__CONNECTION_ISSUE_SERVER_NOT_REACHABLE
                                        )
                                    ).apply {
                                        backLabel =
                                                LABEL_TOUCH_STATION
                                    }
                                )
                            })

                            appendFlaggedBlock(
                                LABEL_INSTALL_SUCCESS,
                                true
                            )
                        }
                    )

                    // MissingParameterException gets errorWithBackLabel(LABEL_TOUCH_STATION) and
                    // the same flagged target as the other two handlers.
                    appendWatch(
                        MissingParameterException::class.java,
                        SequenceBlock().apply {
                            append(blockFactory.errorWithBackLabel(LABEL_TOUCH_STATION))
                            appendFlaggedBlock(
                                LABEL_INSTALL_SUCCESS,
                                true
                            )
                        }
                    )

                    append(AssociateModulesPresenter())
                    append(ModuleNamesBlock())
                    // Only a true result adds ModuleNameStep. No false branch is set, as with
                    // NewDeviceIdRequest in setupFlow.
                    append(NameStationStep().apply {
                        addBranch(
                            true,
                            ModuleNameStep()
                        )
                    })
                    append(obvezaErrorFlow())
                    appendCheck(ObvezaInstallException::class.java)
                    appendCheck(MissingParameterException::class.java)
                    appendCheck(InstallerRequestException::class.java)
                    appendCheck(ProductInstallException::class.java)
                }
            }


    /**
     * Resets the station in order: the embedded duration reset and the embedded reset, then the
     * backend reset, then device login. A ProductInstallException in the backend reset goes
     * through statusFlow to LABEL_STATION_RESET, which sits before both embedded resets. The same
     * exception in DeviceLoginTask goes to LABEL_DEVICE_LOGIN, which sits just before the login.
     * setupFlow builds this flow four times, once per reset branch, each copy with its own labels.
     */
    fun resetFlow(): SequenceBlock =
            SequenceBlock().apply {
                appendNamedBlock(LABEL_STATION_RESET)
                append(SequenceBlock().apply {
                    // Each embedded reset task has its own label. A ObvezaInstallException
                    // therefore retries only the task that failed, not both.
                    appendNamedBlock(LABEL_EMBEDDED_DURATION_RESET)
                    // The error block's back label is LABEL_INSTALLATION_STATUS. setupFlow
                    // registers that label ahead of the switch that builds this flow.
                    append(EmbeddedDurationResetTask().apply {
                        watch(
                            ObvezaInstallException::class.java,
                            blockFactory
                                .errorWithBackLabel(LABEL_INSTALLATION_STATUS)
                                .apply {
                                    appendFlaggedBlock(
                                        LABEL_EMBEDDED_DURATION_RESET,
                                        false
                                    )
                                }
                        )
                    })

                    appendNamedBlock(LABEL_EMBEDDED_RESET)
                    append(EmbeddedResetTask().apply {
                        watch(
                            ObvezaInstallException::class.java,
                            blockFactory
                                .errorWithBackLabel(LABEL_INSTALLATION_STATUS)
                                .apply {
                                    appendFlaggedBlock(
                                        LABEL_EMBEDDED_RESET,
                                        false
                                    )
                                }
                        )
                    })
                })

                // The handler is attached to the step itself with watch() rather than appended to
                // the sequence. statusFlow(LABEL_STATION_RESET) shows the status error and
                // StatusHelpStep, then names the start of the reset.
                append(DeviceBackendResetStep().apply {
                    watch(
                        ProductInstallException::class.java,
                        statusFlow(LABEL_STATION_RESET)
                    )
                })

                appendNamedBlock(LABEL_DEVICE_LOGIN)
                // This DeviceLoginTask is separate from the one in setupFlow's configuration
                // exchange and has its own watch.
                append(DeviceLoginTask().apply {
                    watch(
                        ProductInstallException::class.java,
                        statusFlow(LABEL_DEVICE_LOGIN)
                    )
                })
            }

    /**
     * Lists networks, scans, and lets the user pick a network. LABEL_WIFI_CONFIGURATION is
     * registered first, so every error branch that names it points at NetworkListPresenter and the
     * scan. This includes the branches here and those in both nested wifiConfigurationFlow copies.
     * Each call builds one DependencyHolder, and both nested configuration flows share it.
     */
    fun wifiScanFlow(): SequenceBlock {
        val holder = DependencyHolder(blockFactory)
        return SequenceBlock().apply {
            appendNamedBlock(LABEL_WIFI_CONFIGURATION)
            append(NetworkListPresenter())
            // SCAN_SUCCESSFUL adds no step. Each of the four scan errors gets an unknownErrorOf
            // block for its own result and names LABEL_WIFI_CONFIGURATION with true.
            append(WifiScanSwitch().apply {
                addResultBranch(
                    WifiScanSwitch.Result.SCAN_SUCCESSFUL,
                    SimpleExitTask()
                )

                addResultBranch(
                    WifiScanSwitch.Result.ERR_FATAL,
                    blockFactory.unknownErrorOf(WifiScanSwitch.Result.ERR_FATAL).apply {
                        appendFlaggedBlock(
                            LABEL_WIFI_CONFIGURATION,
                            true
                        )
                    })

                addResultBranch(
                    WifiScanSwitch.Result.ERR_HW,
                    blockFactory.unknownErrorOf(WifiScanSwitch.Result.ERR_HW).apply {
                        appendFlaggedBlock(
                            LABEL_WIFI_CONFIGURATION,
                            true
                        )
                    })

                addResultBranch(
                    WifiScanSwitch.Result.ERR_MEMORY,
                    blockFactory.unknownErrorOf(WifiScanSwitch.Result.ERR_MEMORY).apply {
                        appendFlaggedBlock(
                            LABEL_WIFI_CONFIGURATION,
                            true
                        )
                    })

                addResultBranch(
                    WifiScanSwitch.Result.ERR_UNKNOWN,
                    blockFactory.unknownErrorOf(WifiScanSwitch.Result.ERR_UNKNOWN).apply {
                        appendFlaggedBlock(
                            LABEL_WIFI_CONFIGURATION,
                            true
                        )
                    })
            })

            // SEARCH_WIFI is a Goto to LABEL_WIFI_CONFIGURATION with false. PROBE_WIFI probes
            // first and then configures, SELECTED_WIFI configures directly, and WITHOUT_WIFI adds
            // no step. Trace: PROBE_WIFI with WifiProbeSwitch returning NOT_FOUND shows
            // wifiProbeError(NOT_FOUND) and names the label. With FOUND, no step is added and
            // wifiConfigurationFlow(holder) comes next.
            append(WifiSelectSwitch().apply {
            addResultBranch(
                WifiSelectChoice.SEARCH_WIFI,
                Goto(LABEL_WIFI_CONFIGURATION, false)
            )

            addResultBranch(
                WifiSelectChoice.PROBE_WIFI,
                SequenceBlock().apply {
                    append(WifiProbeSwitch().apply {
                        addBranch(
                            WifiProbeSwitch.Result.FOUND,
                            SimpleExitTask()
                        )

                        addBranch(
                            WifiProbeSwitch.Result.NOT_FOUND,
                            blockFactory.wifiProbeError(WifiProbeSwitch.Result.NOT_FOUND).apply {
                                appendFlaggedBlock(
                                    LABEL_WIFI_CONFIGURATION,
                                    true
                                )
                            })

                        addBranch(
                            WifiProbeSwitch.Result.ERR_FATAL,
                            blockFactory.wifiProbeError(WifiProbeSwitch.Result.ERR_FATAL).apply {
                                appendFlaggedBlock(
                                    LABEL_WIFI_CONFIGURATION,
                                    true
                                )
                            })

                        addBranch(
                            WifiProbeSwitch.Result.ERR_HW,
                            blockFactory.wifiProbeError(WifiProbeSwitch.Result.ERR_HW).apply {
                                appendFlaggedBlock(
                                    LABEL_WIFI_CONFIGURATION,
                                    true
                                )
                            })

                        addBranch(
                            WifiProbeSwitch.Result.ERR_MEMORY,
                            blockFactory.wifiProbeError(WifiProbeSwitch.Result.ERR_MEMORY).apply {
                                appendFlaggedBlock(
                                    LABEL_WIFI_CONFIGURATION,
                                    true
                                )
                            })

                        addBranch(
                            WifiProbeSwitch.Result.ERR_UNKNOWN,
                            blockFactory.wifiProbeError(WifiProbeSwitch.Result.ERR_UNKNOWN).apply {
                                appendFlaggedBlock(
                                    LABEL_WIFI_CONFIGURATION,
                                    true
                                )
                            })
                    })

                    // The probe branch and SELECTED_WIFI each get their own wifiConfigurationFlow
                    // tree, built from the same holder.
                    append(wifiConfigurationFlow(holder))
                })

                addResultBranch(
                    WifiSelectChoice.SELECTED_WIFI,
                    wifiConfigurationFlow(holder)
                )

                addResultBranch(
                    WifiSelectChoice.WITHOUT_WIFI,
                    SimpleExitTask()
                )

            })
        }
    }

    /**
     * KEEP_CONFIG only shows NetworkListPresenter, while RESET_CONFIG builds a full wifiScanFlow.
     * Each call builds a new wifiScanFlow, and configurationCheckFlow calls this function twice.
     */
    fun resetOrKeepConfigFlow(): SequenceBlock {
        return SequenceBlock().apply {
            append(ResetOrKeepSwitch().apply {
                addResultBranch(
                    ResetOrKeepChoice.KEEP_CONFIG,
                    NetworkListPresenter()
                )

                addResultBranch(
                    ResetOrKeepChoice.RESET_CONFIG,
                    wifiScanFlow()
                )

            })
        }
    }

    /**
     * Runs NetcomRecoveryStep under a watch for ObvezaInstallException. The handler shows
     * deviceDisconnectedError and then uses Goto(LABEL_TOUCH_STATION, true) directly.
     * obvezaErrorFlow and configurationCheckFlow use a flagged block with false instead.
     */
    fun obvezaRecoveryFlow(): SequenceBlock =
        SequenceBlock().apply {
            appendWatch(
                ObvezaInstallException::class.java,
                SequenceBlock().apply {
                    append(blockFactory.deviceDisconnectedError())
                    append(Goto(LABEL_TOUCH_STATION, true))
                }
            )

            append(NetcomRecoveryStep())
            appendCheck(ObvezaInstallException::class.java)
        }

    /**
     * Configures the paired station. In order: location state, the MAC, secret and challenge
     * exchange, setup and device login, a possible MAC change, an optional firmware update, the
     * install-status decision unless dashboard is true, and finally CountryCodeTimezoneFlow.
     * Example: with dashboard true the tree holds only the steps up to FirmwareUpdateSwitch, plus
     * CountryCodeTimezoneFlow; with false the status section sits between them. The return type is
     * inferred as SequenceBlock.
     */
    fun setupFlow(backRunnable: Runnable, dashboard: Boolean) =
            SequenceBlock().apply {
                // LocationStateStep comes before LABEL_CONFIGURATION, so jumps to that label, such
                // as those at the end of the firmware branch, point past it.
                append(LocationStateStep())

                appendNamedBlock(LABEL_CONFIGURATION)

                // A disconnection during configuration shows deviceDisconnectedError and then uses
                // Goto(LABEL_TOUCH_STATION, true), as obvezaRecoveryFlow does.
                appendWatch(
                    ObvezaInstallException::class.java,
                    SequenceBlock().apply {
                        append(blockFactory.deviceDisconnectedError())
                        append(Goto(LABEL_TOUCH_STATION, true))
                    }
                )

                // A product install failure shows DeviceStatusStep first, then obvezaErrorFlow,
                // then names LABEL_TOUCH_STATION with false. The installer request handler below
                // uses the opposite order: obvezaErrorFlow first, then InstallerRequestRetryStep.
                appendWatch(
                    ProductInstallException::class.java,
                    SequenceBlock().apply {
                        append(DeviceStatusStep())
                        append(obvezaErrorFlow())
                        appendFlaggedBlock(
                            LABEL_TOUCH_STATION,
                            false
                        )
                    }
                )

                appendWatch(
                    InstallerRequestException::class.java,
                    SequenceBlock().apply {
                        append(obvezaErrorFlow())
                        append(InstallerRequestRetryStep())
                        appendFlaggedBlock(
                            LABEL_TOUCH_STATION,
                            false
                        )
                    }
                )

                // MAC address, secret and challenge come before ObvezaSetupStep and
                // DeviceLoginTask. A return to LABEL_CONFIGURATION repeats this whole exchange.
                append(GetMacAddressCommand())
                append(GetSecretCommand())
                append(ChallengeStep())
                append(ObvezaSetupStep())
                append(DeviceLoginTask())

                // ChangeMacStep runs only when the cloud gives the station a new id (a duplicated MAC).
                // A false result adds no step.
                append(NewDeviceIdRequest().apply {
                    addBranch(
                        true,
                        ChangeMacStep()
                    )
                })

                // Only a true result builds the update path. After FirmwareUpdater and
                // FirmwareUpdateTask, BluetoothEnableSwitch branches. True disconnects and pings.
                // False reconnects, searches and pairs, then uses Goto(LABEL_CONFIGURATION, true).
                // The flagged block at the end also names LABEL_CONFIGURATION, so the
                // configuration exchange lies ahead again after an update.
                append(FirmwareUpdateSwitch().apply {
                    addBranch(
                        true,
                        SequenceBlock().apply {
                            append(FirmwareUpdater())
                            append(FirmwareUpdateTask())
                            append(SequenceBlock().apply {
                                append(BluetoothEnableSwitch().apply {
                                    addBranch(
                                        true,
                                        SequenceBlock().apply {
                                            append(DisconnectStep())
                                            append(PingStep())
                                        }
                                    )
                                    addBranch(
                                        false,
                                        SequenceBlock().apply {
                                            append(ReconnectStep())
                                            append(ObvezaSearch())
                                            append(ObvezaPairingStep().apply {
                                                backLabel = LABEL_TOUCH_STATION
                                            })
                                            append(Goto(LABEL_CONFIGURATION, true))
                                        }
                                    )
                                })
                            })
                            // These three checks and the flagged block sit inside the true branch,
                            // so a false update result adds none of them.
                            appendCheck(ObvezaInstallException::class.java)
                            appendCheck(ProductInstallException::class.java)
                            appendCheck(InstallerRequestException::class.java)
                            appendFlaggedBlock(
                                LABEL_CONFIGURATION,
                                true
                            )
                        }
                    )
                })

                // With dashboard true this whole status section is left out.
                // CountryCodeTimezoneFlow is appended in both cases.
                if (!dashboard) {
                    append(SequenceBlock().apply {
                        // LABEL_INSTALLATION_STATUS is registered only here. Three watches send
                        // product, installer-request and module-install exceptions through
                        // statusFlow, which names this label. resetFlow's error blocks use it as
                        // their back label.
                        appendNamedBlock(LABEL_INSTALLATION_STATUS)
                        appendWatch(
                            ProductInstallException::class.java,
                            statusFlow(LABEL_INSTALLATION_STATUS)
                        )
                        appendWatch(
                            InstallerRequestException::class.java,
                            statusFlow(LABEL_INSTALLATION_STATUS)
                        )
                        appendWatch(
                            ObvezaInstallException::class.java,
                            statusFlow(LABEL_INSTALLATION_STATUS)
                        )

                        // Branches on five install states. USER_HAS_ACCESS runs the Bluetooth
                        // wrap-up, InstallCompleteStep, and then ExitAndRunTask with the caller's
                        // Runnable. NOT_INSTALLED_NO_RESET, NOT_INSTALLED_NEXT_RESET and
                        // NO_ACCESS_HOME_EMPTY each build their own resetFlow.
                        // NO_ACCESS_HOME_NOT_EMPTY goes through ResetStep first. No default branch
                        // is set.
                        append(DeviceResetSwitch().apply {
                            addResultBranch(
                                DeviceResetSwitch.InstallState.USER_HAS_ACCESS,
                                SequenceBlock().apply {
                                    append(obvezaErrorFlow())
                                    append(SequenceBlock().apply {
                                        append(InstallCompleteStep())
                                    })
                                    append(ExitAndRunTask(backRunnable))
                                }
                            )

                            addResultBranch(
                                DeviceResetSwitch.InstallState.NOT_INSTALLED_NO_RESET,
                                resetFlow()
                            )

                            addResultBranch(
                                DeviceResetSwitch.InstallState.NOT_INSTALLED_NEXT_RESET,
                                resetFlow()
                            )

                            addResultBranch(
                                DeviceResetSwitch.InstallState.NO_ACCESS_HOME_EMPTY,
                                resetFlow()
                            )

                            addResultBranch(
                                DeviceResetSwitch.InstallState.NO_ACCESS_HOME_NOT_EMPTY,
                                SequenceBlock().apply {
                                    // LABEL_RESET_OR_INVIT precedes ResetStep, and
                                    // BlockViewController names it as its back label. True builds
                                    // a fourth resetFlow. Any other result shows
                                    // BlockViewController, runs bluetoothStateFlow, and ends with
                                    // ExitAndRunTask(backRunnable).
                                    appendNamedBlock(LABEL_RESET_OR_INVIT)
                                    append(ResetStep().apply {
                                        addBranch(
                                            true,
                                            resetFlow()
                                        )
                                        otherwise(
                                            SequenceBlock().apply {
                                                append(BlockViewController().apply {
                                                    backLabel = LABEL_RESET_OR_INVIT
                                                })
                                                append(bluetoothStateFlow())
                                                append(ExitAndRunTask(backRunnable))
                                            })
                                    })
                                }
                            )

                            // This apply has the switch as its receiver, so the
                            // InstallerRequestException handler is attached to DeviceResetSwitch
                            // itself. That is in addition to the sequence-level watch for the same
                            // class above. The handler shows an error with
                            // LABEL_INSTALLATION_STATUS as its back label and names that label
                            // with false.
                            apply {
                                watch(
                                    InstallerRequestException::class.java,
                                    blockFactory.errorWithBackLabel(LABEL_INSTALLATION_STATUS).apply {
                                        appendFlaggedBlock(
                                            LABEL_INSTALLATION_STATUS,
                                            false
                                        )
                                    }
                                )
                            }

                        })

                        appendCheck(ObvezaInstallException::class.java)
                        appendCheck(InstallerRequestException::class.java)
                        appendCheck(ProductInstallException::class.java)
                    })
                }
                // Appended for both values of dashboard, after the status section when that
                // section is present.
                append(CountryCodeTimezoneFlow())
            }

    /**
     * Pairs through bluetoothController. In order: InstallationStepBlock entries for bluetooth and
     * obveza, LABEL_PAIRING, an exception watch, the device list, a default device name, the
     * Bluetooth enable check, the cache-dependent search, and pairing. On ObvezaInstallException
     * the handler runs ResetPairingCachePresenter, shows restartError, and uses Goto to
     * LABEL_TOUCH_STATION with true.
     */
    fun bluetoothPairingFlow(): SequenceBlock =
            SequenceBlock().apply {
                append(InstallationStepBlock("bluetooth"))
                append(InstallationStepBlock("obveza"))
                appendNamedBlock(LABEL_PAIRING)
                
                appendWatch(
                    ObvezaInstallException::class.java,
                    SequenceBlock().apply {
                        append(ResetPairingCachePresenter())
                        append(blockFactory.restartError())
                        append(Goto(LABEL_TOUCH_STATION, true))
                    }
                )
                
                // DeviceSingletonList receives the Bluetooth transport, so this flow's device list
                // is built on bluetoothController.
                append(DeviceSingletonList(bluetoothController))
                // Passes SetupKeys.deviceGivenName with a default name. wacPairingFlow passes a
                // different name for the same key.
                append(
                    SingleParameterCommand(
                        SetupKeys.deviceGivenName,
                        "Example Device"
                    )
                )

                // True adds no step. False uses Goto to LABEL_TOUCH_STATION with false.
                append(BluetoothEnablePresenter().apply {
                    addBranch(
                        true,
                        SimpleExitTask()
                    )

                    addBranch(
                        false,
                        Goto(LABEL_TOUCH_STATION, false)
                    )
                })

                //Note: Check for pairing cache
                append(PairingCacheStatePresenter().apply {
                    // The two branches differ only in the second ObvezaSearch argument, chosen by
                    // the pairing cache state.
                    addBranch(
                        true,
                        SequenceBlock().apply {
                            append(ObvezaSearch(false, true).apply {
                                backLabel = LABEL_TOUCH_STATION
                            })
                        }
                    )
                    addBranch(
                        false,
                        SequenceBlock().apply {
                            append(ObvezaSearch(false, false).apply {
                                backLabel = LABEL_TOUCH_STATION
                            })
                        }
                    )
                })

                // Unlike in wacPairingFlow, this ObvezaPairingStep gets no back label.
                append(ObvezaPairingStep())
                appendCheck(ObvezaInstallException::class.java)
            }

    /**
     * WAC counterpart of bluetoothPairingFlow, using wacController. It has no Bluetooth enable
     * check and no pairing-cache branch, and it runs ObvezaSearch with its default arguments. Its
     * ObvezaInstallException handler shows restartError and then names LABEL_TOUCH_STATION in a
     * flagged block with true, without ResetPairingCachePresenter.
     */
    fun wacPairingFlow(): SequenceBlock =
            SequenceBlock().apply {
                append(InstallationStepBlock("wac"))
                append(InstallationStepBlock("obveza"))
                
                appendNamedBlock(LABEL_PAIRING)
                
                appendWatch(
                    ObvezaInstallException::class.java,
                    SequenceBlock().apply {
                        append(blockFactory.restartError())
                        appendFlaggedBlock(
                            LABEL_TOUCH_STATION,
                            true
                        )
                    }
                )
                
                append(DeviceSingletonList(wacController))
                append(
                    SingleParameterCommand(
                        SetupKeys.deviceGivenName,
                        "Weather Station"
                    )
                )

                // Called with no arguments, where bluetoothPairingFlow passes (false, true) or
                // (false, false).
                append(ObvezaSearch())
                append(ObvezaPairingStep().apply { backLabel = LABEL_TOUCH_STATION })
                appendCheck(ObvezaInstallException::class.java)
            }

    /**
     * Decides whether the station's stored network can be kept. Only OK or REQUIRE_SET_HTTP_FLAG
     * from the connection stage reaches resetOrKeepConfigFlow; other outcomes continue in a
     * wifiScanFlow. Trace: HAS_CONFIGURATION, join OK, check SUCCESS and connection FAIL take the
     * default branch, which runs WifiConnectionStep and then a scan. A join result of ERR_TIMEOUT
     * goes straight to wifiScanFlow without WifiConnectionStep. This flow builds six wifiScanFlow
     * trees, counting the two inside resetOrKeepConfigFlow, and so twelve nested configuration
     * flows.
     */
    fun configurationCheckFlow(): SequenceBlock =
            SequenceBlock().apply {
                // A disconnection shows deviceDisconnectedError and names LABEL_TOUCH_STATION with
                // false, the same handling that obvezaErrorFlow attaches.
                appendWatch(
                    ObvezaInstallException::class.java,
                    SequenceBlock().apply {
                        append(blockFactory.deviceDisconnectedError())
                        appendFlaggedBlock(
                            LABEL_TOUCH_STATION,
                            false
                        )
                    }
                )
                
                // The firmware check runs before the configuration check, inside the disconnect
                // watch (the duplicated-MAC request is the setup flow's, after the device login).
                append(FirmwareChecker())
                
                append(CheckConfigurationSwitch().apply {
                    addResultBranch(
                        CheckConfigurationSwitch.Result.HAS_CONFIGURATION,
                        SequenceBlock().apply {
                            append(WifiJoinSwitch().apply {
                                addBranch(
                                    WifiJoinSwitch.Result.OK,
                                    SequenceBlock().apply {
                                        append(WifiJoinCheckSwitch().apply {
                                            addBranch(
                                                WifiJoinCheckSwitch.Result.SUCCESS,
                                                SequenceBlock().apply {
                                                    append(NetworkConnectionSwitch().apply {
                                                        addResultBranch(
                                                            NetworkConnectionSwitch.Result.OK,
                                                            SequenceBlock().apply {
                                                                append(WifiConnectionStep())
                                                                append(resetOrKeepConfigFlow())
                                                            }
                                                        )

                                                        // Handled like OK, matching wifiConfigurationFlow,
                                                        // where both results add no step.
                                                        addResultBranch(
                                                            NetworkConnectionSwitch.Result.REQUIRE_SET_HTTP_FLAG,
                                                            SequenceBlock().apply {
                                                                append(WifiConnectionStep())
                                                                append(resetOrKeepConfigFlow())
                                                            }
                                                        )

                                                        // Any other connection result still runs
                                                        // WifiConnectionStep before the scan flow.
                                                        defaultBranch = SequenceBlock().apply {
                                                            append(WifiConnectionStep())
                                                            append(wifiScanFlow())
                                                        }
                                                    })
                                                }
                                            )

                                            // Every join-check result other than SUCCESS skips
                                            // WifiConnectionStep and goes to a scan flow.
                                            defaultBranch = wifiScanFlow()
                                        })
                                    }
                                )

                                defaultBranch = wifiScanFlow()
                            })
                        }
                    )

                    addResultBranch(
                        CheckConfigurationSwitch.Result.NO_CONFIGURATION,
                        wifiScanFlow()
                    )
                })

                appendCheck(ObvezaInstallException::class.java)
                
            }

    ////////////////////////////////////////////////////////////
    /// UTILS
    ////////////////////////////////////////////////////////////

    fun statusFlow(returnLabel: String): SequenceBlock =
            SequenceBlock().apply {
                // Shared retry tail. It shows an error whose back label is
                // LABEL_INSTALLATION_STATUS and StatusHelpStep, then names returnLabel with false.
                // resetFlow passes LABEL_STATION_RESET or LABEL_DEVICE_LOGIN, and setupFlow passes
                // LABEL_INSTALLATION_STATUS. Example: statusFlow(LABEL_DEVICE_LOGIN) keeps the
                // back label at LABEL_INSTALLATION_STATUS, while its flagged block points at the
                // login.
                append(blockFactory.errorWithBackLabel(LABEL_INSTALLATION_STATUS))
                append(StatusHelpStep())
                appendFlaggedBlock(
                    returnLabel,
                    false
                )
            }

}
