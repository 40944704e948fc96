package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import androidx.annotation.AttrRes;
import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleRes;

import com.google.android.material.R;

/**
 * ShapeAppearanceModel defines the {@link CornerTreatment}s and {@link EdgeTreatment}s for a given
 * shape, along with the {@link CornerSize}s for each of the corners of the shape.
 *
 * <p>It can be instantiated through {@link ShapeAppearanceModel.Builder}.
 */
public class ShapeAppearanceModel {

  /**
   * Shared static default. The static builder methods below take a parameter with the same name,
   * which hides this field inside them.
   */
  public static final CornerSize defaultCornerSize = new RelativeCornerSize(0.5f);

  /**
   * The fields are public and mutable. The Builder copies these references in both directions, so
   * a model and any builder made from it share the same treatment and size objects rather than
   * copies.
   */
  @NonNull
  public CornerTreatment topLeftCorner;
  @NonNull public CornerTreatment topRightCorner;
  @NonNull public CornerTreatment bottomRightCorner;
  @NonNull public CornerTreatment bottomLeftCorner;

  @NonNull public CornerSize topLeftCornerSize;
  @NonNull public CornerSize topRightCornerSize;
  @NonNull public CornerSize bottomRightCornerSize;
  @NonNull public CornerSize bottomLeftCornerSize;

  @NonNull public EdgeTreatment topEdge;
  @NonNull public EdgeTreatment rightEdge;
  @NonNull public EdgeTreatment bottomEdge;
  @NonNull public EdgeTreatment leftEdge;

  @NonNull
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a ShapeAppearance builder initialization from shape style.
   *
   * @param context the current context.
   * @param shapeAppearanceResId style resource id that describes the shape appearance.
   */
  @NonNull
  public static Builder builderFromStyle(
      Context context, @StyleRes int shapeAppearanceResId, @StyleRes int shapeAppearanceOverlayResId) {
    // A zero default gives every corner with no size attribute an absolute size of 0.
    return builderFromStyleWithDefault(
        context, shapeAppearanceResId, shapeAppearanceOverlayResId, 0);
  }

  /**
   * Creates a ShapeAppearance builder initialization from shape style with a default corner size.
   *
   * @param context the current context.
   * @param shapeAppearanceResId style resource id that describes the shape appearance.
   * @param defaultCornerSize the default corner size in pixels to use on each of the corners.
   */
  @NonNull
  public static Builder builderFromStyleWithDefault(
      Context context,
      @StyleRes int shapeAppearanceResId,
      @StyleRes int shapeAppearanceOverlayResId,
      int defaultCornerSize) {
    // The int default is taken as pixels and wrapped as an absolute corner size.
    return builderFromShapeAppearance(
        context,
        shapeAppearanceResId,
        shapeAppearanceOverlayResId,
        new AbsoluteCornerSize(defaultCornerSize));
  }

  /**
   * Creates a ShapeAppearance builder initialization from shape style with a default corner size.
   *
   * @param context the current context.
   * @param shapeAppearanceResId style resource id that describes the shape appearance.
   * @param defaultCornerSize the default corner size to use on each of the corners.
   */
  @NonNull
  public static Builder builderFromShapeAppearance(
      Context context,
      @StyleRes int shapeAppearanceResId,
      @StyleRes int shapeAppearanceOverlayResId,
      @NonNull CornerSize defaultCornerSize) {
    // With an overlay, the base style becomes the wrapped theme and the overlay style is the one
    // read. Overlay attributes take precedence, and attributes the overlay leaves unset can still
    // resolve from the base style through the theme.
    if (shapeAppearanceOverlayResId != 0) {
      context = new ContextThemeWrapper(context, shapeAppearanceResId);
      shapeAppearanceResId = shapeAppearanceOverlayResId;
    }

    TypedArray a =
        context.obtainStyledAttributes(shapeAppearanceResId, R.styleable.ShapeAppearance);

    // The finally block recycles the TypedArray on every path, including a throw while building.
    // The returned Builder holds only ints and new size objects, never the array.
    try {
      // Families fall back in this order: the per-corner attribute, then cornerFamily, then 0.
      // CornerTreatments turns the int into a treatment.
      int cornerFamily = a.getInt(R.styleable.ShapeAppearance_cornerFamily, 0);
      int cornerFamilyTopLeft =
          a.getInt(R.styleable.ShapeAppearance_cornerFamilyTopLeft, cornerFamily);
      int cornerFamilyTopRight =
          a.getInt(R.styleable.ShapeAppearance_cornerFamilyTopRight, cornerFamily);
      int cornerFamilyBottomRight =
          a.getInt(R.styleable.ShapeAppearance_cornerFamilyBottomRight, cornerFamily);
      int cornerFamilyBottomLeft =
          a.getInt(R.styleable.ShapeAppearance_cornerFamilyBottomLeft, cornerFamily);

      // Sizes fall back the same way: the per-corner attribute, then cornerSize, then the caller's
      // default. For example, cornerSize set to 8dp with cornerSizeTopLeft unset gives the
      // top-left corner that same 8dp value in pixels.
      CornerSize cornerSize =
          cornerSizeFromAttribute(a, R.styleable.ShapeAppearance_cornerSize, defaultCornerSize);
      CornerSize topLeftCornerSize =
          cornerSizeFromAttribute(a, R.styleable.ShapeAppearance_cornerSizeTopLeft, cornerSize);
      CornerSize topRightCornerSize =
          cornerSizeFromAttribute(a, R.styleable.ShapeAppearance_cornerSizeTopRight, cornerSize);
      CornerSize bottomRightCornerSize =
          cornerSizeFromAttribute(a, R.styleable.ShapeAppearance_cornerSizeBottomRight, cornerSize);
      CornerSize bottomLeftCornerSize =
          cornerSizeFromAttribute(a, R.styleable.ShapeAppearance_cornerSizeBottomLeft, cornerSize);

      // Each CornerAndSize call sets the treatment before the size, so the size read from the
      // style overrides any size the new treatment carries itself.
      return new Builder()
          .setTopLeftCornerAndSize(cornerFamilyTopLeft, topLeftCornerSize)
          .setTopRightCornerAndSize(cornerFamilyTopRight, topRightCornerSize)
          .setBottomRightCornerAndSize(cornerFamilyBottomRight, bottomRightCornerSize)
          .setBottomLeftCornerAndSize(cornerFamilyBottomLeft, bottomLeftCornerSize);
    } finally {
      a.recycle();
    }
  }

  /**
   * Creates a ShapeAppearance builder initialization from view and/or shape styling attributes.
   *
   * @param context the current context.
   * @param attrs the base set of attributes that describe the shape and appearance attributes.
   * @param defStyleAttr the default style to apply to the attributes, if there are no styling
   *     defaults set in the theme.
   * @param defStyleRes the default style resource to apply to the attributes, if the default style
   *     (defStyleAttr) is not set or could not be found.
   */
  @NonNull
  public static Builder builderFromAttributeSet(
      @NonNull Context context,
      AttributeSet attrs,
      @AttrRes int defStyleAttr,
      @StyleRes int defStyleRes) {
    return builderFromAttributeSetWithDefault(context, attrs, defStyleAttr, defStyleRes, 0);
  }

  /**
   * Creates a ShapeAppearance builder initialization from view and/or shape styling attributes with
   * a default corner size.
   *
   * @param context the current context.
   * @param attrs the base set of attributes that describe the shape and appearance attributes.
   * @param defStyleAttr the default style to apply to the attributes, if there are no styling
   *     defaults set in the theme.
   * @param defStyleRes the default style resource to apply to the attributes, if the default style
   *     (defStyleAttr) is not set or could not be found.
   * @param defaultCornerSize the default corner size in pixels to use on each of the corners.
   */
  @NonNull
  public static Builder builderFromAttributeSetWithDefault(
      @NonNull Context context,
      AttributeSet attrs,
      @AttrRes int defStyleAttr,
      @StyleRes int defStyleRes,
      int defaultCornerSize) {
    return builderFromMaterialShape(
        context, attrs, defStyleAttr, defStyleRes, new AbsoluteCornerSize(defaultCornerSize));
  }

  /**
   * Creates a ShapeAppearance builder initialization from view and/or shape styling attributes with
   * a default corner size.
   *
   * @param context the current context.
   * @param attrs the base set of attributes that describe the shape and appearance attributes.
   * @param defStyleAttr the default style to apply to the attributes, if there are no styling
   *     defaults set in the theme.
   * @param defStyleRes the default style resource to apply to the attributes, if the default style
   *     (defStyleAttr) is not set or could not be found.
   * @param defaultCornerSize the default corner size to use on each of the corners.
   */
  @NonNull
  public static Builder builderFromMaterialShape(
      @NonNull Context context,
      AttributeSet attrs,
      @AttrRes int defStyleAttr,
      @StyleRes int defStyleRes,
      @NonNull CornerSize defaultCornerSize) {
    TypedArray a =
        context.obtainStyledAttributes(attrs, R.styleable.MaterialShape, defStyleAttr, defStyleRes);

    // A missing reference yields 0. For the overlay, 0 means no overlay is applied.
    int shapeAppearanceResId = a.getResourceId(R.styleable.MaterialShape_shapeAppearance, 0);
    int shapeAppearanceOverlayResId =
        a.getResourceId(R.styleable.MaterialShape_shapeAppearanceOverlay, 0);
    // The array is recycled before delegating because only the two resource ids are needed
    // afterwards.
    a.recycle();
    return builderFromShapeAppearance(
        context, shapeAppearanceResId, shapeAppearanceOverlayResId, defaultCornerSize);
  }

  /**
   * Reads one corner size attribute. An absent attribute, or a value that is neither a dimension
   * nor a fraction, returns defaultValue unchanged.
   */
  @NonNull
  public static CornerSize cornerSizeFromAttribute(
      TypedArray a, int index, @NonNull CornerSize defaultValue) {
    TypedValue value = a.peekValue(index);
    if (value == null) {
      return defaultValue;
    } else {
      if (value.type == TypedValue.TYPE_DIMENSION) {
        // Dimensions resolve to whole pixels using the current display metrics. For example, 8dp
        // at density 2.0 becomes 16 px. A nonzero dimension that would round to zero still becomes
        // at least 1 px.
        return new AbsoluteCornerSize(
            TypedValue.complexToDimensionPixelSize(value.data, a.getResources().getDisplayMetrics()));
      } else if (value.type == TypedValue.TYPE_FRACTION) {
        // Fractions are read with both base and parent base set to 1, so "25%" and "25%p" both
        // give 0.25.
        return new RelativeCornerSize(value.getFraction(1.0F, 1.0F));
      } else {

        return defaultValue;
      }
    }
  }

  /** Constructs the default ShapeAppearanceModel. */
  public ShapeAppearanceModel() {
    // Every corner gets the default treatment and an absolute size of 0, and every edge gets the
    // default edge treatment. These match the Builder's field initializers.
    topLeftCorner = CornerTreatments.createDefaultCornerTreatment();
    topRightCorner = CornerTreatments.createDefaultCornerTreatment();
    bottomRightCorner = CornerTreatments.createDefaultCornerTreatment();
    bottomLeftCorner = CornerTreatments.createDefaultCornerTreatment();
    topLeftCornerSize = new AbsoluteCornerSize(0);
    topRightCornerSize = new AbsoluteCornerSize(0);
    bottomRightCornerSize = new AbsoluteCornerSize(0);
    bottomLeftCornerSize = new AbsoluteCornerSize(0);
    topEdge = CornerTreatments.createDefaultEdgeTreatment();
    rightEdge = CornerTreatments.createDefaultEdgeTreatment();
    bottomEdge = CornerTreatments.createDefaultEdgeTreatment();
    leftEdge = CornerTreatments.createDefaultEdgeTreatment();
  }

  /**
   * Copies references from the builder. Later reassignments on the builder do not reach this
   * model, but the treatment and size objects themselves are shared.
   */
  public ShapeAppearanceModel(@NonNull Builder builder) {
    topLeftCorner = builder.topLeftCorner;
    topRightCorner = builder.topRightCorner;
    bottomRightCorner = builder.bottomRightCorner;
    bottomLeftCorner = builder.bottomLeftCorner;
    topLeftCornerSize = builder.topLeftCornerSize;
    topRightCornerSize = builder.topRightCornerSize;
    bottomRightCornerSize = builder.bottomRightCornerSize;
    bottomLeftCornerSize = builder.bottomLeftCornerSize;
    topEdge = builder.topEdge;
    rightEdge = builder.rightEdge;
    bottomEdge = builder.bottomEdge;
    leftEdge = builder.leftEdge;
  }

  /** Returns the bottom edge treatment */
  @NonNull
  public EdgeTreatment getBottomEdge() {
    return bottomEdge;
  }

  /** Returns the bottom left corner treatment */
  @NonNull
  public CornerTreatment getBottomLeftCorner() {
    return bottomLeftCorner;
  }

  /** Returns the bottom left corner size */
  @NonNull
  public CornerSize getBottomLeftCornerSize() {
    return bottomLeftCornerSize;
  }

  /** Returns the bottom right corner treatment */
  @NonNull
  public CornerTreatment getBottomRightCorner() {
    return bottomRightCorner;
  }

  /** Returns the bottom right corner size */
  @NonNull
  public CornerSize getBottomRightCornerSize() {
    return bottomRightCornerSize;
  }

  /** Returns the left edge treatment */
  @NonNull
  public EdgeTreatment getLeftEdge() {
    return leftEdge;
  }

  /** Returns the right edge treatment */
  @NonNull
  public EdgeTreatment getRightEdge() {
    return rightEdge;
  }

  /** Returns the top edge treatment */
  @NonNull
  public EdgeTreatment getTopEdge() {
    return topEdge;
  }

  /** Returns the top left corner treatment */
  @NonNull
  public CornerTreatment getTopLeftCorner() {
    return topLeftCorner;
  }

  /** Returns the top left corner size */
  @NonNull
  public CornerSize getTopLeftCornerSize() {
    return topLeftCornerSize;
  }

  /** Returns the top right corner treatment */
  @NonNull
  public CornerTreatment getTopRightCorner() {
    return topRightCorner;
  }

  /** Returns the top right corner size */
  @NonNull
  public CornerSize getTopRightCornerSize() {
    return topRightCornerSize;
  }

  /**
   * Returns whether the shape corresponds to a round rect or not.
   *
   * @param bounds the bounds of the shape.
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public boolean isRoundRect(@NonNull RectF bounds) {
    // Sizes are resolved against these bounds before comparing. A relative size and an absolute
    // size can therefore match for one bounds and differ for another. The comparison uses exact
    // float equality.
    float cornerSize = topLeftCornerSize.getCornerSize(bounds);
    boolean hasEqualCorners =
        topRightCornerSize.getCornerSize(bounds) == cornerSize
            && bottomLeftCornerSize.getCornerSize(bounds) == cornerSize
            && bottomRightCornerSize.getCornerSize(bounds) == cornerSize;

    // Check that every corner uses a RoundedCornerTreatment, otherwise return false.
    boolean hasRoundCornerTreatments =
        topLeftCorner instanceof RoundedCornerTreatment
            && topRightCorner instanceof RoundedCornerTreatment
            && bottomRightCorner instanceof RoundedCornerTreatment
            && bottomLeftCorner instanceof RoundedCornerTreatment;

    // Each edge must be exactly EdgeTreatment, so any subclass fails here. Corners, by contrast,
    // accept subclasses of RoundedCornerTreatment because they are checked with instanceof.
    boolean hasNormalEdgeTreatments =
        leftEdge.getClass().equals(EdgeTreatment.class)
            && rightEdge.getClass().equals(EdgeTreatment.class)
            && topEdge.getClass().equals(EdgeTreatment.class)
            && bottomEdge.getClass().equals(EdgeTreatment.class);

    return hasNormalEdgeTreatments
        && hasEqualCorners
        && hasRoundCornerTreatments;
  }

  /** Returns a builder initialized with the same values as this ShapeAppearanceModel. */
  @NonNull
  public Builder toBuilder() {
    // The new builder starts with references to this model's treatment and size objects.
    return new Builder(this);
  }

  /**
   * Returns a new ShapeAppearanceModel with all the corners sized the same as the dimension
   * specified.
   *
   * @param cornerSize dimension to set to all corners
   */
  @NonNull
  public ShapeAppearanceModel withCornerSize(float cornerSize) {
    // Replaces every corner size with an absolute size. Treatments and edges are kept.
    return toBuilder().setAllCornerSizes(cornerSize).build();
  }

  /**
   * Returns a new ShapeAppearanceModel with all the corners sized by a given cornerSize.
   *
   * @param cornerSize dimension to set to all corners
   */
  @NonNull
  public ShapeAppearanceModel withCornerSizeModel(@NonNull CornerSize cornerSize) {
    return toBuilder().setAllCornerSizes(cornerSize).build();
  }

  /**
   * Returns a ShapeAppearanceModel with every corner size passed through the given transformer.
   *
   * @param sizeTransformer transformer to apply to all corners
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  @NonNull
  public ShapeAppearanceModel transform(@NonNull CornerSizeTransformer sizeTransformer) {
    // Each corner's current size goes through the transformer separately. Treatments are kept
    // because only the size setters are called.
    return toBuilder()
        .setTopLeftSize(sizeTransformer.apply(getTopLeftCornerSize()))
        .setTopRightSize(sizeTransformer.apply(getTopRightCornerSize()))
        .setBottomLeftSize(sizeTransformer.apply(getBottomLeftCornerSize()))
        .setBottomRightSize(sizeTransformer.apply(getBottomRightCornerSize()))
        .build();
  }

  /** Interface defining a transformation applied to the size of a corner. */
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public interface CornerSizeTransformer {
    /**
     * Transforms the given corner size.
     *
     * @param cornerSize current corner size
     * @return new corner size
     */
    @NonNull
    CornerSize apply(@NonNull CornerSize cornerSize);
  }

  /**
   * Builder class to create a ShapeAppearanceModel.
   *
   * <p>All corners/edges as well as their sizes are initialized with default values.
   */
  public static final class Builder {

    /**
     * These are the same defaults the no-argument model constructor uses.
     */
    @NonNull
    public CornerTreatment topLeftCorner = CornerTreatments.createDefaultCornerTreatment();
    @NonNull
    public CornerTreatment topRightCorner = CornerTreatments.createDefaultCornerTreatment();
    @NonNull public
    CornerTreatment bottomRightCorner = CornerTreatments.createDefaultCornerTreatment();
    @NonNull public
    CornerTreatment bottomLeftCorner = CornerTreatments.createDefaultCornerTreatment();
    @NonNull public
    CornerSize topLeftCornerSize = new AbsoluteCornerSize(0);
    @NonNull
    public CornerSize topRightCornerSize = new AbsoluteCornerSize(0);
    @NonNull
    public CornerSize bottomRightCornerSize = new AbsoluteCornerSize(0);
    @NonNull
    public CornerSize bottomLeftCornerSize = new AbsoluteCornerSize(0);
    @NonNull
    public EdgeTreatment topEdge = CornerTreatments.createDefaultEdgeTreatment();
    @NonNull
    public EdgeTreatment rightEdge = CornerTreatments.createDefaultEdgeTreatment();
    @NonNull
    public EdgeTreatment bottomEdge = CornerTreatments.createDefaultEdgeTreatment();
    @NonNull
    public EdgeTreatment leftEdge = CornerTreatments.createDefaultEdgeTreatment();

    /** Creates a ShapeAppearanceModel.Builder with default values for all the corners and edges. */
    public Builder() {}

    /**
     * Creates a ShapeAppearanceModel.Builder with values initialized from a given
     * shapeAppearanceModel.
     */
    public Builder(@NonNull ShapeAppearanceModel shapeAppearanceModel) {
      topLeftCorner = shapeAppearanceModel.topLeftCorner;
      topRightCorner = shapeAppearanceModel.topRightCorner;
      bottomRightCorner = shapeAppearanceModel.bottomRightCorner;
      bottomLeftCorner = shapeAppearanceModel.bottomLeftCorner;
      topLeftCornerSize = shapeAppearanceModel.topLeftCornerSize;
      topRightCornerSize = shapeAppearanceModel.topRightCornerSize;
      bottomRightCornerSize = shapeAppearanceModel.bottomRightCornerSize;
      bottomLeftCornerSize = shapeAppearanceModel.bottomLeftCornerSize;
      topEdge = shapeAppearanceModel.topEdge;
      rightEdge = shapeAppearanceModel.rightEdge;
      bottomEdge = shapeAppearanceModel.bottomEdge;
      leftEdge = shapeAppearanceModel.leftEdge;
    }

    /** Builds a ShapeAppearanceModel with the current values. */
    @NonNull
    public ShapeAppearanceModel build() {
      return new ShapeAppearanceModel(this);
    }

    /** Sets all the corners size to be the same as the dimension specified. */
    @NonNull
    public Builder setAllCornerSizes(@Dimension float cornerSize) {
      // Sets sizes only; treatments are left untouched.
      return setTopLeftSize(cornerSize)
          .setTopRightSize(cornerSize)
          .setBottomRightSize(cornerSize)
          .setBottomLeftSize(cornerSize);
    }

    /** Sets all the corners size to be the same as the {@link CornerSize} specified. */
    @NonNull
    public Builder setAllCornerSizes(@NonNull CornerSize cornerSize) {
      return setTopLeftSize(cornerSize)
          .setTopRightSize(cornerSize)
          .setBottomLeftSize(cornerSize)
          .setBottomRightSize(cornerSize);
    }

    /**
     * Sets all corners to use the corner treatment which corresponds to the given cornerFamily and
     * have the given size.
     *
     * @param cornerFamily the corner family.
     * @param cornerSize must be a dimension to be converted to an AbsoluteCornerSize.
     */
    @NonNull
    public Builder setAllCornerTreatmentsAndSize(int cornerFamily, @Dimension float cornerSize) {
      // Treatments are set first and sizes second, so the given size overrides any size the new
      // treatment carries.
      return setAllCornerTreatments(CornerTreatments.createCornerTreatment(cornerFamily)).setAllCornerSizes(cornerSize);
    }

    /** Sets all corners to use the given corner treatment. */
    @NonNull
    public Builder setAllCornerTreatments(@NonNull CornerTreatment cornerTreatment) {
      // All four corners share this one treatment instance. Each corner setter may also overwrite
      // that corner's size from the treatment; see getSizeValue.
      return setTopLeftCorner(cornerTreatment)
          .setTopRightCorner(cornerTreatment)
          .setBottomRightCorner(cornerTreatment)
          .setBottomLeftCorner(cornerTreatment);
    }

    @NonNull
    public Builder setAllEdgeTreatments(@NonNull EdgeTreatment edgeTreatment) {
      // All four edges share this one instance.
      return setLeftEdge(edgeTreatment)
          .setTopEdge(edgeTreatment)
          .setRightEdge(edgeTreatment)
          .setBottomEdge(edgeTreatment);
    }

    /** Sets the bottom edge treatment. */
    @NonNull
    public Builder setBottomEdge(@NonNull EdgeTreatment bottomEdge) {
      this.bottomEdge = bottomEdge;
      return this;
    }

    /**
     * Sets the bottom left corner to use the corner treatment which corresponds to the given
     * cornerFamily and have the given size.
     *
     * @param cornerFamily the corner family.
     * @param cornerSize must be a dimension to be converted to an AbsoluteCornerSize.
     */
    @NonNull
    public Builder setBottomLeftCornerAndSize(int cornerFamily, @Dimension float cornerSize) {
      return setBottomLeftCorner(CornerTreatments.createCornerTreatment(cornerFamily))
          .setBottomLeftSize(cornerSize);
    }

    /**
     * Sets the bottom left corner to use the corner treatment which corresponds to the given
     * cornerFamily and have the size specified.
     *
     * @param cornerFamily the corner family.
     * @param cornerSize corner size.
     */
    @NonNull
    public Builder setBottomLeftCornerAndSize(
        int cornerFamily, @NonNull CornerSize cornerSize) {
      return setBottomLeftCorner(CornerTreatments.createCornerTreatment(cornerFamily))
          .setBottomLeftSize(cornerSize);
    }

    /** Sets the bottom left corner to use the same corner treatment as the one specified. */
    @NonNull
    public Builder setBottomLeftCorner(@NonNull CornerTreatment bottomLeftCorner) {
      // A treatment that carries its own size (see getSizeValue) also replaces this corner's size,
      // discarding any size set earlier. To keep a size, set it after the treatment.
      this.bottomLeftCorner = bottomLeftCorner;
      float cornerSize = getSizeValue(bottomLeftCorner);
      if (cornerSize != -1) {
        setBottomLeftSize(cornerSize);
      }
      return this;
    }

    /**
     * Sets the bottom left corner to use the size specified.
     *
     * @param cornerSize Dimension to be converted to an {@link AbsoluteCornerSize}.
     */
    @NonNull
    public Builder setBottomLeftSize(@Dimension float cornerSize) {
      // The float is wrapped as an absolute size in pixels.
      this.bottomLeftCornerSize = new AbsoluteCornerSize(cornerSize);
      return this;
    }

    /**
     * Sets the bottom left corner to use the {@link CornerSize} specified.
     *
     * @param cornerSize corner size.
     */
    @NonNull
    public Builder setBottomLeftSize(@NonNull CornerSize cornerSize) {
      this.bottomLeftCornerSize = cornerSize;
      return this;
    }

    /**
     * Sets the bottom right corner to use the corner treatment which corresponds to the given
     * cornerFamily and have the given size.
     *
     * @param cornerFamily the corner family.
     * @param cornerSize must be a dimension to be converted to an AbsoluteCornerSize.
     */
    @NonNull
    public Builder setBottomRightCornerAndSize(int cornerFamily, @Dimension float cornerSize) {
      return setBottomRightCorner(CornerTreatments.createCornerTreatment(cornerFamily))
          .setBottomRightSize(cornerSize);
    }

    /**
     * Sets the bottom right corner to use the corner treatment which corresponds to the given
     * cornerFamily and have the size specified.
     *
     * @param cornerFamily the corner family.
     * @param cornerSize corner size.
     */
    @NonNull
    public Builder setBottomRightCornerAndSize(
        int cornerFamily, @NonNull CornerSize cornerSize) {
      return setBottomRightCorner(CornerTreatments.createCornerTreatment(cornerFamily))
          .setBottomRightSize(cornerSize);
    }

    /** Sets the bottom right corner to use the same corner treatment as the one specified. */
    @NonNull
    public Builder setBottomRightCorner(@NonNull CornerTreatment bottomRightCorner) {
      // Same rule as the bottom-left setter: a sized treatment overwrites the current bottom-right
      // size.
      this.bottomRightCorner = bottomRightCorner;
      float cornerSize = getSizeValue(bottomRightCorner);
      if (cornerSize != -1) {
        setBottomRightSize(cornerSize);
      }
      return this;
    }

    /**
     * Sets the bottom right corner to use the size specified.
     *
     * @param cornerSize Dimension to be converted to an {@link AbsoluteCornerSize}.
     */
    @NonNull
    public Builder setBottomRightSize(@Dimension float cornerSize) {
      this.bottomRightCornerSize = new AbsoluteCornerSize(cornerSize);
      return this;
    }

    /**
     * Sets the bottom right corner to use the {@link CornerSize} specified.
     *
     * @param cornerSize Corner size.
     */
    @NonNull
    public Builder setBottomRightSize(@NonNull CornerSize cornerSize) {
      this.bottomRightCornerSize = cornerSize;
      return this;
    }

    /**
     * Sets the left edge treatment.
     *
     * @param leftEdge left edge treatment.
     */
    @NonNull
    public Builder setLeftEdge(@NonNull EdgeTreatment leftEdge) {
      this.leftEdge = leftEdge;
      return this;
    }

    /**
     * Sets the right edge treatment.
     *
     * @param rightEdge right edge treatment.
     */
    @NonNull
    public Builder setRightEdge(@NonNull EdgeTreatment rightEdge) {
      this.rightEdge = rightEdge;
      return this;
    }

    /**
     * Set the top edge treatment
     *
     * @param topEdge top edge treatment.
     */
    @NonNull
    public Builder setTopEdge(@NonNull EdgeTreatment topEdge) {
      this.topEdge = topEdge;
      return this;
    }

    /**
     * Sets the top left corner to use the corner treatment which corresponds to the given
     * cornerFamily and have the given size.
     *
     * @param cornerFamily the corner family.
     * @param cornerSize must be a dimension to be converted to an AbsoluteCornerSize.
     */
    @NonNull
    public Builder setTopLeftCornerAndSize(int cornerFamily, @Dimension float cornerSize) {
      return setTopLeftCorner(CornerTreatments.createCornerTreatment(cornerFamily)).setTopLeftSize(cornerSize);
    }

    /**
     * Sets the top left corner to use the corner treatment which corresponds to the given
     * cornerFamily and have the size specified.
     *
     * @param cornerFamily the corner family.
     * @param cornerSize corner size.
     */
    @NonNull
    public Builder setTopLeftCornerAndSize(int cornerFamily, @NonNull CornerSize cornerSize) {
      return setTopLeftCorner(CornerTreatments.createCornerTreatment(cornerFamily)).setTopLeftSize(cornerSize);
    }

    /** Sets the top left corner to use the same corner treatment as the one specified. */
    @NonNull
    public Builder setTopLeftCorner(@NonNull CornerTreatment topLeftCorner) {
      // Same rule as the bottom-left setter: a sized treatment overwrites the current top-left
      // size.
      this.topLeftCorner = topLeftCorner;
      float cornerSize = getSizeValue(topLeftCorner);
      if (cornerSize != -1) {
        setTopLeftSize(cornerSize);
      }
      return this;
    }

    /**
     * Sets the top left corner to use the size specified.
     *
     * @param cornerSize Dimension to be converted to an {@link AbsoluteCornerSize}.
     */
    @NonNull
    public Builder setTopLeftSize(@Dimension float cornerSize) {
      this.topLeftCornerSize = new AbsoluteCornerSize(cornerSize);
      return this;
    }

    /**
     * Sets the top left corner to use the {@link CornerSize} specified.
     *
     * @param cornerSize Corner size.
     */
    @NonNull
    public Builder setTopLeftSize(@NonNull CornerSize cornerSize) {
      this.topLeftCornerSize = cornerSize;
      return this;
    }

    /**
     * Sets the top right corner to use the corner treatment which corresponds to the given
     * cornerFamily and have the given size.
     *
     * @param cornerFamily the corner family.
     * @param cornerSize must be a dimension to be converted to an AbsoluteCornerSize.
     */
    @NonNull
    public Builder setTopRightCornerAndSize(int cornerFamily, @Dimension float cornerSize) {
      return setTopRightCorner(CornerTreatments.createCornerTreatment(cornerFamily)).setTopRightSize(cornerSize);
    }

    /**
     * Sets the top right corner to use the corner treatment which corresponds to the given
     * cornerFamily and have the size specified.
     *
     * @param cornerFamily the corner family.
     * @param cornerSize corner size.
     */
    @NonNull
    public Builder setTopRightCornerAndSize(int cornerFamily, @NonNull CornerSize cornerSize) {
      return setTopRightCorner(CornerTreatments.createCornerTreatment(cornerFamily)).setTopRightSize(cornerSize);
    }

    /** Sets the top right corner to use the same corner treatment as the one specified. */
    @NonNull
    public Builder setTopRightCorner(@NonNull CornerTreatment topRightCorner) {
      // Same rule as the bottom-left setter: a sized treatment overwrites the current top-right
      // size.
      this.topRightCorner = topRightCorner;
      float cornerSize = getSizeValue(topRightCorner);
      if (cornerSize != -1) {
        setTopRightSize(cornerSize);
      }
      return this;
    }

    /**
     * Sets the top right corner to use the size specified.
     *
     * @param cornerSize Dimension to be converted to an {@link AbsoluteCornerSize}.
     */
    @NonNull
    public Builder setTopRightSize(@Dimension float cornerSize) {
      this.topRightCornerSize = new AbsoluteCornerSize(cornerSize);
      return this;
    }

    /**
     * Sets the top right corner to use the {@link CornerSize} specified.
     *
     * @param cornerSize Corner size.
     */
    @NonNull
    public Builder setTopRightSize(@NonNull CornerSize cornerSize) {
      this.topRightCornerSize = cornerSize;
      return this;
    }

    /**
     * Returns the size a treatment carries: radius for a rounded treatment, size for a cut
     * treatment. Any other treatment returns -1, which the corner setters read as leaving the size
     * unchanged.
     */
    public static float getSizeValue(CornerTreatment corner) {
      if (corner instanceof RoundedCornerTreatment) {
        return ((RoundedCornerTreatment) corner).radius;
      } else if (corner instanceof CutCornerTreatment) {
        return ((CutCornerTreatment) corner).size;
      }
      return -1;
    }
  }
}
