/*
 * Draws the control layer over a weather map: a place search field, a settings button that expands
 * a panel of measure buttons (temperature, rain, wind), and share, location and preferences
 * buttons. onAttachedToWindow binds the child views, connects a location API client, sets up
 * Places autocomplete and attaches the listeners, and onDetachedFromWindow disconnects the client.
 * The selected measure lives in selectedMeasureId as the view id of one measure FAB, and
 * updateMeasureButtons mirrors it into their pressed state. Picking a different measure writes the
 * new PublicMeasureType into the WeatherMapView's preferences, data lists, interactor and map,
 * then refreshes at once or marks a pending refresh. setWeatherMapView must be called before any
 * listener fires, because the listeners use weatherMapView directly.
 */
package com.dordatix.dordatix.v2.wmap.foreground.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dordatix.libraries.base_gui.R;
import com.dordatix.libraries.base_gui.widgets.NAGenericFragmentV2;
import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.utils.CutoutUtils;
import com.dordatix.dordatix.v2.components.WSComponentMgr;
import com.dordatix.dordatix.v2.dashboard.fragments.WSDashboardFragment;
import com.dordatix.dordatix.v2.tracking.Tracker;
import com.dordatix.dordatix.v2.wmap.background.PlaceAutocompleteAdapter;
import com.dordatix.dordatix.v2.wmap.background.PublicDataMap;
import com.dordatix.dordatix.v2.wmap.background.PublicMeasureType;
import com.dordatix.dordatix.v2.wmap.foreground.fragments.WmapFragmentSettings;
import com.wnafee.vector.compat.VectorDrawable;

import java.util.Arrays;
import java.util.List;

public class WeatherMapControlsView extends RelativeLayout {

    /**
     * Search field whose adapter and item click listener are set on attach; speech results are
     * also written into it by setSpeechResult.
     */
    @BindView(R.id.autocompleteView)
    AutoCompleteTextView mAutocompleteView;

    @BindView(R.id.fab_settings)
    FloatingActionButton fabSettings;
    /**
     * Temperature measure FAB. Its id is the default selectedMeasureId, and the expand and
     * collapse animations hang their end actions on its slide.
     */
    @BindView(R.id.fab_team)
    FloatingActionButton fabTeperature;
    @BindView(R.id.fab_rain)
    FloatingActionButton fabRain;
    @BindView(R.id.fab_wind)
    FloatingActionButton fabWind;
    @BindView(R.id.fab_share)
    FloatingActionButton fabShare;
    @BindView(R.id.fab_location)
    FloatingActionButton fabLocation;
    @BindView(R.id.fab_preferences)
    FloatingActionButton fabPreferences;

    /**
     * Text labels for the three measures. They slide up from the bottom of smallButtonsBackground
     * and share measureClickListener.
     */
    @BindView(R.id.button_team)
    Button buttonTemperature;
    @BindView(R.id.button_rain)
    Button buttonRain;
    @BindView(R.id.button_wind)
    Button buttonWind;

    /**
     * The visibility of this panel is the expanded/collapsed state: fabSettings and
     * collapseSmallButtons treat INVISIBLE as collapsed and VISIBLE as expanded.
     */
    @BindView(R.id.small_buttons_layout)
    View smallButtonsLayout;
    @BindView(R.id.small_buttons_background)
    RelativeLayout smallButtonsBackground;
    @BindView(R.id.showDrawerView)
    ImageView showDrawerView;
    @BindView(R.id.speechView)
    View speechView;
    @BindView(R.id.pb_clickable)
    ProgressBar progressBar;

    /**
     * Display states of the location FAB; setLocationButtonState maps each constant to one icon.
     */
    public enum LocationButtonState {
        eLocationDisabled("Location Disabled"),
        eLocationEnabled("Location Enabled"),
        eLocationEnabledUserInCenter("Location Enabled and User is in Center");

        private final String description;

        LocationButtonState(String description) {
            this.description = description;
        }
    }

    /**
     * Map view driven by these controls, set through setWeatherMapView. The listeners read and
     * write its handler, preferencesManager, dataListManager, interactor, googleMap and refresh
     * flags directly.
     */
    WeatherMapView weatherMapView;
    /**
     * Created lazily by the first showSettings call, then kept after hideSettings removes it so
     * the same instance can be added again.
     */
    WmapFragmentSettings settingsFragment;

    // autocomplete google places
    PlacesClient placesClient;
    /**
     * Built and connected on each attach and disconnected on detach; getmGoogleApiClient exposes
     * it to other code.
     */
    protected GoogleApiClient googleApiClient;
    /**
     * Supplies predictions for the search field; it is given the same session token as the fetch
     * requests, so predictions and place details share one autocomplete session.
     */
    PlaceAutocompleteAdapter placeAdapter;

    final int defaultDelay = 100;

    /**
     * Set true by showSettings and false by hideSettings, whether or not a fragment transaction
     * actually ran.
     */
    public boolean settingsOpen = false;
    /**
     * Changes when an expand or collapse starts, not when its animation ends.
     */
    public boolean smallButtonsExpanded = false;
    /**
     * Both drawer flags come from setDrawerState. They are read in onAttachedToWindow to choose
     * the drawer button's behaviour and passed to the settings fragment when it is created.
     */
    private boolean isDrawerOpen = false;
    private boolean isDrawerLocked = false;
    /**
     * View id of the selected measure FAB (fab_team, fab_rain or fab_wind). It is zero until the
     * first attach, and updateMeasureButtons matches no case for zero.
     */
    private int selectedMeasureId;
    private LocationButtonState locationState = LocationButtonState.eLocationDisabled;

    public WeatherMapControlsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCutout(context);
    }

    public WeatherMapControlsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCutout(context);
    }

    /**
     * Called from both constructors, so it runs before the child views are bound; the cutout
     * adjustment uses the application context and this view.
     */
    private void initCutout(Context context) {
        ((WSComponentMgr)WSApplication.getApp().components()).getDashScope();
        CutoutUtils.adjustViewForCutout(context.getApplicationContext(), this, false);
    }

    @Override
    protected void onAttachedToWindow() {
        // This setup runs on every attach, so a detach and reattach builds a new API client,
        // Places client, session token and adapter and sets the listeners again.
        super.onAttachedToWindow();

        // init view binding
        ButterKnife.bind(this);

        // init google api client for location services
        googleApiClient = new GoogleApiClient.Builder(getContext())
                .addApi(LocationServices.API)
                .build();
        if (googleApiClient != null) {
            // connect() returns at once and the connection completes in the background;
            // onDetachedFromWindow disconnects only if it is connected by then.
            googleApiClient.connect();
        }

        // The Places SDK takes the manifest's API key once per process, as the weathermap's presenter does
        if (!Places.isInitialized()) {
            try {
                // Reads the API key from this app's own manifest meta-data under the standard geo
                // API key name.
                Bundle metaData = getContext().getPackageManager().getApplicationInfo(getContext().getPackageName(), PackageManager.GET_META_DATA).metaData;
                Places.initializeWithNewPlacesApiEnabled(getContext(), metaData.getString("com.google.android.geo.API_KEY"));
            } catch (PackageManager.NameNotFoundException e) {
                // The name lookup is for this app's own package; if it fails, the error is
                // rethrown unchecked and the attach fails instead of going on without Places.
                throw new IllegalStateException(e);
            }
        }
        // create places client instance
        placesClient = Places.createClient(getContext());
        // Create a new token for the autocomplete session.
        final AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();
        // place fields to fetch
        final List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.DISPLAY_NAME, Place.Field.TYPES, Place.Field.LOCATION);

        // Register a listener that receives callbacks when a suggestion has been selected
        mAutocompleteView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The click position indexes the adapter's current predictions, and only the place
                // id is taken from the chosen one.
                final com.google.android.libraries.places.api.model.AutocompletePrediction item = placeAdapter.getPrediction(i);
                final String placeId = item.getPlaceId();

                FetchPlaceRequest placeRequest = FetchPlaceRequest.builder(placeId, placeFields)
                        .setSessionToken(token)
                        .build();

                // The fetch is asynchronous. On success the keyboard is hidden and the map is
                // centred on the place's LOCATION field, which is one of the requested fields. On
                // failure the error is only logged and the map does not move.
                placesClient.fetchPlace(placeRequest).addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                    @Override
                    public void onSuccess(FetchPlaceResponse fetchPlaceResponse) {
                        Place place = fetchPlaceResponse.getPlace();
                        hideKeyboard();
                        weatherMapView.centerOnLocation(place.getLocation());

                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // The log tag is the WeatherMapView class name, not this class.
                        Log.e(WeatherMapView.class.getSimpleName(), "Place not found: " + e.getMessage());
                    }
                });
            }
        });
        // adapter providing the place suggestions
        placeAdapter = new PlaceAutocompleteAdapter(getContext(), placesClient, token);
        mAutocompleteView.setAdapter(placeAdapter);
        // Anchors the suggestion dropdown to the view with this resource id rather than to the
        // search field itself.
        mAutocompleteView.setDropDownAnchor(2131362498);

        if (speechView != null) {
            speechView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Speech capture is started by the map view; setSpeechResult is the entry
                    // point that puts recognised text into the search field.
                    weatherMapView.promptSpeechInput();
                }
            });
        }

        if (showDrawerView != null) {
            // set the tabs button initial image based on drawer lock status
            if (isDrawerOpen || isDrawerLocked) {
                showDrawerView.setImageResource(R.drawable.ic_keyboard_backspace_black_24dp);
            }
            else {
                // implementation of the action to open the drawer
                showDrawerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((DrawerLayout)((Activity)getContext()).findViewById(R.id.drawer_layout)).openDrawer(Gravity.START);
                    }
                });
            }
        }

        // prevent clicks on buttons
        smallButtonsLayout.setOnTouchListener(new OnTouchListener() {
            // Gets only the touches that no child button consumes. Returning true for every event
            // keeps those touches from reaching the map underneath, and lifting the finger closes
            // settings and collapses the panel at once.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    hideSettings();
                    collapseSmallButtons(0);
                }

                return true;
            }
        });

        if (fabSettings != null) {
            VectorDrawable dwSettings = VectorDrawable.getDrawable(getContext(), R.drawable.ic_settings_black_24dp);
            // SRC_ATOP tints every opaque pixel of the vector icon white.
            dwSettings.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            fabSettings.setImageDrawable(dwSettings);

            fabSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An invisible panel means collapsed, so this expands it; a visible one is
                    // collapsed right away.
                    if (smallButtonsLayout.getVisibility() == View.INVISIBLE) {
                        if (smallButtonsLayout.getVisibility() == View.INVISIBLE) {

                            // Turns the settings icon half a turn about its centre over 300 ms;
                            // this is a view animation and does not move its layout bounds.
                            RotateAnimation rotateAnim = new RotateAnimation(0, 180,
                                    Animation.RELATIVE_TO_SELF, 0.5f,
                                    Animation.RELATIVE_TO_SELF, 0.5f);
                            rotateAnim.setDuration(300);

                            // move small buttons out of sight
                            if (fabTeperature.getTranslationY() == 0) {
                                final int targetY = smallButtonsBackground.getHeight();
                                final int initY = fabSettings.getTop();

                                fabTeperature.setTranslationY(initY - fabTeperature.getTop());
                                fabRain.setTranslationY(initY - fabRain.getTop());
                                fabWind.setTranslationY(initY - fabWind.getTop());

                                // Labels and the preferences FAB are pushed down by the background
                                // height minus their top. Example: height 1200 and top 700 give
                                // translationY 500, so the view's top starts at y = 1200.
                                buttonTemperature.setTranslationY(targetY - buttonTemperature.getTop());
                                buttonRain.setTranslationY(targetY - buttonRain.getTop());
                                buttonWind.setTranslationY(targetY - buttonWind.getTop());
                                fabPreferences.setTranslationY(targetY - fabPreferences.getTop());
                            }

                            fabSettings.startAnimation(rotateAnim);
                            // The panel is made visible before the slides start so the buttons are
                            // seen moving into place.
                            smallButtonsBackground.setVisibility(View.VISIBLE);
                            smallButtonsLayout.setVisibility(View.VISIBLE);
                            fabShare.show();
                            fabLocation.show();

                            fabTeperature.animate().translationY(0).setStartDelay(0).setDuration(300)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    fabSettings.setImageResource(2131231321);
                                }
                            });
                            fabRain.animate().translationY(0).setStartDelay(0).setDuration(300);
                            fabWind.animate().translationY(0).setStartDelay(0).setDuration(300);

                            buttonTemperature.animate().translationY(0).setStartDelay(0).setDuration(300);
                            buttonRain.animate().translationY(0).setStartDelay(0).setDuration(300);
                            buttonWind.animate().translationY(0).setStartDelay(0).setDuration(300);
                            fabPreferences.animate().translationY(0).setStartDelay(0).setDuration(300);

                            smallButtonsExpanded = true;
                        }
                    }
                    else {
                        collapseSmallButtons(0);
                    }
                }
            });
        }

        // Looked up directly rather than bound, so a layout without this view leaves it null and
        // the block is skipped.
        FloatingActionButton fabCloseSettings = (FloatingActionButton) findViewById(R.id.fab_close_settings);
        if (fabCloseSettings != null) {
            fabCloseSettings.setImageResource(2131231321);
            fabCloseSettings.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    collapseSmallButtons(0);
                }
            });
        }

        // The text labels go through measureClickListener, while the three FABs use
        // measureTouchListener, which acts on ACTION_UP.
        buttonTemperature.setOnClickListener(measureClickListener);
        buttonRain.setOnClickListener(measureClickListener);
        buttonWind.setOnClickListener(measureClickListener);

        if (fabTeperature != null) {
            fabTeperature.setImageResource(R.drawable.ic_nweather_temperature_white_24dp);
            fabTeperature.setOnTouchListener(measureTouchListener);

            // Each attach resets the selection to temperature and presses its FAB.
            selectedMeasureId = fabTeperature.getId();
            fabTeperature.setPressed(true);
        }

        if (fabRain != null) {
            fabRain.setImageResource(R.drawable.ic_nweather_rain_white_24dp);
            fabRain.setOnTouchListener(measureTouchListener);
        }

        if (fabWind != null) {
            fabWind.setImageResource(R.drawable.ic_nweather_wind_white_24dp);
            fabWind.setOnTouchListener(measureTouchListener);
        }

        if (fabShare != null) {
            VectorDrawable dwShare = VectorDrawable.getDrawable(getContext(), R.drawable.ic_share_24dp);
            dwShare.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            fabShare.setImageDrawable(dwShare);

            fabShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WeatherMapView mapView = weatherMapView;
                    // Finds the dashboard fragment through the map view's context, which must be a
                    // DordatixGenericActivity. If no fragment is found, the tap does nothing.
                    WSDashboardFragment fragment = NAGenericFragmentV2.findFragment((DordatixGenericActivity) mapView.context,
                            WSDashboardFragment.class);
                    if (fragment != null) {
                        fragment.setLoadingOverlayVisible(true);
                        Tracker.shareWeatherMap();
                        // share the map in the background
                        new Thread(new WeatherMapShareRunnable(mapView, fragment)).start();
                    }
                }
            });
        }

        if (fabLocation != null) {
            fabLocation.setImageResource(R.drawable.ic_my_location_white_24dp);
            fabLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // What this does is decided by the map view; the button's icon reflects state
                    // given through setLocationButtonState.
                    weatherMapView.centerOnUserLocation();
                }
            });
        }

        if (fabPreferences != null) {
            fabPreferences.setImageResource(R.drawable.ic_more_black_24dp);
            fabPreferences.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        showSettings();
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Disconnects only an already connected client; a connection still in progress is left
        // alone.
        if (   googleApiClient != null
                && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            // The measure FABs show the selection through their pressed state, so it is reapplied
            // from selectedMeasureId whenever the window regains focus.
            updateMeasureButtons();
        }
    }

    /**
     * Must be called before the user can touch any control, since every listener dereferences this
     * field.
     */
    public void setWeatherMapView(WeatherMapView _weatherMapView) {
        weatherMapView = _weatherMapView;
    }

    /**
     * The flags affect the drawer button only at the next onAttachedToWindow and the settings
     * fragment only when it is first created.
     */
    public final void setDrawerState(boolean isLockedOpen, boolean isOpen) {
        isDrawerLocked = isLockedOpen;
        isDrawerOpen = isOpen;
    }

    /**
     * Makes exactly one measure FAB pressed, matching selectedMeasureId. An id that matches none
     * of the cases, such as zero, leaves all pressed states unchanged.
     */
    private void updateMeasureButtons() {
        switch (selectedMeasureId) {
            case R.id.fab_team:

                fabTeperature.setPressed(true);
                fabRain.setPressed(false);
                fabWind.setPressed(false);

                break;
            case R.id.fab_rain:

                fabTeperature.setPressed(false);
                fabRain.setPressed(true);
                fabWind.setPressed(false);

                break;
            case R.id.fab_wind:

                fabTeperature.setPressed(false);
                fabRain.setPressed(false);
                fabWind.setPressed(true);

                break;
        }
    }

    public final void hideKeyboard() {
        // Context must be an Activity. Nothing happens when no view has focus, because the window
        // token comes from the focused view.
        View view = ((Activity)getContext()).getCurrentFocus();

        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Reverse of the expand in the settings click handler, and a no-op when the panel is already
     * invisible. delay is the start delay in milliseconds for every slide: measure changes pass
     * 200 and dismiss paths pass 0. The icon rotation starts at once whatever the delay.
     */
    public final void collapseSmallButtons(int delay) {
        if (smallButtonsLayout.getVisibility() == View.VISIBLE) {

            long startDelay = delay;
            RotateAnimation rotateAnim = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnim.setDuration(300);

            // move small buttons out of sight
            final int targetY = smallButtonsBackground.getHeight();
            final int initY = fabSettings.getTop();

            VectorDrawable dwSettings = VectorDrawable.getDrawable(getContext(), R.drawable.ic_settings_black_24dp);
            dwSettings.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            // The settings icon is reset to the tinted gear before rotating back, undoing the swap
            // done when the expand ended.
            fabSettings.setImageDrawable(dwSettings);
            fabSettings.startAnimation(rotateAnim);

            fabTeperature.animate().translationY(initY - fabTeperature.getTop())
            .setStartDelay(startDelay).setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            smallButtonsBackground.setVisibility(View.INVISIBLE);
                            smallButtonsLayout.setVisibility(View.INVISIBLE);
                            fabShare.hide();
                            fabLocation.hide();
                        }
            });
            fabRain.animate().translationY(initY - fabRain.getTop()).setStartDelay(startDelay).setDuration(300);
            fabWind.animate().translationY(initY - fabWind.getTop()).setStartDelay(startDelay).setDuration(300);

            buttonTemperature.animate().translationY(targetY - buttonTemperature.getTop()).setStartDelay(startDelay).setDuration(300);
            buttonRain.animate().translationY(targetY - buttonRain.getTop()).setStartDelay(startDelay).setDuration(300);
            buttonWind.animate().translationY(targetY - buttonWind.getTop()).setStartDelay(startDelay).setDuration(300);
            fabPreferences.animate().translationY(targetY - fabPreferences.getTop()).setStartDelay(startDelay).setDuration(300);

            // The panel stays visible until the slide ends, so another call during the slide
            // passes the visibility check again and restarts the animations.
            smallButtonsExpanded = false;
        }
    }

    public final void showSettings() {
        // Fades the background of the view with id drawerLayout from transparent to dark
        // translucent over 400 ms; the fade starts only when a fragment transaction is made below.
        ObjectAnimator colorFade = ObjectAnimator.ofObject((View) ((Activity)getContext()).findViewById(R.id.drawerLayout), "backgroundColor", new ArgbEvaluator(), 0x00000000, 0xaa000000);
        colorFade.setDuration(400);

        if (settingsFragment == null) {
            colorFade.start();

            // First show: the fragment gets these controls and the drawer-open flag as they are
            // now. isDrawerOpen is passed only here, at creation.
            settingsFragment = new WmapFragmentSettings();
            settingsFragment.setControls(this, isDrawerOpen);
            ((Activity)getContext()).getFragmentManager().beginTransaction().
                    setCustomAnimations(R.animator.fade_in, R.animator.fade_out).
                    add(R.id.drawerLayout, settingsFragment).
                    commit();
        }
        else if (!settingsFragment.isAdded()) {
            colorFade.start();

            ((Activity)getContext()).getFragmentManager().beginTransaction().
                    setCustomAnimations(R.animator.fade_in, R.animator.fade_out).
                    add(R.id.drawerLayout, settingsFragment).
                    commit();
        }

        settingsOpen = true;
    }

    public final void hideSettings() {
        // The fade back and the removal run only while the fragment is added. The reference is
        // kept so showSettings can reuse it.
        if (settingsFragment != null && settingsFragment.isAdded()) {
            ObjectAnimator colorFade = ObjectAnimator.ofObject((View) ((Activity)getContext()).findViewById(R.id.drawerLayout), "backgroundColor", new ArgbEvaluator(), 0xaa000000, 0x00000000);
            colorFade.setDuration(400);
            colorFade.start();

            ((Activity)getContext()).getFragmentManager().beginTransaction().
                    setCustomAnimations(R.animator.fade_in, R.animator.fade_out).
                    remove(settingsFragment).
                    commit();
        }

        settingsOpen = false;
    }

    /**
     * Stores the state and swaps the location FAB icon to the one mapped to that state.
     */
    public void setLocationButtonState(LocationButtonState newState) {
        locationState = newState;

        switch (locationState) {
            case eLocationDisabled: {
                fabLocation.setImageResource(R.drawable.ic_my_location_white_24dp);
            }
            break;
            case eLocationEnabled: {
                fabLocation.setImageResource(R.drawable.ic_location_off_white_24dp);
            }
            break;
            case eLocationEnabledUserInCenter: {
                fabLocation.setImageResource(R.drawable.ic_my_location_s_white_24dp);
            }
            break;
        }
    }

    public void setSpeechResult(String result) {
        if (mAutocompleteView != null) {
            if (result != null) {
                // setText on an AutoCompleteTextView also starts filtering, so suggestions are
                // requested for the spoken text. A null result means recognition failed and shows
                // a toast.
                mAutocompleteView.setText(result);
                mAutocompleteView.requestFocus();
            } else {
                showSpeechError();
            }
        }
    }

    public GoogleApiClient getmGoogleApiClient() {
        return googleApiClient;
    }

    public final void showSpeechError() {
        String errorStr = getResources().getString(R.string.nglbs_error_speechrecognition);
        Toast.makeText(getContext(), errorStr, Toast.LENGTH_SHORT).show();
    }

    /**
     * Handles the three text labels. Each label is compared against its FAB's id, because
     * selectedMeasureId stores FAB ids. Tapping the already selected measure only collapses the
     * panel. Otherwise it runs the same switch sequence as measureTouchListener.
     */
    final OnClickListener measureClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.button_team:
                    if (selectedMeasureId != R.id.fab_team) {
                        // select the measure
                        selectedMeasureId = fabTeperature.getId();
                        updateMeasureButtons();

                        // set background task measure type
                        PublicMeasureType measureType = PublicMeasureType.eTemperatureType;

                        Tracker.trackWeatherMapUpdate(measureType.label);

                        hideSettings();
                        // The 200 ms delay starts the slide-out after the pressed state has been
                        // updated.
                        collapseSmallButtons(200);

                        // Removes a pending markerRunnable first, so it cannot run after the
                        // measure has changed.
                        weatherMapView.handler.removeCallbacks(weatherMapView.markerRunnable);

                        // set the new measure type
                        weatherMapView.preferencesManager.measureType = measureType;

                        // clear saved lists to force new update and copy
                        weatherMapView.dataListManager.savedList.clear();
                        // Emptying both saved lists makes the next update build them again for the
                        // new measure. The cached entries are kept but retagged with the new
                        // measure type below.
                        weatherMapView.dataListManager.savedCopyList.clear();

                        // set measure type for all cached data
                        for (PublicDataMap dataMap : weatherMapView.dataListManager.cachedList) {
                            dataMap.measureType = measureType;
                        }

                        // notify interactor the measure has changed
                        weatherMapView.interactor.setMeasureType(measureType);

                        // Without a map instance there are no markers to clear or refresh. If the
                        // map is not showing, pendingRefresh defers the refresh instead of
                        // scheduling it now.
                        if (weatherMapView.googleMap != null) {
                            // clear old markers immediately
                            weatherMapView.googleMap.clear();
                            weatherMapView.refreshSelectedMarker();

                            if (weatherMapView.showing) {
                                weatherMapView.scheduleRefresh();
                            }
                            else {
                                weatherMapView.pendingRefresh = true;
                            }
                        }
                    } else {
                        collapseSmallButtons(0);
                    }

                    break;
                // Same sequence as the temperature case, with the rain FAB id and measure.
                case R.id.button_rain:
                    if (selectedMeasureId != R.id.fab_rain) {
                        // select the measure
                        selectedMeasureId = fabRain.getId();
                        updateMeasureButtons();

                        // set background task measure type
                        PublicMeasureType measureType = PublicMeasureType.eRain;

                        Tracker.trackWeatherMapUpdate(measureType.label);

                        hideSettings();
                        collapseSmallButtons(200);

                        weatherMapView.handler.removeCallbacks(weatherMapView.markerRunnable);

                        // set the new measure type
                        weatherMapView.preferencesManager.measureType = measureType;

                        // clear saved lists to force new update and copy
                        weatherMapView.dataListManager.savedList.clear();
                        weatherMapView.dataListManager.savedCopyList.clear();

                        // set measure type for all cached data
                        for (PublicDataMap dataMap : weatherMapView.dataListManager.cachedList) {
                            dataMap.measureType = measureType;
                        }

                        // notify interactor the measure has changed
                        weatherMapView.interactor.setMeasureType(measureType);

                        if (weatherMapView.googleMap != null) {
                            // clear old markers immediately
                            weatherMapView.googleMap.clear();
                            weatherMapView.refreshSelectedMarker();

                            if (weatherMapView.showing) {
                                weatherMapView.scheduleRefresh();
                            }
                            else {
                                weatherMapView.pendingRefresh = true;
                            }
                        }
                    } else {
                        collapseSmallButtons(0);
                    }

                    break;
                // Same sequence as the temperature case, with the wind FAB id and measure.
                case R.id.button_wind:
                    if (selectedMeasureId != R.id.fab_wind) {
                        // select the measure
                        selectedMeasureId = fabWind.getId();
                        updateMeasureButtons();

                        // set background task measure type
                        PublicMeasureType measureType = PublicMeasureType.eWind;

                        Tracker.trackWeatherMapUpdate(measureType.label);

                        hideSettings();
                        collapseSmallButtons(200);

                        weatherMapView.handler.removeCallbacks(weatherMapView.markerRunnable);

                        // set the new measure type
                        weatherMapView.preferencesManager.measureType = measureType;

                        // clear saved lists to force new update and copy
                        weatherMapView.dataListManager.savedList.clear();
                        weatherMapView.dataListManager.savedCopyList.clear();

                        // set measure type for all cached data
                        for (PublicDataMap dataMap : weatherMapView.dataListManager.cachedList) {
                            dataMap.measureType = measureType;
                        }

                        // notify interactor the measure has changed
                        weatherMapView.interactor.setMeasureType(measureType);

                        if (weatherMapView.googleMap != null) {
                            // clear old markers immediately
                            weatherMapView.googleMap.clear();
                            weatherMapView.refreshSelectedMarker();

                            if (weatherMapView.showing) {
                                weatherMapView.scheduleRefresh();
                            }
                            else {
                                weatherMapView.pendingRefresh = true;
                            }
                        }
                    } else {
                        collapseSmallButtons(0);
                    }

                    break;
            }
        }
    };

    /**
     * Handles the three measure FABs and acts only on ACTION_UP. Returning true for every event
     * means the FABs' own touch handling never runs, so they fire no click events. Tapping the
     * already selected FAB only collapses the panel.
     */
    final OnTouchListener measureTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Default for the switch below; an id outside the three FABs would fall back to
                // temperature.
                PublicMeasureType measureType = PublicMeasureType.eTemperatureType;

                if (v.getId() != selectedMeasureId) {
                    // select the measure
                    selectedMeasureId = v.getId();
                    updateMeasureButtons();

                    // set background task measure type according to the button that was pressed
                    switch (v.getId()) {
                        case R.id.fab_team:
                            measureType = PublicMeasureType.eTemperatureType;
                            break;
                        case R.id.fab_rain:
                            measureType = PublicMeasureType.eRain;
                            break;
                        case R.id.fab_wind:
                            measureType = PublicMeasureType.eWind;
                            break;
                    }

                    // From here on the steps match measureClickListener: track the change, close
                    // settings, collapse after 200 ms, cancel the pending marker task, then push
                    // the new measure into the map view's state.
                    Tracker.trackWeatherMapUpdate(measureType.label);

                    hideSettings();
                    collapseSmallButtons(200);

                    weatherMapView.handler.removeCallbacks(weatherMapView.markerRunnable);

                    // set the new measure type
                    weatherMapView.preferencesManager.measureType = measureType;

                    // clear saved lists to force new update and copy
                    weatherMapView.dataListManager.savedList.clear();
                    weatherMapView.dataListManager.savedCopyList.clear();

                    // set measure type for all cached data
                    for (PublicDataMap dataMap : weatherMapView.dataListManager.cachedList) {
                        dataMap.measureType = measureType;
                    }

                    // notify interactor the measure has changed
                    weatherMapView.interactor.setMeasureType(measureType);

                    // With a map, the old markers are cleared at once and the selected marker is
                    // refreshed. The full refresh is scheduled now only if the map is showing;
                    // otherwise it is deferred through pendingRefresh.
                    if (weatherMapView.googleMap != null) {
                        // clear old markers immediately
                        weatherMapView.googleMap.clear();

                        weatherMapView.refreshSelectedMarker();

                        if (weatherMapView.showing) {
                            weatherMapView.scheduleRefresh();
                        } else {
                            weatherMapView.pendingRefresh = true;
                        }
                    }
                } else {
                    collapseSmallButtons(0);
                }
            }

            return true;
        }
    };
}
