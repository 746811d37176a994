/*
 * Runs one page of an installation flow where the user enters Wi‑Fi credentials for a scanned or
 * typed network and the device is told to join it. Other pages and the pager drive it through
 * onSubStateChanged codes. Codes 1, 81, 100 and 101 set the chosen BSSID and pick a layout state:
 * 0 shows the password only, 1 the SSID only, 2 both. Code 80 submits and code 20000 resets on
 * resume. Submitting in state 1 sends a probe for the typed SSID over the Obveza bridge, and the
 * probe's listener either returns to the network list or reopens this page with sub-state 81. Any
 * other state calls joinWifi, which fills the shared wifiConfig in InstallationStorage and shows
 * the processing page before starting the join.
 */
package com.dordatix.dordatix.nslibrary.generic.install.fragments;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.dordatix.libraries.base_gui.helpers.Alert;
import com.dordatix.libraries.base_gui.views.DordatixEditText;
import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;
import com.dordatix.libraries.base_install.install.types.WifiNetworkInfo;
import com.dordatix.libraries.base_install_obveza.ObvezaBridgeFacade;
import com.dordatix.libraries.base_install_obveza.types.ObvezaEtape;
import com.dordatix.libraries.base_install_obveza.types.ObvezaSequence;
import com.dordatix.libraries.base_install_obveza.types.WifiConfigurationSelectedWiFi;
import com.dordatix.libraries.module_install.base.InstallFragmentTypes;
import com.dordatix.libraries.module_install.base.NAInstallFragmentGenericBase;
import com.dordatix.libraries.module_install.install.storage.InstallationStorage;
import com.dordatix.library.utils.UtilsKeyboard;
import com.dordatix.library.utils.UtilsString;
import com.dordatix.library.utils.log.log.log;
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.nslibrary.generic.install.InstObvezaCtrlBase;
import com.dordatix.dordatix.nslibrary.generic.install.InstObvezaCtrlBase$18;
import com.dordatix.dordatix.nslibrary.generic.install.InstallActivityBase;
import com.dordatix.dordatix.nslibrary.generic.install.fragments.helpers.WifiKeys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BTInstallFragmentWifiListPwdBase extends NAInstallFragmentGenericBase
{
  private TableRow passwordRow;
  private TableRow ssidRow;
  EditText passwordEditText;
  private ProgressBar progressBar;
  private TextView titleText;
  CheckBox showPasswordCheckBox;
  Spinner securitySpinner;
  private View securityRow;

  /**
   * BSSID that later lookups and joinWifi act on; the value "keyUpdateViewNoSelectedBSSID" makes
   * joinWifi read everything from the form when manual setup is enabled.
   */
  private String selectedBssid;
  /**
   * Stays -1 until the first setState. Submit code 80 reads it to choose between probing (state 1)
   * and joining (any other value).
   */
  private int state = -1;

  /**
   * Set by submit code 80 so repeated submits are ignored. It is cleared by an empty-SSID probe
   * attempt, by each of the three probe outcomes, and at the start of joinWifi.
   */
  private boolean inProgress = false;
  private DordatixEditText ssidEditText;

  private void setSelectedBssid(String paramString)
  {
    StringBuilder localStringBuilder = new StringBuilder().append(this.selectedBssid).append(" ---> ").append(paramString);
    this.selectedBssid = paramString;
  }

  /**
   * Stores the new state at once on the calling thread but updates views later on the UI thread.
   * The runnable reads the field when it runs, so two quick calls can both show the later layout.
   * getActivity() must be non-null here.
   */
  private void setState(int state)
  {
    StringBuilder localStringBuilder = new StringBuilder().append(this.state).append(" ---> ").append(state);
    this.state = state;
    getActivity().runOnUiThread(new Runnable() {
      @Override
      public final void run() {
        // Each layout change clears the password, so a key typed for one network is not carried
        // over to another.
        BTInstallFragmentWifiListPwdBase.this.passwordEditText.setText(null);
        switch (BTInstallFragmentWifiListPwdBase.this.state)
        {
        case 0:
          if (BTInstallFragmentWifiListPwdBase.this.titleText != null)
          {
            titleText.setText(BTInstallFragmentWifiListPwdBase.this.getHintText());
          }
          // Known network: only the password row is shown, with the hint as title.
          BTInstallFragmentWifiListPwdBase.this.ssidRow.setVisibility(View.GONE);
          BTInstallFragmentWifiListPwdBase.this.passwordRow.setVisibility(View.VISIBLE);
          BTInstallFragmentWifiListPwdBase.this.progressBar.setVisibility(View.GONE);
          break;
        case 1:
          if (BTInstallFragmentWifiListPwdBase.this.titleText != null)
          {
            titleText.setText(BTInstallFragmentWifiListPwdBase.this.getErrorText());
          }

          // Network still to be probed: only the SSID row is shown, titled with the error text.
          BTInstallFragmentWifiListPwdBase.this.ssidRow.setVisibility(View.VISIBLE);
          BTInstallFragmentWifiListPwdBase.this.passwordRow.setVisibility(View.GONE);
          BTInstallFragmentWifiListPwdBase.this.progressBar.setVisibility(View.GONE);
          break;
        case 2:
          if (BTInstallFragmentWifiListPwdBase.this.titleText != null)
          {
            titleText.setText(BTInstallFragmentWifiListPwdBase.this.getErrorText());
          }

          // No stored network, or manual setup: both SSID and password rows are shown.
          BTInstallFragmentWifiListPwdBase.this.ssidRow.setVisibility(View.VISIBLE);
          BTInstallFragmentWifiListPwdBase.this.passwordRow.setVisibility(View.VISIBLE);
          BTInstallFragmentWifiListPwdBase.this.progressBar.setVisibility(View.GONE);
          break;
        default:
          break;
        }

        // After the views change, sub-state 19999 moves the keyboard to whichever row is now
        // visible.
        BTInstallFragmentWifiListPwdBase.this.onSubStateChanged(19999, null);
      }
    });
  }

  public final void setInProgress(boolean paramBoolean)
  {
    log.obtain().name("inProgress").value(Boolean.valueOf(this.inProgress)).text(" ---> ").value(Boolean.valueOf(paramBoolean)).print();
    this.inProgress = paramBoolean;
  }

  @Override
  public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    // The rows, fields, title and progress bar found here are used later by setState and
    // onSubStateChanged. Among them, only titleText and the checkbox are null-checked before use.
    View view = paramLayoutInflater.inflate(2130903141, paramViewGroup, false);
    this.ssidRow = ((TableRow)view.findViewById(2131689794));
    this.passwordRow = ((TableRow)view.findViewById(2131689796));
    this.passwordEditText = ((EditText)view.findViewById(2131689798));
    this.ssidEditText = ((DordatixEditText)view.findViewById(2131689795));
    this.titleText = ((TextView)view.findViewById(2131689793));
    this.progressBar = ((ProgressBar)view.findViewById(2131689800));
    this.showPasswordCheckBox = ((CheckBox)view.findViewById(2131689799));
    this.ssidEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public final boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent) {
        switch (paramInt)
        {
        // Submitting the SSID from the keyboard probes for that network.
        case EditorInfo.IME_ACTION_SEARCH:
          BTInstallFragmentWifiListPwdBase.this.sendWifiProbe();
          break;
        }
        // Returning false leaves the action unconsumed, so the view's default handling still runs
        // after the probe or join starts.
        return false;
      }
    });
    this.passwordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public final boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent) {
        switch (paramInt)
        {
        // Submitting the password joins directly.
        case EditorInfo.IME_ACTION_DONE:
          BTInstallFragmentWifiListPwdBase.this.joinWifi();
          break;
        }
        return false;
      }
    });
    if (this.showPasswordCheckBox != null)
    {
      this.showPasswordCheckBox.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View paramView) {
          // The caret position is saved and restored around the transformation switch so the
          // cursor stays where the user left it.
          int i = BTInstallFragmentWifiListPwdBase.this.passwordEditText.getSelectionStart();

          if (BTInstallFragmentWifiListPwdBase.this.showPasswordCheckBox.isChecked())
            BTInstallFragmentWifiListPwdBase.this.passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
          else {
            BTInstallFragmentWifiListPwdBase.this.passwordEditText.setTransformationMethod(new PasswordTransformationMethod());
          }

          BTInstallFragmentWifiListPwdBase.this.passwordEditText.setSelection(i);
        }
      });
    }
    // Security selection is set up only when a spinner is found. The row, its labels and its
    // listeners below all depend on that.
    this.securitySpinner = ((Spinner)view.findViewById(0));

    if (this.securitySpinner != null)
    {
      this.securityRow = view.findViewById(0);
      // A tap anywhere in the row opens the spinner's drop-down.
      this.securityRow.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View paramView) {
          BTInstallFragmentWifiListPwdBase.this.securitySpinner.performClick();
        }
      });
      final List localList = new ArrayList();
      // The labels are padded with spaces. The equality checks below and in joinWifi use the same
      // padded strings, so they must be changed together.
      localList.add("WPA        ");
      localList.add("WEP        ");
      localList.add("None       ");
      ArrayAdapter localArrayAdapter = new ArrayAdapter(getActivity(), 17367048, localList);
      localArrayAdapter.setDropDownViewResource(17367049);
      this.securitySpinner.setAdapter(localArrayAdapter);
      this.securitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public final void onItemSelected(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
          // Choosing None hides the password field but keeps its space (INVISIBLE). joinWifi still
          // reads whatever text it holds.
          if (((String)localList.get(paramInt)).equals("None       "))
            BTInstallFragmentWifiListPwdBase.this.passwordEditText.setVisibility(View.INVISIBLE);
          else
            BTInstallFragmentWifiListPwdBase.this.passwordEditText.setVisibility(View.VISIBLE);
        }

        @Override
        public final void onNothingSelected(AdapterView<?> paramAdapterView)
        {
        }
      });
    }

    return view;
  }

  /**
   * Title shown in state 0, when only the password is asked for.
   */
  public abstract String getHintText();

  /**
   * Title shown in states 1 and 2.
   */
  public abstract String getErrorText();

  /** The pager's tasks for this page (80: submit, 20000: reset) are its sub-states. */
  @Override
  public final void updateFsmState(int state, Object param)
  {
    onSubStateChanged(state, param);
  }

  @Override
  public final void onSubStateChanged(int sub_state, Object param)
  {
    StringBuilder localStringBuilder = new StringBuilder("sub_state:").append(sub_state).append(" ,param:").append(param);

    // Codes 1, 81, 100 and 101 carry a BSSID in param. That param must be non-null because its
    // string form is stored.
    switch (sub_state)
    {
    case 0:
      break;
    case 1:
      setSelectedBssid(param.toString());
      setState(0);
      break;
    case 101:
      setSelectedBssid(param.toString());
      setState(1);
      break;
    case 80:
      // Example: two quick submits. The first sets inProgress and runs; the second sees the flag
      // and does nothing until a probe outcome or joinWifi clears it.
      if (!this.inProgress)
      {
        setInProgress(true);
        // State 1 has only the SSID row, so it probes. States 0, 2 and -1 go straight to joining.
        if (this.state == 1)
          sendWifiProbe();
        else {
          joinWifi();
        }
      }
      break;
    case 81:
      setSelectedBssid(param.toString());
      // Sent after a successful probe. If storage holds a network for the BSSID, its SSID fills
      // the field and only the password is asked for; otherwise both rows show.
      WifiNetworkInfo wifiNetworkObj = InstallationStorage.getInstance().getWifiNetwork(this.selectedBssid);
      if (wifiNetworkObj != null)
      {
        this.ssidEditText.setText(wifiNetworkObj.ssid);
        setState(0);
      }
      else
      {
        setState(2);
      }
      break;
    case 100:
      setSelectedBssid(param.toString());

      // With manual setup the security row appears and both rows show. Without it, the call is
      // forwarded as 101, which shows only the SSID row.
      if (NABaseApp.getInstallConfig().isManualWifiSetupEnabled())
      {
        if (this.securityRow != null)
        {
          this.securityRow.setVisibility(View.VISIBLE);
        }
        setState(2);
      }
      else
      {
        // without manual setup support, continue as sub state 101
        onSubStateChanged(101, param);
      }
      break;
    case 20000:
      // Reset: hide the keyboard from the password field, clear the password, then hide the
      // keyboard again through 19998. Unlike 19998, this step needs an attached activity.
      InputMethodManager localInputMethodManager = (InputMethodManager)getActivity().getSystemService("input_method");
      localInputMethodManager.hideSoftInputFromWindow(this.passwordEditText.getWindowToken(), 0);
      this.passwordEditText.setText(null);
      onSubStateChanged(19998, null);
      break;
    case 19998:
      // Guarded because this code can be reached while the fragment has no activity.
      if (getActivity() != null)
      {
        UtilsKeyboard.hideKeyboard(getActivity());
      }
      break;
    case 19999:
      if (getActivity() != null)
      {
        if (this.ssidEditText.getText() != null)
        {
          this.ssidEditText.getText().toString();
        }
        // When both rows show, as in state 2, the SSID row takes the keyboard. Focus is cleared
        // first, then the keyboard is shown for that field.
        if (this.ssidRow.getVisibility() == View.VISIBLE)
        {
          this.ssidEditText.clearFocus();
          UtilsKeyboard.showKeyboard(getActivity(), this.ssidEditText);
        }
        else if (this.passwordRow.getVisibility() == View.VISIBLE)
        {
          this.passwordEditText.clearFocus();
          UtilsKeyboard.showKeyboard(getActivity(), this.passwordEditText);
        }
      }
      break;
    default:
      break;
    }
  }

  final void sendWifiProbe()
  {
    // An empty SSID marks the field with an error and releases inProgress without sending
    // anything.
    String str = this.ssidEditText.getText().toString();

    if ((str == null) || (str.isEmpty()))
    {
      DordatixEditText localDordatixEditText = this.ssidEditText;
      // The error appears as a compound drawable with an empty message and is cleared in the other
      // branch.
      localDordatixEditText.errorAsCompoundDrawable = true;
      localDordatixEditText.setError("");

      setInProgress(false);
    }
    else {
      DordatixEditText localDordatixEditText = this.ssidEditText;
      localDordatixEditText.errorAsCompoundDrawable = false;
      localDordatixEditText.setError(null);
      // The progress bar stays visible until a later setState hides it. None of the three listener
      // methods hides it directly.
      this.progressBar.setVisibility(View.VISIBLE);

      InstObvezaCtrlBase localInstObvezaCtrlBase = InstObvezaCtrlBase.getInstance();
      InstallActivityBase localInstallActivityBase = (InstallActivityBase)getActivity();
      InstObvezaCtrlBase.WifiProbReponseListener localListener = new InstObvezaCtrlBase.WifiProbReponseListener() {
        @Override
        public final void onNetworkNotFound() {
          // Not found: an optional alert is shown, then the page returns to the network list.
          if (InstallationStorage.getInstance().shouldAlertMissingWifi())
          {
            Alert localAlert = new Alert((DordatixGenericActivity)BTInstallFragmentWifiListPwdBase.this.getActivity());
            localAlert.message = NABaseApp.getInstallTexts().getWifiNotFoundMessage();
            localAlert.show();
          }
          ((InstallActivityBase)BTInstallFragmentWifiListPwdBase.this.getActivity()).getFragmentController()
                  .showFragment(InstallFragmentTypes.FRAGMENT_INSTALL_WIFI_LIST.value.intValue());
          BTInstallFragmentWifiListPwdBase.this.setInProgress(false);
        }

        @Override
        public final void onProbeFailed() {
          // Probe error: an alert is shown and the page stays in place so the user can retry.
          Alert localAlert = new Alert((DordatixGenericActivity)BTInstallFragmentWifiListPwdBase.this.getActivity());
          localAlert.message = NABaseApp.getInstallTexts().getWifiProbeErrorMessage();
          localAlert.show();
          BTInstallFragmentWifiListPwdBase.this.setInProgress(false);
        }

        @Override
        public final void onNetworkFound(final String bssid) {
          ((InstallActivityBase)BTInstallFragmentWifiListPwdBase.this.getActivity()).getFragmentController()
                  .showFragmentThen(InstallFragmentTypes.FRAGMENT_INSTALL_WIFI_LIST_PWD.value.intValue(), new Runnable() {
            @Override
            public void run() {
              ((InstallActivityBase)BTInstallFragmentWifiListPwdBase.this.getActivity()).getFragmentController().sendSubState(81, bssid);
            }
          });
          BTInstallFragmentWifiListPwdBase.this.setInProgress(false);
        }
      };
      ObvezaBridgeFacade localObvezaBridgeFacade = localInstallActivityBase.getObvezaBridge();
      // The listener reaches the bridge only through this callback object, built with the
      // controller and the activity.
      InstObvezaCtrlBase$18 localCallback = new InstObvezaCtrlBase$18(localInstObvezaCtrlBase, localInstallActivityBase, localListener);
      // The SSID is sent as the bytes from InstallationStorage.encodeSsid under the selected-WiFi
      // ssid key, as a one-step probe sequence.
      byte[] ssidBytes = InstallationStorage.encodeSsid(str);
      HashMap params = new HashMap();
      params.put(WifiConfigurationSelectedWiFi.ssid, ssidBytes);
      localObvezaBridgeFacade.obveza.ObvezaSendWrapper(ObvezaSequence.SEQUENCE_NETW_WIFI_PROB, 0,
              new ObvezaEtape[]{ObvezaEtape.NETW_WIFI_PROB_ETAP_WIFI_PROB}, 1, params, localCallback);
    }

  }

  final void joinWifi()
  {
    // inProgress is released at the start, because the join continues on the processing page
    // instead of waiting here.
    setInProgress(false);

    InputMethodManager localInputMethodManager = (InputMethodManager)NABaseApp.getContext().getSystemService("input_method");
    localInputMethodManager.hideSoftInputFromWindow(this.passwordEditText.getWindowToken(), 0);

    StringBuilder localStringBuilder = new StringBuilder("selectedBSSID:'").append(this.selectedBssid).append("'");

    String selectedSsid;
    Integer securityMode;
    String password;
    Integer pwdLength;
    Integer ssidLength;
    WifiNetworkInfo wifiNetworkObj;
    String strPowerSavingMode;

    // Manual path: taken only when manual setup is enabled and the BSSID is the marker. SSID,
    // security and password all come from the form, and no stored network is used.
    if (NABaseApp.getInstallConfig().isManualWifiSetupEnabled() && "keyUpdateViewNoSelectedBSSID".equals(this.selectedBssid))
    {
      String strPassword = this.passwordEditText.getText().toString();
      selectedSsid = this.ssidEditText.getText().toString();
      String securityModeFromSpinner = this.securitySpinner.getSelectedItem().toString();
      securityMode = WifiKeys.getSecurityMode(securityModeFromSpinner);
      if (strPassword != null)
      {
        // WifiKeys.formatKey gets a WEP flag that is true only for the WEP label; the WPA and None
        // labels both pass false.
        password = WifiKeys.formatKey("WEP        ".equals(securityModeFromSpinner), strPassword);
      }
      else
      {
        password = "";
      }
      // The length counts the formatted key, which can differ from what was typed.
      pwdLength = password != null ? password.length() : 0;
      InstallationStorage.getInstance();
      ssidLength = InstallationStorage.getSsidLength(selectedSsid);
      // Power saving is chosen per SSID: disabled SSIDs send WIFI_POWER_NO_SAVING, all others the
      // default save mode.
      strPowerSavingMode = InstallationStorage.getInstance().isPowerSavingDisabled(selectedSsid) ? "WIFI_POWER_NO_SAVING" : "WIFI_POWER_DEFAULT_SAVE_MODE";
      wifiNetworkObj = null;
    }
    else
    {
      // Scanned path: the SSID and security come from the stored network for this BSSID, and its
      // wep field selects WEP key formatting. A BSSID absent from storage uses the typed SSID.
      wifiNetworkObj = InstallationStorage.getInstance().getWifiNetwork(this.selectedBssid);
      String strPassword = this.passwordEditText.getText().toString();
      password = WifiKeys.formatKey(wifiNetworkObj != null && wifiNetworkObj.wep != null, strPassword);
      pwdLength = password != null ? password.length() : 0;
      selectedSsid = wifiNetworkObj != null ? wifiNetworkObj.ssid : this.ssidEditText.getText().toString();
      InstallationStorage.getInstance();
      ssidLength = InstallationStorage.getSsidLength(selectedSsid);
      // With no stored network, security is inferred from the password: an empty one gives the
      // None mode, anything else the WPA mode, so "abc" selects WPA.
      if (wifiNetworkObj != null)
        securityMode = wifiNetworkObj.securityMode;
      else
        securityMode = WifiKeys.getSecurityMode(strPassword.isEmpty() ? "None       " : "WPA        ");
      strPowerSavingMode = InstallationStorage.getInstance().isPowerSavingDisabled(selectedSsid) ? "WIFI_POWER_NO_SAVING" : "WIFI_POWER_DEFAULT_SAVE_MODE";
    }
    StringBuilder sb = new StringBuilder("selectedBSSID:").append(this.selectedBssid)
            .append(" ,wifiNetworkObj:").append(wifiNetworkObj != null)
            .append(", SSID:").append(selectedSsid).append("( len:").append(ssidLength).append(" ) , pwd:").append(password)
            .append("( len:").append(pwdLength).append(" ) , secMode:").append(securityMode).append(" ,powerSavingMode:")
            .append(strPowerSavingMode);
    // The shared wifiConfig receives the same values that are passed to startWifiJoin below.
    InstallationStorage.getInstance().wifiConfig.ssid = selectedSsid;
    InstallationStorage.getInstance().wifiConfig.setSsidLength(ssidLength);
    InstallationStorage.getInstance().wifiConfig.password = password;
    InstallationStorage.getInstance().wifiConfig.setPasswordLength(pwdLength);
    InstallationStorage.getInstance().wifiConfig.setSecurityMode(securityMode);
    InstallationStorage.getInstance().wifiConfig.powerSavingMode = strPowerSavingMode;
    final InstallActivityBase localInstallActivityBase = (InstallActivityBase)getActivity();
    // The locals are copied into finals so the runnable can capture them.
    final String joinSsid = selectedSsid;
    final Integer joinSsidLength = ssidLength;
    final Integer joinSecurityMode = securityMode;
    final String joinPassword = password;
    final Integer joinPwdLength = pwdLength;
    final String joinPowerSavingMode = strPowerSavingMode;
    // The join starts only after the processing page is shown.
    localInstallActivityBase.getFragmentController().showFragmentThen(InstallFragmentTypes.FRAGMENT_INSTALL_PROCESSING_WIFI_JOIN.value.intValue(), new Runnable() {
      @Override
      public void run() {
        InstObvezaCtrlBase.getInstance().startWifiJoin(localInstallActivityBase, 3, joinSsid, joinSsidLength, joinSecurityMode,
                joinPassword, joinPwdLength, joinPowerSavingMode, 1);
      }
    });
  }

  @Override
  public final void onResume()
  {
    // Every resume resets the page: the keyboard is hidden and the password cleared.
    onSubStateChanged(20000, null);

    if (this.showPasswordCheckBox != null)
    {
      int localObject = this.showPasswordCheckBox.getVisibility();
      // 0 is View.VISIBLE. A visible checkbox is unchecked, matching the masked password set
      // below.
      if (localObject == 0)
      {
        this.showPasswordCheckBox.setChecked(false);
      }
    }

    if (this.passwordEditText != null)
    {
      int localObject = this.passwordEditText.getVisibility();
      if (localObject == 0)
      {
        this.passwordEditText.setTransformationMethod(new PasswordTransformationMethod());
      }
    }
  }
}
