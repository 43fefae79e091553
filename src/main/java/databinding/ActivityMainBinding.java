/*
 * Binds the main screen layout to typed fields. Both inflate overloads inflate without attaching,
 * and the three-argument one adds the root to parent when asked. bind looks up the five required
 * views in field order and throws for the first one absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.garsanix.hopechannel.R;

/**
 * Binding for activity_main: the FAB menu (fab, donateFAB, intercomFAB), the shadow layer behind
 * it and the bottom navigation, under a ConstraintLayout root. The nav host in fragmentContainer
 * is looked up through the fragment manager, not through this binding.
 */
public final class ActivityMainBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton donateFAB;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FloatingActionButton intercomFAB;

  @NonNull
  public final BottomNavigationView mainBottomNavigation;

  @NonNull
  public final View shadowLayer;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton donateFAB, @NonNull FloatingActionButton fab,
      @NonNull FloatingActionButton intercomFAB, @NonNull BottomNavigationView mainBottomNavigation,
      @NonNull View shadowLayer) {
    this.rootView = rootView;
    this.donateFAB = donateFAB;
    this.fab = fab;
    this.intercomFAB = intercomFAB;
    this.mainBottomNavigation = mainBottomNavigation;
    this.shadowLayer = shadowLayer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the root element are not turned into layout params
    // at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so bind always receives the inflated root rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Set before every lookup so the failure branch can name the missing view.
    int id;
    missingId: {
      id = R.id.donateFAB;
      FloatingActionButton donateFAB = ViewBindings.findChildViewById(rootView, id);
      if (donateFAB == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.intercomFAB;
      FloatingActionButton intercomFAB = ViewBindings.findChildViewById(rootView, id);
      if (intercomFAB == null) {
        break missingId;
      }

      id = R.id.mainBottomNavigation;
      // Lookups search the root's descendants, not the root itself.
      BottomNavigationView mainBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomNavigation == null) {
        break missingId;
      }

      id = R.id.shadowLayer;
      View shadowLayer = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayer == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root must also be a ConstraintLayout or
      // the cast throws.
      return new ActivityMainBinding((ConstraintLayout) rootView, donateFAB, fab, intercomFAB,
          mainBottomNavigation, shadowLayer);
    }
    // Reached only by a break, with id naming the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
