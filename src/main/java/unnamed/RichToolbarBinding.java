/*
 * Binds the views of the layout_rich_toolbar layout to typed fields so callers reach toolbar
 * controls without lookups. inflate creates the view tree and passes it to bind, which finds each
 * required child by id in a fixed order and builds the binding; bind can also be called on a view
 * that is already inflated. If any id is absent, the lookups stop at the first gap and an
 * exception names that id. The fields are final and set once in the constructor, and getRoot
 * returns the top LinearLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.widget.R;

public final class RichToolbarBinding implements ViewBinding {
  /**
   * Top view of the toolbar layout; bind casts the view it is given to LinearLayout, so the layout
   * root must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * This and the seventeen ImageView fields after it hold the views found under the iv_ ids in
   * bind.
   */
  @NonNull
  public final ImageView appendixIcon;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView blackIcon;

  @NonNull
  public final ImageView blueIcon;

  @NonNull
  public final ImageView boldIcon;

  @NonNull
  public final ImageView boldBlueIcon;

  @NonNull
  public final ImageView cameraIcon;

  @NonNull
  public final ImageView charactersIcon;

  @NonNull
  public final ImageView colorIcon;

  @NonNull
  public final ImageView colorBackIcon;

  @NonNull
  public final ImageView colorBlueIcon;

  @NonNull
  public final ImageView grayIcon;

  @NonNull
  public final ImageView pictureIcon;

  @NonNull
  public final ImageView redIcon;

  @NonNull
  public final ImageView sizeIcon;

  @NonNull
  public final ImageView sizeBackIcon;

  @NonNull
  public final ImageView sizeBlueIcon;

  @NonNull
  public final ImageView voiceIcon;

  /**
   * Found under rl_color but typed LinearLayout, unlike rl_size; the view under that id must be a
   * LinearLayout or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout colorLayout;

  @NonNull
  public final RelativeLayout sizeLayout;

  @NonNull
  public final RelativeLayout secondBar;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * This and the next two fields hold the views found under tv_size_big, tv_size_normal and
   * tv_size_small.
   */
  @NonNull
  public final TextView sizeBigText;

  @NonNull
  public final TextView sizeNormalText;

  @NonNull
  public final TextView sizeSmallText;

  /**
   * Stores each view as given with no checks; bind is the normal caller and has already checked
   * that every argument is non-null.
   */
  public RichToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView appendixIcon,
      @NonNull ImageView backIcon, @NonNull ImageView blackIcon, @NonNull ImageView blueIcon,
      @NonNull ImageView boldIcon, @NonNull ImageView boldBlueIcon, @NonNull ImageView cameraIcon,
      @NonNull ImageView charactersIcon, @NonNull ImageView colorIcon,
      @NonNull ImageView colorBackIcon, @NonNull ImageView colorBlueIcon,
      @NonNull ImageView grayIcon, @NonNull ImageView pictureIcon, @NonNull ImageView redIcon,
      @NonNull ImageView sizeIcon, @NonNull ImageView sizeBackIcon, @NonNull ImageView sizeBlueIcon,
      @NonNull ImageView voiceIcon, @NonNull LinearLayout colorLayout,
      @NonNull RelativeLayout sizeLayout, @NonNull RelativeLayout secondBar,
      @NonNull RelativeLayout topBar, @NonNull TextView sizeBigText,
      @NonNull TextView sizeNormalText, @NonNull TextView sizeSmallText) {
    this.rootView = rootView;
    this.appendixIcon = appendixIcon;
    this.backIcon = backIcon;
    this.blackIcon = blackIcon;
    this.blueIcon = blueIcon;
    this.boldIcon = boldIcon;
    this.boldBlueIcon = boldBlueIcon;
    this.cameraIcon = cameraIcon;
    this.charactersIcon = charactersIcon;
    this.colorIcon = colorIcon;
    this.colorBackIcon = colorBackIcon;
    this.colorBlueIcon = colorBlueIcon;
    this.grayIcon = grayIcon;
    this.pictureIcon = pictureIcon;
    this.redIcon = redIcon;
    this.sizeIcon = sizeIcon;
    this.sizeBackIcon = sizeBackIcon;
    this.sizeBlueIcon = sizeBlueIcon;
    this.voiceIcon = voiceIcon;
    this.colorLayout = colorLayout;
    this.sizeLayout = sizeLayout;
    this.secondBar = secondBar;
    this.topBar = topBar;
    this.sizeBigText = sizeBigText;
    this.sizeNormalText = sizeNormalText;
    this.sizeSmallText = sizeSmallText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, as the ViewBinding interface requires.
    return rootView;
  }

  @NonNull
  public static RichToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout parameters are not applied and the view
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RichToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds root by hand afterwards, so bind sees the same
    // view either way; parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_rich_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RichToolbarBinding bind(@NonNull View rootView) {
    // id always holds the id being searched, so when a lookup breaks out of the labelled block,
    // the error below reports exactly that id.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first missing view. Example: if
      // iv_appendix is present but iv_back is absent, id equals R.id.iv_back at the break and no
      // later view is searched.
      id = R.id.iv_appendix;
      ImageView appendixIcon = ViewBindings.findChildViewById(rootView, id);
      if (appendixIcon == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_black;
      ImageView blackIcon = ViewBindings.findChildViewById(rootView, id);
      if (blackIcon == null) {
        break missingId;
      }

      id = R.id.iv_blue;
      ImageView blueIcon = ViewBindings.findChildViewById(rootView, id);
      if (blueIcon == null) {
        break missingId;
      }

      id = R.id.iv_bold;
      ImageView boldIcon = ViewBindings.findChildViewById(rootView, id);
      if (boldIcon == null) {
        break missingId;
      }

      id = R.id.iv_bold_blue;
      ImageView boldBlueIcon = ViewBindings.findChildViewById(rootView, id);
      if (boldBlueIcon == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView cameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraIcon == null) {
        break missingId;
      }

      id = R.id.iv_characters;
      ImageView charactersIcon = ViewBindings.findChildViewById(rootView, id);
      if (charactersIcon == null) {
        break missingId;
      }

      id = R.id.iv_color;
      ImageView colorIcon = ViewBindings.findChildViewById(rootView, id);
      if (colorIcon == null) {
        break missingId;
      }

      id = R.id.iv_color_back;
      ImageView colorBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (colorBackIcon == null) {
        break missingId;
      }

      id = R.id.iv_color_blue;
      ImageView colorBlueIcon = ViewBindings.findChildViewById(rootView, id);
      if (colorBlueIcon == null) {
        break missingId;
      }

      id = R.id.iv_gray;
      ImageView grayIcon = ViewBindings.findChildViewById(rootView, id);
      if (grayIcon == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView pictureIcon = ViewBindings.findChildViewById(rootView, id);
      if (pictureIcon == null) {
        break missingId;
      }

      id = R.id.iv_red;
      ImageView redIcon = ViewBindings.findChildViewById(rootView, id);
      if (redIcon == null) {
        break missingId;
      }

      id = R.id.iv_size;
      ImageView sizeIcon = ViewBindings.findChildViewById(rootView, id);
      if (sizeIcon == null) {
        break missingId;
      }

      id = R.id.iv_size_back;
      ImageView sizeBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (sizeBackIcon == null) {
        break missingId;
      }

      id = R.id.iv_size_blue;
      ImageView sizeBlueIcon = ViewBindings.findChildViewById(rootView, id);
      if (sizeBlueIcon == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView voiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (voiceIcon == null) {
        break missingId;
      }

      id = R.id.rl_color;
      LinearLayout colorLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorLayout == null) {
        break missingId;
      }

      id = R.id.rl_size;
      RelativeLayout sizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (sizeLayout == null) {
        break missingId;
      }

      id = R.id.second_bar;
      RelativeLayout secondBar = ViewBindings.findChildViewById(rootView, id);
      if (secondBar == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The three size text views come last, so their absence is reported only when every earlier
      // view was found.
      id = R.id.tv_size_big;
      TextView sizeBigText = ViewBindings.findChildViewById(rootView, id);
      if (sizeBigText == null) {
        break missingId;
      }

      id = R.id.tv_size_normal;
      TextView sizeNormalText = ViewBindings.findChildViewById(rootView, id);
      if (sizeNormalText == null) {
        break missingId;
      }

      id = R.id.tv_size_small;
      TextView sizeSmallText = ViewBindings.findChildViewById(rootView, id);
      if (sizeSmallText == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded; the cast to LinearLayout throws
      // ClassCastException if rootView is another type.
      return new RichToolbarBinding((LinearLayout) rootView, appendixIcon, backIcon, blackIcon,
          blueIcon, boldIcon, boldBlueIcon, cameraIcon, charactersIcon, colorIcon, colorBackIcon,
          colorBlueIcon, grayIcon, pictureIcon, redIcon, sizeIcon, sizeBackIcon, sizeBlueIcon,
          voiceIcon, colorLayout, sizeLayout, secondBar, topBar, sizeBigText, sizeNormalText,
          sizeSmallText);
    }
    // Turns the numeric id into its full package:type/entry resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is treated as a broken layout: callers get a NullPointerException instead of
    // a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
