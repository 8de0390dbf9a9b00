/*
 * Binds the settings activity's three views by id, either from the activity's decor view or from a
 * given root, and clears them again in unbind. Each lookup uses findRequiredViewAsType, so a
 * missing id or a wrong view type fails during binding rather than later.
 */
package com.ld.life.ui.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ld.life.R;

public class PersonalizationSettingsActivity_ViewBinding implements Unbinder {
  private PersonalizationSettingsActivity target;

  public PersonalizationSettingsActivity_ViewBinding(PersonalizationSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalizationSettingsActivity_ViewBinding(PersonalizationSettingsActivity target,
      View source) {
    this.target = target;

    target.barBack = Utils.findRequiredViewAsType(source, R.id.barBack, "field 'barBack'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.personalizationContainer = Utils.findRequiredViewAsType(source, R.id.personalizationContainer, "field 'personalizationContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PersonalizationSettingsActivity target = this.target;
    // A second unbind call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.personalizationContainer = null;
  }
}
