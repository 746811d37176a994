package com.dordatix.android.kit.weather.install.addproduct;

import android.content.Context;

import com.dordatix.android.kit.weather.WeatherLegacyApi;
import com.dordatix.android.kit.weather.install.addproduct._1_insertbattery.InsertBattery;
import com.dordatix.android.kit.weather.install.addproduct._2_approachmodule.ApproachModule;
import com.dordatix.android.kit.weather.install.addproduct._3_searchmodule.SearchModule;
import com.dordatix.android.kit.weather.install.addproduct._4_checkmoduletype.IsModuleTypeValid;
import com.dordatix.android.kit.weather.install.addproduct._4_installfailed.InstallModuleFailed;
import com.dordatix.android.kit.weather.install.addproduct._4_modulename.EnterModuleName;
import com.dordatix.android.kit.weather.install.addproduct._4_modulnotfound.ModuleNotFound;
import com.dordatix.android.kit.weather.install.addproduct.associatemodule.AssociateModule;
import com.dordatix.android.kit.weather.install.addproduct.bluetoothsuccess.BluetoothSuccess;
import com.dordatix.android.kit.weather.install.addproduct.error.ErrorFactory;
import com.dordatix.android.kit.weather.install.addproduct.finished.AddProductFinished;
import com.dordatix.android.kit.weather.install.hardware.islegacyapi.IsLegacyApi;
import com.dordatix.installer.obveza.android.block.ObvezaBtClose;
import com.dordatix.installer.obveza.android.block.coupling.ObvezaCouplingAccept;
import com.dordatix.installer.obveza.android.block.coupling.ObvezaCouplingGet;
import com.dordatix.installer.obveza.android.block.coupling.ObvezaCouplingStop;
import com.dordatix.installer.obveza.android.interruption.exception.ObvezaInstallException;
import com.dordatix.installer.obveza.android.interruption.exception.ObvezaModuleInstallException;
import com.dordatix.installer.request.android.interruption.exception.InstallerRequestException;
import com.dordatix.workflow.Workflow;
import com.dordatix.workflow.labels.GoToBlock;

/**
 * Builds the add-module install workflows. Error screens come from an ErrorFactory made with the
 * given context.
 */
public class AddProductWorkflowFactory {

  WeatherLegacyApi weatherApi;
  private ErrorFactory errorFactory;

  public AddProductWorkflowFactory(Context context, WeatherLegacyApi weatherApi) {
    this.weatherApi = weatherApi;
    errorFactory = new ErrorFactory(context);
  }

  public static Workflow bluetoothSuccessFlow() {
    return new Workflow().addBlock(new BluetoothSuccess());
  }

  /**
   * Closes the Bluetooth link and drops both obveza exception watches, so later failures no longer
   * reach their handlers.
   */
  public static Workflow btErrorFlow() {
    return new Workflow()
        .addBlock(new ObvezaBtClose())
        .addUnWatch(ObvezaModuleInstallException.class)
        .addUnWatch(ObvezaInstallException.class);
  }

  /**
   * productType goes to every block. The controllers use it only to pick illustrations: 0 outdoor,
   * 1 indoor, 2 anemo, 3 pluvio, and any other value outdoor.
   */
  final Workflow addProductFlow(final int productType) {
    // A request or module-install exception shows InstallModuleFailed, then jumps to
    // LABEL_ADD_PRODUCT_INTRO. Both watches are removed at the end, so they cover only these
    // steps. Each block's title is the label of the step before it. Coupling is stopped on every
    // path that leaves ObvezaCouplingGet: after accepting, before the error flow for an
    // unsupported type, and on NOT_FOUND. Association and naming run only when IsLegacyApi is
    // true; otherwise the flow goes straight to AddProductFinished. Failure paths go back to the
    // intro label.
    return new Workflow()

        .addWatch(InstallerRequestException.class,
            new Workflow()
                .addBlock(new InstallModuleFailed(productType))
                .addGoTo("LABEL_ADD_PRODUCT_INTRO", false))

        .addWatch(ObvezaModuleInstallException.class,
            new Workflow()
                .addBlock(new InstallModuleFailed(productType))
                .addGoTo("LABEL_ADD_PRODUCT_INTRO", false))

        .addLabel("LABEL_INSERT_BATTERY")
        .addBlock(new InsertBattery(productType).setTitle("LABEL_ADD_PRODUCT_INTRO"))

        .addLabel("LABEL_APPROACH_MODULE")
        .addBlock(new ApproachModule(productType).setTitle("LABEL_INSERT_BATTERY"))

        .addBlock(new SearchModule(productType).setTitle("LABEL_APPROACH_MODULE"))

        .addBlock(new ObvezaCouplingGet()

                .addBranch(ObvezaCouplingGet.Case.FOUND, new Workflow()

                    // Check module type is supported
                    .addBlock(new IsModuleTypeValid(productType)

                        .setTrueBranch(new Workflow()

                            .addBlock(new ObvezaCouplingAccept())
                            .addBlock(new ObvezaCouplingStop())

                            // Associate Module
                            .addBlock(new IsLegacyApi()
                                .setTrueBranch(new Workflow().addBlock(new AssociateModule(weatherApi)).addBlock(new EnterModuleName(weatherApi, productType)))
                                .setFalseBranch(new Workflow())
                            )

                            .addBlock(new AddProductFinished(productType))
                        )
                        .setFalseBranch(new Workflow()
                            .addBlock(new ObvezaCouplingStop())
                            .addBlock(errorFactory.createErrorWorkflow(productType, "LABEL_ADD_PRODUCT_INTRO"))
                            .addGoTo("LABEL_ADD_PRODUCT_INTRO", false)
                        )
                    )
                )

                .addBranch(ObvezaCouplingGet.Case.NOT_FOUND, new Workflow()
                    .addBlock(new ObvezaCouplingStop())
                    .addBlock(new ModuleNotFound(productType))
                    .addBlock(new GoToBlock("LABEL_ADD_PRODUCT_INTRO", false))
                )

        )

        .addUnWatch(ObvezaModuleInstallException.class)
        .addUnWatch(InstallerRequestException.class);
  }
}
