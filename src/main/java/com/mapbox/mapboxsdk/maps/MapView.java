package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.collection.LongSparseArray;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.google.gson.internal.LinkedTreeMap;
import com.mapbox.android.gestures.AndroidGesturesManager;
import com.mapbox.core.utils.TextUtils;
import com.mapbox.mapboxsdk.MapStrictMode;
import com.mapbox.mapboxsdk.MapmyIndia;
import com.mapbox.mapboxsdk.R;
import com.mapbox.mapboxsdk.annotations.Annotation;
import com.mapbox.mapboxsdk.annotations.MarkerViewManager;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.maps.covid.RasterPlugin;
import com.mapbox.mapboxsdk.maps.covid.SafetyStripView;
import com.mapbox.mapboxsdk.maps.renderer.MapRenderer;
import com.mapbox.mapboxsdk.maps.renderer.glsurfaceview.GLSurfaceViewMapRenderer;
import com.mapbox.mapboxsdk.maps.renderer.textureview.TextureViewMapRenderer;
import com.mapbox.mapboxsdk.maps.session.AuthenticationError;
import com.mapbox.mapboxsdk.maps.session.ISessionListener;
import com.mapbox.mapboxsdk.maps.session.IStopSession;
import com.mapbox.mapboxsdk.maps.style.IStyleListener;
import com.mapbox.mapboxsdk.maps.widgets.CompassView;
import com.mapbox.mapboxsdk.maps.widgets.indoor.FloorControllerView;
import com.mapbox.mapboxsdk.net.ConnectivityReceiver;
import com.mapbox.mapboxsdk.offline.OfflineGeometryRegionDefinition;
import com.mapbox.mapboxsdk.offline.OfflineRegionDefinition;
import com.mapbox.mapboxsdk.offline.OfflineTilePyramidRegionDefinition;
import com.mapbox.mapboxsdk.storage.FileSource;
import com.mapbox.mapboxsdk.utils.BitmapUtils;
import com.mmi.services.account.MapmyIndiaAccountManager;
import com.mmi.services.api.promo.MapmyIndiaPromo;
import com.mmi.services.api.promo.model.HyperlinkContent;
import com.mmi.services.api.promo.model.Promo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * <p>
 * A {@code MapView} provides an embeddable map interface.
 * </p>
 * Interaction with the map is handled using a {@link MapboxMap} object.
 * <ol>
 * <li>Use {@link #getMapAsync(OnMapReadyCallback)} to access the map and call methods to change the 'camera' properties of the map</li>
 * <li>Get a {@link UiSettings} object using {@link MapboxMap#getUiSettings()} to control the MapboxMap's user interface</li>
 * </ol>
 * <p>
 * Unless a raster style is used, the keys set in {@link MapmyIndiaAccountManager} are checked and a session is
 * started before the map is initialised. Errors are reported through {@link OnMapReadyCallback#onMapError(int, String)}.
 * </p>
 * Always remember to forward the lifecycle methods of the containing Activity or Fragment to the MapView instance.
 *
 * @see OnMapReadyCallback#onMapReady(MapboxMap) to obtain a MapboxMap instance
 * @see MapmyIndiaMapOptions to configure a MapView
 */
public class MapView extends FrameLayout implements NativeMapView.ViewCallback {

  /**
   * Shared by all MapView instances. It is set only by the session callbacks in startSession.
   */
  public static boolean isAct;

  @Retention(RetentionPolicy.SOURCE)
  @IntDef( {REGION_WILL_CHANGE, REGION_WILL_CHANGE_ANIMATED, REGION_IS_CHANGING, REGION_DID_CHANGE,
    REGION_DID_CHANGE_ANIMATED, WILL_START_LOADING_MAP, DID_FINISH_LOADING_MAP, DID_FAIL_LOADING_MAP,
    WILL_START_RENDERING_FRAME, DID_FINISH_RENDERING_FRAME, DID_FINISH_RENDERING_FRAME_FULLY_RENDERED,
    WILL_START_RENDERING_MAP, DID_FINISH_RENDERING_MAP, DID_FINISH_RENDERING_MAP_FULLY_RENDERED,
    SOURCE_DID_CHANGE, DID_FINISH_LOADING_STYLE})

  public @interface MapChange {
  }

  public static final int REGION_WILL_CHANGE = 0;
  public static final int REGION_WILL_CHANGE_ANIMATED = 1;
  public static final int REGION_IS_CHANGING = 2;
  public static final int REGION_DID_CHANGE = 3;
  public static final int REGION_DID_CHANGE_ANIMATED = 4;
  public static final int WILL_START_LOADING_MAP = 5;
  public static final int DID_FINISH_LOADING_MAP = 6;
  public static final int DID_FAIL_LOADING_MAP = 7;
  public static final int WILL_START_RENDERING_FRAME = 8;
  public static final int DID_FINISH_RENDERING_FRAME = 9;
  public static final int DID_FINISH_RENDERING_FRAME_FULLY_RENDERED = 10;
  public static final int WILL_START_RENDERING_MAP = 11;
  public static final int DID_FINISH_RENDERING_MAP = 12;
  public static final int DID_FINISH_RENDERING_MAP_FULLY_RENDERED = 13;
  public static final int DID_FINISH_LOADING_STYLE = 14;
  public static final int SOURCE_DID_CHANGE = 15;

  /**
   * A static count shared by all MapView instances. It is incremented only in onCreate with no
   * saved state.
   */
  private static int mapViewInstances;

  // Storing components
  private MapRenderer mapRenderer;
  private NativeMapView nativeMapView;
  private MapmyIndiaMapOptions mapmyIndiaMapOptions;
  private Bundle savedInstanceState;
  private View eventView;
  private View splashView;

  // Working variables
  private final CopyOnWriteArrayList<OnMapChangedListener> onMapChangedListeners = new CopyOnWriteArrayList<>();
  private boolean destroyed;
  private boolean hasSurface;
  private MapboxMap mapmyIndiaMap;
  private final MapCallback mapCallback = new MapCallback();
  private CompassView compassView;
  private SafetyStripView safetyStripView;
  private ImageView logoView;
  private FloorControllerView attributionsView;
  private MapKeyListener mapKeyListener;
  private MapZoomButtonController mapZoomButtonController;
  private MapGestureDetector mapGestureDetector;

  /**
   * Null means compass resets rotate around the map centre.
   */
  private PointF focalPoint;
  private Button retryButton;
  private TextView loadingMapTextView;
  private TextView errorTextView;
  private View loadingMapIssueLayout;

  /**
   * Create a MapView instance.
   * <p>
   * This constructor may be called programmatically in Fragment#onCreate(Bundle)
   *
   * @see MapmyIndiaMapOptions when using this method to add a MapView in Fragment#onCreate(Bundle)
   */
  public MapView(@NonNull Context context) {
    super(context);
    // With a raster style there is no key check, no session and no splash or error views. A null
    // rootView makes initialize inflate the layout itself. In this path retryButton stays null, so
    // loadMap does nothing.
    if (!MapmyIndiaAccountManager.getInstance().isUsingRasterStyle()) {
      initAuthenticationView(context, MapmyIndiaMapOptions.createFromAttributes(context, null));
    } else {
      initialiseStyles(null, context, MapmyIndiaMapOptions.createFromAttributes(context, null));
    }
  }

  /**
   * Create a MapView instance.
   * <p>
   * This constructor may be called from XML inflation in Fragment#onCreate(Bundle)
   * with attributes set from XML values.
   *
   * @see MapmyIndiaMapOptions this method is called under the hood
   */
  public MapView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    if (!MapmyIndiaAccountManager.getInstance().isUsingRasterStyle()) {
      initAuthenticationView(context, MapmyIndiaMapOptions.createFromAttributes(context, attrs));
    } else {
      initialiseStyles(null, context, MapmyIndiaMapOptions.createFromAttributes(context, attrs));
    }
  }

  /**
   * Create a MapView instance.
   * <p>
   * This constructor may be called from XML inflation in Fragment#onCreate(Bundle) with attributes defined at the time
   * of style inflation.
   *
   * @param context  A context to initialize the view
   * @param attrs    Attributes defined in the XML layout
   * @param defStyle An attribute in the current theme that contains a reference to a style resource that supplies
   *                 defaults values for the MapView. Can be 0 to not look for defaults.
   */
  public MapView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    if (!MapmyIndiaAccountManager.getInstance().isUsingRasterStyle()) {
      initAuthenticationView(context, MapmyIndiaMapOptions.createFromAttributes(context, attrs));
    } else {
      initialiseStyles(null, context, MapmyIndiaMapOptions.createFromAttributes(context, attrs));
    }
  }

  /**
   * Create a MapView instance.
   * <p>
   * This constructor may be called programmatically in Fragment#onCreate(Bundle)
   *
   * @see MapmyIndiaMapOptions when using this method to add a MapView in Fragment#onCreate(Bundle)
   */
  public MapView(@NonNull Context context, MapmyIndiaMapOptions options) {
    super(context);
    if (!MapmyIndiaAccountManager.getInstance().isUsingRasterStyle()) {
      initAuthenticationView(
              context,
              options == null
                      ? MapmyIndiaMapOptions.createFromAttributes(context, null)
                      : options);
    } else {
      initialiseStyles(
              null,
              context,
              options == null
                      ? MapmyIndiaMapOptions.createFromAttributes(context, null)
                      : options);
    }
  }

  /**
   * Sets the state of Mapbox's StrictMode implementation.
   *
   * @param enabled when true, StrictMode is turned on
   */
  public static void setMapStrictModeEnabled(boolean enabled) {
    MapStrictMode.setStrictModeEnabled(enabled);
  }

  /**
   * Override this method to run custom view initialisation code.
   */
  protected void initialize(@Nullable View rootView, @NonNull final Context context, final MapmyIndiaMapOptions options) {
    if (isInEditMode()) {
      // in IDE Layout editor, just return
      return;
    }

    // hide everything behind foreground view, otherwise we see a flash of color when initialising MapView
    Drawable foregroundDrawable = new ColorDrawable(options.getForegroundLoadColor());
    // The foreground color covers the map until InitialRenderCallback clears it after the style's
    // frames have rendered.
    setForeground(foregroundDrawable);

    // This is registered before the drawing surface and native view exist, so it cannot miss the
    // first style load and frame events.
    addOnMapChangedListener(new InitialRenderCallback(this));

    // save reference to options so we don't need to parse them later again and pass it on to our native layer
    mapmyIndiaMapOptions = options;

    // inflate view by default layout or an overridden one
    if (rootView == null) {
      rootView = LayoutInflater.from(context).inflate(R.layout.mapbox_mapview_internal, this);
    }
    compassView = rootView.findViewById(R.id.compassView);
    safetyStripView = rootView.findViewById(R.id.covid_strip);
    attributionsView = rootView.findViewById(R.id.floor_controller);
    logoView = rootView.findViewById(R.id.logoView);
    eventView = rootView.findViewById(R.id.event_view);
    setContentDescription(context.getString(R.string.mapbox_mapActionDescription));

    setWillNotDraw(false);
    // splashView is set only on the authentication path. By the time styles are ready it is hidden
    // so the map shows.
    if (splashView != null) {
      splashView.setVisibility(View.GONE);
    }
    initialiseDrawingSurface(options);
    initialiseLogoClick();
    // Only the first promo whose content type is "Hyperlink" and whose title equals "COVID-19"
    // (ignoring case) shows the event view. A non-200 response leaves its visibility unchanged,
    // and an empty list or a failed call hides it.
    MapmyIndiaPromo.builder().build().enqueueCall(new Callback<List<Promo>>() {
      @Override
      public void onResponse(Call<List<Promo>> call, Response<List<Promo>> response) {
        if (response.code() == 200) {
          if (response.body().size() > 0) {
            for (Promo promo : response.body()) {
              if (promo.getContentType().equalsIgnoreCase("Hyperlink")) {
                LinkedTreeMap content = ((LinkedTreeMap) promo.getContent());
                String title = null;
                if (content.containsKey("title")) {
                  title = content.get("title").toString();
                }
                if (title != null && title.equalsIgnoreCase("COVID-19")) {
                  String iconSource = content.get("iconSource").toString();
                  String triggerUrl = content.get("triggerUrl").toString();
                  String description = content.get("description").toString();
                  HyperlinkContent hyperlinkContent = new HyperlinkContent();
                  hyperlinkContent.setTitle(title);
                  hyperlinkContent.setIconSource(iconSource);
                  hyperlinkContent.setTriggerUrl(triggerUrl);
                  hyperlinkContent.setDescription(description);
                  eventView.setVisibility(View.VISIBLE);
                  eventView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                      // triggerUrl is captured from the matching promo, and a tap opens it with
                      // ACTION_VIEW.
                      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(triggerUrl));
                      getContext().startActivity(intent);
                    }
                  });
                  // Stops after the first matching promo, so later matches are ignored.
                  break;
                } else {
                  continue;
                }
              } else {
                continue;
              }
            }
          } else {
            eventView.setVisibility(View.GONE);
          }


        }

      }

      @Override
      public void onFailure(Call<List<Promo>> call, Throwable throwable) {
        eventView.setVisibility(View.GONE);
      }
    });
  }

  private void initialiseLogoClick() {
    logoView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        if (mapmyIndiaMap != null && mapmyIndiaMap.getUiSettings().isEnableLogoClick()) {
          nativeMapView.getCameraPosition();
          Intent intent = new Intent(Intent.ACTION_VIEW);
          intent.setData(Uri.parse("https://maps.example/"));
          getContext().startActivity(intent);
        }
      }
    });
  }

  private void initialiseMap() {
    final Context context = getContext();
    nativeMapView.addOnMapChangedListener(mapCallback);

    FocalPointInvalidator focalPointInvalidator = new FocalPointInvalidator();
    focalPointInvalidator.addListener(createFocalPointChangeListener());

    GesturesManagerInteractionListener interactionListener = new GesturesManagerInteractionListener();
    CameraChangeDispatcher cameraChangeDispatcher = new CameraChangeDispatcher();

    Projection proj = new Projection(nativeMapView);
    UiSettings uiSettings = new UiSettings(proj, focalPointInvalidator, compassView, logoView, attributionsView, eventView, safetyStripView, getPixelRatio());
    // One LongSparseArray is shared by every annotation container, the manager and the marker
    // views, so they all work on the same set keyed by id.
    LongSparseArray<Annotation> annotationsArray = new LongSparseArray<>();
    LongSparseArray<LatLng> markerViewUpdateMap = new LongSparseArray<>();
    MarkerViewManager markerViewManager = new MarkerViewManager((ViewGroup) findViewById(R.id.markerViewContainer), markerViewUpdateMap);
    IconManager iconManager = new IconManager(nativeMapView);
    AnnotationContainer annotationContainer = new AnnotationContainer(nativeMapView,annotationsArray);
    MarkerContainer markerContainer = new MarkerContainer(nativeMapView, this, annotationsArray, iconManager, markerViewManager,markerViewUpdateMap);
    PolygonContainer polygonContainer = new PolygonContainer(nativeMapView, annotationsArray);
    PolylineContainer polylineContainer = new PolylineContainer(nativeMapView, annotationsArray);
    ShapeAnnotationContainer shapeAnnotationContainer = new ShapeAnnotationContainer(nativeMapView,annotationsArray);
    AnnotationManager annotationManager = new AnnotationManager(nativeMapView,this,annotationsArray,markerViewManager,
      iconManager,annotationContainer,markerContainer,polygonContainer,polylineContainer,shapeAnnotationContainer,markerViewUpdateMap);
    Transform transform = new Transform(nativeMapView, annotationManager.getMarkerViewManager(), cameraChangeDispatcher);

    // From this assignment on, getMapAsync invokes callbacks immediately.
    mapmyIndiaMap = new MapboxMap(nativeMapView, transform, uiSettings, proj, interactionListener, annotationManager, cameraChangeDispatcher);

    // mapCallback forwards style, render and region events to this map, so it must be attached
    // before those events reach it.
    mapCallback.attachMapboxMap(mapmyIndiaMap);
    mapGestureDetector = new MapGestureDetector(context, transform, proj, uiSettings, annotationManager, cameraChangeDispatcher);

    mapKeyListener = new MapKeyListener(transform, uiSettings, mapGestureDetector);

    mapZoomButtonController = new MapZoomButtonController(new ZoomButtonsController(this));
    MapZoomControllerListener listener = new MapZoomControllerListener(mapGestureDetector, cameraChangeDispatcher,
      getWidth(), getHeight());
    mapZoomButtonController.bind(uiSettings, listener);

    compassView.injectCompassAnimationListener(createCompassAnimationListener(cameraChangeDispatcher));
    compassView.setOnClickListener(createCompassClickListener(cameraChangeDispatcher));
    mapmyIndiaMap.injectLocationComponent(new LocationComponent(mapmyIndiaMap));
    mapmyIndiaMap.injectStyleLayerControl(new StyleLayerControl(mapmyIndiaMap));
    mapmyIndiaMap.injectCovidLayer(new RasterPlugin(this, mapmyIndiaMap));
    mapmyIndiaMap.injectSafetyView(safetyStripView);

    // user input
    setClickable(true);
    setLongClickable(true);
    setFocusable(true);
    setFocusableInTouchMode(true);
    // Asks parent views not to intercept touches, so scrolling containers do not take map drags.
    requestDisallowInterceptTouchEvent(true);

    // The native view starts with the current connectivity state.
    nativeMapView.setReachability(ConnectivityReceiver.instance(context).isConnected(context));

    // A style URL already on the native view takes precedence and is copied into the options
    // before they are applied.
    if (nativeMapView.getStyleUrl() != null) {
      mapmyIndiaMapOptions.styleUrl(nativeMapView.getStyleUrl());
    }

    // A bundle accepted in onCreate restores the previous camera and settings instead of applying
    // the options.
    if (savedInstanceState == null) {
      // new map
      mapmyIndiaMap.initialise(context, mapmyIndiaMapOptions);
    } else {
      // map state was restored
      mapmyIndiaMap.onRestoreInstanceState(savedInstanceState);
    }
  }

  private FocalPointChangeListener createFocalPointChangeListener() {
    return new FocalPointChangeListener() {
      @Override
      public void onFocalPointChanged(PointF pointF) {
        focalPoint = pointF;
      }
    };
  }

  private MapboxMap.OnCompassAnimationListener createCompassAnimationListener(final CameraChangeDispatcher cameraChangeDispatcher) {
    return new MapboxMap.OnCompassAnimationListener() {
      @Override
      public void onCompassAnimation() {
        // Each compass animation step is reported as a camera move, and the end as idle.
        cameraChangeDispatcher.onCameraMove();
      }

      @Override
      public void onCompassAnimationFinished() {
        compassView.isAnimating(false);
        cameraChangeDispatcher.onCameraIdle();
      }
    };
  }

  private View.OnClickListener createCompassClickListener(final CameraChangeDispatcher cameraChangeDispatcher) {
    return new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (mapmyIndiaMap == null || compassView == null) {
          return;
        }

        // update bearing
        if (focalPoint != null) {
          // Rotates the bearing to 0 over 150 ms, around the gesture focal point if one is set,
          // else around the map centre.
          mapmyIndiaMap.setFocalBearing(0, focalPoint.x, focalPoint.y, 150);
        } else {
          mapmyIndiaMap.setFocalBearing(0, mapmyIndiaMap.getWidth() / 2, mapmyIndiaMap.getHeight() / 2, 150);
        }
        // 3: camera move started by an API animation
        cameraChangeDispatcher.onCameraMoveStarted(3);

        // update compass view to reflect reset
        compassView.isAnimating(true);
        // compassView is the Runnable posted here. It runs 650 ms later, well after the 150 ms
        // bearing animation ends.
        compassView.postDelayed(compassView, 650);
      }
    };
  }

  /**
   * You must call this method from the parent's Activity#onCreate(Bundle)
   * or Fragment#onCreate(Bundle).
   *
   * @param savedInstanceState Pass in the parent's savedInstanceState.
   * @see #onDestroy()
   * @see #onSaveInstanceState(Bundle) for saving the map's current state
   * @see #onStop()
   * @see #onStart()
   */
  @UiThread
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    // Only fresh creations are counted. Saved state is kept only when it carries the flag written
    // by onSaveInstanceState.
    if (savedInstanceState == null) {
      mapViewInstances += 1;
    } else if (savedInstanceState.getBoolean("mapbox_savedState")) {
      this.savedInstanceState = savedInstanceState;
    }
  }

  private void initialiseDrawingSurface(MapmyIndiaMapOptions options) {
    String localFontFamily = options.getLocalIdeographFontFamily();
    if (options.getTextureMode()) {
      TextureView textureView = new TextureView(getContext());
      final boolean translucentSurface = options.getTranslucentTextureSurface();
      mapRenderer = new TextureViewMapRenderer(getContext(), textureView, localFontFamily, translucentSurface) {
        @Override
        protected void onSurfaceCreated(GL10 gl, EGLConfig config) {
          MapView.this.onSurfaceCreated();
          super.onSurfaceCreated(gl, config);
        }
      };
      // Index 0 places the surface beneath the compass, logo and other overlay children from the
      // layout.
      addView(textureView, 0);
    } else {
      GLSurfaceView glSurfaceView = new GLSurfaceView(getContext());
      glSurfaceView.setZOrderMediaOverlay(mapmyIndiaMapOptions.getRenderSurfaceOnTop());
      mapRenderer = new GLSurfaceViewMapRenderer(getContext(), glSurfaceView, localFontFamily) {
        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
          MapView.this.onSurfaceCreated();
          super.onSurfaceCreated(gl, config);
        }
      };
      addView(glSurfaceView, 0);
    }
    boolean crossSourceCollisions = mapmyIndiaMapOptions.getCrossSourceCollisions();
    nativeMapView = new NativeMapView(getContext(), getPixelRatio(), crossSourceCollisions, this, mapRenderer);
    nativeMapView.addOnMapChangedListener(change -> {
      // The listeners are held in a CopyOnWriteArrayList, so one may remove itself during
      // dispatch, as InitialRenderCallback does.
      if (!onMapChangedListeners.isEmpty()) {
        for (OnMapChangedListener onMapChangedListener : onMapChangedListeners) {
          onMapChangedListener.onMapChanged(change);
        }
      }
    });
    // The measured size may still be 0 here. onSizeChanged resizes the native view once a real
    // size is known.
    nativeMapView.resizeView(getMeasuredWidth(), getMeasuredHeight());
  }

  private void onSurfaceCreated() {
    hasSurface = true;
    // post makes initialiseMap run on the UI thread. For GLSurfaceView this callback arrives on
    // the GL thread.
    post(new Runnable() {
      @Override
      public void run() {
        // If the view was destroyed before the posted runnable runs, the map is never built.
        if (!destroyed) {
          // The null check keeps a recreated surface from building a second map. Only the first
          // surface triggers initialiseMap.
          if (mapmyIndiaMap == null) {
            initialiseMap();
            // Lifecycle onStart may already have run before the map existed, so the map is started
            // here once it is built.
            mapmyIndiaMap.onStart();
          }
        }
      }
    });
  }

  /**
   * Call this method from the parent's Activity#onSaveInstanceState(Bundle).
   *
   * @param outState This is the Bundle that can be used to save the map's current state.
   * @see #onCreate(Bundle)
   * @see #onDestroy()
   * @see #onStop()
   * @see #onStart()
   */
  @UiThread
  public void onSaveInstanceState(@NonNull Bundle outState) {
    if (mapmyIndiaMap != null) {
      // The flag is written only once the map exists, so onCreate ignores bundles saved before the
      // map was built.
      outState.putBoolean("mapbox_savedState", true);
      mapmyIndiaMap.onSaveInstanceState(outState);
    }
  }

  /**
   * You must call this method from the parent's Activity#onStart().
   *
   * @see #onCreate(Bundle)
   * @see #onSaveInstanceState(Bundle)
   * @see #onStop()
   */
  @UiThread
  public void onStart() {
    ConnectivityReceiver.instance(getContext()).activate();
    FileSource.getInstance(getContext()).activate();
    if (mapmyIndiaMap != null) {
      mapmyIndiaMap.onStart();
    }
    if(mapRenderer!=null) {
      mapRenderer.onStart();
    }
  }

  /**
   * You must call this method from the parent's Activity#onResume()
   *
   * @see #onStop()
   */
  @UiThread
  public void onResume() {
    if(mapRenderer!=null) {
      mapRenderer.onResume();
    }
  }

  /**
   * You must call this method from the parent's Activity#onPause().
   *
   * @see #onStop()
   */
  @UiThread
  public void onPause() {
    if(mapRenderer!=null) {
      mapRenderer.onPause();
    }
  }

  /**
   * Call this method when the MapView is no longer visible to the user.
   * <p>
   * You must call this method from the parent's Activity#onStop().
   * </p>
   *
   * @see #onStart()
   */
  @UiThread
  public void onStop() {
    if (mapmyIndiaMap != null) {
      // Animators are cancelled before the map stops, so gesture animations do not run while the
      // map is stopped.
      mapGestureDetector.cancelAnimators();
      mapmyIndiaMap.onStop();
    }
    if(mapRenderer!=null) {
      mapRenderer.onStop();
    }
    // Connectivity and file source are deactivated here and re-activated in onStart, so the two
    // calls must stay paired.
    ConnectivityReceiver.instance(getContext()).deactivate();
    FileSource.getInstance(getContext()).deactivate();
  }

  /**
   * Call this method to perform tear down of the MapView.
   * <p>
   * You must call this method from the parent's Activity#onDestroy().
   * </p>
   *
   * @see #onCreate(Bundle)
   */
  @UiThread
  public void onDestroy() {
    // Set first so the posted initialiseMap runnable and the offline and resize paths become
    // no-ops.
    destroyed = true;
    onMapChangedListeners.clear();
    mapCallback.clearOnMapReadyCallbacks();

    if (mapmyIndiaMap != null) {
      mapmyIndiaMap.onDestroy();
    }

    if (nativeMapView != null) {
      // The native view is released only once a surface was created. Without one it keeps its
      // reference.
      if (hasSurface) {
        nativeMapView.destroy();
        nativeMapView = null;
      }
    }
    if(mapRenderer!=null) {
      mapRenderer.onDestroy();
    }
  }

  /**
   * Query whether the MapView has been shutdown.
   *
   * @return true if the MapView is destroyed using onDestroy(),
   * false if the MapView is active
   * @see #onDestroy()
   */
  @UiThread
  public boolean isDestroyed() {
    return destroyed;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Touches get the default handling until the map, the zoom controller and the gesture detector
    // all exist.
    if (!isMapInitialized() || !isZoomButtonControllerInitialized() || !isGestureDetectorInitialized()) {
      return super.onTouchEvent(event);
    }

    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      mapZoomButtonController.setVisible(true);
    }

    boolean result = mapGestureDetector.onTouchEvent(event);
    if (result) {
      return true;
    }

    return super.onTouchEvent(event) || result;
  }

  @Override
  public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
    return mapKeyListener.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onKeyLongPress(int keyCode, @NonNull KeyEvent event) {
    return mapKeyListener.onKeyLongPress(keyCode, event) || super.onKeyLongPress(keyCode, event);
  }

  @Override
  public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
    return mapKeyListener.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
  }

  @Override
  public boolean onTrackballEvent(MotionEvent event) {
    return mapKeyListener.onTrackballEvent(event) || super.onTrackballEvent(event);
  }

  @Override
  public boolean onGenericMotionEvent(MotionEvent event) {
    if (!isGestureDetectorInitialized()) {
      return super.onGenericMotionEvent(event);
    }
    return mapGestureDetector.onGenericMotionEvent(event) || super.onGenericMotionEvent(event);
  }

  @Override
  public boolean onHoverEvent(@NonNull MotionEvent event) {
    if (!isZoomButtonControllerInitialized()) {
      return super.onHoverEvent(event);
    }

    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_HOVER_MOVE:
      case MotionEvent.ACTION_HOVER_ENTER:
        mapZoomButtonController.setVisible(true);
        break;

      case MotionEvent.ACTION_HOVER_EXIT:
        mapZoomButtonController.setVisible(false);
        break;

      default:
        // Other hover actions return false without calling super.
        return false;
    }

    return true;
  }

  /**
   * Called when a low memory condition occurs and we want to free
   * up some memory.
   */
  public void onLowMemory() {
    if (nativeMapView != null) {
      nativeMapView.onLowMemory();
    }
  }

  /**
   * Sets and overrides the definition for the map.
   */
  private void setOfflineRegionDefinition(@NonNull OfflineRegionDefinition definition) {
    if (destroyed) {
      return;
    }

    // Only tile-pyramid and geometry definitions are supported. Any other type throws, and a
    // destroyed view returns silently.
    if (definition instanceof OfflineTilePyramidRegionDefinition) {
      setOfflineTilePyramidRegionDefinition((OfflineTilePyramidRegionDefinition) definition);
    } else if (definition instanceof OfflineGeometryRegionDefinition) {
      setOfflineGeometryRegionDefinition((OfflineGeometryRegionDefinition) definition);
    } else {
      throw new UnsupportedOperationException("OfflineRegionDefintion instance not supported");
    }
  }

  private void setOfflineRegionDefinition(String styleUrl, LatLng center, double zoom, double maxZoom) {
    CameraPosition cameraPosition = new CameraPosition.Builder()
      .target(center)
      .zoom(zoom)
      .build();

    setStyleUrl(styleUrl);
    // Before the native view exists the values go into the options, and afterwards they are
    // applied to the live map. The region's minimum zoom becomes the minimum zoom preference.
    if (!isMapInitialized()) {
      mapmyIndiaMapOptions.camera(cameraPosition);
      mapmyIndiaMapOptions.minZoomPreference(zoom);
      mapmyIndiaMapOptions.maxZoomPreference(maxZoom);
    } else {
      mapmyIndiaMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
      mapmyIndiaMap.setMinZoomPreference(zoom);
      mapmyIndiaMap.setMaxZoomPreference(maxZoom);
    }
  }

  private void setOfflineTilePyramidRegionDefinition(OfflineTilePyramidRegionDefinition definition) {
    setOfflineRegionDefinition(definition.getStyleURL(),
      definition.getBounds().getCenter(),
      definition.getMinZoom(), definition.getMaxZoom());
  }

  private void setOfflineGeometryRegionDefinition(OfflineGeometryRegionDefinition definition) {
    setOfflineRegionDefinition(definition.getStyleURL(),
      definition.getBounds().getCenter(),
      definition.getMinZoom(), definition.getMaxZoom());
  }

  @Override
  protected void onSizeChanged(int width, int height, int oldw, int oldh) {
    if (destroyed) {
      return;
    }

    // Resizing is skipped until the native view exists.
    if (!isInEditMode() && isMapInitialized()) {
      nativeMapView.resizeView(width, height);
    }
  }

  private float getPixelRatio() {
    float pixelRatio = mapmyIndiaMapOptions.getPixelRatio();
    // A pixel ratio of 0 means "use the display density". For example, a density of 3.0 gives 3.0,
    // and a configured 2.0 stays 2.0.
    return pixelRatio == 0.0f ? getResources().getDisplayMetrics().density : pixelRatio;
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (isZoomButtonControllerInitialized()) {
      mapZoomButtonController.setVisible(false);
    }
  }

  @Override
  protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
    if (isInEditMode()) {
      return;
    }
    // Suppress zoom controller if MapView is set to GONE or Invisible
    if (isZoomButtonControllerInitialized()) {
      // The zoom controls are shown only while the view is VISIBLE. INVISIBLE and GONE both hide
      // them.
      mapZoomButtonController.setVisible(visibility == View.VISIBLE);
    }
  }

  @Nullable
  @Override
  public Bitmap getViewContent() {
    return BitmapUtils.createBitmapFromView(this);
  }

  /**
   * Add a callback that's invoked when the displayed map view changes.
   */
  public void addOnMapChangedListener(@NonNull OnMapChangedListener listener) {
    onMapChangedListeners.add(listener);
  }

  /**
   * Remove a callback added with {@link #addOnMapChangedListener(OnMapChangedListener)}.
   */
  public void removeOnMapChangedListener(@NonNull OnMapChangedListener listener) {
    onMapChangedListeners.remove(listener);
  }

  /**
   * <p>
   * Sets a callback object which will be triggered when the {@link MapboxMap} instance is ready to be used.
   * </p>
   * This is the main entrypoint to work with when you want to load a map within your Android application.
   * Once obtained, the map can be configured using it's camera position, zoom level, tilt angle or user interface settings.
   * </p>
   * Supply the {@link OnMapReadyCallback} to listen to this event.
   *
   * @param callback The callback object that will be triggered when the map is ready to be used.
   */
  @UiThread
  public void getMapAsync(@NonNull OnMapReadyCallback callback) {
    // mapmyIndiaMap is assigned in initialiseMap before the style has finished loading. A callback
    // added after the first DID_FINISH_LOADING_STYLE is called at once.
    if (mapmyIndiaMap != null && !mapCallback.isInitialLoad()) {
      // getMapAsync used after map was initialized
      callback.onMapReady(mapmyIndiaMap);
    } else {
      // map not ready yet, notify once it is
      mapCallback.addOnMapReadyCallback(callback);
    }
  }

  /**
   * Checks if the native map view exists.
   *
   * @return True if the native map view has been created and not destroyed
   */
  private boolean isMapInitialized() {
    return nativeMapView != null;
  }

  private boolean isZoomButtonControllerInitialized() {
    return mapZoomButtonController != null;
  }

  private boolean isGestureDetectorInitialized() {
    return mapGestureDetector != null;
  }

  /**
   * Returns the {@link MapboxMap} instance.
   *
   * @return the map instance, null if the map is not initialised yet
   */
  @Nullable
  MapboxMap getMapboxMap() {
    return mapmyIndiaMap;
  }

  void setMapboxMap(MapboxMap mapmyIndiaMap) {
    this.mapmyIndiaMap = mapmyIndiaMap;
  }

  /**
   * Switches the logo shown on the map
   * @param isSatellite true for satellite
   */
  public void setIsSatellite(boolean isSatellite) {
    logoView.setImageResource(isSatellite ? R.drawable.mapbox_mapmyindia_logo_icon : R.drawable.mapbox_bhuwan_logo_icon);

  }

  /**
   * Does nothing.
   * @param styleUrl style URL
   */
  @Deprecated
  public void setStyleUrl(String styleUrl) {

  }

  public CompassView getCompassView() {
    return compassView;
  }

  private static class MapViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * The view is held weakly, so a pending layout pass does not keep a discarded view alive.
     */
    private WeakReference<MapView> mapViewWeakReference;
    private MapmyIndiaMapOptions options;

    MapViewLayoutListener(MapView target, MapmyIndiaMapOptions options) {
      this.mapViewWeakReference = new WeakReference<>(target);
      this.options = options;
    }

    @Override
    public void onGlobalLayout() {
      MapView mapView = mapViewWeakReference.get();
      if (mapView != null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
          // The listener removes itself first so the drawing surface is created only once.
          mapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
          //noinspection deprecation
          mapView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        mapView.initialiseDrawingSurface(options);
      }
    }
  }

  /**
   * MapboxMap callback used in MapView lifecycle
   */
  private static class MapCallback implements OnMapChangedListener {

    private MapboxMap mapmyIndiaMap;
    private final List<OnMapReadyCallback> onMapReadyCallbackList = new ArrayList<>();
    private boolean initialLoad = true;

    void attachMapboxMap(MapboxMap mapmyIndiaMap) {
      this.mapmyIndiaMap = mapmyIndiaMap;
    }

    @Override
    public void onMapChanged(@MapChange int change) {
      // WILL_START_LOADING_MAP is forwarded only after the first style load. The first
      // DID_FINISH_LOADING_STYLE runs the one-off ready sequence, and every later one only reports
      // a finished style.
      if (change == WILL_START_LOADING_MAP && !initialLoad) {
        mapmyIndiaMap.onStartLoadingMap();
      } else if (change == DID_FINISH_LOADING_STYLE) {
        if (initialLoad) {
          initialLoad = false;
          mapmyIndiaMap.onPreMapReady();
          // The 3.0 minimum zoom is set before the ready callbacks run, so a callback that sets
          // its own minimum zoom preference overrides it.
          mapmyIndiaMap.setMinZoomPreference(3.0);
          onMapReady();
          mapmyIndiaMap.onPostMapReady();
        } else {
          mapmyIndiaMap.onFinishLoadingStyle();
        }
      } else if (change == DID_FINISH_RENDERING_FRAME || change == DID_FINISH_RENDERING_FRAME_FULLY_RENDERED) {
        mapmyIndiaMap.onUpdateFullyRendered();
      } else if (change == REGION_IS_CHANGING || change == REGION_DID_CHANGE || change == DID_FINISH_LOADING_MAP) {
        mapmyIndiaMap.onUpdateRegionChange();
      }
    }


    /**
     * Each callback is removed right after it is called, so a callback added with getMapAsync
     * fires at most once through this path.
     */
    private void onMapReady() {
      if (onMapReadyCallbackList.size() > 0) {
        Iterator<OnMapReadyCallback> iterator = onMapReadyCallbackList.iterator();
        while (iterator.hasNext()) {
          iterator.next().onMapReady(mapmyIndiaMap);
          // remove, OnMapReadyCallback is a once off event
          iterator.remove();
        }
      }
    }

    /**
     * Unlike onMapReady, errors leave the callbacks registered. After a retry the same callbacks
     * can get further errors or a later onMapReady.
     */
    private void onMapError(int code, String errorMessage) {
      if (onMapReadyCallbackList.size() > 0) {
        for (OnMapReadyCallback onMapReadyCallback : onMapReadyCallbackList) {
          onMapReadyCallback.onMapError(code, errorMessage);
        }
      }
    }

    boolean isInitialLoad() {
      return initialLoad;
    }

    void addOnMapReadyCallback(@NonNull OnMapReadyCallback onMapReadyCallback) {
      onMapReadyCallbackList.add(onMapReadyCallback);
    }

    void clearOnMapReadyCallbacks() {
      onMapReadyCallbackList.clear();
    }
  }

  /**
   * Forwards focal point changes to the gesture detector and the registered listeners
   */
  private class FocalPointInvalidator implements FocalPointChangeListener {

    private final List<FocalPointChangeListener> focalPointChangeListeners = new ArrayList<>();

    void addListener(FocalPointChangeListener listener) {
      focalPointChangeListeners.add(listener);
    }

    @Override
    public void onFocalPointChanged(PointF pointF) {
      // The gesture detector is updated before the other listeners, so they see a detector already
      // using the new point.
      mapGestureDetector.setFocalPoint(pointF);
      for (FocalPointChangeListener focalPointChangeListener : focalPointChangeListeners) {
        focalPointChangeListener.onFocalPointChanged(pointF);
      }
    }
  }

  /**
   * Every call forwards to mapGestureDetector, which is assigned in initialiseMap.
   */
  private class GesturesManagerInteractionListener implements MapboxMap.OnGesturesManagerInteractionListener {

    @Override
    public void onSetMapClickListener(@Nullable MapboxMap.OnMapClickListener listener) {
      mapGestureDetector.setOnMapClickListener(listener);
    }

    @Override
    public void onAddMapClickListener(@NonNull MapboxMap.OnMapClickListener listener) {
      mapGestureDetector.addOnMapClickListener(listener);
    }

    @Override
    public void onRemoveMapClickListener(@NonNull MapboxMap.OnMapClickListener listener) {
      mapGestureDetector.removeOnMapClickListener(listener);
    }

    @Override
    public void onSetMapLongClickListener(@Nullable MapboxMap.OnMapLongClickListener listener) {
      mapGestureDetector.setOnMapLongClickListener(listener);
    }

    @Override
    public void onAddMapLongClickListener(@NonNull MapboxMap.OnMapLongClickListener listener) {
      mapGestureDetector.addOnMapLongClickListener(listener);
    }

    @Override
    public void onRemoveMapLongClickListener(@NonNull MapboxMap.OnMapLongClickListener listener) {
      mapGestureDetector.removeOnMapLongClickListener(listener);
    }

    @Override
    public void onSetScrollListener(@Nullable MapboxMap.OnScrollListener listener) {
      mapGestureDetector.setOnScrollListener(listener);
    }

    @Override
    public void onAddScrollListener(@NonNull MapboxMap.OnScrollListener listener) {
      mapGestureDetector.addOnScrollListener(listener);
    }

    @Override
    public void onRemoveScrollListener(@NonNull MapboxMap.OnScrollListener listener) {
      mapGestureDetector.removeOnScrollListener(listener);
    }

    @Override
    public void onSetFlingListener(@Nullable MapboxMap.OnFlingListener listener) {
      mapGestureDetector.setOnFlingListener(listener);
    }

    @Override
    public void onAddFlingListener(@NonNull MapboxMap.OnFlingListener listener) {
      mapGestureDetector.addOnFlingListener(listener);
    }

    @Override
    public void onRemoveFlingListener(@NonNull MapboxMap.OnFlingListener listener) {
      mapGestureDetector.removeOnFlingListener(listener);
    }

    @Override
    public void onAddMoveListener(@NonNull MapboxMap.OnMoveListener listener) {
      mapGestureDetector.addOnMoveListener(listener);
    }

    @Override
    public void onRemoveMoveListener(@NonNull MapboxMap.OnMoveListener listener) {
      mapGestureDetector.removeOnMoveListener(listener);
    }

    @Override
    public void onAddRotateListener(@NonNull MapboxMap.OnRotateListener listener) {
      mapGestureDetector.addOnRotateListener(listener);
    }

    @Override
    public void onRemoveRotateListener(@NonNull MapboxMap.OnRotateListener listener) {
      mapGestureDetector.removeOnRotateListener(listener);
    }

    @Override
    public void onAddScaleListener(@NonNull MapboxMap.OnScaleListener listener) {
      mapGestureDetector.addOnScaleListener(listener);
    }

    @Override
    public void onRemoveScaleListener(@NonNull MapboxMap.OnScaleListener listener) {
      mapGestureDetector.removeOnScaleListener(listener);
    }

    @Override
    public void onAddShoveListener(@NonNull MapboxMap.OnShoveListener listener) {
      mapGestureDetector.addShoveListener(listener);
    }

    @Override
    public void onRemoveShoveListener(@NonNull MapboxMap.OnShoveListener listener) {
      mapGestureDetector.removeShoveListener(listener);
    }

    @NonNull
    @Override
    public AndroidGesturesManager getGesturesManager() {
      return mapGestureDetector.getGesturesManager();
    }

    @Override
    public void setGesturesManager(@NonNull AndroidGesturesManager gesturesManager, boolean attachDefaultListeners, boolean setDefaultMapClickListeners) {
      mapGestureDetector.setGesturesManager(getContext(), gesturesManager, attachDefaultListeners, setDefaultMapClickListeners);
    }

    @Override
    public void cancelAllVelocityAnimations() {
      mapGestureDetector.cancelAnimators();
    }
  }

  /**
   * Invoked when the map view changes.
   */
  public interface OnMapChangedListener {

    /**
     * Called when the map view changes.
     *
     * @param change The type of change that occurred.
     */
    void onMapChanged(@MapChange int change);
  }

  /**
   * Listens for zoom button events.
   */
  private static class MapZoomControllerListener implements ZoomButtonsController.OnZoomListener {

    private final MapGestureDetector mapGestureDetector;
    private final CameraChangeDispatcher cameraChangeDispatcher;
    private final float mapWidth;
    private final float mapHeight;

    MapZoomControllerListener(MapGestureDetector mapGestureDetector,
                              CameraChangeDispatcher cameraChangeDispatcher,
                              float mapWidth,
                              float mapHeight) {
      this.mapGestureDetector = mapGestureDetector;
      this.cameraChangeDispatcher = cameraChangeDispatcher;
      this.mapWidth = mapWidth;
      this.mapHeight = mapHeight;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
      // ignore
    }

    @Override
    public void onZoom(boolean zoomIn) {
      // 3: camera move started by an API animation
      cameraChangeDispatcher.onCameraMoveStarted(3);
      onZoom(zoomIn, mapGestureDetector.getFocalPoint());
    }

    private void onZoom(boolean zoomIn, @Nullable PointF focalPoint) {
      if (focalPoint == null) {
        // Without a focal point, zoom uses the centre of the size captured at creation. For
        // example, 1080 by 1920 gives (540, 960).
        focalPoint = new PointF(mapWidth / 2.0f, mapHeight / 2.0f);
      }

      if (zoomIn) {
        mapGestureDetector.zoomInAnimated(focalPoint, true);
      } else {
        mapGestureDetector.zoomOutAnimated(focalPoint, true);
      }
    }
  }

  /**
   * Counts the renderings of the initial style, used to validate it's okay to hide the foreground drawable
   */
  private static class InitialRenderCallback implements OnMapChangedListener {

    /**
     * The weak reference stops this listener from keeping a discarded MapView alive.
     */
    private WeakReference<MapView> weakReference;
    private boolean styleLoaded;
    private int renderCount;

    InitialRenderCallback(MapView mapView) {
      weakReference = new WeakReference<>(mapView);
    }

    @Override
    public void onMapChanged(@MapChange int change) {
      if (change == DID_FINISH_LOADING_STYLE) {
        styleLoaded = true;
      } else if (styleLoaded && change == DID_FINISH_RENDERING_FRAME) {
        renderCount++;
        // The foreground is cleared only on the second DID_FINISH_RENDERING_FRAME after the style
        // has loaded. Frames rendered before DID_FINISH_LOADING_STYLE are not counted, and
        // DID_FINISH_RENDERING_FRAME_FULLY_RENDERED does not add to the count.
        if (renderCount == 2) {
          MapView mapView = weakReference.get();
          // The foreground is not touched once the view is collected or destroyed.
          if (mapView != null && !mapView.isDestroyed()) {
            // we are now confident that our style has been rendered to the user, hide the foreground drawable
            mapView.setForeground(null);
            // remove the listener, we no longer need to receive events
            mapView.removeOnMapChangedListener(this);
          }
        }
      }
    }
  }

  private void initAuthenticationView(final Context context, final MapmyIndiaMapOptions options) {
    if (isInEditMode()) {
      // in IDE Layout editor, just return
      return;
    }

    LayoutInflater inflater = LayoutInflater.from(context);
    View rootView = inflater.inflate(R.layout.mapbox_mapview_internal, this);

    // save reference to options so we don't need to parse them later again and pass it on to our native layer
    mapmyIndiaMapOptions = options;

    setContentDescription(context.getString(R.string.mapbox_mapActionDescription));

    setWillNotDraw(false);

    // handle authentication error
    splashView = rootView.findViewById(R.id.splash_view);
    retryButton = rootView.findViewById(R.id.map_retry_button);
    ViewCompat.setBackgroundTintList(retryButton,
      ContextCompat.getColorStateList(getContext(), R.color.mapbox_light_gray));
    loadingMapTextView = rootView.findViewById(R.id.loading_map_text_view);
    errorTextView = rootView.findViewById(R.id.error_text_view);
    loadingMapIssueLayout = rootView.findViewById(R.id.map_loading_issue_layout);

    // The built-in splash is hidden when the app shows its own.
    splashView.setVisibility(MapmyIndiaAccountManager.getInstance().isDeveloperShowingSplash() ? GONE : VISIBLE);
    checkForPublicKey(rootView, context, options);
    retryButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Retry repeats the whole key check, so keys set after the first failure are picked up.
        checkForPublicKey(rootView, context, options);
      }
    });
  }

  /**
   * Shows an error modal and notifies in case any exception occurs
   */
  private void onMapError(int code, String errorMessage) {
    mapCallback.onMapError(code, errorMessage);
    if (loadingMapIssueLayout == null) {
      return;
    }
    // The error layout is shown and the loading text hidden, so only one of the two is visible.
    loadingMapIssueLayout.setVisibility(View.VISIBLE);
    errorTextView.setText(errorMessage);
    loadingMapTextView.setVisibility(View.GONE);
    // hide retry button for codes 1 to 5 (e.g. missing keys)
    boolean show = !(code == 1 || code == 2 || code == 3 || code == 4 || code == 5);
    retryButton.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  /**
   * Checks whether the keys are set
   */
  private void checkForPublicKey(final View rootView, final Context context, final MapmyIndiaMapOptions options) {
    // Keys are checked in a fixed order and only the first missing one is reported. The Map SDK
    // key gives code 1, and every other missing value gives code 2. Any exception thrown during
    // the checks is reported as code 8.
    try {
      if (TextUtils.isEmpty(MapmyIndiaAccountManager.getInstance().getMapSDKKey())) {
        onMapError(1, "Map SDK Key is missing.\n\nPlease set it in MapmyIndiaAccountManager");
      } else if (TextUtils.isEmpty(MapmyIndiaAccountManager.getInstance().getRestAPIKey())) {
        onMapError(2, "Rest API Key is missing.\n\nPlease set it in MapmyIndiaAccountManager");
      } else if (TextUtils.isEmpty(MapmyIndiaAccountManager.getInstance().getAtlasClientId())) {
        onMapError(2, "Atlas client ID is missing.\n\nPlease set it in MapmyIndiaAccountManager");
      } else if (TextUtils.isEmpty(MapmyIndiaAccountManager.getInstance().getAtlasClientSecret())) {
        onMapError(2, "Atlas client Secret is missing.\n\nPlease set it in MapmyIndiaAccountManager");
      } else if (TextUtils.isEmpty(MapmyIndiaAccountManager.getInstance().getAtlasGrantType())) {
        onMapError(2, "Atlas grant type is missing.\n\nPlease set it in MapmyIndiaAccountManager");
      } else {
        // The error layout is cleared and the loading text shown before the asynchronous session
        // start.
        loadingMapIssueLayout.setVisibility(View.GONE);
        loadingMapTextView.setVisibility(View.VISIBLE);
        startSession(rootView, context, options);
      }
    } catch (Exception e) {
      Timber.e(e);
      onMapError(8, "Something went wrong.Please try again.");
    }
  }

  /**
   * Re-runs the full key check and session start, the same as tapping retry. It has no effect when
   * retryButton was never set.
   */
  public void loadMap() {
    if (retryButton != null) {
      retryButton.performClick();
    }
  }

  /**
   * Start session
   */
  void startSession(final View rootView, final Context context, final MapmyIndiaMapOptions options) {
    // isAct is static, so it is shared by every MapView in the process. Once one session has
    // started, later views go straight to style initialisation. Any failure resets it to false.
    if (!isAct) {
      MapmyIndia.getSessionHelper().startNavigationSession(MapmyIndia.getClusterID(), new ISessionListener() {
        @Override
        public void onSuccess() {
          isAct = true;
          initialiseStyles(rootView, context, options);
        }

        @Override
        public void onFailure(AuthenticationError authenticationError, Exception e) {
          isAct = false;
          // A 409 deletes the existing session and then starts again from the top. This repeats
          // for as long as each start returns 409 and each delete succeeds. A failed delete ends
          // in the generic error 8.
          if (authenticationError.errorCode == 409) {
            MapmyIndia.getSessionHelper().deleteNavigationSession(MapmyIndia.getClusterID(), new IStopSession() {
              @Override
              public void onSuccess() {
                startSession(rootView, context, options);
              }

              @Override
              public void onFailure() {
                onMapError(8, "Something went wrong.Please try again.");
              }
            });
          } else if (authenticationError.errorCode > 399 && authenticationError.errorCode < 500) {
            onMapError(authenticationError.errorCode, authenticationError.errorMessage);
          } else {
            onMapError(8, "Something went wrong.Please try again.");
          }
        }
      });
    } else {
      initialiseStyles(rootView, context, options);
    }
  }

  void initialiseStyles(final View rootView, final Context context, final MapmyIndiaMapOptions options) {
    // On success the view is built with the same rootView. On failure the helper's code and
    // message go to onMapError.
    MapmyIndia.getStyleHelper().initialiseStyles(new IStyleListener() {
      @Override
      public void onSuccess() {
        initialize(rootView, context, options);
      }

      @Override
      public void onFailure(int code, String msg) {
        onMapError(code, msg);
      }
    });
  }

}
