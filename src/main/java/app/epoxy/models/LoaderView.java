/*
 * A frame layout that, when constructed, inflates the loader layout resource into itself as
 * children.
 */
package app.epoxy.models;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import life.dobby.kimchi.R;

public final class LoaderView extends FrameLayout {
  public LoaderView(Context context) {
    super(context, null, 0);
    View.inflate(context, R.layout.epoxy_loader_view, this);
  }
}
